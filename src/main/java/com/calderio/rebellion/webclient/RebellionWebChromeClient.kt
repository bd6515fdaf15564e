/*
 * Connects the web engine's chrome callbacks to a BaseRebellionView host and runs the page's
 * file-upload requests. Progress, title, custom-view, alert and new-window events are forwarded to
 * the host or handled here. For uploads, onShowFileChooser or openFileChooser stores the page's
 * callback and the request flags. openFileChooserImpl then reads those flags to launch a camera,
 * gallery or document picker. The outcome returns through setSystemPhotoChoose or
 * setThirdPhotoChoose, which pass URIs to the stored callbacks, while clearUploadMessage answers
 * them with null when nothing is picked.
 */
package com.calderio.rebellion.webclient

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Message
import android.provider.MediaStore
import android.view.View

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.AppUtils
import com.calderio.rebellion.widget.popup.AlertDialog
import com.calderio.rebellion.js.BaseRebellionView
import com.calderio.rebellion.utils.RebellionUtils
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

import java.io.File

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.FileUtils

class RebellionWebChromeClient(private val rebellionClientImp: BaseRebellionView) : WebChromeClient(),
    WebChromeClientImp {
    /**
     * Array-based upload callback. It is answered and nulled by setSystemPhotoChoose,
     * setThirdPhotoChoose or clearUploadMessage, so each of those answers it at most once.
     */
    private var mUploadMessageForAndroid5: ValueCallback<Array<Uri>>? = null
    /**
     * Single-URI callback, set only by openFileChooser. setThirdPhotoChoose never answers it; only
     * setSystemPhotoChoose and clearUploadMessage do.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Content URI of the temp jpg the camera writes to, refreshed on each launch that passes the
     * permission check. setSystemPhotoChoose uses it when an OK result carries no data URI.
     */
    private var photoOutputUri: Uri? = null
    private var isCaptureEnabled = false
    /**
     * True when the page's first accept type is empty or the list is empty; this adds a document
     * picker to the chooser.
     */
    private var isChoosesFile = false

    override fun openFileChooser(
        uploadMsg: ValueCallback<Uri>?,
        acceptType: String,
        capture: String
    ) {
        // No super: X5's default answers uploadMsg with null at once, before the pick.
        mUploadMessage = uploadMsg
        // acceptType and capture are ignored here, so isCaptureEnabled and isChoosesFile keep the
        // values left by the last onShowFileChooser.
        rebellionClientImp.openFileChooser()
    }


    override fun onHideCustomView() {
        rebellionClientImp.onHideCustomView()
        super.onHideCustomView()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        rebellionClientImp.onProgressChanged(newProgress)
        super.onProgressChanged(view, newProgress)
    }


    override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
        rebellionClientImp.onShowCustomView(view)
        super.onShowCustomView(view, callback)
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // The current WebView is handed back through the transport, so a page's new-window request
        // loads in this same view. resultMsg must be non-null, or the !! throws.
        val webViewTransport = resultMsg!!.obj as WebView.WebViewTransport
        webViewTransport.webView = view
        resultMsg.sendToTarget()
        return true
    }


    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        // Returning true suppresses the engine's own dialog, so the host must confirm or cancel
        // result, or the page's alert() never returns.
        rebellionClientImp.onJsAlert(message,result)
        return true
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)

        if (title != null && !title.startsWith("https://") && !title.startsWith("http://") && !title.contains("h5.app.example")) {
            rebellionClientImp.setTitleText(title)
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        mUploadMessageForAndroid5 = filePathCallback
        // The flags are reset on every request; with null params, both stay false.
        isChoosesFile = false
        isCaptureEnabled = fileChooserParams?.isCaptureEnabled ?: false
        fileChooserParams?.acceptTypes?.let{
            for (s in it) {
                s.toString()
            }
            isChoosesFile = it.isEmpty() || it[0].isEmpty()
        }

        // Only MODE_OPEN_MULTIPLE asks the host for multi-select; the host's answer is returned to
        // the engine.
        return rebellionClientImp.onShowFileChooser(fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE)
    }

    companion object {
        private val TAG = RebellionWebChromeClient::class.java.simpleName
        private fun confirmCameraPermissionRequest(activity: FragmentActivity, dialog: AlertDialog) {
            dialog.dismiss()
            // The upload callbacks stay pending while the permission request runs, because nothing
            // is launched here.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), RebellionUtils.REQUEST_CODE_TAKE_PHOTO)
        }

        private fun cancelFileChooserRequest(client: RebellionWebChromeClient, dialog: AlertDialog) {
            dialog.dismiss()
            // Answering null releases the page's file input so it can be used again.
            client.clearUploadMessage()
        }
    }

    private fun requestCameraPermission(activity: FragmentActivity) {
        AlertDialog.Builder(activity)
            .setContent("我们需要您的拍照、相册权限，来获取您的照片信息，是否授予权限，禁止会无法提交信息")
            .setConfirmButton("确定") {
                // The confirm path keeps the upload callbacks pending; only the cancel path
                // releases them.
                confirmCameraPermissionRequest(activity, it)
            }
            .setCancelButton("取消") {
                cancelFileChooserRequest(this, it)
            }
            .show("no_enabled_camera")
    }

    override fun clearUploadMessage() {
        // Each pending callback gets null and is then dropped; when none is pending, this does
        // nothing.
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5!!.onReceiveValue(null)
            mUploadMessageForAndroid5 = null
        }

        if (mUploadMessage != null) {
            mUploadMessage!!.onReceiveValue(null)
            mUploadMessage = null
        }
    }

    override fun openFileChooserImpl(activity: FragmentActivity, isMultiple: Boolean) {
        // The camera intent is part of every launch below, so the permission is required even for
        // gallery picks.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission(activity)
            return
        }
        val galleryIntent = Intent(Intent.ACTION_PICK, null)
        galleryIntent.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"
        )
        galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiple)
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        //声明保存拍照图片的文件
        val path = rebellionClientImp.createNewPath()
        // createTempFile appends random digits, giving a name like app_H5_<millis><digits>.jpg.
        val fileName = "app_H5_" + System.currentTimeMillis()

        val fileDir = File(path)
        FileUtils.createOrExistsDir(fileDir)
        // This throws an IOException if the directory cannot be written, and the callbacks are
        // then left pending.
        val photoFile = File.createTempFile(fileName, ".jpg", fileDir)

        //添加Uri权限，否则权限不足
        photoOutputUri = FileProvider.getUriForFile(
            activity,
            AppUtils.getAppPackageName() + ".fileProvider", photoFile
        )

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoOutputUri)
        // These flags let the camera app write into the provider URI.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)

        if (isCaptureEnabled) {
            // Capture mode skips the chooser but uses the same request code, so
            // setSystemPhotoChoose handles both results.
            activity.startActivityForResult(takePictureIntent, RebellionUtils.REQUEST_CODE_FILE_CHOOSER)
            return
        }
        val documentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        documentIntent.addCategory(Intent.CATEGORY_OPENABLE)
        // This allows multiple files whatever isMultiple says.
        documentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        documentIntent.type = "*/*"

        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser")
        chooserIntent.putExtra(Intent.EXTRA_INTENT, galleryIntent)
        // The gallery is the main choice and the camera is always added; documents are added only
        // when isChoosesFile is true.
        if (!isChoosesFile){
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(takePictureIntent))
        }else{
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(takePictureIntent,documentIntent))
        }

        activity.startActivityForResult(chooserIntent, RebellionUtils.REQUEST_CODE_FILE_CHOOSER)
    }

    override fun setSystemPhotoChoose(activity: FragmentActivity, resultCode: Int, data: Intent?) {

        // A data URI from an OK result wins. Otherwise, an OK camera result falls back to
        // photoOutputUri, and the media scan makes that photo visible to the gallery.
        var clipDataUri = if (data != null && resultCode == Activity.RESULT_OK) {
            data.data
        } else null
        if (clipDataUri == null && photoOutputUri != null && resultCode == Activity.RESULT_OK) {
            clipDataUri = photoOutputUri
            activity.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    photoOutputUri
                )
            )
        }
        // For multi-select, the clipData items take precedence for the array callback. For
        // example, 3 picked images give an array of 3, while the legacy callback gets the single
        // clipDataUri.
        val clipData = data?.clipData
        val uris = if (clipData != null) {
            Array(clipData.itemCount) {
                clipData.getItemAt(it).uri
            }
        } else null
        if (clipDataUri == null) {
            if (data?.dataString != null) {
                clipDataUri = Uri.parse(data.dataString)
            }
        }
        if (clipDataUri != null) {
            mUploadMessageForAndroid5?.onReceiveValue(uris ?: arrayOf(clipDataUri))
            mUploadMessageForAndroid5 = null
            mUploadMessage?.onReceiveValue(clipDataUri)
            mUploadMessage = null
            return
        }
        // When no URI is found, as on a cancel, both callbacks get null.
        clearUploadMessage()
    }

    override fun setThirdPhotoChoose(ret: java.util.ArrayList<String>) {
        val uris = Array(ret.size) {
            Uri.fromFile(File(ret[it]))
        }
        mUploadMessageForAndroid5?.onReceiveValue(uris)
        mUploadMessageForAndroid5 = null
    }

}
