package unnamed

import android.content.Context
import androidx.fragment.app.Fragment

/** Map helpers: Kotlin's mapOf under this name, and the map-app chooser for a fragment's screen. */
object MapUtils {
    @JvmStatic fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs)

    /** Shows the chooser (see [MapLauncher]) in [context], the fragment's own. */
    @JvmStatic fun showMapChoose(fragment: Fragment, lat: Double, lng: Double, name: String?, context: Context) =
        MapLauncher.choose(context, lat, lng, name)
}
