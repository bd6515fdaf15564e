/*
 * Runs the home tab: init registers with EventBus, starts the location permission request, builds
 * the section views and popups once, and fills the page with placeholder sections.
 * HomeContract.Presenter does the loading and answers through the View overrides;
 * initHomeDataSuccess clears linerLy_home_content and re-adds the reused section views in an order
 * that depends on data.newUser. The toolbar switches between transparent and white according to
 * scroll position (bannerVisible), the city-not-open overlay and the location dropdown. Permission
 * results come back through PermissionsUtils into onPermissionsGranted/onPermissionsDenied, which
 * chain location to the phone-state request. requestLocalPrem keeps onStart and onHiddenChanged
 * from loading data while the location request is still open.
 */
package com.calderio.home.ui.home

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import com.calderio.basicres.base.BaseFragment
import com.calderio.basicres.base.NavigationActivity
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.models.home.City
import com.calderio.basicres.models.home.Citys
import com.calderio.basicres.models.home.GiveCouponForNew
import com.calderio.basicres.models.home.NewUserData
import com.calderio.basicres.statics.TrackerStatic
import com.calderio.basicres.utils.AppUtils
import com.calderio.basicres.utils.BarUtils
import com.calderio.basicres.utils.LocationUtils
import com.calderio.basicres.utils.PermissionsUtils
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.basicres.widget.dialog.RoundAlertDialog
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.models.BannerNAlertBean
import com.calderio.home.models.CoachPreOrder
import com.calderio.home.models.HomeAssistantBean
import com.calderio.home.models.HomeData
import com.calderio.home.models.HomeEvaluation
import com.calderio.home.models.HomeQuestion
import com.calderio.home.models.HotEventBean
import com.calderio.home.models.IndexConfigBean
import com.calderio.home.models.LazyCourseOrder
import com.calderio.home.models.PushAuthorityBean
import com.calderio.home.models.Studio
import com.calderio.home.tracker.HomeTracker
import com.calderio.home.ui.home.banner.HomeBanner
import com.calderio.home.ui.home.feedback.Feedback
import com.calderio.home.ui.home.hotact.HotActivity
import com.calderio.home.ui.home.nearbygym.NearbyGym
import com.calderio.home.ui.home.order.OrderSureView
import com.calderio.home.ui.home.othertrain.OtherTrain
import com.calderio.home.ui.home.popup.AdsPopup
import com.calderio.home.ui.home.popup.ExpiredOrderPopup
import com.calderio.home.ui.home.popup.FaceRecognitionPopup
import com.calderio.home.ui.home.popup.GymPicturePopup
import com.calderio.home.ui.home.popup.LocationPopup
import com.calderio.home.ui.home.popup.NovicePopup
import com.calderio.home.ui.home.traincustom.TrainCustom
import kotlinx.android.synthetic.main.home_fragment_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * As PermissionsUtils.PermissionCallbacks it also supplies the per-request-code rationale and
 * go-to-settings texts, and reacts to returns from settings in onSettingResult.
 */
class HomeFragment : BaseFragment<ViewBinding>(), HomeContract.View, PermissionsUtils.PermissionCallbacks {

    val layoutRes: Int = R.layout.home_fragment_home
    override fun getTrackPageName(): String = "home"

