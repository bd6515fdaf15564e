/*
 * Presenter for the first-run profile screen, which collects a nickname and an avatar and then
 * routes to the sex-selection step. The avatar is either an existing address given through
 * bindData, or a new picture from the camera or album. A new picture is written into one shared
 * cache file, cropped, shown as a scaled bitmap, and uploaded when the user presses next. start()
 * asks the interactor for an upload token, and the upload is refused until getUpTokenSuccess has
 * stored that token. The result is saved either from onNextButtonClick or from uploadFileSuccess
 * into the UserBean that Hawk holds under "user".
 */
package com.calderio.lazyfit.ui.initusername

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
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
import java.util.Date
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * It serves as the presenter the view calls and also as the interactor's output, so upload and
 * token results come back to this object.
 */
class InitUserNamePresenter: BasePresenter(), BasePresenterImpl, InitUserNameContracts.Presenter, InitUserNameContracts.InteractorOutput {

    /**
     * This is assigned in onAttach from the parent, and several methods use it with !!, so they
     * must only run after the fragment is attached.
     */
    var mView: InitUserNameContracts.View? = null
    val mInteractor:InitUserNameContracts.Interactor by lazy {
        InitUserNameInteractor(this)
    }
    /**
     * It is created lazily because it needs activity, which is only available once the fragment is
     * attached.
     */
    val mRouter :InitUserNameContracts.Router by lazy {
        InitUserNameRouter(activity!!)
    }
    var newAvatarFile: File? = null //存储新头像地址
    var newAvatarUri: Uri? = null //存储新头像Uri
    var nickname: String? = null //存储新昵称
    /**
     * An empty string means a new local picture was chosen, as set by onCropPhotoBackPictureUri,
     * and it must be uploaded. Null means no avatar was chosen, and any other value is saved as it
     * is.
     */
    var newAvatarString: String? = null //后台存储的头像地址
    var upToken:String? = null //上传用token

