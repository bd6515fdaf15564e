/*
 * Runs the avatar-change screen, from choosing a picture through to saving it. The camera or
 * gallery result is written into one cache file and its Uri, which are then handed to a crop step,
 * scaled and shown on the view. Saving compresses that file and starts two chains of interactor
 * callbacks at once. One chain gets an upload token, uploads the file and stores the returned URL
 * on the cached user. The other stores a service cookie, then uploads the picture bytes to the
 * user's face subject, first creating that subject if the user has none.
 */
package com.calderio.lazyfit.ui.userinfoavatar

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.gson.Gson
import com.calderio.data.dto.Cookie
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.util.ImageUtil
import com.orhanobut.hawk.Hawk

import id.zelory.compressor.Compressor

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Date

class UserAvatarPresenter : BasePresenter(), BasePresenterImpl, UserAvatarContracts.InteractorOutput, UserAvatarContracts.Presenter {
    /**
     * Created on first use with this presenter as the receiver of interactor callbacks.
     */
    val mInteractor: UserAvatarContracts.Interactor by lazy {
        UserAvatarInteractor(this)
    }

    /**
     * Lazy because it needs the activity, so it must not be touched before the presenter is
     * attached.
     */
    val mRouter: UserAvatarContracts.Router by lazy {
        UserAvatarRouter(getActivity() as Activity)
    }

