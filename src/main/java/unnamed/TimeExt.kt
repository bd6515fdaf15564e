/*
 * Parses and formats dates with a given SimpleDateFormat, gives the current time as text, and
 * converts dp to pixels with the system display metrics.
 */
package unnamed

import android.content.res.Resources
import android.util.TypedValue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.toDate(format: SimpleDateFormat): Date = format.parse(this)!!

fun Date.toStr(format: SimpleDateFormat): String = format.format(this)

/** Now, as yyyy-MM-dd HH:mm:ss. */
fun currentTimeString(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

/** This many dp, in pixels. */
val Float.dpf: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