    // 登记mView
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = parent as InitUserNameContracts.View
    }

    // View加载完成后进行数据填充
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This shows the values passed to bindData, or nulls if bindData was not called before
        // this point.
        mView!!.showAvatarNickname(nickname, newAvatarString)
    }

    override fun start() {
        mView!!.showLoading()
        // The loading indicator stays visible until getUpTokenSuccess hides it. On an error the
        // request is repeated.
        mInteractor.getUpToken("")
    }

    override fun bindData(nicknames: String, newAvatarStrings: String) {
        nickname = nicknames
        newAvatarString = newAvatarStrings
    }


    /**
     * 更换头像按钮监听
     */
    override fun onAvatarButtonClick() {
        mView?.showAvatarBottomSheet() //显示BottomSheet头像提示
    }


    /**
     * 下一步按钮监听
     */
    override fun onNextButtonClick(nickname : String) {
        if (nickname.isEmpty()){
            mView?.showError("昵称不能为空")
        }
        else if (nickname.length < 2 || nickname.length > 10){
            mView?.showError("昵称长度与规则不符")
        }
        else{
            this.nickname = nickname
            // When newAvatarString is null, equals("") is false, so the null case reaches the else
            // branch and is rejected there.
            if(newAvatarString.equals("")){ //判断是否选择头像
                if(newAvatarFile == null) {
                    mView?.showError("头像不能为空")
                } else {
                    // The file is shrunk to fit 320x320 at quality 75, and newAvatarFile then
                    // points at the compressed copy, which is what gets uploaded.
                    newAvatarFile = Compressor(activity).setMaxHeight(320).setMaxWidth(320).setQuality(75).compressToFile(newAvatarFile)
                    upLoadFile(newAvatarFile!!)
                }
            }
            else{
                if(newAvatarString == null){
                    mView?.showError("头像不能为空")
                }
                else{
                    // The existing avatar address is stored directly, with no upload.
                    val user : UserBean =  Hawk.get("user")
                    user.petName = nickname
                    user.definedPhoto = newAvatarString
                    Hawk.put("user", user)
                    mRouter.routingInitUserSex()
                }
            }
        }
    }


    private fun imageCompression(){
        // 对图片进行压缩
        Luban.with(context)
                .load(newAvatarFile)
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                        mView?.showLoading()
                    }

                    // The compressed file is uploaded, and on success uploadFileSuccess saves its
                    // url.
                    override fun onSuccess(file: File?) {
                        upLoadFile(file!!)
                    }

                    override fun onError(e: Throwable) {
                        mView?.hideLoading()
                        mView!!.showError(e?.message!!)
                    }

                }).launch()
    }


    private fun upLoadFile(loadFile: File){
        // The key is the uid followed by the current time in milliseconds plus ".jpg", so uid 42
        // at time 123 gives "42123.jpg".
        val key : String = Hawk.get<UserBean>("user").uid.toString() + Date().time.toString() + ".jpg"
        // upToken is only set by getUpTokenSuccess, which start() triggers. Until that answer
        // arrives the upload is refused with an error.
        val token = upToken
        if (token == null) {
            mView?.showError("上传凭证获取中，请稍后重试")
            return
        }
        mInteractor.uploadFile(loadFile, key, token)
    }


    // 上传头像成功
    override fun uploadFileSuccess(url:String) {
        mView!!.hideLoading()
        //end 图片上传服务器 返回url
        val user : UserBean =  Hawk.get("user")
        user.petName = nickname
        user.definedPhoto = url
        Hawk.put("user", user)
        mRouter.routingInitUserSex()
    }


    // 上传头像失败
    override fun uploadFileError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun getUpTokenError(msg: String) {
        mView?.showError(msg)
        // The token request repeats immediately after each error, with no count kept.
        mInteractor.getUpToken("") //重新获取Token
    }

    override fun getUpTokenSuccess(token: String) {
        mView?.hideLoading()
        // upLoadFile reads this value, and it stays null until the first successful answer.
        upToken = token
    }


    // 将源文件复制到目标文件，源文件不存在时返回null
    @Throws(IOException::class)
    fun copyFile(sourceFile: File, destFile: File): File? {

        if (!sourceFile.exists()) {
            // The caller onAlbumBackPictureUri assigns this result to newAvatarFile, so a missing
            // source leaves that field null.
            return null
        }
        val source = FileInputStream(sourceFile).channel
        val destination = FileOutputStream(destFile).channel
        if (destination != null && source != null) {
            // The whole source is copied, starting at position 0 of the destination.
            destination.transferFrom(source, 0, source.size())
        }
        source?.close()
        destination?.close()

        return destFile
    }

    //将返回的图片地址转化为绝对路径
    fun getRealPathFromURI(contentURI: Uri): String {
        val result: String
        // A null projection returns all columns, so the DATA column can be looked up by name.
        val cursor = context!!.contentResolver.query(contentURI, null, null, null, null)
        if (cursor == null) {
            // When there is no cursor, the path part of the Uri is taken as the file path.
            result = contentURI.path
        } else {
            result = cursor.use {
                val idx = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                // If there is no row, or the DATA column is missing or null, the content is copied
                // to a cache file and that file's path is used.
                if (it.moveToFirst() && idx >= 0 && !it.isNull(idx)) it.getString(idx) else copyUriToCache(contentURI).path
            }
        }

        return result
    }

    // 无法取得文件路径时，将Uri内容复制到缓存文件
    private fun copyUriToCache(contentURI: Uri): File {
        // The name is fixed, so each call overwrites the previous copy.
        val dest = File(context!!.cacheDir, "lazy_album_source.jpg")
        context!!.contentResolver.openInputStream(contentURI)?.use { input ->
            FileOutputStream(dest).use { input.copyTo(it) }
        }
        return dest
    }


    /**
     * 照相按钮监听
     */
    override fun onCameraButtonClick(requestCode: Int) {
        mView?.hideAvatarBottomSheet()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //判断是否为android6.0系统版本
            if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The camera is not opened here when permission is missing. Request code 1 marks
                // the camera request, and code 2 below marks storage.
                ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.CAMERA), 1)
            } else {
                openCamera(requestCode)
            }
        } else {
            openCamera(requestCode)
        }
    }


    /**
     * 跳转到系统相机
     */
    override fun openCamera(requestCode: Int) {
        //相机调用前需要先建立一个uri存储拍照返回的图片
        newAvatarUri = createNewAvatarUri() //创建拍照URI
        mRouter.routingCamera(requestCode, newAvatarUri!!)
    }


    /**
     * 打开相册按钮监听
     */
    override fun onPhotoAlbumButtonClick(requestCode: Int) {
        mView?.hideAvatarBottomSheet()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //判断是否为android6.0系统版本
            if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 2)
            } else {
                openAlbum(requestCode)
            }
        } else {
            openAlbum(requestCode)
        }
    }


    /**
     * 跳转到系统相册
     */
    override fun openAlbum(requestCode: Int) {
        newAvatarUri = createNewAvatarUri() //创建相册URI
        mRouter.routingPhotoAlbum(requestCode, newAvatarUri!!)
    }


    /**
     * 创建新头像URI
     */
    private fun createNewAvatarUri(): Uri {
        // This one file serves as the camera output, the album copy target and the crop output.
        // Deleting it first leaves an empty file.
        newAvatarFile = File(context!!.externalCacheDir, "lazy_avatar.jpg")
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
            uri = FileProvider.getUriForFile(
                activity!!, "com.calderio.lazyfit.fileProvider", newAvatarFile!!)
        } else {
            uri = Uri.fromFile(newAvatarFile!!)
        }
        return uri
    }


    /**
     * SD卡存储权限确认
     */
    override fun onSDCardPermissionConfirmation(requestCode: Int) {
        newAvatarUri = createNewAvatarUri() //创建相册URI
        mRouter.routingPhotoAlbum(requestCode, newAvatarUri!!)
    }


    /**
     * 相册返回消息监听
     */
    override fun onAlbumBackPictureUri(requestCode: Int, uri: Uri) {
        // The picked picture is copied into newAvatarFile so that the crop step reads from
        // newAvatarUri.
        val file = File(getRealPathFromURI(uri))
        newAvatarFile = copyFile(file, newAvatarFile!!)


        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            // This grants read and write access on newAvatarUri to the com.android.camera package.
            context!!.grantUriPermission("com.android.camera", newAvatarUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        // The same Uri is given as both the crop input and the crop output, so the cropped image
        // overwrites the picked one.
        mRouter.routingCropPhoto(requestCode, newAvatarUri!!, newAvatarUri!!)
    }


    /**
     * 相机返回消息监听
     */
    override fun onCameraBackPictureUri(requestCode: Int) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            context!!.grantUriPermission("com.android.camera", newAvatarUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        mRouter.routingCropPhoto(requestCode, newAvatarUri!!, newAvatarUri!!)
    }


    /**
     * 裁剪返回消息接收
     */
    override fun onCropPhotoBackPictureUri(uri: Uri?, zoomW: Int, zoomH: Int) {
        var uri = uri
        // When the crop returns no Uri, the shared avatar Uri it wrote into is used.
        if (uri == null) uri = newAvatarUri

        var picture = ImageUtil.getBitmapFromUri(context, uri)
        // The bitmap is scaled to zoomW by zoomH before the view shows it.
        picture = ImageUtil.zoomBitmap(picture, zoomW, zoomH)
        mView?.showSelectAvatar(picture)
        // An empty string makes onNextButtonClick compress and upload newAvatarFile instead of
        // reusing an old address.
        newAvatarString = ""
    }

}
