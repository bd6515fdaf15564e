/*
 * Shows the signed-in user's profile (avatar, nickname, sex, height, weight, birthday, goal and
 * level) and sends edits through the presenter. Each presenter refresh ends in
 * showUserDataSuccess, which fills the views and copies the display values into mSex, mHeight,
 * mWeight and mBirthday; the popups read those fields as their preselection. Edits go out as
 * updateData(key, value), and updateUserInfoSuccess or an "updateSuccess" event triggers another
 * refresh. Avatar changes run popup, then gallery or camera (302/301), then crop (303) and upload,
 * with loading shown from the crop result until the presenter replies.
 */
package com.calderio.user.usercenter.userdetail

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.componentservice.auth.UserBean
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityInfoDetailBinding
import com.calderio.user.tracker.UserTracker
import com.calderio.user.userwidget.ChangeNickPopup
import com.calderio.user.userwidget.ChoosePicPopup
import com.calderio.user.userwidget.ModifyPopup
import com.calderio.user.utils.UserGlideUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView

@Route(path = "/user/userInfoDetail")
class UserInfoDetailActivity :
    BaseActivity<UserActivityInfoDetailBinding>(),
    UserInfoDetailContract.View {

  /**
   * Created with this activity as its view; every data request and update below goes through it.
   */
  private val mPresenter: UserInfoDetailContract.Presenter = bindPresenter(UserInfoDetailPresenter(this))

  // UI
  private var changeNickPopup: ChangeNickPopup? = null
  private var choosePicPopup: ChoosePicPopup? = null
  /**
   * Rebuilt by initPopup on each tap of sex, height or weight, so initPopup must run before any
   * use.
   */
  private lateinit var mModifyPopup: ModifyPopup
  /**
   * Assigned only in initTimePicker, which runs from showUserDataSuccess; the birthday click
   * listener is attached after that call in the same method, so the picker exists before it can be
   * shown.
   */
  private lateinit var pvTime: TimePickerView

  // 数据
  private var mUserBean: UserBean? = null
  /**
   * Filled by showHealthGoalsView and showHealthLevelsView; empty until the presenter reports
   * them, and passed back to onModifyHealthLevel.
   */
  private var mTypeCodeGoal = ""
  private var mTypeCodeLevel = ""
  /**
   * Display-form copies of the loaded user: mSex holds "男"/"女" rather than 1/2, and mWeight has no
   * "kg" suffix.
   */
  var mBirthday = ""
  var mHeight = ""
  var mWeight = ""
  var mSex = ""
  /**
   * Tells the shared ModifyPopup finish button which field to write: 1 sex, 2 height, 3 weight.
   */
  private var mModifyPopupType = 1

  override fun onStart() {
    super.onStart()
    // Runs on every start, not just creation, so listeners are rebound and data is refetched each
    // time the screen becomes visible again.
    initView()

    // These five rows are set GONE on every start, after initView has already attached their
    // listeners.
    binding.itemBirthday.visibility = View.GONE
    binding.itemHeight.visibility = View.GONE
    binding.itemWeight.visibility = View.GONE

    binding.itemTrainingGoal.visibility = View.GONE
    binding.itemHealthLevel.visibility = View.GONE

    binding.rootView.setRefreshClickListener(onRootStateListener)
    // A new nickname popup is built on each start; its callback sends the edited name under the
    // "petName" key.
    initChangeNickPopup()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(messageWrap: MessageWrap) {
    // Only the exact message "updateSuccess" triggers a refresh; other messages are ignored.
    if ("updateSuccess" == messageWrap.message) mPresenter.refreshData()
  }

  override fun onDestroy() {
    super.onDestroy()
    // The picture popup reference is dropped here, while the nickname popup is dismissed.
    choosePicPopup = null
    changeNickPopup?.dismiss()
  }

  private fun initView() {
    // 浅色状态栏
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)
    // Also reached from the error-state retry listener, so a retry refetches the profile.
    mPresenter.refreshData()
    binding.run {
      // nav bar back button click
      ibNavBackUserInfoDetail.setOnClickListener {
        mPresenter.onBackClick(this@UserInfoDetailActivity)
      }

      // 昵称
      itemNickname.setOnClickListener {
        // Sends the nickname text, or "" when the bean or name is null; the popup call below
        // expects mUserBean to have been set by showUserDataSuccess, as its !! throws otherwise.
        UserTracker.initTrackUserInfoDetailMineItem(TrackerService.TrackEName.MY_PROFILE_NICK_NAME, "nick_name",mUserBean?.petName?.toString()?.run{if(isNotEmpty())this else ""} ?: "",this@UserInfoDetailActivity)
        showChangeNickPopup(mUserBean!!.petName.toString())
      }

      // 目标
      itemTrainingGoal.setOnClickListener {
        UserTracker.initTrackUserInfoDetailMineItem(TrackerService.TrackEName.MY_PROFILE_GOAL, "health_goal",mUserBean!!.healthGoals?.toString()?.run{if(isNotEmpty())this else ""} ?: "",this@UserInfoDetailActivity)
        // Goal and level share one presenter call, told apart by the trailing 2 (goal) or 3
        // (level) and their own type code.
        mPresenter.onModifyHealthLevel(this@UserInfoDetailActivity, mTypeCodeGoal, 2)
      }

      //健身水平
      itemHealthLevel.setOnClickListener {
        UserTracker.initTrackUserInfoDetailMineItem(TrackerService.TrackEName.MY_PROFILE_HEALTH_LEVEL, "health_level",mUserBean!!.healthGrade.toString().run{if(isNotEmpty())this else ""},this@UserInfoDetailActivity)
        mPresenter.onModifyHealthLevel(this@UserInfoDetailActivity, mTypeCodeLevel, 3)
      }

      // 性别
      itemSex.setOnClickListener { view ->
        initPopup()
        // The type is set before setType and show so the finish handler later writes the matching
        // field, and mSex preselects the current value.
        mModifyPopupType = 1
        mModifyPopup.setType(mModifyPopupType, mSex)
        mModifyPopup.showAtLocation(llUserInfoDetail, Gravity.BOTTOM, 0, 0)
        UserTracker.initTrackUserInfoDetailMineItem(TrackerService.TrackEName.MY_PROFILE_GENDER, "sex", mUserBean!!.sex.toString(), this@UserInfoDetailActivity)
      }

      // 身高
      itemHeight.setOnClickListener {
        initPopup()
        mModifyPopupType = 2
        mModifyPopup.setType(mModifyPopupType, mHeight)
        mModifyPopup.showAtLocation(llUserInfoDetail, Gravity.BOTTOM, 0, 0)
        UserTracker.initTrackUserInfoDetailMineItem(TrackerService.TrackEName.MY_PROFILE_HEIGHT, "height", mUserBean!!.height.toString(), this@UserInfoDetailActivity)
      }

      // 体重
      itemWeight.setOnClickListener {
        initPopup()
        mModifyPopupType = 3
        mModifyPopup.setType(mModifyPopupType, mWeight)
        mModifyPopup.showAtLocation(llUserInfoDetail, Gravity.BOTTOM, 0, 0)
        UserTracker.initTrackUserInfoDetailMineItem(TrackerService.TrackEName.MY_PROFILE_WEIGHT, "weight", mUserBean!!.weight.toString(), this@UserInfoDetailActivity)
      }

      // 头像
      itemAvatar.setOnClickListener {
        showChoosePicPopup()
        UserTracker.initTrackUserInfoDetailMineItem(TrackerService.TrackEName.MY_PROFILE_AVATAR, "avatar_url",mUserBean!!.definedPhoto!!.run{if(isNotEmpty())this else ""},this@UserInfoDetailActivity)
      }
    }
  }

  override fun getActivity(): Activity {
    return this
  }

  /**
   * A null user skips every view update, but loading is still hidden.
   */
  override fun showUserDataSuccess(user: UserBean?) {
    user?.let {
      mUserBean = it

      // 加载头像
      Glide.with(this).load(it.definedPhoto).apply(UserGlideUtil.GlideAvatarOption).into(binding.ivUserDetailAvatar)

      binding.tvUserDetailNickname.text = it.petName
      val str = it.birthday

      if (str == null) {
        binding.tvUserDetailBirthday.text = ""
        mBirthday = ""
      } else {
        binding.tvUserDetailBirthday.text = str
        mBirthday = str
      }

      // Server codes map to display text: 1 gives "男", 2 gives "女", any other value leaves the row
      // blank.
      when (it.sex) {
        1 -> {
          binding.tvUserDetailSex.text = "男"
          mSex = "男"
        }
        2 -> {
          binding.tvUserDetailSex.text = "女"
          mSex = "女"
        }
        else -> {
          binding.tvUserDetailSex.text = ""
          mSex = ""
        }
      }

      // Zero is treated as unset: a height of 0 shows blank, while 175 shows "175".
      if (it.height != 0) {
        binding.tvUserDetailHeight.text = it.height.toString()
        mHeight = it.height.toString()
      } else {
        binding.tvUserDetailHeight.text = ""
        mHeight = ""
      }
      // A weight of 65.5 shows "65.5kg" while mWeight keeps "65.5" for the popup.
      if (it.weight == 0.0) {
        binding.tvUserDetailWeight.text = ""
        mWeight = ""
      } else {
        binding.tvUserDetailWeight.text = "" + it.weight + "kg"
        mWeight = it.weight.toString()
      }
      // Rebuilt on each successful load so the picker opens on the newly loaded birthday.
      initTimePicker()

      // 生日
      binding.itemBirthday.setOnClickListener { view ->
        pvTime.show()
        // Here `it` is the user from the enclosing let, since the click lambda names its own
        // parameter view; an empty or null birthday is tracked as "".
        UserTracker.initTrackUserInfoDetailMineItem(TrackerService.TrackEName.MY_PROFILE_BIRTHDAY, "birthday",if (it.birthday.isNullOrEmpty()) "" else mUserBean!!.birthday!!,this@UserInfoDetailActivity)
      }
    }
    hideLoading()
  }

  override fun showHealthGradesListError(msg: String?) {
    // Both error callbacks require a non-null message; the !! throws on null.
    showToast(msg!!)
  }

  override fun showUserDataError(msg: String?) {
    showToast(msg!!)
  }

  override fun showNetworkError() {
    binding.rootView.setRootViewState(RootView.State.Error)
  }

  override fun showHealthLevelsView(healthGrades: String?, typeCode: String?) {
    binding.tvUserDetailHealthLevel.text = healthGrades
    mTypeCodeLevel = typeCode!!
  }

  override fun showHealthGoalsView(healthGoals: String?, typeCode: String?) {
    binding.tvUserDetailTrainingGoal.text = healthGoals
    mTypeCodeGoal = typeCode!!
  }

  override fun showHealthGradesListSuccess(map: UserBean.DictMapBean?) {
  }

  override fun updateUserInfoSuccess() {
    hideLoading()
    // After a successful update the profile is refetched, so the views show the server's values
    // rather than the edited ones.
    mPresenter.refreshData()
  }

  override val hasExtraTrackData: Boolean get() {
    return false
  }

  override val trackPageName: String get() {
    return TrackerService.TrackPName.MY_PROFILE
  }

  /**
   * Each call replaces the popup and rebinds the finish button, which dismisses first, then sends
   * the value with its unit stripped: "175cm" becomes "175", "60kg" becomes "60"; sex is sent as
   * the popup's text.
   */
  private fun initPopup() {
    mModifyPopup = ModifyPopup(this)
    mModifyPopup.setOutsideTouchable(false)
    mModifyPopup.setFocusable(true)
    mModifyPopup.getContentView().findViewById<TextView>(R.id.tv_user_picker_finish).setOnClickListener {
      mModifyPopup.dismiss()
      when (mModifyPopupType) {
        1 -> mPresenter.updateData("sex", mModifyPopup.getValue())
        2 -> mPresenter.updateData("height", mModifyPopup.getValue().replace("cm", ""))
        3 -> mPresenter.updateData("weight", mModifyPopup.getValue().replace("kg", ""))
      }
    }
  }

  private fun initTimePicker() {
    val startDate = Calendar.getInstance()
    val endDate = Calendar.getInstance()
    // Preselects the stored birthday parsed as yyyy-MM-dd, or today when none is stored.
    val selectedDate: Calendar = if (mBirthday.isEmpty()) {
      Calendar.getInstance()
    } else {
      string2Calendar(mBirthday)
    }
    // Calendar months are zero-based, so this range runs from 1 January of year 1 to 31 December
    // of year 10000.
    startDate.set(1, 0, 1)
    endDate.set(10000, 11, 31)
    // On confirm the date is formatted as "yyyy-MM-dd HH:mm:ss" and cut at the space, so
    // "1990-05-17 00:00:00" is sent as "1990-05-17"; the later setType array shows only year,
    // month and day wheels.
    pvTime = TimePickerBuilder(this) { date: Date, v: View? ->
      mPresenter.updateData("birthday", getTime(date).split(" ").toTypedArray()[0])
    }.setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.user_pickerview_custom_time) { v: View ->
      val tvSubmit = v.findViewById<TextView>(R.id.tv_user_picker_finish)
      val ivCancel = v.findViewById<TextView>(R.id.tv_user_picker_cancel)
      tvSubmit.setOnClickListener {
        // returnData fires the select callback above, which sends the update; dismiss follows.
        pvTime.returnData()
        pvTime.dismiss()
      }
      ivCancel.setOnClickListener { pvTime.dismiss() }
    }.setContentTextSize(18).setCyclic(true).setType(BooleanArray(6) { it < 3 }).setLabel("年", "月", "日", "时", "分", "秒").setLineSpacingMultiplier(2f).setTextXOffset(0, 0, 0, 0, 0, 0).isCenterLabel(false).setDividerColor(Color.parseColor("#E4E4E4"))
        .setTextColorCenter(Color.parseColor("#303030")).setTextColorOut(Color.parseColor("#D7D7D7")).build()

    // Only when the picker is shown in a dialog: its container is stretched full width, pinned to
    // the bottom and given a light 0.1 dim.
    val mDialog = pvTime.getDialog()
    if (mDialog != null) {
      val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
      params.leftMargin = 0
      params.rightMargin = 0
      pvTime.getDialogContainerLayout().layoutParams = params
      val dialogWindow = mDialog.window
      if (dialogWindow != null) {
        dialogWindow.setWindowAnimations(R.style.PopupAnimation) //修改动画样式
        dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
        dialogWindow.setDimAmount(0.1f)
      }
    }
  }

  /**
   * Parses with the default locale; a string not in yyyy-MM-dd form makes parse throw
   * ParseException, which propagates to initTimePicker.
   */
  fun string2Calendar(dateString: String): Calendar {
    val format = SimpleDateFormat("yyyy-MM-dd")
    val date: Date

    date = format.parse(dateString)
    val calendar = Calendar.getInstance()
    calendar.time = date
    return calendar
  }

  /**
   * Logs the chosen time in milliseconds before formatting.
   */
  private fun getTime(date: Date): String {
    Logger.i("choice date millis: " + date.time)
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    return format.format(date)
  }

  private fun initChangeNickPopup() {
    changeNickPopup = ChangeNickPopup(this)
    changeNickPopup!!.setCallBack { newName ->
      // 修改昵称
      mPresenter.updateData("petName", newName)
    }
  }

  private fun showChangeNickPopup(currentName: String) {
    changeNickPopup?.setNickName(currentName)
    changeNickPopup?.setOutsideTouchable(false)
    changeNickPopup?.setFocusable(true)
    changeNickPopup?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    changeNickPopup?.showAtLocation(binding.llUserInfoDetail, Gravity.BOTTOM, 0, 0)
  }

  private fun showChoosePicPopup() {
    // Created once and reused; both buttons are rebound on every show and dismiss the popup after
    // handing off to the presenter.
    if (choosePicPopup == null) choosePicPopup = ChoosePicPopup(this)
    choosePicPopup?.let {
      it.setOutsideTouchable(false)
      it.setFocusable(true)
      it.getContentView().findViewById<TextView>(R.id.tv_choose_by_gallery).setOnClickListener {
        mPresenter.onPhotoAlbumButtonClick(this@UserInfoDetailActivity, REQUEST_CHOOSE_PHOTO)
        choosePicPopup!!.dismiss()
      }
      it.getContentView().findViewById<TextView>(R.id.tv_choose_by_camera).setOnClickListener {
        mPresenter.onCameraButtonClick(this@UserInfoDetailActivity, REQUEST_TAKE_PHOTO)
        choosePicPopup!!.dismiss()
      }
    }
    choosePicPopup?.showAtLocation(binding.llUserInfoDetail, Gravity.BOTTOM, 0, 0)
  }

  override fun hideChoosePicPopup() {
    choosePicPopup?.dismiss()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A camera result carries no data of its own; the presenter is only told the capture
    // succeeded.
    if (requestCode == REQUEST_TAKE_PHOTO) {
      if (resultCode == Activity.RESULT_OK) {
        mPresenter.onCameraBackPictureUri(REQUEST_TAKE_PHOTO)
      }
    } else if (requestCode == REQUEST_CHOOSE_PHOTO) {
      if (resultCode == Activity.RESULT_OK) {
        // A successful gallery result must carry an intent whose "imgFilePaths" list is non-empty;
        // the first path becomes the Uri handed to the presenter.
        Logger.i("data === " + data!!.getStringArrayListExtra("imgFilePaths"))
        val path = data.getStringArrayListExtra("imgFilePaths")?.get(0)
        val uri = Uri.parse(path)
        mPresenter.onAlbumBackPictureUri(REQUEST_TAKE_PHOTO, uri)
      }
    } else if (requestCode == REQUEST_CROP_PHOTO) {
      // Loading is shown before the crop result is passed on, and a missing result Uri is
      // forwarded as null together with the avatar view's size.
      showLoading("上传头像中")
      if (data == null || data.data == null) {
        mPresenter.onCropPhotoBackPictureUri(null, binding.ivUserDetailAvatar.width, binding.ivUserDetailAvatar.height)
      } else {
        mPresenter.onCropPhotoBackPictureUri(data.data, binding.ivUserDetailAvatar.width, binding.ivUserDetailAvatar.height)
      }
    }
    // Runs for every request code except the crop one, whose loading stays up during the upload.
    if (requestCode != REQUEST_CROP_PHOTO) hideLoading()
  }

  /**
   * Only the first grant result is checked; a grant resumes the same camera or gallery action, a
   * denial shows a toast pointing to settings.
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == REQUEST_TAKE_PHOTO) {
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        mPresenter.openCamera(this@UserInfoDetailActivity, requestCode)
      } else {
        showToast("很遗憾你把相机权限禁用了,请前往设置中心开启权限!")
      }
    } else if (requestCode == REQUEST_CHOOSE_PHOTO) {
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        mPresenter.onPhotoAlbumButtonClick(this@UserInfoDetailActivity, requestCode)
      } else {
        showToast("很遗憾你把相册权限禁用了,请前往设置中心开启权限!")
      }
    }
  }

  /**
   * Retry from the error state reruns initView, rebinding listeners and refetching data.
   */
  private val onRootStateListener = RootView.onRefreshClickListener { initView() }

  /**
   * Shared by permission requests, activity results and the presenter: 301 camera, 302 gallery,
   * 303 crop.
   */
  companion object {
    val REQUEST_TAKE_PHOTO = 301
    val REQUEST_CHOOSE_PHOTO = 302
    val REQUEST_CROP_PHOTO = 303
  }
}
