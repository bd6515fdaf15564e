/*
 * Scans QR codes from the camera or from one gallery image and hands the first decoded text back
 * to the caller. The camera base class builds the screen from the layout and view ids returned by
 * the overrides, then feeds frames to the analyzer; its results arrive in onScanResultCallback.
 * The gallery button goes through the picture service under request code 10021, and
 * onActivityResult decodes the chosen file with scanningImageWechat. A success on either path sets
 * RESULT_OK with "isSuccess" true and the text under "url", then finishes.
 */
package com.calderio.picture.qrcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.king.wechat.qrcode.scanning.WeChatCameraScanActivity
import com.calderio.componentservice.ServiceFactory
import androidx.core.content.ContextCompat
import com.calderio.picture.R
import androidx.core.app.ActivityCompat
import com.king.wechat.qrcode.scanning.analyze.WeChatScanningAnalyzer
import com.king.wechat.qrcode.WeChatQRCodeDetector
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.analyze.Analyzer

@Route(path = "/picture/wechat/qrcode")
class WeChatQRCodeActivity : WeChatCameraScanActivity() {

    companion object {
        const val TAG = "WeChatQRCodeActivity"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wechat_qrcode
    }

    override fun createAnalyzer(): Analyzer<List<String>> {
        return WeChatScanningAnalyzer(true)
    }

    override fun getPreviewViewId(): Int {
        return R.id.previewView
    }

    override fun getViewfinderViewId(): Int {
        return R.id.viewfinderView
    }

    override fun getFlashlightId(): Int {
        return R.id.ivFlashlight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Closing here sets no result of its own, so the caller gets whatever was set before, for
        // example RESULT_OK with isSuccess false after a failed gallery scan.
        findViewById<View>(R.id.qr_bt_navBack).setOnClickListener { finish() }
        findViewById<View>(R.id.qr_bt_gallery).setOnClickListener {
            // Before Android 13, without the storage permission this tap only asks for it. The
            // picker opens on a later tap, once the permission is granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    10021
                )
            } else {
                // The !! throws a NullPointerException if ServiceFactory has no picture service
                // registered.
                val pictureService = ServiceFactory.get().pictureService!!
                // Asks for a single image; the reply comes back to onActivityResult under the same
                // request code 10021 that the permission request uses.
                pictureService.toSelectImgGetPaths(
                    this,
                    1,
                    10021
                )
            }
        }
    }

    override fun onScanResultCallback(result: AnalyzeResult<List<String>>) {
        if (result.result.isNotEmpty()) {
            // Stops frame analysis so no further results arrive while the activity is finishing.
            getCameraScan().setAnalyzeImage(false)
            val qrCode = result.result.toString()
            if (result.result.isNotEmpty()) {
                val intent = Intent()
                intent.putExtra("isSuccess", true)
                // Only the first decoded string is returned; other codes found in the same frame
                // are dropped.
                intent.putExtra("url", result.result[0])
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                Toast.makeText(this@WeChatQRCodeActivity, "未发现二维码", Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10021 &&
            resultCode == Activity.RESULT_OK
        ) {
            // The picker reply is used only when it carries isDone true; any other reply leaves
            // the activity open with no result set.
            if (data != null && data.getBooleanExtra("isDone", false)) {
                val imgFilePaths = data.getStringArrayListExtra("imgFilePaths")
                // Only the first picked path is decoded, and a missing imgFilePaths extra makes
                // the !! throw.
                val resultStr = scanningImageWechat(imgFilePaths!![0])
                // When no code is found, the failure result is set but the activity stays open, so
                // the user can keep scanning or pick another image.
                if (resultStr == null) {
                    val intent = Intent()
                    intent.putExtra("isSuccess", false)
                    setResult(Activity.RESULT_OK, intent)
                    Toast.makeText(this@WeChatQRCodeActivity, "未发现二维码", Toast.LENGTH_SHORT).show()
                } else {
                    val intent = Intent()
                    intent.putExtra("isSuccess", true)
                    intent.putExtra("url", resultStr)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    /**
     * Returns the first QR text in the image at path, or null for an empty path, an undecodable
     * file or no code.
     */
    private fun scanningImageWechat(path: String?): String? {
        if (path == null || path == "") {
            return null
        }

        // Read the bounds first to choose a sample size
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)

        // Narrow images are halved and wider ones quartered: a 600 px wide image decodes at 300
        // px, a 3000 px one at 750 px. If the bounds pass cannot read the file, outWidth is -1, so
        // size 2 is chosen and the next decode returns null.
        if (options.outWidth <= 750) {
            options.inSampleSize = 2
        } else {
            options.inSampleSize = 4
        }
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(path, options) ?: return null

        val results = WeChatQRCodeDetector.detectAndDecode(bitmap)
        // The bitmap is not used after detection, so its pixel memory is released straight away.
        bitmap.recycle()

        return if (results.isEmpty()) null else results[0]
    }
}