    var mView: UserAvatarContracts.View? = null
    /**
     * The Uri and file of the shared picture buffer. Camera output, gallery copies and crop output
     * all go through these, so the crop and save steps read the latest picture from here.
     */
    var newAvatarUri: Uri? = null
    var newAvatarFile: File? = null
    var upToken : String? = null
    var mSubjectId : Long = 0
    /**
     * Holds the uploaded URL between the upload callback and the avatar update callback.
     */
    var mDefinedPhoto :String?= null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent must implement the view contract, or this cast throws.
        mView =  parent as UserAvatarContracts.View
    }

    override fun start() {}

    /**
     * 点击拍照的页面回调
     */
    override fun onCameraButtonClick(requestCode:Int) {
        // Runtime permissions exist only from API 23 (M). Below that the camera opens directly.
        // When the permission is missing, only the request is made with code 1 and the camera is
        // not opened here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity() as Context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity() as Activity,
                        arrayOf<String>(Manifest.permission.CAMERA),
                        1)
            } else {
                openCamera(requestCode)
            }
        } else {
            openCamera(requestCode)
        }
    }

    override fun openCamera(requestCode:Int){
        newAvatarUri = createNewAvatarUri()
        mRouter.routingCamera(requestCode,newAvatarUri!!)
    }

    /**
     * 点击相册的页面回调
     */
    override fun onPhotoAlbumButtonClick(requestCode:Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Same pattern as the camera button, with the storage permission and request code 2.
            if (ContextCompat.checkSelfPermission(getActivity() as Context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity() as Activity,
                        arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        2)
            } else {
                openAlbum(requestCode)
            }
        } else {
            openAlbum(requestCode)
        }
    }

    override fun openAlbum(requestCode:Int){
        newAvatarUri = createNewAvatarUri()
        mRouter.routingPhotoAlbum(requestCode,newAvatarUri!!)
    }

    private fun createNewAvatarUri():Uri{
        // The file name is fixed, so each call deletes and recreates the same file, and any
        // earlier picture is discarded.
        newAvatarFile = File(getContext()!!.externalCacheDir, "lazy_avatar.jpg")

        try {
            if (newAvatarFile!!.exists()) {
                newAvatarFile!!.delete()
            }
            newAvatarFile!!.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getActivity() as Context,"com.calderio.lazyfit.fileProvider",newAvatarFile!!)
        } else {
            uri = Uri.fromFile(newAvatarFile)
        }
        return uri
    }


    /**
     * SD卡权限确认回调
     */
    override fun onSDCardPermissionConfirmation(requestCode:Int) {
        newAvatarUri = createNewAvatarUri()
        mRouter.routingPhotoAlbum(requestCode,newAvatarUri!!)
    }

    /**
     * 相册返回的Uri
     */
    override fun onAlbumBackPictureUri(requestCode:Int,uri: Uri) {
        // The gallery Uri is turned into a readable file and then copied over the buffer file, so
        // the crop step reads and writes only the app's own Uri.
        val old_file = File(getRealPathFromURI(uri))
        newAvatarFile = copyFile(old_file, newAvatarFile!!)
        // Only above N is the camera package granted read and write access to the content Uri used
        // for cropping.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            getContext()!!.grantUriPermission("com.android.camera", newAvatarUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The crop source and destination are the same Uri, so the cropped result overwrites the
        // buffer.
        mRouter.routingCropPhoto(requestCode,newAvatarUri!!,newAvatarUri!!)
    }

    /**
     * 拍照返回的Uri
     */
    override fun onCameraBackPictureUri(requestCode:Int) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            getContext()!!.grantUriPermission("com.android.camera", newAvatarUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        mRouter.routingCropPhoto(requestCode,newAvatarUri!!,newAvatarUri!!)
    }

    override fun onCropPhotoBackPictureUri(uri:Uri?,zoomW:Int,zoomH:Int) {
        // Falls back to the buffer Uri when the crop step returns no Uri.
        val picUri:Uri?
        if(uri!=null)picUri = uri else picUri = newAvatarUri

        var newAvatarBitmao: Bitmap? = ImageUtil.getBitmapFromUri(getContext(),picUri)
        newAvatarBitmao = ImageUtil.zoomBitmap(newAvatarBitmao, zoomW, zoomH)
        mView?.showSelectAvatar(newAvatarBitmao!!)
    }

    private fun imageCompression() {
    }

    /**
     * 上传图片
     */
    private fun upLoadFile(loadFile: File){
        val user = Hawk.get<UserBean>("user")
        // The object name is the uid followed by the current time in milliseconds. For example,
        // uid 42 at time 1234 gives "421234.jpg".
        val key = user.uid.toString()+ Date().time+".jpg"
        mInteractor.uploadFile(loadFile,key, upToken!!)
    }

    override fun onSavePhotoButtonClick()  {
        // With no picture chosen, saving just closes the screen.
        if (newAvatarFile == null){
            getActivity()!!.finish()
        }else{
            mView!!.showLoading()
            //压缩下在进行上传
            newAvatarFile = Compressor(getActivity() as Context)
                    .setMaxHeight(320)
                    .setMaxWidth((320)).setQuality(75).compressToFile(newAvatarFile)

            // These two calls start independent chains whose callbacks can arrive in either order.
            // The upload chain needs the token first, so it continues in getUpTokenSuccess.
            mInteractor.getUpToken()

            mInteractor.queryFaceServiceCookieStore()
        }

    }


    /**
     * Reached only after getUpTokenSuccess has uploaded the file. It records the URL and asks the
     * interactor to update the avatar.
     */
    override fun uploadFileSuccess(url: String) {
        val user = Hawk.get<UserBean>("user")
        mDefinedPhoto = url
        mInteractor.updateUserAvatar(user.uid,url)
    }

    override fun updateUserAvatarSuccess() {
        mView!!.hideLoading()
        val user = Hawk.get<UserBean>("user")
        user.definedPhoto = mDefinedPhoto
        // The new photo URL is persisted on the cached user before routing to the user info
        // screen.
        Hawk.put("user", user)
        mRouter.routingUserInfo()
    }

    override fun uploadFileError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun getUpTokenError(msg: String) {
        mView!!.hideLoading()
        mView?.showError(msg)
    }

    override fun getUpTokenSuccess(token: String) {
        upToken = token
        upLoadFile(newAvatarFile!!)
    }

    /**
     * Returns null without copying if the source file is missing. FileOutputStream truncates the
     * destination, and transferFrom copies source.size() bytes starting at position 0.
     */
    @Throws(IOException::class)
    fun copyFile(sourceFile :File, destFile: File) :File? {
        if (!sourceFile.exists()) {
            return null
        }
        var source: FileChannel? = null
        var destination: FileChannel? = null

        source = FileInputStream(sourceFile).channel
        destination = FileOutputStream(destFile).channel
        if (destination != null && source != null) {
            destination.transferFrom(source, 0, source.size())
        }
        source?.close()
        destination?.close()
        return destFile
    }

    fun getRealPathFromURI(contentURI: Uri) :String{
        val result:String
        // If the resolver returns no cursor, the Uri's own path is used as is.
        val cursor = getContext()!!.getContentResolver().query(contentURI, null, null, null, null)
        if (cursor == null) {
            result = contentURI.path!!
        } else {
            result = cursor.use {
                val idx = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                // Uses the first row's DATA column when the row and a non-null value exist.
                // Otherwise the content is streamed into a cache file and that file's path is
                // returned. The cursor is closed by use either way.
                if (it.moveToFirst() && idx >= 0 && !it.isNull(idx)) it.getString(idx) else copyUriToCache(contentURI).path
            }
        }
        return result
    }

    // 无法取得文件路径时，将Uri内容复制到缓存文件
    private fun copyUriToCache(contentURI: Uri): File {
        // This fixed cache file is overwritten on each fallback. It stays empty if the stream
        // cannot be opened.
        val dest = File(getContext()!!.cacheDir, "lazy_album_source.jpg")
        getContext()!!.contentResolver.openInputStream(contentURI)?.use { input ->
            FileOutputStream(dest).use { input.copyTo(it) }
        }
        return dest
    }

    override fun queryFaceServiceCookieStoreSuccess(cookie:Cookie){
        var user  = Hawk.get<UserBean>("user")
        // Only the first cookie in the list is serialized and stored on the user.
        user.cook = Gson().toJson(cookie.cookies[0])
        Hawk.put("user",user)
        // A stored faceKey is the existing subject id, so the picture bytes are uploaded straight
        // to it. Otherwise a subject is created first, and the upload continues in
        // createFaceUserInfoSuccess.
        if(user.faceKey != null){
            mView!!.hideLoading()
            mSubjectId = user.faceKey!!.toLong()
            user = Hawk.get<UserBean>("user")
            val avatarName = user.uid.toString()+"avatar.jpg"
            val uid = user.uid
            mInteractor.uploadFaceUserAvatar(uid,mSubjectId, ImageUtil.getBytes(newAvatarFile),avatarName)
        }else{
            //创建检测用户信息
            val uid = user.uid
            // Requires a non-null petName on the cached user.
            mInteractor.createFaceUserInfo(uid,user.petName!!)
        }
    }

    override fun queryFaceServiceCookieStoreError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    /**
     * Stores the new subject id as the user's faceKey, so a later save takes the direct upload
     * branch in queryFaceServiceCookieStoreSuccess.
     */
    override fun createFaceUserInfoSuccess(subjectId: Long) {
        //上传用户真实照片
        mView!!.hideLoading()
        mSubjectId = subjectId.toLong()
        val user = Hawk.get<UserBean>("user")
        // The new subject is the user's face key from now on, so a later save uploads to it.
        user.faceKey = subjectId.toString()
        Hawk.put("user", user)
        val avatarName = user.uid.toString()+"avatar.jpg"
        val uid = user.uid
        mInteractor.uploadFaceUserAvatar(uid,mSubjectId,ImageUtil.getBytes(newAvatarFile),avatarName)
    }

    override fun createFaceUserInfoError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    /**
     * Ends the face chain. Only the loading indicator is hidden, with no navigation.
     */
    override fun uploadFaceUserAvatarSuccess() {
       mView!!.hideLoading()
    }

    override fun uploadFaceUserAvatarError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }


}
