/*
 * Drives the picture module's three routed screens under Robolectric: the gallery picker, the
 * image viewer and the QR scanner. Each test reaches its screen through routed(). routed() depends
 * on start() having already cleared the route registry, initialised ARouter and registered
 * PictureAppModule. The test then builds the started intent into a live activity and works it
 * through its views or through onActivityResult. The gallery test also installs the Media provider
 * under the media store authority, so the picker has two photos to list.
 */
package com.calderio.picture

import android.app.Activity
import android.content.Intent
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.calderio.picture.gallery.GalleryActivity
import com.calderio.picture.gallery.ImageFolderActivity
import com.calderio.picture.pictures.PicturesActivity
import com.calderio.picture.qrcode.WeChatQRCodeActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.JsBridgeMode
import unnamed.ModuleManager
import unnamed.NavigationTracker
import unnamed.RouteAction
import unnamed.RouteDispatcher
import unnamed.RouteRegistry
import java.io.File
import java.io.ByteArrayOutputStream
import com.alibaba.android.arouter.launcher.ARouter

/**
 * NATIVE graphics mode makes Bitmap drawing and PNG compression work on real pixel data, which the
 * scanner test relies on when it writes QR images to disk and the scanner reads them back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureModuleTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // The registry and tracker are reset before the module is registered again, so routes and
        // route actions left by an earlier test cannot change which activity a path starts.
        RouteRegistry.clear()
        NavigationTracker.routeAction = RouteAction.NONE
        ModuleManager.setApplication(app)
        ARouter.init(app)
        ModuleManager.registerModule(PictureAppModule(app), app)
        Robolectric.buildActivity(Activity::class.java).setup()
    }

    /**
     * Navigates as a native caller would, then returns the intent that this navigation started,
     * read from the application's shadow. When params is given, it is handed to the dispatcher
     * with the path. The activity is not launched here; callers build it from the returned intent.
     */
    private fun routed(path: String, params: Map<String, Any>? = null): Intent {
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, path, params)
        return shadowOf(app).nextStartedActivity
    }

    /** The device's media store: two photos in two folders. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query gets the same two rows, whatever the uri, selection or sort. Each row is
         * (index, path, 5000, file name) placed against the caller's projection.
         * MatrixCursor.addRow throws unless the projection names exactly four columns, so the
         * values land in the caller's columns in that order.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                // For example, "/sdcard/Pictures/b.png" becomes the row (1, that path, 5000,
                // "b.png"); the two paths sit in different parent directories.
                listOf("/sdcard/DCIM/a.jpg", "/sdcard/Pictures/b.png").forEachIndexed { i, p -> addRow(arrayOf<Any>(i, p, 5000, File(p).name)) }
            }
        override fun getType(uri: Uri): String? = null
        /**
         * Writes are refused: insert gives no uri, and delete and update report zero rows changed.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun galleryReturnsTheCheckedPhotoAndListsFolders() { // J86
        // Registers Media under MediaStore.AUTHORITY, so the gallery's media queries are answered
        // by the two rows above.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, routed("/picture/gallery")).setup().get()
        val grid = gallery.findViewById<RecyclerView>(R.id.rv_gallery)
        // The MediaStore query runs on the loader's thread and answers on the main looper.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // The loop stops as soon as the adapter has rows. After 100 rounds of 20 ms (about two
            // seconds) the test carries on anyway and fails at the child lookups below.
            if (grid.adapter!!.itemCount > 0) break
            Thread.sleep(20)
        }
        // RecyclerView creates child views only after a measure and layout pass, so without this
        // getChildAt(1) would return null.
        grid.measure(1080, 1920); grid.layout(0, 0, 1080, 1920)

        // Done with nothing checked keeps the picker open.
        gallery.findViewById<TextView>(R.id.bt_done).performClick()
        assertFalse(gallery.isFinishing)

        // The second child view is checked; the final assertion expects its photo to be b.png, the
        // second provider row.
        grid.getChildAt(1).findViewById<CheckBox>(R.id.checkbox).performClick()
        gallery.findViewById<TextView>(R.id.bt_imageFolder).performClick()
        // The folder list is started by the gallery activity itself, so its intent is read from
        // the gallery's shadow rather than the application's.
        val folders = shadowOf(gallery).nextStartedActivity
        assertEquals(ImageFolderActivity::class.java.name, folders.component!!.className)
        // Two photos in two directories give three folder entries, one more than the number of
        // directories.
        assertEquals(3, folders.getParcelableArrayListExtra<android.os.Parcelable>("imageFolders")!!.size)

        // With one photo now checked, Done finishes the picker with RESULT_OK and hands back the
        // checked path as a string list under imgFilePaths.
        gallery.findViewById<TextView>(R.id.bt_done).performClick()
        assertTrue(gallery.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).resultCode)
        assertEquals(listOf("/sdcard/Pictures/b.png"), shadowOf(gallery).resultIntent.getStringArrayListExtra("imgFilePaths"))
    }

    @Test
    fun viewerPagesThroughTheImagesItWasGiven() { // J87
        // The imagePaths list in the params reaches the viewer's intent through the dispatcher;
        // the viewer opens on the first of the three images.
        val intent = routed("/picture/images", mapOf("imagePaths" to arrayListOf("/a.jpg", "/b.jpg", "/c.jpg")))
        val viewer = Robolectric.buildActivity(PicturesActivity::class.java, intent).setup().get()
        val title = viewer.findViewById<TextView>(R.id.tv_title)
        // The title is the 1-based position over the total: item 0 shows 1/3 and item 2 shows 3/3.
        assertEquals("1/3", title.text.toString())
        // The title is read straight after the page change, with no looper idle in between.
        viewer.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        assertEquals("3/3", title.text.toString())
    }

    /**
     * Writes the bitmap as PNG into memory; PNG is lossless, so the quality value of 100 has no
     * effect on the output.
     */
    private fun png(bitmap: Bitmap) = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    @Test
    fun scannerReadsTheQrCodeOfAPickedPhoto() { // J88
        // With the camera allowed the scanner starts CameraX (its config provider comes from the manifest).
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // The scanner activity is set up only after the camera permission has been granted.
        val scanner = Robolectric.buildActivity(WeChatQRCodeActivity::class.java, routed("/picture/wechat/qrcode")).setup().get()
        // encode returns a 400 by 400 BitMatrix in which matrix[x, y] is true for a dark module.
        val matrix = QRCodeWriter().encode("https://club.example/checkin?id=7", BarcodeFormat.QR_CODE, 400, 400)
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        // Each pixel is painted black where the matrix is set and white elsewhere, giving a
        // two-tone code image the scanner can decode.
        for (x in 0 until 400) for (y in 0 until 400) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val file = File(app.cacheDir, "qr.png")
        file.writeBytes(png(bitmap))
        val blank = File(app.cacheDir, "blank.png")
        // A plain white image of the same size, which holds no code at all.
        blank.writeBytes(png(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }))

        // Builds the same shape of result the gallery returns: isDone true plus a one-element
        // imgFilePaths list.
        fun picked(path: String) = Intent().putExtra("isDone", true).putStringArrayListExtra("imgFilePaths", arrayListOf(path))
        // A photo without a code leaves the scanner open with isSuccess false.
        shadowOf(scanner).callOnActivityResult(10021, Activity.RESULT_OK, picked(blank.path))
        assertFalse(scanner.isFinishing)
        assertFalse(shadowOf(scanner).resultIntent.getBooleanExtra("isSuccess", true))

        // The same request code, now with the code-bearing file: the scanner decodes it, finishes,
        // and returns the encoded text under url.
        shadowOf(scanner).callOnActivityResult(10021, Activity.RESULT_OK, picked(file.path))
        assertTrue(scanner.isFinishing)
        assertEquals("https://club.example/checkin?id=7", shadowOf(scanner).resultIntent.getStringExtra("url"))
    }
}
