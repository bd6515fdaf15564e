/*
 * Drives the user detail screen by observing five LiveData streams of its ViewModel and reacting
 * to each reply, either by updating the view or by chaining the next request. A successful user
 * load leads to loading the health dictionary. Changing the avatar goes from camera or album to a
 * square crop into one cached file, then an upload-token request, a Qiniu upload and a user-info
 * update; when that update succeeds, the presenter refreshes the logged-in user and requests a
 * lazy-bean change. newAvatarFile and newAvatarUri are shared by these steps, so openCamera or
 * openAlbum must create them before any picture result arrives.
 */
package com.calderio.user.usercenter.userdetail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.Postcard
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import com.calderio.user.http.QiniuObjectService
import com.calderio.user.models.Constant
import com.calderio.user.models.LazyBeansChange
import com.calderio.data.dto.QiniuResult
import com.qiniu.android.http.ResponseInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.launcher.ARouter

class UserInfoDetailPresenter(private val mView: UserInfoDetailContract.View) : BasePresenter(), UserInfoDetailContract.Presenter {

  companion object {
    /**
     * Ties the ViewModel to the view's lifecycle owner. A Fragment view gets a fragment-scoped
     * instance, and any other view is cast to FragmentActivity, so the view must be one of the
     * two.
     */
    private fun obtainViewModel(presenter: UserInfoDetailPresenter): UserInfoDetailViewModel {
      val view: UserInfoDetailContract.View = presenter.mView
      return if (view is Fragment) {
        ViewModelProviders.of((view as Fragment)).get(UserInfoDetailViewModel::class.java)
      } else ViewModelProviders.of((view as FragmentActivity)).get(UserInfoDetailViewModel::class.java)
    }
    /**
     * Ends the loading started by refreshData. On success it shows the user and then requests the
     * health dictionary, so the dictionary is loaded only after a successful user load.
     */
    private fun onUserDataResult(presenter: UserInfoDetailPresenter, result: HttpResult<*>) {
      (presenter.mView as BaseActivity<*>).hideLoading()
      if(result.isOK){
        presenter.mView.showUserDataSuccess(result.data as UserBean?)
          presenter.getViewModel().requestHealthGradesList()
      }else{
        presenter.onNetWorkError(result.status)
      }
    }
    /**
     * Keeps the dictionary in mdictMapBean, then shows the first goal and the first grade, in
     * dictionary order, whose typeCode the logged-in user's value contains; the break skips any
     * later matches. A null field anywhere on this path throws NullPointerException through the !!
     * operators.
     */
    private fun onHealthGradesResult(presenter: UserInfoDetailPresenter, result: HttpResult<*>) {
      if(result.isOK){
          presenter.mdictMapBean= result.data as UserBean.DictMapBean
          val loginUser=ServiceFactory.get().authService!!.user!!
          for (goalsBean in presenter.mdictMapBean!!.HEALTH_GOALS!!) {
              if(loginUser.healthGoals!!.contains(goalsBean.typeCode!!)){
                  presenter.mView.showHealthGoalsView(goalsBean.typeName!!,goalsBean.typeCode!!)
                  break
              }
          }
          for (gradeBean in presenter.mdictMapBean!!.HEALTH_GRADE!!) {
              if(loginUser.healthGrade!!.contains(gradeBean.typeCode!!)){
                  presenter.mView.showHealthLevelsView(gradeBean.typeName!!,gradeBean.typeCode!!)
                  break
                }
          }

      }else{
        presenter.onNetWorkError(result.status)
      }

    }
    /**
     * On success, the key of QiniuResult is handed on as the upload token, which starts the upload
     * of newAvatarFile.
     */
    private fun onQiniuTokenResult(presenter: UserInfoDetailPresenter, result: HttpResult<*>) {
      if(result.isOK){
        presenter.getTokenSuccess((result.data as QiniuResult).key)
      }else{
        // The crop result's upload loading ends here when no token comes back.
        (presenter.mView as BaseActivity<*>).hideLoading()
        (presenter.mView as BaseActivity<*>).showToast(result.msg.toString())
      }

    }

    /**
     * On success, the auth service's cached user is replaced with the returned UserBean before the
     * view is told, and a lazy-bean change of type 12 is requested. On failure, only the server
     * message is shown.
     */
    private fun onUpdateUserInfoResult(presenter: UserInfoDetailPresenter, result: HttpResult<*>) {
      (presenter.mView as BaseActivity<*>).hideLoading()
      if(result.isOK){
          val user= ServiceFactory.get().authService!!
          user.refreshUser(result.data as UserBean)
          presenter.mView.updateUserInfoSuccess()

          presenter.getViewModel().requestLazyBeansChange(12)
      }else{
        (presenter.mView as BaseActivity<*>).showToast(result.msg.toString())
      }

    }

    /**
     * A top toast is built from the first change only, and only when the list is non-empty; for
     * example, title "X" with 5 beans gives "X，懒豆+5".
     */
    private fun onLazyBeansChangeResult(presenter: UserInfoDetailPresenter, result: HttpResult<*>) {
      (presenter.mView as BaseActivity<*>).hideLoading()
      if(result.isOK){
          if((result.data as ArrayList<LazyBeansChange>?)!!.size>0){
              (presenter.mView as BaseActivity<*>).showToastTopCenter((result.data as ArrayList<LazyBeansChange>?)!![0].title+"，懒豆+"+(result.data as ArrayList<LazyBeansChange>?)!![0].lazyBeans)
          }
      }else{
        (presenter.mView as BaseActivity<*>).showToast(result.msg!!.toString())
      }

    }

    /**
     * Called by the Qiniu upload manager when the put finishes. On success, the public URL is the
     * stored key appended to a fixed base, and it is saved as the user's definedPhoto field; the
     * reply to that save comes back through onUpdateUserInfoResult. On failure, the loading is
     * hidden and the error is shown.
     */
    private fun onUploadComplete(presenter: UserInfoDetailPresenter, key: String?, info: ResponseInfo, response: JSONObject?) {
      if (info.isOK()){
          val fileUrl ="https://portal.files.example/" +key
          Logger.i("upLoadFile fileUrl === $fileUrl")
            presenter.getViewModel().requestUpdateUserInfo(ServiceFactory.get().authService!!.getUserId(),"definedPhoto",fileUrl)

      }else{
          presenter.mView.hideLoading()
          presenter.mView.showToast("上传失败 : "+info.error)
      }
    }

    val REQUEST_TAKE_PHOTO = 301

    val REQUEST_CHOOSE_PHOTO = 302

    /**
     * The crop intent is started with this request code.
     */
    val REQUEST_CROP_PHOTO = 303
  }

