/*
 * Shows the details of one booked course and handles the actions on it: refund, comment, changing
 * the booking, sharing, the guide, the map and the customer-service chat. Each onStart rebuilds
 * the click listeners and asks the presenter for the detail again. The presenter answers through
 * the show* callbacks, which draw the page. Those callbacks fill fields that the click handlers
 * read later: the order number, the course type, the date text, the share info and the guide URL.
 * A click that arrives before the detail has loaded therefore works with the initial values.
 */
package com.calderio.reserver.reserver.reserverdetail

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.ImageUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.qiyukf.QiyukfListener
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.reserver.R
import com.calderio.reserver.databinding.ReserverActivityDetailBinding
import com.calderio.reserver.http.ReserverWebService
import com.calderio.reserver.models.CoachCommentBean
import com.calderio.reserver.models.CommentStarRating
import com.calderio.reserver.models.CourseDetailBean
import com.calderio.reserver.models.FissionInfo
import com.calderio.reserver.models.LazyEvaluationLabelBean
import com.calderio.reserver.models.RefundRequestBean
import com.calderio.reserver.tracker.ReserverTracker
import com.calderio.reserver.weiget.CommentClassPopup
import com.calderio.reserver.weiget.RefundClassPopup
import com.calderio.reserver.weiget.TutorialCommentPopup
import com.calderio.reserver.weiget.popup.FaceRecognitionPopup

import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.core.content.ContextCompat
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

@Route(path = "/reserver/reserverDetail")
class ReserverDetailActivity : BaseActivity<ReserverActivityDetailBinding>(), ReserverDetailContract.View {

    /**
     * The presenter is built with this activity as its view, so every result comes back through
     * the overridden show* methods below.
     */
    private val mPresenter: ReserverDetailContract.Presenter = bindPresenter(ReserverDetailPresenter(this))
    private var popup: RefundClassPopup? = null
    private var commentPopup: CommentClassPopup? = null
    private var tutorialCommentPopup: TutorialCommentPopup? = null
    private var facePopup: FaceRecognitionPopup? = null
    /**
     * Filled by showCourseDetailSuccess from bean.orderNum and sent by both refund steps; it stays
     * "" until the detail has loaded.
     */
    private var mOrderNum = ""
    /**
     * Display text ("团操课" or "私教课") and the reservation time; both are shown in the refund popup.
     */
    private var courseType = ""
    private var reserverDate = ""
    /**
     * Starts from the "courseType" intent extra (default 1) in initData. showCourseDetailSuccess
     * overwrites it with 3 for GROUP or 1 for PRIVATE. A value of 5 sends commenting through the
     * tutorial popup.
     */
    private var mCourseType = 0
    /**
     * Both come from intent extras in initData and are unwrapped with !! when an evaluation is
     * uploaded, so initData must run before any comment popup can submit.
     */
    private var mScheduledId: Long? = null
    private var mCid: Long? = null
    /**
     * Set only when showShareItem receives non-null info; onShareClick and preShare read the image
     * URL, title, path and id from it.
     */
    private var mFissionInfo: FissionInfo? = null
    private var guideUrl: String = ""
    override val trackPageName: String
        get() = TrackerService.TrackPName.BOOK_DETAIL