    /** The tab is laid out from layoutRes and read through its view ids (no binding class of its own). */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutRes, container, false)

    /**
     * Created when the fragment object is constructed, wrapping a HomePresenter that gets this
     * fragment as its view; the value bindPresenter returns is cast back to the contract type.
     */
    private val mPresenter: HomeContract.Presenter = bindPresenter(HomePresenter(this)) as HomeContract.Presenter

    private var mLocationPopup: LocationPopup? = null

    private var mAdsPopup: AdsPopup? = null

    /**
     * True while scrollY is at or below the toolbar threshold from initToolbar, meaning the
     * toolbar sits transparent over the banner; the overlay and dropdown code reads it to restore
     * the matching style.
     */
    private var bannerVisible: Boolean = true

    /**
     * Set in initLocation and cleared only when the location result arrives, granted or denied.
     * While it is true, onStart and onHiddenChanged skip initData, so the first load waits for the
     * permission outcome.
     */
    private var requestLocalPrem: Boolean = false

    private var gymPicturePopup: GymPicturePopup? = null

    private var mFaceRecognitionPopup: FaceRecognitionPopup? = null

    private var expiredOrderPopup: ExpiredOrderPopup? = null

    private var requestNotificationDialog: RoundAlertDialog? = null

    private var novicePopup: NovicePopup? = null

    /**
     * The calls use synthetic view ids, so this has to run once the layout from onCreateView
     * exists. showLoading must stay last: it adds the section views that the init calls above
     * create, and those fields are null until then.
     */
    override fun init() {
        EventBus.getDefault().register(this)
        initLocation()
        initStatusBar()
        initRootView()
        initToolbar()
        initBanner()
        initEntrance()
        initHotActivity()
        initNearGym()
        initCustom()
        initFeedback()
        initAds()
        initLocationPopup()
        initFaceRecognitionPopup()
        initOrderSureView()
        initExpiredOrderPopup()
        initNovicePopup()
        showLoading()
    }

    /**
     * Dismissal hands control to mPresenter.showOtherPopup, so any later popup follows the novice
     * one.
     */
    private fun initNovicePopup() {
        novicePopup = NovicePopup(requireContext())
        novicePopup?.run {
            setOnTestClickListener {
                mPresenter.toNoviceTestPage()
                HomeTracker.homePopNewuserQues(TrackerService.TrackEName.HOME_POP_NEWUSER_QUES_START, requireActivity())
            }
            setOnItemClickListener { data, i ->
                mPresenter.noviceItemClick(data, i)
                HomeTracker.homePopNewuserShd(i, requireActivity())
            }
            setOnDismissListener {
                mPresenter.showOtherPopup()
            }
            setOnCloseListener {
                // With data present and either an existing user or a finished test, the old-user
                // close event is tracked; a null data or a new user without the test tracks the
                // new-user close event.
                if (it != null && (!it.newUser || it.isFinishTest)) {
                    HomeTracker.homePopNewuserQues(TrackerService.TrackEName.HOME_POP_OLDUSER_RECM_CRS_CLOSE, requireActivity())
                } else {
                    HomeTracker.homePopNewuserQues(TrackerService.TrackEName.HOME_POP_NEWUSER_QUES_CLOSE, requireActivity())
                }
            }
        }
    }

    /**
     * Cancel queries the coach pre-orders again; confirm opens the user order page.
     */
    private fun initExpiredOrderPopup() {
        expiredOrderPopup = ExpiredOrderPopup(requireContext())
        expiredOrderPopup?.apply {
            onCancelClick = {
                mPresenter.initQueryCoachPreOrder()
            }
            onSureClick = {
                mPresenter.toUserOrder(requireActivity())
            }
        }
    }

    /**
     * Every action of order_sure_view goes to the presenter with the order the view passes back.
     */
    private fun initOrderSureView() {
        order_sure_view.onCloseClick = {
            mPresenter.orderViewClose(it)
        }
        order_sure_view.onSureClick = {
            mPresenter.insertPrivateCourseOrder(it)
        }
        // The view must pass a non-null order here; `!!` throws on null.
        order_sure_view.onCancelClick = {
            mPresenter.cancelPreOrder(it!!)
        }
        // The view is closed first; the order page opens only while the fragment is attached to an
        // activity.
        order_sure_view.onMoreClick = {
            mPresenter.orderViewClose(it)
            activity?.let { mPresenter.toUserOrder(it) }
        }
        order_sure_view.onInitListener = {
            mPresenter.initQueryCoachPreOrder()
        }
    }

    /**
     * The flag is raised before the request, so an onStart that runs while the system dialog is up
     * does not load data yet. The result comes back under RC_LOCATION_PERM.
     */
    private fun initLocation() {
        requestLocalPrem = true
        val list = arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        PermissionsUtils.requestPermission(this, list, RC_LOCATION_PERM)
    }

    /**
     * Requested only after the location outcome is known. Both grant and denial end in
     * mPresenter.requestOaid.
     */
    private fun initPhonePermission() {
        val list = arrayListOf(Manifest.permission.READ_PHONE_STATE)
        PermissionsUtils.requestPermission(this, list, RC_PHONE_STATE_PERM)
    }

    private fun initStatusBar() {
        // Gives the spacer the status bar height, so the toolbar below it is not covered by the
        // status bar.
        status_bar_space.layoutParams.height = BarUtils.getStatusBarHeight()
    }

    private fun initToolbar() {
        bt_search.setOnClickListener {
            mPresenter.toSearch()
        }
        bt_scan.setOnClickListener {
            // Scanning starts only from onPermissionsGranted under RC_CAMERA_PERM; a denial shows
            // a toast.
            val list = arrayListOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,  Manifest.permission.WRITE_EXTERNAL_STORAGE)
            PermissionsUtils.requestPermission(this, list, RC_CAMERA_PERM)
        }
        // Scroll threshold in pixels: 176dp minus the status bar. For example, 528px for 176dp at
        // density 3 minus a 72px status bar gives 456, and scrolling past 456px turns the toolbar
        // white.
        val top = SizeUtils.dp2px(176f) - BarUtils.getStatusBarHeight()
        // View.setOnScrollChangeListener needs API 23. On older devices the toolbar keeps whatever
        // style it was last given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sl_home.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY > top) {
                    // The bannerVisible checks make the restyle run once per threshold crossing,
                    // not on every scroll event.
                    if (bannerVisible) {
                        bannerVisible = false
                        showWhiteToolbar()
                    }
                } else {
                    if (!bannerVisible) {
                        bannerVisible = true
                        showTransparentToolbar()
                    }
                }
            }
        }
    }

    private fun initRootView() {
        // The refresh shown in the error state reloads everything through initData.
        rootView.setRefreshClickListener {
            mPresenter.initData()
        }
    }

    /**
     * The section views below are created once and reused. Each show method re-adds one to
     * linerLy_home_content after that container has been cleared.
     */
    private var homeBanner: HomeBanner? = null
    private fun initBanner(){
        homeBanner=HomeBanner(requireContext()).also {
            it.setOnClickBanner {
                mPresenter.toBanner(it)
            }
        }
    }

    private var otherTrain:OtherTrain?=null
    private fun initEntrance(){
        otherTrain= OtherTrain(requireContext()).also {
            it.setOnClickTrain {
                mPresenter.toEntrance(it)
            }
        }
    }

    private fun initCustom(){
        trainCustom=TrainCustom(requireContext()).also {
            // appId and path go unchanged to mPresenter.toOpenWxMini.
            it.setOnOpenWxMini { appId, path ->
                mPresenter.toOpenWxMini(appId,path)
            }
        }
    }

    private var trainCustom:TrainCustom?=null
    private var feedback:Feedback?=null
    private fun initFeedback(){
        feedback= Feedback(requireContext()).also {
            it.setOnClickMoreEvaluation {
                mPresenter.toMoreGoodFeedback()
            }
            it.setOnClickQuestionCall {
                mPresenter.toCallCustomerService()
            }
            it.setOnClickQuestionOnline {
                mPresenter.toOnlineCustomerService()
            }
        }
    }

    private var nearbyGym:NearbyGym?=null
    private fun initNearGym(){
        nearbyGym= NearbyGym(requireContext()).also {
            // A tap and the end of a drag both open the studio with the same second argument, 0.
            it.setOnClickGym {
                mPresenter.toStudio(it, 0)
            }
            it.setOnDragEnd {
                mPresenter.toStudio(it, 0)
            }
            it.setOnClickAllGym {
                mPresenter.toAllStudio()
            }
            it.setOnClickPicture {i,studio,pictures->
                showGymPicture(i,studio,pictures)
            }
            // The callback delivers lat before lng, while toMapNavigation takes lng first; the
            // arguments are reordered here.
            it.setOnClickGotoGymMap {lat,lng,studioName->
                mPresenter.toMapNavigation(lng,lat,studioName)
            }
        }
    }



    private var hotActivity:HotActivity?=null
    private fun initHotActivity(){
        hotActivity= HotActivity(requireContext()).also {
            it.setOnClickActivity {
                mPresenter.toHotActivity(it)
            }
            it.onMoreClickListener = {
                mPresenter.toAllHotEvent()
            }
        }
    }

    /**
     * The close listener notifies the presenter. dismissAdsPopup sends the same onAdsClose call
     * when it closes the popup from code.
     */
    private fun initAds() {
        mAdsPopup = AdsPopup(requireContext())
        mAdsPopup?.setAdsClickListener {
            mPresenter.toAdsActivity()
        }
        mAdsPopup?.onCloseListener = {
            mPresenter.onAdsClose()
        }
    }

    /**
     * The label shows the in_location text until initConfigSuccess or showCurrCity replaces it
     * with a city name.
     */
    private fun initLocationPopup() {
        bt_spinner_location.text = resources.getText(R.string.in_location)
        ll_spinner_location.setOnClickListener {
            showLocationPopup()
        }
        mLocationPopup = LocationPopup(requireContext())
        mLocationPopup?.run {
            // Closing the dropdown restores the toolbar style and the down arrow.
            setOnDismissListener {
                hideLocationPopup()
            }
            setOnSelectCityListener(object : LocationPopup.OnSelectCityListener {
                override fun onSelectCity(currCity: City) {
                    mPresenter.onSelectCity(currCity)
                }
            })
            showInLocation()
        }
        // A null city tells the presenter that no city was chosen, as opposed to a pick from the
        // dropdown.
        bt_stroll.setOnClickListener {
            mPresenter.onSelectCity(null)
        }
    }

    private fun initFaceRecognitionPopup() {
        mFaceRecognitionPopup = FaceRecognitionPopup(requireContext())
    }

    private fun setDrawablesButton(drawableRes: Int) {
        iv_spinner_icon.setImageResource(drawableRes)
    }

    private fun showTransparentToolbar() {
        toolbar.setBackgroundColor(Color.TRANSPARENT)
        status_bar_space.setBackgroundColor(Color.TRANSPARENT)

        bt_spinner_location.setTextColor(Color.WHITE)
        bt_search.setTextColor(Color.WHITE)
        bt_scan.setTextColor(Color.WHITE)
        iv_spinner_icon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white_colorPrimary))
    }

    private fun showWhiteToolbar() {
        toolbar.setBackgroundColor(Color.WHITE)
        status_bar_space.setBackgroundColor(Color.WHITE)

        bt_spinner_location.setTextColor("#FF333333".toColorInt())
        bt_search.setTextColor("#FF333333".toColorInt())
        bt_scan.setTextColor("#FF333333".toColorInt())
        iv_spinner_icon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.common_black))
    }

    /**
     * The view is added before it is filled; isNew chooses how TrainCustom presents assistantBean.
     */
    private fun showAssistant(isNew:Boolean,assistantBean: HomeAssistantBean) {
        linerLy_home_content.addView(trainCustom)
        trainCustom?.setData(isNew,assistantBean)
    }

    /**
     * Does nothing while the fragment is not visible. The host activity must be a
     * NavigationActivity, or the cast throws. The bottom bar is hidden, the overlay shown, and the
     * toolbar forced white.
     */
    private fun showCurrCityNotOpenLazy() {
        if (!isVisible) {
            return
        }
        (activity as NavigationActivity).hideNavigationBar()
        lLayout_currCity_notOpen.visibility = View.VISIBLE
        setDrawablesButton(R.drawable.home_ic_nav_location_up)
        showWhiteToolbar()
    }

    /**
     * Returns early when the overlay is already gone, so the navigation bar is not shown again
     * without need. Otherwise the toolbar is restored according to bannerVisible.
     */
    private fun hideCurrCityNotOpenLazy() {
        if (lLayout_currCity_notOpen.visibility == View.GONE) {
            return
        }
        (activity as NavigationActivity).showNavigationBar()
        lLayout_currCity_notOpen.visibility = View.GONE
        setDrawablesButton(R.drawable.home_ic_nav_location_down_white)
        if (bannerVisible) showTransparentToolbar() else showWhiteToolbar()
    }

    /**
     * The confirm button opens system location settings under RC_LOCATION_SOURCE; onSettingResult
     * answers that code by asking the presenter to locate again.
     */
    private fun showNotEnabledLocation() {
        AlertDialog.Builder(activity)
                .setContent("设备未打开位置信息，可能获取不到您的位置")
                .setConfirmButton("知道了") {
                    startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), RC_LOCATION_SOURCE)
                    it.dismiss()
                }
                .show("no_enabled_location")
    }

    /**
     * On this path the phone permission is requested only when location services are on. If they
     * are off, the dialog is shown and no phone request follows.
     */
    private fun onLocationPermissionGranted() {
        if (LocationUtils.isLocationEnabled(this.context)) {
            mPresenter.onLocation(requireContext())
            initPhonePermission()
        } else {
            showNotEnabledLocation()
        }
    }

    /**
     * The page loads without a position and the popup shows its service-closed state. The phone
     * permission is still requested.
     */
    private fun onLocationPermissionsDenied() {
        mLocationPopup!!.showLocationServiceClose()
        mPresenter.initData()
        initPhonePermission()
    }

    /**
     * The style set last decides: white while the not-open overlay is visible, otherwise
     * transparent when over the banner, otherwise white.
     */
    private fun hideLocationPopup() {
        if (bannerVisible) {
            showTransparentToolbar()
        } else {
            showWhiteToolbar()
        }
        if (lLayout_currCity_notOpen.visibility == View.VISIBLE) {
            showWhiteToolbar()
        } else if (bannerVisible) {
            //under banner
            showTransparentToolbar()
        } else {
            showWhiteToolbar()
        }
        setDrawablesButton(R.drawable.home_ic_nav_location_down_white)
    }

    /**
     * While the dropdown is open, the toolbar turns white whenever the overlay or the banner is
     * showing. In the remaining case it is already white from scrolling.
     */
    private fun showLocationPopup() {
        mLocationPopup!!.showAsDropDown(toolbar)
        if (lLayout_currCity_notOpen.visibility == View.VISIBLE) {
            showWhiteToolbar()
        }
        if (bannerVisible) {
            showWhiteToolbar()
        }
        setDrawablesButton(R.drawable.home_ic_nav_location_up_white)
    }

    private fun showEntrance(list: List<IndexConfigBean>){
        linerLy_home_content.addView(otherTrain)
        otherTrain?.setData(list)
    }

    /**
     * A null result leaves the banner out of the page; it is not added at all.
     */
    private fun showBanner(bannerAlertBean: BannerNAlertBean){
        if(bannerAlertBean.result == null){
            return
        }
        linerLy_home_content.addView(homeBanner)
        homeBanner?.showBanner(bannerAlertBean.result!!.banners)
    }
    private fun showHotActivity(hotEventBeans:List<HotEventBean>){
        linerLy_home_content.addView(hotActivity)
        hotActivity?.setData(hotEventBeans)
    }
    /**
     * An empty list adds nothing. Otherwise only the first studio is shown, and the flag says
     * whether it is the only one; for 3 studios the call is showGym(false, studios[0]).
     */
    private fun showNearGym(studios: List<Studio>){
        if (studios.isEmpty()) return
        linerLy_home_content.addView(nearbyGym)
        nearbyGym?.showGym(studios.size <= 1,studios.get(0))
    }
    private fun showFeedback(evaluation: HomeEvaluation?, list: List<HomeQuestion>){
        linerLy_home_content.addView(feedback)
        feedback?.setData(evaluation,list)
    }

    /**
     * Disables search and scan until initHomeDataSuccess turns them on again. It rebuilds the page
     * with five placeholder sections; feedback is not among them.
     */
    override fun showLoading() {
        bt_search.isEnabled = false
        bt_scan.isEnabled = false
        linerLy_home_content.removeAllViews()
        linerLy_home_content.addView(homeBanner)
        linerLy_home_content.addView(trainCustom)
        linerLy_home_content.addView(otherTrain)
        linerLy_home_content.addView(hotActivity)
        linerLy_home_content.addView(nearbyGym)

        homeBanner?.showStandState()
        trainCustom?.showStandState()
        otherTrain?.showStandState()
        hotActivity?.showStandState()
        nearbyGym?.showStandState()
    }

    /**
     * An empty message skips the toast. The error state offers the refresh set up in initRootView.
     */
    override fun initConfigFail(msg: String) {
        if (msg.isNotEmpty()) {
            showToast(msg)
        }
        rootView.setRootViewState(RootView.State.Error)
    }


    override fun initHomeDataFail(msg: String) {
        if (msg.isNotEmpty()) {
            showToast(msg)
        }
        rootView.setRootViewState(RootView.State.Error)
    }

    /**
     * Every key except lazyCourseOrder is cast with `as`, so a missing entry or a wrong type
     * throws. Lists are cast element by element; lazyCourseOrder uses `as?` and may be null.
     */
    override fun initHomeDataSuccess(homeData: Map<String, Any>) {
        rootView.setRootViewState(RootView.State.Content)
        bt_scan.isEnabled = true
        bt_search.isEnabled = true
        val data = homeData["homeData"] as HomeData
        val bannerAlertBean = homeData["banner"] as BannerNAlertBean
        val indexConfigs = (homeData["indexConfig"] as List<*>).map { it as IndexConfigBean }
        val assistantBean = homeData["trainingCourses"] as HomeAssistantBean
        val hotEvents = (homeData["hotAct"] as List<*>).map { it as HotEventBean }
        val studios = (homeData["studioList"] as List<*>).map { it as Studio }
        val lazyCourseOrder = homeData["lazyCourseOrder"] as? LazyCourseOrder
        linerLy_home_content.removeAllViews()
        // new users see nearby studios and feedback first; others get the shorter order
        if (data.newUser) {
            // New users get banner, nearby gym, assistant, entrance, feedback, hot activity.
            // Others get banner, assistant, entrance, hot activity, nearby gym, and no feedback
            // section.
            showBanner(bannerAlertBean)
            showNearGym(studios)
            showAssistant(true, assistantBean)
            showEntrance(indexConfigs)
            showFeedback(data.homeEvaluation, data.question)
            showHotActivity(hotEvents)
            // Adds no view; it only updates a tracker flag.
            showLazyCourseOrder(lazyCourseOrder)
        } else {
            showBanner(bannerAlertBean)
            showAssistant(false, assistantBean)
            showEntrance(indexConfigs)
            showHotActivity(hotEvents)
            showNearGym(studios)
            showLazyCourseOrder(lazyCourseOrder)
        }
    }

    /**
     * Fills the label and the city list, then sends the current city through the same onSelectCity
     * path as a user pick.
     */
    override fun initConfigSuccess(config: Map<String, Any>) {
        val cityInfo = config["city"] as Citys
        bt_spinner_location.text = cityInfo.curr.name
        mLocationPopup!!.setCitys(cityInfo)
        mPresenter.onSelectCity(cityInfo.curr)
    }

    override fun showAdsPopup(adsPictureUrl: String) {
        // Posting to fragment_home delays the popup until the view's message queue runs. The
        // hidden check is made at that moment, not when the call arrives.
        fragment_home.post {
            if (this.isHidden) return@post
            mAdsPopup?.setAdsPictureUrl(adsPictureUrl)
            // A popup that is already open keeps its place and only gets the new picture URL.
            if (!mAdsPopup!!.isShowing) mAdsPopup?.showAtLocation(fragment_home, Gravity.CENTER, 0, 0)
        }
    }

    /**
     * onAdsClose is sent only when a visible popup is actually closed here.
     */
    override fun dismissAdsPopup() {
        if (mAdsPopup != null && mAdsPopup!!.isShowing) {
            mAdsPopup?.dismiss()
            mPresenter.onAdsClose()
        }
    }

    override fun showOrderSureView(list: List<CoachPreOrder>) {
        order_sure_view.visibility = View.VISIBLE
        order_sure_view.setOrderList(list)
    }

    override fun hideOrderSureView() {
        order_sure_view.visibility = View.GONE
    }

    /**
     * Opens the popup only once; each call updates its title from the list.
     */
    override fun showExpiredOrderPopup(list: List<CoachPreOrder>) {
        if (!expiredOrderPopup!!.isShowing)
            expiredOrderPopup?.showAtLocation(fragment_home, Gravity.CENTER, 0, 0)
        expiredOrderPopup?.setPopTitle(list)
    }

    /**
     * Acts only when the popup is already open and data is non-null; otherwise returns false. It
     * closes for unpublished ads, sends a new user without a test to the test page, and closes for
     * a new user who has finished it. Closing fires the dismiss listener from initNovicePopup.
     * Only an existing user keeps the popup, with refreshed content and true returned.
     */
    override fun setNovicePopup(data: NewUserData?): Boolean {
        if (novicePopup!!.isShowing && data != null) {
            if (!data.adsIsPublish) {
                novicePopup!!.dismiss()
                return false
            }
            if (data.newUser && !data.isFinishTest) {
                novicePopup!!.dismiss()
                mPresenter.toNoviceTestPage()
                return false
            }
            if (data.newUser && data.isFinishTest) {
                novicePopup!!.dismiss()
                return false
            }
            novicePopup?.initPopupView(data)
            HomeTracker.homePopNewuserQues(TrackerService.TrackEName.HOME_POP_OLDUSER_RECM_CRS_VIEW, requireActivity())
            return true
        }
        return false
    }

    /**
     * Returns false without showing while the fragment is hidden. Otherwise it opens the popup if
     * needed, fills it even when data is null, tracks the new-user view, and returns true.
     */
    override fun showNovicePopup(data: NewUserData?): Boolean {
        if (this.isHidden) return false
        if (!novicePopup!!.isShowing)
            novicePopup?.showAtLocation(fragment_home, Gravity.CENTER, 0, 0)
        novicePopup?.initPopupView(data)
        HomeTracker.homePopNewuserQues(TrackerService.TrackEName.HOME_POP_NEWUSER_QUES_VIEW, requireActivity())
        return true
    }

    /**
     * The popup is built on the first call only, so its detail click keeps the studio of that
     * first call. Later calls reuse it and only swap the pictures and the position.
     */
    private fun showGymPicture(currPosition: Int, studio: Studio, gymPictures: List<String>) {
        if (gymPicturePopup == null) {
            gymPicturePopup = GymPicturePopup(requireContext(), gymPictures, currPosition).apply {
                setOnClickToDetail {
                    mPresenter.toStudio(studio, 0)
                }
            }
        }
        gymPicturePopup?.showAtLocation(fragment_home, Gravity.START, 0, 0)
        gymPicturePopup?.setNewData(gymPictures, currPosition)
    }

    /**
     * Only the confirm button opens the mini program with appId and appPath; cancel just closes
     * the dialog.
     */
    override fun showAssistantDialog(alertMsg: String, appId: String, appPath: String) {
        val activity = requireActivity()
        AlertDialog.Builder(activity)
                .setContent(alertMsg)
                .setCancelButton("取消") {
                    it.dismiss()
                }
                .setConfirmButton("允许") {
                    it.dismiss()
                    mPresenter.toOpenWxMini(appId, appPath)
                }
                .show()
    }

    /**
     * Returning from settings after RC_LOCATION_PERM starts the whole location request again.
     * RC_LOCATION_SOURCE asks the presenter to locate without checking again that services are on.
     */
    override fun onSettingResult(requestCode: Int) {
        when (requestCode) {
            RC_LOCATION_PERM -> initLocation()
            RC_LOCATION_SOURCE -> mPresenter.onLocation(requireContext())
        }
    }

    /**
     * Forwards results so PermissionsUtils sees the returns from screens started for permissions.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PermissionsUtils.onActivityResult(this, requestCode, resultCode, data)
    }



    /**
     * Nothing happens on hiding. When shown again, the page reloads unless a location request is
     * open, the push alert state is tracked, and pending coach pre-orders are queried again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) return
        if (!requestLocalPrem) mPresenter.initData()
        HomeTracker.initTrackCMPushAlertStat(requireActivity())
        mPresenter.initQueryCoachPreOrder()
    }

    /**
     * Same as showing from hidden, minus the pre-order query. A hidden tab does nothing here.
     */
    override fun onStart() {
        super.onStart()
        if (isHidden) return
        if (!requestLocalPrem) mPresenter.initData()
        HomeTracker.initTrackCMPushAlertStat(requireActivity())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionsUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * requestLocalPrem is cleared before handling, so later onStart and onHiddenChanged calls load
     * data again.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: Array<String>) {
        when (requestCode) {
            RC_LOCATION_PERM -> {
                requestLocalPrem = false
                onLocationPermissionGranted()
            }
            RC_CAMERA_PERM -> {
                mPresenter.toScanQCode()
            }
            // OAID is requested here and also on denial, so the outcome does not block it.
            RC_PHONE_STATE_PERM -> {
                mPresenter.requestOaid()
            }

        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: Array<String>) {
        when (requestCode) {
            RC_LOCATION_PERM -> {
                requestLocalPrem = false
                onLocationPermissionsDenied()
            }
            RC_CAMERA_PERM -> {
                showToast("清先打开相机权限")
            }
            RC_PHONE_STATE_PERM -> {
                mPresenter.requestOaid()
            }
        }
    }

    /**
     * Rationale text for each request code; any unknown code gets the generic text.
     */
    override fun getRational(requestCode: Int): String {
        return when (requestCode) {
            RC_LOCATION_PERM -> {
                "我们需要您的定位，获取您附近的场馆"
            }
            RC_CAMERA_PERM -> {
                "我们需要访问相机，以扫描二维码"
            }
            RC_PHONE_STATE_PERM -> "我们需要设备状态"
            else -> {
                "我们需要此权限"
            }

        }
    }

    /**
     * Text that sends the user to system settings after a refusal; unknown codes fall back to the
     * generic text.
     */
    override fun getToSetting(requestCode: Int): String {
        return when (requestCode) {
            RC_LOCATION_PERM -> {
                "您已拒绝授予定位权限，请到设置中打开定位权限"
            }
            RC_CAMERA_PERM -> {
                "您已拒绝授予相机权限，为保证应用正常使用，请到设置中打开定位权限"
            }
            RC_PHONE_STATE_PERM -> "您已拒绝授予设备状态权限，请到设置中打开设备状态权限"
            else -> {
                "我们需要此权限"
            }
        }
    }

    override fun showSetFacePopup() {
        mFaceRecognitionPopup?.showAtLocation(fragment_home, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Shows the dialog only when "pushAuthority" holds a PushAuthorityBean with a non-zero
     * alertFlag; a null flag counts as 0. For example, alertFlag 1 with a null alertContent shows
     * the dialog with empty content.
     */
    override fun showPushAlertDialog(pushAuthorityBean: Map<String, Any?>?) {
        val authorityBean = pushAuthorityBean?.get("pushAuthority") as? PushAuthorityBean
        if (authorityBean == null || (authorityBean.alertFlag ?: 0) == 0) return
        showRequestNotification(authorityBean.alertContent ?: "")
    }

    /**
     * The dialog object is reused across calls and its texts are set each time. Both buttons
     * report through updatePushAuthority and track their choice.
     */
    private fun showRequestNotification(alertMsg: String) {
        requestNotificationDialog = if (requestNotificationDialog == null) {
            RoundAlertDialog.Builder(requireActivity())
        } else {
            requestNotificationDialog
        }!!
        requestNotificationDialog!!.setTitle("开启通知")
                .setContent(alertMsg)
                .setConfirmButton("前往设置") {
                    it.dismiss()
                    AppUtils.toSetNotification(requireActivity())
                    mPresenter.updatePushAuthority()
                    HomeTracker.initTrackCMPushAlertClickOrView(TrackerService.TrackEName.CM_PUSH_OPEN, requireActivity())
                }
                .setCancelButton("下次再说") {
                    it.dismiss()
                    mPresenter.updatePushAuthority()
                    HomeTracker.initTrackCMPushAlertClickOrView(TrackerService.TrackEName.CM_PUSH_CLOSE, requireActivity())
                }
        // Shown, and the pop event tracked, only when the dialog is not already added, so repeated
        // calls do not stack dialogs.
        if (!requestNotificationDialog!!.isAdded) {
            requestNotificationDialog!!.showSpecial("notification_requesting_dialog")
            HomeTracker.initTrackCMPushAlertClickOrView(TrackerService.TrackEName.CM_PUSH_POP, requireActivity())
        }
    }

    /**
     * Shows nothing itself. It posts a "showGiveCouponPopup" MessageWrap with successImage, empty
     * when the image is null, to whatever subscriber handles that key.
     */
    override fun showGiveCouponPopup(giveCouponForNewUser: GiveCouponForNew) {
        val map = hashMapOf<String, Any>()
        map["successImage"] = giveCouponForNewUser.successImg ?: ""
        EventBus.getDefault().post(MessageWrap.getInstance("showGiveCouponPopup", map))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: MessageWrap) {
    }



    /**
     * Stops the countdown while the view still exists. The lookup goes through view and is
     * null-safe, so it does nothing once there is no view.
     */
    override fun onDestroyView() {
        view?.findViewById<OrderSureView>(R.id.order_sure_view)?.finishPayAgainCountdown()
        super.onDestroyView()
    }

    /**
     * Unregisters from EventBus to match the registration in init, and closes every popup window
     * the fragment created.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mLocationPopup?.dismiss()
        gymPicturePopup?.dismiss()
        mFaceRecognitionPopup?.dismiss()
        mAdsPopup?.dismiss()
        expiredOrderPopup?.dismiss()
        novicePopup?.dismiss()
    }

    /**
     * A null order leaves nwod unchanged. Otherwise nwod is 0 only when hasOrderFlag is exactly 0;
     * null or any other value, such as 2, gives 1.
     */
    private fun showLazyCourseOrder(lazyCourseOrder: LazyCourseOrder?) {
        lazyCourseOrder ?: return
        TrackerStatic.nwod = if (lazyCourseOrder.hasOrderFlag == null || lazyCourseOrder.hasOrderFlag != 0) {
            1
        } else {
            0
        }
    }

    /**
     * A status of 3 shows the not-open overlay; any other status hides it. The dropdown is updated
     * only when showPopup is true.
     */
    override fun showCurrCity(city: City, showPopup: Boolean) {
        bt_spinner_location.text = city.name
        if (showPopup) {
            mLocationPopup!!.showCurrCity(city)
        }
        if (city.status == 3) {
            showCurrCityNotOpenLazy()
        } else {
            hideCurrCityNotOpenLazy()
        }
    }

    companion object {

        /**
         * Passes an empty argument bundle; the fragment reads no arguments.
         */
        fun newInstance(): HomeFragment {
            val args = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Distinct request codes that the when blocks above switch on. RC_LOCATION_SOURCE is used
         * only for the location settings screen, not for a permission request.
         */
        private const val RC_LOCATION_PERM = 256
        private const val RC_CAMERA_PERM = 257
        private const val RC_LOCATION_SOURCE = 258
        private const val RC_PHONE_STATE_PERM = 259

    }
}
