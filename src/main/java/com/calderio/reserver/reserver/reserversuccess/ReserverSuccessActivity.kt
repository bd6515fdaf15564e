/*
 * Runs the screen shown after a booking succeeds, reading its order, price, schedule and back
 * behaviour from intent extras. onCreate builds the views, then fires presenter requests whose
 * results come back through the show/hide View callbacks, which fill the guide hint,
 * recommendations, hot activities, banners and popups. Recommendations arrive as one full list
 * that the screen pages locally, ten rows per step, through the refresh layout's load-more. A
 * fission record from the presenter opens a share popup, and confirming it downloads, shrinks and
 * shares an image.
 */
package com.calderio.reserver.reserver.reserversuccess

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.ActivityManager
import com.calderio.basicres.utils.ImageUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.MoneyUtils
import com.calderio.basicres.widget.refresh.LazFooter
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.reserver.databinding.ReserverActivityReserverSuccessBinding
import com.calderio.reserver.http.ReserverWebService
import com.calderio.reserver.models.BannerAdsData
import com.calderio.reserver.models.FissionInfo
import com.calderio.reserver.models.GuideHintBean
import com.calderio.reserver.models.HotActivityData
import com.calderio.reserver.models.RecommendClass
import com.calderio.reserver.models.RecommendCourse
import com.calderio.reserver.tracker.ReserverTracker
import com.calderio.reserver.weiget.SendGiftsPopup
import com.calderio.reserver.weiget.popup.FaceRecognitionPopup
import com.calderio.reserver.weiget.popup.ShareCouponToFriendsPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.schedulers.Schedulers

/**
 * ARouter opens this screen by this path; onCreate injects the routed fields before any extras are
 * read.
 */