    override val hasExtraTrackData: Boolean
        get() = true

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same key and the same listener instance that initView registered, so this call
        // removes that registration.
        ServiceFactory.get().qiyukfService!!.remove("reserveDetail", qiyukfListener)
    }

    override fun onStart() {
        super.onStart()
        // Both run on every onStart, so coming back to this screen (for example after changing the
        // booking) fetches the detail again and re-binds the listeners.
        initView()
        initData()
        // initData has already stored mScheduledId on the line above, so the start event carries
        // the real schedule id rather than the 0 fallback.
        ReserverTracker.initTrackStartOrEndOfReserverDetailActivity(true, mScheduledId
                ?: 0, this)
    }

    override fun onStop() {
        super.onStop()
        ReserverTracker.initTrackStartOrEndOfReserverDetailActivity(false, mScheduledId
                ?: 0, this)
    }

    private fun initData() {
        // The user id is read through several !! unwraps and parsed to Long. The request uses the
        // extras directly, with defaults flag 1, scheduleId 0, coachId 0 and courseType 1.
        mPresenter.getCourseDetail(ServiceFactory.get().authService!!.user!!.uid!!.toLong(),
                getIntExtra("flag", 1),
                getLongExtra("scheduleId", 0),
                getLongExtra("coachId", 0),
                getIntExtra("courseType", 1)
        )
        // These read the same extras with the same defaults as the request above, so the stored
        // ids match the ones the detail was requested with.
        mScheduledId = getLongExtra("scheduleId", 0)
        mCid = getLongExtra("coachId", 0)
        mCourseType = getIntExtra("courseType", 1)
        // mScheduledId was just assigned a non-null value, so toString gives the plain digits
        // (schedule 123 gives "123"), not "null".
        mPresenter.createFission(mCourseType, mScheduledId.toString())
    }

    private fun initView() {

        // Dark status-bar icons on a white status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)
        // 人脸识别弹窗
        if (facePopup == null) {
            facePopup = FaceRecognitionPopup(this)
        }
        //返回
        binding.ibNavBackReserverDetail.setOnClickListener { onBackClick(this, it) }
        //修改预约
        binding.tvReserverDetailModifyReservation.setOnClickListener { onModifyReservationClick(this, it) }
        //点评
        binding.tvReserverDetailCommentCoach.setOnClickListener { onCommentClick(this, it) }
        //退课
        binding.tvReserverDetailRefundCourse.setOnClickListener { onRefundClick(this, it) }
        //联系客服
        binding.clUserMessage.setOnClickListener { onConnectServiceClick(this, it) }
        //七鱼客服
        ServiceFactory.get().qiyukfService!!.add("reserveDetail", qiyukfListener)
        // Hands the presenter whatever guideUrl holds at click time; the button only becomes
        // visible once the detail supplies a non-empty URL.
        binding.tvShowGuide.setOnClickListener { onShowGuideClick(this, it) }
    }

    /**
     * 是否显示隐藏
     */
    private fun isShowOrHide(group: ViewGroup, view: TextView, s: String?) {
        // A null or empty string hides the whole row. The old text is not cleared, but it stays
        // hidden.
        if (s != null && s.isNotEmpty()) {
            view.text = s
            group.visibility = View.VISIBLE
        } else {
            group.visibility = View.GONE
        }
    }

    /**
     * 分享
     */
    @SuppressLint("CheckResult")
    private fun preShare(s: String) {

        // The image is downloaded and turned into bytes on the IO scheduler, then handed to the
        // main thread for the size check and the share call.
        ReserverWebService.getInstance()
                .downloadFile(s)
                .subscribeOn(Schedulers.io())
                .map { responseBody -> responseBody.bytes() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { it ->
                    val finalValue: ByteArray
                    // Integer division turns the size into whole KiB. 130000 bytes gives 126,
                    // which is below 128, so the bytes are sent unchanged. 131072 bytes gives 128,
                    // so the image is scaled to half its width and height and re-encoded as JPEG.
                    if (it.size / 1024 < 128) {
                        finalValue = it
                    } else {
                        val bitmap = ImageUtils.bytes2Bitmap(it)
                        val scaleBitmap = ImageUtils.compressByScale(bitmap!!, 0.5f, 0.5f, true)
                        finalValue = ImageUtils.bitmap2Bytes(scaleBitmap, Bitmap.CompressFormat.JPEG)!!
                    }
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "scaleByte === ${finalValue.size}")
                    // A missing title or path is sent as an empty string.
                    ServiceFactory.get().thirdPartyService!!.share2Mini(mFissionInfo?.shareTitle
                            ?: "", finalValue, mFissionInfo?.sharePath ?: "")

                }, Consumer<Throwable> {
                    // Any failure in the download, the decode or the compression ends here as a
                    // single toast.
                    showToast("分享失败")
                })

    }

    /**
     * 查看指导
     */
    private fun onShowGuideClick(activity: ReserverDetailActivity, view: View) {
        activity.mPresenter.toShowGuide(guideUrl)
    }

    /**
     * 退课
     */
    private fun onRefundClick(activity: ReserverDetailActivity, view: View) {
        activity.mPresenter.onRefundCourseClick(mOrderNum)
    }

    private fun onCoachClick(bean: CourseDetailBean, activity: ReserverDetailActivity, view: View) {
        // Only the first coach's id is used; an empty coach list makes the click do nothing.
        if (bean.coachesInfo!!.isNotEmpty()) {
            activity.mPresenter.onCoachIndexClick(bean.coachesInfo!![0].cid.toInt())
        }
    }

    /**
     * 联系客服
     */
    private fun onConnectServiceClick(activity: ReserverDetailActivity, view: View) {
        ReserverTracker.initTrackReserverDetailClick(TrackerService.TrackEName.BOOK_DETAIL_CSONLINE, activity, mScheduledId)
        activity.mPresenter.onConnectService()
    }

    /**
     * 改签
     */
    private fun onModifyReservationClick(activity: ReserverDetailActivity, view: View) {
        ReserverTracker.initTrackReserverDetailClick(TrackerService.TrackEName.BOOK_DETAIL_MODIFY, activity, mScheduledId)
        activity.mPresenter.onChangeReservationCourse(activity)
    }

    private fun onRefundConfirmClick(activity: ReserverDetailActivity, view: View) {
        // The popup is closed before the refund request is sent, using the order number from the
        // loaded detail.
        popup!!.dismiss()
        activity.mPresenter.onRefundCourseConfirmClick(activity.mOrderNum)
    }

    private fun onRefundResultConfirmClick(activity: ReserverDetailActivity, dialog: AlertDialog) {
        dialog.dismiss()
        // RESULT_OK lets the calling screen know the booking changed before this screen closes.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    private fun dismissDialog(dialog: AlertDialog) {
        dialog.dismiss()
    }

    override fun showCanRefundCourse(bean: RefundRequestBean) {
        // A new popup is built on every call. The course type and date lines reuse the text that
        // showCourseDetailSuccess stored.
        popup = RefundClassPopup(this)
        popup?.apply {
            showRefundDetail(bean)
            showAtLocation(binding.reserverActivityDetail, Gravity.BOTTOM, 0, 0)
            contentView.findViewById<TextView>(R.id.tv_reserver_popup_content).text = courseType
            contentView.findViewById<TextView>(R.id.tv_reserver_popup_date).text = reserverDate
            // Combines the cash refund and the number of coupons returned into one line of text.
            contentView.findViewById<TextView>(R.id.tv_reserver_popup_money).text = "现金¥${bean.refundPrice}、优惠券${bean.refundTicketCount}张"
            contentView.findViewById<Button>(R.id.bt_confirm_refund)
                    .setOnClickListener { onRefundConfirmClick(this@ReserverDetailActivity, it) }
            contentView.findViewById<TextView>(R.id.tv_reserver_popup_refund_method).text = bean.refundDesc
            val tvRefundPopupHintTop = contentView.findViewById<TextView>(R.id.tv_refund_popup_hint_top)
            // The coupon hint row appears only when the server sends a non-empty couponRefundDesc.
            if (!bean.couponRefundDesc.isNullOrEmpty()) {
                tvRefundPopupHintTop.visibility = View.VISIBLE
                tvRefundPopupHintTop.text = bean.couponRefundDesc
            } else {
                tvRefundPopupHintTop.visibility = View.GONE
            }
        }
    }

    override fun showCanNotRefundCourse(s: String) {
        AlertDialog.Builder(this)
                .setContent(s)
                .setConfirmButton("我知道了") { dialog -> dismissDialog(dialog) }
                .show()
    }

    override fun showRefundCourseResult() {
        AlertDialog.Builder(this)
                .setContent("退款提交成功，您的退款将在5个工作日内处理完毕。")
                .setConfirmButton("我知道了") { dialog -> onRefundResultConfirmClick(this@ReserverDetailActivity, dialog) }
                .show()
    }

    override fun showCoachCommentLabels(list: ArrayList<CoachCommentBean>) {
        // An empty label list shows nothing. Otherwise one popup is reused, and its upload
        // callback is replaced on each show.
        if (list.size > 0) {
            if (commentPopup == null) {
                commentPopup = CommentClassPopup(this)
            }
            commentPopup?.apply {
                setCourseType(mCourseType, list)
                isOutsideTouchable = false
                isFocusable = true
                showAtLocation(binding.reserverActivityDetail, Gravity.BOTTOM, 0, 0)
                uploadDataInterface = (object : CommentClassPopup.onUploadDataInterface {
                    override fun onUploadData(starRating: Float, labelList: List<String>, content: String, isAnonymous: Int) {
                        // The star rating goes up as the score, and the last argument is null; the
                        // tutorial flow instead passes its per-aspect ratings there.
                        mPresenter.onUploadEvaluation(mScheduledId!!, mCid!!, starRating, labelList.toMutableList(), content, isAnonymous, null)
                    }
                })
            }

        }
    }


    override fun showCommentSuccess() {
        // Whichever comment popup is open is closed and dropped, so a later load builds it again.
        // The screen then returns RESULT_OK and closes.
        if (commentPopup != null) {
            commentPopup!!.dismiss()
            commentPopup = null
        }
        if (tutorialCommentPopup != null) {
            tutorialCommentPopup!!.dismiss()
            tutorialCommentPopup = null
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showShareItem(mFissionInfo: FissionInfo?) {
        // Null info hides the share entry. Non-null info is stored for onShareClick and shows the
        // entry with tTitle (empty when missing).
        if (mFissionInfo != null) {
            this.mFissionInfo = mFissionInfo
            with(binding) {
                clShareItem.visibility = View.VISIBLE
                tvDetailShareContent.text = mFissionInfo.tTitle ?: ""
                clShareItem.setOnClickListener {
                    onShareClick(this@ReserverDetailActivity, it)
                }
            }
        } else {
            binding.clShareItem.visibility = View.GONE
        }
    }

    private fun onShareClick(activity: ReserverDetailActivity, view: View){
        // Nothing happens without a non-empty image URL. preShare runs asynchronously, while
        // startFission is sent at once with fissionId (0 when missing), whether or not the share
        // later succeeds.
        if (mFissionInfo?.shareImageUrl != null && (mFissionInfo?.shareImageUrl as CharSequence).isNotEmpty()) {
            preShare(mFissionInfo?.shareImageUrl!!)
            mPresenter.startFission(mFissionInfo?.fissionId
                    ?: 0)
        }
    }

    override fun showCommentLabelsOfTutorial(bean: LazyEvaluationLabelBean) {
        showComment(bean)
    }

    private fun showComment(bean: LazyEvaluationLabelBean) {
        if (tutorialCommentPopup == null) {
            tutorialCommentPopup = TutorialCommentPopup(this)
        }
        tutorialCommentPopup?.apply {
            setLabelsData(bean)
            isOutsideTouchable = false
            isFocusable = true
            showAtLocation(binding.reserverActivityDetail, Gravity.BOTTOM, 0, 0)
            uploadDataInterface = (object : TutorialCommentPopup.onUploadDataInterface {
                override fun onUploadData(score: Int, list: ArrayList<CommentStarRating>, labelList: MutableList<String>, content: String, isAnonymous: Int) {
                    // The checks run in order: course content, then coach service, then
                    // environment. The first zero rating shows its own toast and stops the upload.
                    // Only then is the integer score sent as a float, together with the full
                    // rating list.
                    if (list.isEmpty()) {
                        showToast("请为课程内容打分")
                        return
                    }
                    if (list[0].starRating == 0) {
                        showToast("请为课程内容打分")
                        return
                    }
                    if (list[1].starRating == 0) {
                        showToast("请为教练服务打分")
                        return
                    }
                    if (list[2].starRating == 0) {
                        showToast("请为环境场景打分")
                        return
                    }
                    mPresenter.onUploadEvaluation(mScheduledId!!, mCid!!, score.toFloat(), labelList, content, isAnonymous, list)
                }
            })
        }
    }

    override fun showCourseDetailSuccess(bean: CourseDetailBean) {
        // orderNum and reserveTime are unwrapped with !!, so the detail must carry both.
        mOrderNum = bean.orderNum!!
        // A status other than 1, 3, 4, 7 or 9 leaves the status text and the check icon as they
        // were.
        when (bean.courseStatus) {
            1 -> {
                binding.tvReserverDetailStatus.text = "待上课"
                binding.ibReserverDetailChecked.visibility = View.GONE
                // Status 1 may also bring up the face-recognition popup. Statuses 3 and 4 open a
                // comment popup right away.
                showFacePopup()
            }
            7 -> {
                binding.tvReserverDetailStatus.text = "已完成"
                binding.ibReserverDetailChecked.visibility = View.VISIBLE
            }
            3, 4 -> {
                binding.tvReserverDetailStatus.text = "待评价"
                binding.ibReserverDetailChecked.visibility = View.GONE
                // This check runs before the GROUP/PRIVATE mapping below. On the first load it
                // therefore sees the value from the intent extra, not the one derived from this
                // bean.
                if (mCourseType == 5) {
                    showTutorialCommentPopup()
                } else {
                    showCommentPopup()
                }

            }
            9 -> {
                binding.tvReserverDetailStatus.text = "已退课"
                binding.ibReserverDetailChecked.visibility = View.VISIBLE
            }
        }

        // A type other than GROUP or PRIVATE (for example "SMALLGROUP") leaves both courseType and
        // mCourseType as they were.
        if (bean.courseType == "GROUP") {
            courseType = "团操课"
            mCourseType = 3
        } else if (bean.courseType == "PRIVATE") {
            courseType = "私教课"
            mCourseType = 1
        }

        reserverDate = bean.reserveTime!!

        isShowOrHide(binding.clReserverDetailCourseTitle, binding.tvReserverDetailCourseTitle, bean.courseTitle)
        isShowOrHide(binding.clReserverDetailCourseTime, binding.tvReserverDetailCourseTime, bean.reserveTime)
        isShowOrHide(binding.clReserverDetailLocation, binding.tvReserverDetailLocation, bean.studioName)
        binding.tvReserverDetailLocationDetail.text = bean.studioAddress
        val sb = java.lang.StringBuilder()
        // Each name gets a "/" after it, and the last one is cut off: coaches A and B give "A/B/",
        // which becomes "A/B". No coaches gives "", which hides the row.
        for (i in bean.coachesInfo!!.indices) {
            sb.append(bean.coachesInfo!![i].realityName + "/")
        }
        // 去掉末尾的分隔符
        isShowOrHide(binding.clReserverDetailCoach, binding.tvReserverDetailCoach, if (sb.isNotEmpty()) sb.substring(0, sb.length - 1) else "")
        isShowOrHide(binding.clReserverDetailSeat, binding.tvReserverDetailSeat, bean.seatName)
        if (!bean.classPreparation.isNullOrEmpty()) {
            binding.wvReserverDetailClassPre.text = bean.classPreparation
            binding.clReserverDetailClassPre.visibility = View.VISIBLE
        } else {
            binding.clReserverDetailClassPre.visibility = View.GONE
        }
        // The action buttons are 58dp tall. The refund button gets a 10dp top margin when the
        // change-booking button is hidden and 1dp when it is shown.
        if (bean.courseStatus == 1 && bean.isBought == 1 && bean.courseType != "SMALLGROUP") { //上课中 && 已支付 && 不是小团
            val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SizeUtils.dp2px(58f))

            //私教课情况下判断，是否有要调时的提示，有的话，改签不显示
            if (bean.courseType == "PRIVATE") {
                // For private courses, pending adjustment dates hide the change-booking button.
                // Otherwise an updateOrderFlag of 1 or 3 leaves its visibility as it was, and the
                // margin stays 0.
                if (bean.alterStartDate != null && bean.alterEndDate != null) {
                    binding.tvReserverDetailModifyReservation.visibility = View.GONE
                    layoutParams.setMargins(0, SizeUtils.dp2px(10f), 0, 0)
                } else {
                    if (bean.updateOrderFlag != 1 && bean.updateOrderFlag != 3) {
                        binding.tvReserverDetailModifyReservation.visibility = View.VISIBLE
                        layoutParams.setMargins(0, SizeUtils.dp2px(1f), 0, 0)
                    }
                }
            } else {
                binding.tvReserverDetailModifyReservation.visibility = View.GONE
                layoutParams.setMargins(0, SizeUtils.dp2px(10f), 0, 0)
            }

            //判断是否可以退课
            if (bean.updateOrderFlag != 2 && bean.updateOrderFlag != 3) {
                binding.tvReserverDetailRefundCourse.layoutParams = layoutParams
                binding.tvReserverDetailRefundCourse.visibility = View.VISIBLE
            }
            binding.tvReserverDetailCommentCoach.visibility = View.GONE
        } else if (bean.courseStatus == 4 || bean.courseStatus == 3 || bean.courseStatus == 2) {
            binding.tvReserverDetailCommentCoach.visibility = View.VISIBLE
            binding.tvReserverDetailModifyReservation.visibility = View.GONE
            binding.tvReserverDetailRefundCourse.visibility = View.GONE
        } else {
            binding.tvReserverDetailCommentCoach.visibility = View.GONE
            binding.tvReserverDetailModifyReservation.visibility = View.GONE
            binding.tvReserverDetailRefundCourse.visibility = View.GONE
        }
        // These listeners are re-bound on every load, so each click sees the bean from the latest
        // response.
        binding.clReserverDetailLocation.setOnClickListener { onLocationClick(bean, this, it) }
        binding.clReserverDetailCourseTitle.setOnClickListener { onCourseDetailClick(this, bean, it) }
        binding.clReserverDetailCoach.setOnClickListener { onCoachClick(bean, this, it) }

        //展示查看指导
        if (bean.guideUrl.isNullOrEmpty()) {
            binding.tvShowGuide.visibility = View.GONE
        } else {
            binding.tvShowGuide.visibility = View.VISIBLE
            guideUrl = bean.guideUrl!!
        }
    }

    private fun onLocationClick(bean: CourseDetailBean, activity: ReserverDetailActivity, view: View) {
        if (!bean.latQQ.isNullOrEmpty() && !bean.lonQQ.isNullOrEmpty()) {
            ReserverTracker.initTrackReserverDetailClick(TrackerService.TrackEName.BOOK_DETAIL_COURSE_LOCATION, activity, mScheduledId)
            mPresenter.onOpenMapClick(bean.latQQ!!.toDouble(), bean.lonQQ!!.toDouble(), bean.studioName)
        }
    }

    private fun onCourseDetailClick(activity: ReserverDetailActivity, bean: CourseDetailBean, view: View) {
        // The click is tracked before the coach-list check, so it is recorded even when nothing
        // opens.
        ReserverTracker.initTrackReserverDetailClick(TrackerService.TrackEName.BOOK_DETAIL_COURSE_DETAIL, activity, mScheduledId)
        // Course detail is opened with the first coach's id. An empty coach list ignores the click.
        if (bean.coachesInfo!!.isNotEmpty()) {
            activity.mPresenter.onOpenCourseDetailClick(activity, mCourseType, bean.courseTypeId,
                    bean.coachesInfo!![0].cid.toInt(), bean.courseid.toInt())
        }
    }

    private fun showCommentPopup() {
        mPresenter.getCommentLabels()
    }

    /**
     * 是否展示人脸识别弹窗
     */
    private fun showFacePopup() {
        if (facePopup == null) {
            facePopup = FaceRecognitionPopup(this)
        }
        // The popup is shown only when the user service reports no face on record and the popup is
        // not already visible. This stops repeated loads with status 1 from stacking it.
        if (!ServiceFactory.get().userService!!.hasFace() && facePopup?.isShowing == false) {
            facePopup?.apply {
                setIsFromPayResult(false)
                showAtLocation(binding.reserverActivityDetail, Gravity.BOTTOM, 0, 0)
                onRecognitionClickListener = (object : FaceRecognitionPopup.OnRecognitionClickListener {
                    override fun onRecognitionClick() {
                        ReserverTracker.initTrackReserverDetailClick(TrackerService.TrackEName.BOOK_DETAIL_SET_FACE, this@ReserverDetailActivity, mScheduledId)
                    }
                })
            }
        }
    }

    private fun showTutorialCommentPopup() {
        mPresenter.getCommentLabelsOfTutorial()
    }

    private fun onCommentClick(activity: ReserverDetailActivity, view: View) {
        // Type 5 goes to the tutorial label request; every other type uses the ordinary coach
        // comment labels. Each path ends in the matching show* callback.
        if (activity.mCourseType == 5) {
            activity.showTutorialCommentPopup()
        } else {
            activity.showCommentPopup()
        }
        ReserverTracker.initTrackReserverDetailClick(TrackerService.TrackEName.BOOK_DETAIL_COMMENT, activity, mScheduledId)
    }

    private fun onBackClick(activity: ReserverDetailActivity, view: View) {
        activity.finish()
    }

    /**
     * Created once with the activity, so initView's add and onDestroy's remove act on the same
     * object.
     */
    private val qiyukfListener = QiyukfListener { unreadCount -> updateServiceRedPoint(this, unreadCount) }

    private fun updateServiceRedPoint(activity: ReserverDetailActivity, unreadCount: Int) {
        // Any positive unread count shows the red dot; zero or a negative count hides it.
        if (unreadCount > 0) {
            activity.binding.btRedPointService.visibility = View.VISIBLE
        } else {
            activity.binding.btRedPointService.visibility = View.GONE
        }
    }
}