  /**
   * Copies src into dst by channel transfer and returns dst. It returns null, leaving dst
   * untouched, when src does not exist, and throws IOException when a stream cannot be opened.
   */
  @Throws(IOException::class)
  fun copyFile(src: File, dst: File): File? {
    if (!src.exists()) {
      return null
    }
    val fileInputStream = FileInputStream(src)
    val inChannel = fileInputStream.channel
    val fileOutStream = FileOutputStream(dst)
    val outChannel = fileOutStream.channel
    if (outChannel != null && inChannel != null) {
      outChannel.transferFrom(inChannel, 0, inChannel.size())
    }
    inChannel?.close()
    outChannel?.close()
    return dst

  }

  private var allPics: LinkedBlockingQueue<Uri> = LinkedBlockingQueue()
  /**
   * Resolved on first use, which must come after the view is attached to a lifecycle owner;
   * subscribeUserData, called from onCreat, is the first caller.
   */
  private val lazyViewModel by lazy { obtainViewModel(this) }
  private fun getViewModel(): UserInfoDetailContract.ViewModel {
    return lazyViewModel
  }
  var newAvatarFile: File? = null
  var newAvatarUri: Uri? = null
  /**
   * Health dictionary from the last successful reply; it stays null until one arrives.
   */
  var mdictMapBean: UserBean.DictMapBean? = null
  override fun onAlbumBackPictureUri(requestCode: Int, uri: Uri) {
    val path = getRealPathFromURI(uri)
    val file = File(path)
    // The picked image is copied into the file openAlbum just created, so the crop reads and
    // writes this app's own FileProvider URI. openAlbum must run first or newAvatarFile is null.
    // A picked file that cannot be read leaves nothing to crop or upload.
    newAvatarFile = copyFile(file, newAvatarFile!!) ?: return

    // On versions after N, the camera package is granted read and write access to the FileProvider
    // URI so that a crop it handles can use the file.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
      mView.getActivity().grantUriPermission("com.android.camera", newAvatarUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // The crop reads from and writes to the same URI, so the cropped image overwrites the copy in
    // newAvatarFile, and that file is what gets uploaded.
    toCropPhoto(mView.getActivity(), REQUEST_CROP_PHOTO, newAvatarUri!!, newAvatarUri!!)
  }

  override fun onBackClick(activity: Activity) {
    activity.finish()
  }
  /**
   * The nickname and health editors open the same route from the user service; the tag extra tells
   * the target which field to edit, which is 1 here, sent together with the current nickname.
   */
  override fun onModifyNicknameClick(activity: Activity, nickname:String) {
    val p: Postcard = ARouter.getInstance().build(ServiceFactory.get().userService!!.toModifyNicknameOrHealth())
    p.extras.apply {
      putInt("tag",1)
        putString("nickname",nickname)
    }
    p.navigation(activity)
  }
  /**
   * typeCode becomes the tag, and levelCode is passed under the key "typeCode".
   */
  override fun onModifyHealthLevel(activity: Activity,levelCode:String,typeCode:Int) {
    val p: Postcard = ARouter.getInstance().build(ServiceFactory.get().userService!!.toModifyNicknameOrHealth())
        p.extras.apply {
            putInt("tag",typeCode)
            putString("typeCode",levelCode)
        }
        p.navigation(activity)

   }

  /**
   * The camera has already written into newAvatarUri, so the crop runs on that file in place.
   */
  override fun onCameraBackPictureUri(requestCode: Int) {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
      mView.getActivity().grantUriPermission("com.android.camera", newAvatarUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    toCropPhoto(mView.getActivity(), REQUEST_CROP_PHOTO, newAvatarUri!!, newAvatarUri!!)
  }

  /**
   * Without camera permission, the popup is shown and the system request is made with request code
   * 1. The camera opens only from a call made while the permission is already held.
   */
  override fun onCameraButtonClick(activity: Activity, requestCode: Int) {
    val permission = Manifest.permission.CAMERA
    if (ContextCompat.checkSelfPermission(mView.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
      (mView as BaseActivity<*>).showPermissionPopup(3)
      ActivityCompat.requestPermissions(mView.getActivity(), arrayOf(permission), 1)
    } else {
      openCamera(activity, requestCode)
    }

  }

  /**
   * Registers every LiveData observer once, when the presenter is created, before any request can
   * be answered.
   */
  override fun onCreat() {
    super.onCreat()
    subscribeUserData()
  }

  /**
   * Resolves a content URI to a file path. It uses the URI's own path when the resolver returns no
   * cursor, the DATA column of the first row when that value is present and non-null, and
   * otherwise a copy placed in the cache directory.
   */
  private fun getRealPathFromURI(contentUri: Uri): String {
    val result: String
    val cursor = mView.getActivity().contentResolver.query(contentUri, null, null, null, null)
    if (cursor == null) {
      result = contentUri.path!!
    } else {
      result = cursor.use {
        val idx = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
        if (it.moveToFirst() && idx >= 0 && !it.isNull(idx)) it.getString(idx) else copyUriToCache(contentUri).path
      }
    }
    return result
  }

  // 无法取得文件路径时，将Uri内容复制到缓存文件
  private fun copyUriToCache(contentUri: Uri): File {
    // The name is fixed, so each fallback overwrites the previous copy; if the input stream cannot
    // be opened, the file is returned unchanged.
    val dest = File(mView.getActivity().cacheDir, "lazy_album_source.jpg")
    mView.getActivity().contentResolver.openInputStream(contentUri)?.use { input ->
      FileOutputStream(dest).use { input.copyTo(it) }
    }
    return dest
  }
  var mQiniuToken: String? = null
  /**
   * upLoadFile reads the token from mQiniuToken rather than taking it as a parameter, so it has to
   * be stored before the upload starts.
   */
  private fun getTokenSuccess(token: String) {
    Logger.i("qiniu token === $token")
    mQiniuToken = token
    upLoadFile(newAvatarFile!!)
  }
  private fun upLoadFile(loadFile: File) {
    Logger.i("upLoadFile loadFile === $loadFile")
    // The object key is the user id followed by the current time in milliseconds; for example,
    // user 42 at time 1234 gives "421234.jpg", so repeated uploads get distinct keys.
    val fileName=ServiceFactory.get().authService!!.getUserId() + Date().time + ".jpg"
    Logger.i("upLoadFile uploadManager === ${QiniuObjectService.uploadManager}")
    // The completion callback passes this presenter into onUploadComplete, and the trailing null
    // passes no upload options.
    QiniuObjectService.uploadManager!!.put(loadFile, fileName, mQiniuToken, { key, info, response -> onUploadComplete(this, key, info, response) }, null)
  }

  /**
   * The crop result already sits in newAvatarFile, so only the upload token is requested here; the
   * upload then reads that file, not the URI passed in.
   */
  override fun onCropPhotoBackPictureUri(newAvatarUri: Uri?, requestCode: Int, resultCode: Int) {
    getViewModel().requestQiniuResult()
  }
  //相册按钮点击
  override fun onPhotoAlbumButtonClick(activity: Activity, requestCode: Int) {
    // The album path checks WRITE_EXTERNAL_STORAGE, and unlike the camera path it makes the
    // permission request with the caller's requestCode.
    val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    if (ContextCompat.checkSelfPermission(mView.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
      (mView as BaseActivity<*>).showPermissionPopup(4)
      ActivityCompat.requestPermissions(mView.getActivity(), arrayOf(permission), requestCode)
    } else {
      openAlbum(activity, requestCode)
    }

  }

  override fun openCamera(activity: Activity, requestCode: Int) {
    mView.hideChoosePicPopup()
    // Recreates the target file and its FileProvider URI before the camera writes to it, so each
    // capture starts from an empty file.
    newAvatarUri = createNewAvatarUri()
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    intent.putExtra(MediaStore.EXTRA_OUTPUT, newAvatarUri)
    activity.startActivityForResult(intent, requestCode)


  }
//打开相册
  private fun openAlbum(activity: Activity, requestCode: Int) {
    mView.hideChoosePicPopup()
    // The URI is created before the picker opens because onAlbumBackPictureUri copies the chosen
    // picture into this file.
    newAvatarUri = createNewAvatarUri()
    ServiceFactory.get().pictureService!!.toSelectImgGetPaths(activity, 1, requestCode)
  }

  private fun subscribeUserData() {
    // Each stream is observed with the activity as owner, so callbacks arrive only while that
    // activity is at least started and stop when it is destroyed.
    getViewModel().getUserData().observe(mView as BaseActivity<*>) { onUserDataResult(this, it) }
    getViewModel().getHealthGradesList().observe(mView as BaseActivity<*>) { onHealthGradesResult(this, it) }
    getViewModel().getQiniuResult().observe(mView as BaseActivity<*>) { onQiniuTokenResult(this, it) }
    getViewModel().getLatestUserInfo().observe(mView as BaseActivity<*>) { onUpdateUserInfoResult(this, it) }
    getViewModel().getLazyBeansChange().observe(mView as BaseActivity<*>) { onLazyBeansChangeResult(this, it) }
  }
  override fun updateData(key: String, value: String) {
    // onUpdateUserInfoResult ends this loading whether the request succeeds or fails.
    mView.showLoadingSpecial("")
    getViewModel().requestUpdateUserInfo(ServiceFactory.get().authService!!.getUserId(),key,value)

  }
//裁剪
  private fun toCropPhoto(activity: Activity, requestCode: Int, uri: Uri, outPutUri: Uri) {
    // An implicit crop intent with a 1:1 aspect ratio, and with scaling enabled.
    val intent = Intent("com.android.camera.action.CROP")
    intent.setDataAndType(uri, "image/*")
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    intent.putExtra("scale", true)
    intent.putExtra("aspectX", 1)
    intent.putExtra("aspectY", 1)
    intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri)
    activity.startActivityForResult(intent, requestCode)


  }
//创建头像文件
  private fun createNewAvatarUri(): Uri {
    // This is always the same file in the external cache, so each new capture or pick deletes the
    // previous avatar; if creating the file fails, the stack trace is only printed.
    File(mView.getActivity().getExternalCacheDir(), "lazy_avatar.jpg").also { newAvatarFile = it }.apply {
      try {
        if (newAvatarFile!!.exists()) {
          newAvatarFile!!.delete()
        }
        newAvatarFile!!.createNewFile()
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }
    // Constant.PROVIDER_NAME has to match a FileProvider authority that covers the external cache
    // directory, or getUriForFile throws.
    return FileProvider.getUriForFile(mView.getActivity(), Constant.PROVIDER_NAME, newAvatarFile!!)
  }
  override fun refreshData() {
    mView.showLoadingSpecial("")
    getViewModel().requestUserData()
  }
  private fun onNetWorkError(status:Int){
    // The HTTP-error status shows nothing here; only the network-error status reaches the view.
    if(status==RetrofitException.Companion.ERROR.HTTP_ERROR){

    }else if(status==RetrofitException.Companion.ERROR.NETWORD_ERROR){
      mView.showNetworkError()
    }
  }
}