@Route(path = "/reserver/success")
class ReserverSuccessActivity : BaseActivity<ReserverActivityReserverSuccessBinding>(),
    ReserverSuccessContract.View {

    private var facePopup: FaceRecognitionPopup? = null
    /**
     * The presenter is bound when the activity is constructed and receives this activity as its
     * View.
     */
    private val mPresenter: ReserverSuccessContract.Presenter = bindPresenter(ReserverSuccessPresenter(this))
    private var mAdapter: RecommendClassAdapter? = null
    /**
     * Stays -1 until showGuideHint stores the hint's id; the hint box's get button sends the
     * current value to requestUpdateGuideStatus.
     */
    private var guideStatusId = -1
    /**
     * Holds the full recommendation list from showRecommendClass; the adapter shows only the
     * slices that loadRecommendMore has cut from it.
     */
    private var totalRecommendList = ArrayList<RecommendCourse>()
    /**
     * Counts the ten-row pages already shown; showRecommendClass resets it to 1 and every
     * loadRecommendMore run raises it by one.
     */
    private var recommendPage = 1
    /**
     * Recommendation id from showRecommendClass, sent with each load-more tracking event.
     */
    private var recommendId: String? = null
    private var scheduleId: String? = null
    private var mHotAdapter: HotActivityAdapter? = null
    private var shareCouponToFriendsPopup: ShareCouponToFriendsPopup? = null
    /**
     * Set only by showSharePopup; the share click and preShare read its image URL, fission id,
     * title and path.
     */
    private var mFissionInfo: FissionInfo? = null
    private var sendGiftsPopup: SendGiftsPopup? = null

    override val trackPageName: String
        get() = TrackerService.TrackPName.BOOK_SUCCESS

    override val hasExtraTrackData: Boolean
        get() = false

    /**
     * The presenter requests go out after initView has set up the views and listeners; a missing
     * scheduleId extra is sent as "0" to the gifts request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        scheduleId = getStringExtra("scheduleId")
        initView()
        mPresenter.requestPaySuccessLink(orderNum)
        mPresenter.requestQueryGuideConfig(4)
        mPresenter.requestCourseCommend(orderNum)
        initSharePopup()
        initSendGiftsPopup()
        mPresenter.requestSendGiftsPopup(scheduleId ?: "0")
        mPresenter.requestHotActivity()
        mPresenter.requestBannerAdsList()
    }

    /**
     * With a non-zero backFlag the back key first clears activities and switches to tab 0, then
     * still falls through to the default key handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            if (backFlag != 0) {
                backHome()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Finishes activities through ActivityManager and selects tab 0; appService is
     * force-unwrapped, so a null service throws here.
     */
    private fun backHome() {
        ActivityManager.getInstance().finishAllEndActivity()
        ServiceFactory.get().appService!!.navigationTabSwitch(0)
    }

    /**
     * Sends courseType, default 0, and scheduleId, falling back to "0", to the presenter's fission
     * request.
     */
    private fun createFission() {
        mPresenter.createFission(courseType, scheduleId ?: "0")
    }

    private fun initSendGiftsPopup() {
        sendGiftsPopup = SendGiftsPopup(this)
    }

    /**
     * The popup is created only once. Its share listener acts only when fission info with a
     * non-empty shareImageUrl exists: it starts the image share and reports startFission with the
     * fission id, or 0. The popup is dismissed in every case.
     */
    private fun initSharePopup() {
        if (shareCouponToFriendsPopup == null) {
            shareCouponToFriendsPopup = ShareCouponToFriendsPopup(this)
        }
        shareCouponToFriendsPopup?.setOnShareToFriendClickListener(object :
            ShareCouponToFriendsPopup.OnShareToFriendClickListener {
            override fun shareToFriend() {
                if (mFissionInfo != null) {
                    val shareImageUrl = mFissionInfo?.shareImageUrl
                    if (!shareImageUrl.isNullOrEmpty()) {
                        preShare(shareImageUrl)
                        mPresenter.startFission(mFissionInfo?.fissionId ?: 0)
                    }
                }
                shareCouponToFriendsPopup?.dismiss()
            }
        })
    }

    /**
     * All setup here depends on the payPrice extra, whose default -1.0 marks it as absent; without
     * it only a toast is shown, and no click listeners, face popup or load-more are set up.
     */
    private fun initView() {
        if (payPrice != -1.0) {
            binding.tvTitle.text = "预约成功"
            binding.tvPayPrice.text = "¥" + MoneyUtils.removeTrailingZeroNew(payPrice)

            binding.btNavBack.setOnClickListener { onClick(it) }
            binding.btBackHome.setOnClickListener { onClick(it) }
            binding.btToOrderDeatil.setOnClickListener { onClick(it) }
            binding.tvHintBoxGet.setOnClickListener { onClick(it) }

            facePopup = FaceRecognitionPopup(this)
            val userService = ServiceFactory.get().userService
            if (!userService!!.hasFace()) {
                // Posting defers showAtLocation until the root view has been attached, so the
                // popup has a window to anchor to.
                binding.activityReserverSuccess.post {
                    facePopup?.showAtLocation(
                        binding.activityReserverSuccess,
                        Gravity.BOTTOM,
                        0,
                        0
                    )
                }
                // The face popup's click only records a tracking event; orderNum is
                // force-unwrapped, so a missing extra throws there.
                facePopup?.onRecognitionClickListener = (object :
                    FaceRecognitionPopup.OnRecognitionClickListener {
                    override fun onRecognitionClick() {
                        ReserverTracker.initTrackReserverResult(
                            TrackerService.TrackEName.BOOK_SUCCESS_SET_FACE,
                            orderNum!!,
                            this@ReserverSuccessActivity
                        )
                    }
                })
            } else {
                // Only users who already have a face record request a fission from here; users
                // without one get the face popup instead.
                createFission()
            }

            //开启加载更多
            binding.smartRefreshLayout.setEnableLoadMore(true)
            //关闭下拉刷新
            binding.smartRefreshLayout.setEnableRefresh(false)
            //是否在加载完成时展示出底部的已加载全部数据。
            binding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(false)

            //设置底部加载的刷新
            binding.smartRefreshLayout.setRefreshFooter(LazFooter(this))
            //自动加载更多
            binding.smartRefreshLayout.setEnableAutoLoadMore(true)
            //上拉加载
            binding.smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
                ReserverTracker.paysuccessLoadMore(
                    recommendPage,
                    recommendId,
                    this@ReserverSuccessActivity
                )
                // Fires on pull-up, or on its own near the end since auto load-more is on, after
                // tracking the current page and recommendation id.
                loadRecommendMore()
            }
        } else {
            ToastUtils.showShort("price is null")
        }
    }

    /**
     * After a 500 ms delay, appends the next ten rows. The post-increment inside the start bound
     * runs before the end bound is computed, so the end uses the new page. With 23 items and page
     * 1, start is min(10,23)=10 and the end is 20, a full slice. Next time start is 20 and the end
     * is 23, giving 3 rows, so no more data. With exactly 20 items the second call gets an empty
     * slice and also stops.
     */
    private fun loadRecommendMore() {
        Handler().postDelayed({
            // next page of 10 taken from the full list, capped at its size
            val tempList = totalRecommendList.subList(
                minOf((recommendPage++) * 10, totalRecommendList.size),
                if (totalRecommendList.size < (recommendPage * 10)) totalRecommendList.size else (recommendPage * 10)
            )
            // A short slice, including an empty one, means the list is used up, so the footer
            // switches to its no-more-data state.
            if (tempList.size < 10) {
                binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.smartRefreshLayout.finishLoadMore(true)
            }
            mAdapter?.addData(tempList)
        }, 500)
    }

    /**
     * Dispatches the screen's four click targets by view id.
     */
    private fun onClick(view: View) {
        when (view.id) {
            com.calderio.reserver.R.id.bt_navBack -> {
                // backFlag 0 just closes this screen; any other value clears activities and goes
                // to the home tab.
                if (backFlag == 0) {
                    finish()
                } else
                    backHome()
            }
            com.calderio.reserver.R.id.bt_backHome -> {
                backHome()
            }
            com.calderio.reserver.R.id.bt_toOrderDeatil -> {
                toOrderDetail()
            }
            com.calderio.reserver.R.id.tv_hint_box_get -> {
                mPresenter.requestUpdateGuideStatus(guideStatusId)
            }
        }
    }

    /**
     * Downloads on the IO scheduler, converts the body to bytes there, and handles the result on
     * the main thread; any error shows a toast.
     */
    @SuppressLint("CheckResult")
    private fun preShare(s: String) {

        ReserverWebService.getInstance().downloadFile(s).subscribeOn(Schedulers.io())
            .map { it.bytes() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                var bytes = it
                // images of 128 KB or more are scaled down before sharing
                if (bytes.size / 1024 >= 128) {
                    bytes = ImageUtils.bitmap2Bytes(
                        ImageUtils.compressByScale(
                            ImageUtils.bytes2Bitmap(bytes)!!,
                            0.5f,
                            0.5f,
                            true
                        ), Bitmap.CompressFormat.JPEG
                    )
                }
                LogUtils.log(
                    Log.DEBUG,
                    LogUtils.TAG,
                    "scaleByte === ${bytes.size}"
                )
                // thirdPartyService is force-unwrapped; a missing title or path from the fission
                // info is passed as an empty string.
                ServiceFactory.get().thirdPartyService!!.share2Mini(
                    mFissionInfo?.shareTitle ?: "",
                    bytes,
                    mFissionInfo?.sharePath ?: ""
                )
            }, {
                showToast("分享失败")
            })
    }


    /**
     * Tracks the view-schedule event, with orderNum force-unwrapped, then opens the appointment
     * records if a reserver service is present.
     */
    private fun toOrderDetail() {
        ReserverTracker.initTrackReserverResult(
            TrackerService.TrackEName.BOOK_SUCCESS_VIEW_SCHEDULE,
            orderNum!!,
            this
        )
        ServiceFactory.get().reserverService?.toAppointmentRecord()
    }

    /**
     * Each getter here reads the intent extra again on every access.
     */
    val orderNum: String?
        get() = getStringExtra("orderNum")

    val studioId: Int
        get() = getIntExtra("studioId", 0)

    /**
     * -1.0 when the extra is missing, which initView treats as no price.
     */
    private val payPrice: Double
        get() = getDoubleExtra("payPrice", -1.0)

    /**
     * 0 means back and the nav button just finish; any other value sends the user to the home tab.
     */
    private val backFlag: Int
        get() = getIntExtra("backFlag", 0)

    val courseType: Int
        get() = getIntExtra("courseType", 0)

    override fun showGuideHint(bean: GuideHintBean) {
        // Keeps the hint id so the get button can update this guide's status.
        guideStatusId = bean.guideInfo.id
        binding.clHintBox.visibility = View.VISIBLE
        binding.tvHintBoxContent.text = bean.guideInfo.tips
    }

    override fun hideGuideHint() {
        binding.clHintBox.visibility = View.GONE
    }

    /**
     * A null or empty result hides the whole recommendation block. Otherwise the more button shows
     * only when a more target exists and there are at most 4 items. Over 10 items, the first 10
     * are shown and the rest load by page. With 5 to 10, all are shown and no more data is set at
     * once. With 4 or fewer, all are shown and the footer does not follow.
     */
    override fun showRecommendClass(rc: RecommendClass?) {
        if (rc == null || rc.commends.isEmpty()) {
            binding.tvRecommendTitle.visibility = View.GONE
            binding.rvRecommendClass.visibility = View.GONE
            binding.tvRecommendMore.visibility = View.GONE
            binding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(false)
        } else {
            recommendId = rc.id
            recommendPage = 1
            binding.tvRecommendTitle.visibility = View.VISIBLE
            binding.rvRecommendClass.visibility = View.VISIBLE
            if (rc.more == null || rc.commends.size > 4) {
                binding.tvRecommendMore.visibility = View.GONE
            } else {
                binding.tvRecommendMore.visibility = View.VISIBLE
            }
            binding.rvRecommendClass.layoutManager = LinearLayoutManager(this).apply {
                orientation = RecyclerView.VERTICAL
            }
            totalRecommendList = rc.commends

            var tempList = ArrayList<RecommendCourse>()
            if (rc.commends.size > 10) {
                // recommendPage was just reset to 1, so this takes items 0 to 9.
                tempList.addAll(totalRecommendList.subList((recommendPage - 1) * 10, (recommendPage) * 10))
                binding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
            } else {
                // For ten or fewer items the adapter gets the list itself. If load-more still
                // runs, loadRecommendMore starts at min(10, size), which equals the size, so the
                // slice is empty and the footer ends with no more data.
                tempList = rc.commends
                if (rc.commends.size <= 4) {
                    binding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(false)
                } else {
                    binding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
                    binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            mAdapter = RecommendClassAdapter(tempList)
            binding.rvRecommendClass.adapter = mAdapter

            // The clicked item is cast to RecommendCourse and handled by the presenter.
            mAdapter?.setOnItemClickListener { adapter, view, position ->
                mPresenter.recommendItemClick(adapter.getItem(position) as RecommendCourse)
            }
            binding.tvRecommendMore.setOnClickListener {
                rc.more?.let { mPresenter.recommendMoreClick(it) }
            }
        }
    }

    /**
     * An empty list hides the hot-activity section; otherwise a new adapter replaces any earlier
     * one on each call.
     */
    override fun showHotActivity(list: List<HotActivityData>) {
        if (list.isEmpty()) {
            binding.tvHotActiveTitle.visibility = View.GONE
            binding.rvHotActiveClass.visibility = View.GONE
        } else {
            binding.tvHotActiveTitle.visibility = View.VISIBLE
            binding.rvHotActiveClass.visibility = View.VISIBLE
            binding.rvHotActiveClass.layoutManager = LinearLayoutManager(this).apply {
                orientation = RecyclerView.VERTICAL
            }
            mHotAdapter = HotActivityAdapter(list)
            binding.rvHotActiveClass.adapter = mHotAdapter
            mHotAdapter?.setOnItemClickListener { adapter, view, position ->
                mPresenter.hotActivityItemClick(adapter.getItem(position) as HotActivityData)
            }
        }
    }

    override fun showSharePopup(fissionInfo: FissionInfo?) {
        // Skipped when fissionInfo is null or the popup is already showing. The popup is
        // force-unwrapped, so initSharePopup must have run first, as onCreate does.
        if (fissionInfo != null && !shareCouponToFriendsPopup!!.isShowing) {
            mFissionInfo = fissionInfo
            shareCouponToFriendsPopup?.setShareCouponPopupCover("")
            shareCouponToFriendsPopup?.setShareCouponTitleAndContent(
                fissionInfo.tTitle,
                fissionInfo.sTitle
            )
            shareCouponToFriendsPopup?.showAtLocation(
                binding.activityReserverSuccess, Gravity.CENTER, 0, 0
            )
        }
    }

    /**
     * Sets the gift popup's type before showing it at the center of the root view.
     */
    override fun showSendGiftsPopup(type: Int) {
        sendGiftsPopup?.setType(type)
        sendGiftsPopup?.showAtLocation(binding.activityReserverSuccess, Gravity.CENTER, 0, 0)
    }

    /**
     * The banner is made visible for any list; a banner click passes the item at the clicked index
     * to the presenter.
     */
    override fun showBannerAdsList(list: List<BannerAdsData>) {
        binding.bannerKnowledgeEvaluation.visibility = View.VISIBLE
        binding.bannerKnowledgeEvaluation.setOnClickBanner {
            mPresenter.bannerAdsListClick(list[it])
        }
        binding.bannerKnowledgeEvaluation.showBanner(list.toMutableList())
    }

    /**
     * Inner class so it can use the activity as Glide's context; each row binds only its image,
     * from imagUrl.
     */
    inner class RecommendClassAdapter(
        list: List<RecommendCourse>?
    ) :
        BaseQuickAdapter<RecommendCourse, BaseViewHolder>(
            com.calderio.reserver.R.layout.item_reserver_recommend_class, list
        ) {
        override fun convert(helper: BaseViewHolder?, course: RecommendCourse) {
            // The image loads asynchronously into the row's ImageView.
            val rowImageView =
                helper?.getView<ImageView>(com.calderio.reserver.R.id.iv_item_recommend_class)
            // A recycled row may still have an earlier load pending; it is cleared before this one.
            (rowImageView?.tag as? SimpleTarget<*>)?.let { Glide.with(this@ReserverSuccessActivity).clear(it) }
            // The Glide target returned by into is stored in the row's tag; the next bind of this
            // row clears it.
            rowImageView?.tag = Glide.with(this@ReserverSuccessActivity).load(course.imagUrl)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // The target sets the drawable itself once loading finishes, instead of
                        // Glide loading straight into the view.
                        rowImageView!!.setImageDrawable(drawable)
                    }
                })
        }
    }

    /**
     * Binds hot-activity rows the same way as RecommendClassAdapter, loading each row's imageUrl.
     */
    inner class HotActivityAdapter(list: List<HotActivityData>) :
        BaseQuickAdapter<HotActivityData, BaseViewHolder>(
            com.calderio.reserver.R.layout.item_reserver_hot_activity, list
        ) {
        override fun convert(helper: BaseViewHolder?, data: HotActivityData) {
            val rowImageView =
                helper?.getView<ImageView>(com.calderio.reserver.R.id.iv_item_hot_activity)
            (rowImageView?.tag as? SimpleTarget<*>)?.let { Glide.with(this@ReserverSuccessActivity).clear(it) }
            rowImageView?.tag = Glide.with(this@ReserverSuccessActivity).load(data.imageUrl)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        rowImageView!!.setImageDrawable(drawable)
                    }
                })
        }
    }
}
