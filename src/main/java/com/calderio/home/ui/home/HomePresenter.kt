/*
 * Drives the home screen. It gets a location or gives up after a timeout, requests the screen
 * config and then the home data through HomeViewModel, and reacts to each LiveData result by
 * updating the view, showing popups and sending tracking events. Most calls cast the view to
 * BaseFragment for its context, activity and lifecycle owner. The expected order is onCreat to
 * attach observers, then onLocation to start positioning, which leads to initData. The config
 * result picks the current city, and the home data result decides between the novice popup and the
 * ads and coupon popups. User actions route to other screens through ARouter, started activities
 * or ServiceFactory services, often sending users to login first.
 */
package com.calderio.home.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.calderio.basicres.base.BaseFragment
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.models.home.City
import com.calderio.basicres.models.home.Citys
import com.calderio.basicres.models.home.GiveCouponForNew
import com.calderio.basicres.models.home.NewUserData
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.statics.OAuthStatic
import com.calderio.basicres.utils.AppUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.map.Location
import com.calderio.componentservice.map.OnLocationChangeListener
import com.calderio.componentservice.reserver.SmallCourse
import com.calderio.componentservice.tracker.TrackerService.TrackEName
import com.calderio.home.R
import com.calderio.home.models.BannerNAlertBean
import com.calderio.home.models.BodyBean
import com.calderio.home.models.CoachPreOrder
import com.calderio.home.models.GuideStatusBean
import com.calderio.home.models.HotEventBean
import com.calderio.home.models.IndexConfigBean
import com.calderio.home.models.LazyBeansChange
import com.calderio.home.models.Studio
import com.calderio.home.statics.HomeWebHtmlUrl
import com.calderio.home.statics.LastSelectedStudioInfo
import com.calderio.home.tracker.HomeTracker
import com.calderio.home.ui.city.CityActivity
import com.calderio.home.ui.coachlist.CoachListActivity
import com.calderio.home.ui.good_feedback.GoodFeedbackActivity
import com.calderio.home.ui.hotevent.HotEventActivity
import com.calderio.home.ui.novice.NoviceTestActivity
import com.calderio.home.ui.search.SearchActivity
import com.calderio.home.ui.tutorial.tutorialintro.TutorialIntroActivity
import com.calderio.home.utils.OaidUtils
import com.orhanobut.hawk.Hawk
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope

/**
 * mView is also cast to Fragment, FragmentActivity or BaseFragment as each call needs, so most of
 * this presenter only works when the view is a BaseFragment.
 */
class HomePresenter(internal val mView: HomeContract.View) : BasePresenter(), HomeContract.Presenter {
    /**
     * App version, read in initData and sent with both the config request and the home data
     * request. It is empty when AppUtils returns null.
     */
    private var version: String = ""
    /**
     * Set only in initData, and read by fetchHomeData, so home data can only be requested after
     * initData has run.
     */
    private lateinit var uid: String

    /**
     * City whose home data is loaded. It is set by checkCityList from the config result or by
     * onSelectCity, and most navigation methods dereference it with !!.
     */
    private var currCity: City? = null
    /**
     * Filled by checkCityList from the config city list. It stays null if no entry matches the
     * name literal.
     */
    private var defaultCity: City? = null//保底福州

    /**
     * True while a location listener is registered. Both onLocation and initData return early
     * while it is set, so data loads only after unregistering.
     */
    private var hasPositioning = false
    /**
     * Set once a location is known, so neither the timer nor later location callbacks call
     * initData again.
     */
    private var isLocationSuccess = false

    /**
     * Config result map. Its "city" entry holds a Citys. While this is null, initData fetches
     * config instead of home data.
     */
    private var mConfigData: Map<String, Any>? = null
    /**
     * Home data map keyed by section ("banner", "giveCouponForNew", "guideStatus", "indexConfig",
     * "isNewUserData"). It is null until the first home response, so the popup checks return
     * early, and the click handlers that use !! on it need it loaded.
     */
    private var mHomeData: Map<String, Any>? = null
    /**
     * Set when toNoviceTestPage sends the user to login. The next onResume clears it and asks for
     * the new-user flag once.
     */
    private var canRefreshNewUserData = false //刷新新用户数据

    /**
     * Scoped to the fragment when the view is one, and to its activity otherwise. It is created on
     * first use.
     */
    private val viewModel: HomeViewModel by lazy {
        if (mView is Fragment) {
            ViewModelProviders.of(mView)[HomeViewModel::class.java]
        } else ViewModelProviders.of(mView as FragmentActivity)[HomeViewModel::class.java]
    }

    /**
     * Starts true, is set true on pause and false on resume.
     */
    private var fragmentHidden = true

    /**
     * Left internal so code in the same module can read or change it; starts true.
     */
    internal var canShowAdsAlert = true

    override fun onPause() {
        super.onPause()
        fragmentHidden = true
    }

    /**
     * Pre-orders are queried again on every resume, but the new-user data is refreshed only once,
     * after the login detour from the novice page.
     */
    override fun onResume() {
        super.onResume()
        fragmentHidden = false
        initQueryCoachPreOrder()
        if (canRefreshNewUserData) {
            canRefreshNewUserData = false
            viewModel.getIsNewUser()
        }
    }

    /**
     * Observers must be attached before any request is made, so that the results the view model
     * posts reach this presenter.
     */
    override fun onCreat() {
        super.onCreat()
        initViewModelObserver()

    }

    /**
     * Removes the "home" location registration in case positioning never finished.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceFactory.get().mapService!!.unRegisterTencentMapLocation("home")
    }
    /**
     * Takes one of three paths. If a listener is already registered, it does nothing. If
     * coordinates are already cached in LocationStatic, it loads data at once. Otherwise it starts
     * an 8 second timer and a location listener, and whichever finishes first calls initData.
     * Example: no fix arrives within 8 s, so the timer completes, unregisters the listener and
     * loads data, with the coordinates sent as "0".
     */
    override fun onLocation(context: Context) {
        if (hasPositioning) return
        if (!LocationStatic.latitude.isNullOrEmpty()&&!LocationStatic.longitude.isNullOrEmpty()){
            // Only the first call loads data. Once config exists or a location was accepted, a
            // repeat call only marks success.
            if (this.mConfigData==null&&!isLocationSuccess) {
                initData()
            }
            isLocationSuccess = true
            return
        }
        // Only the timer's completion is acted on; its value and any error are ignored. The
        // completion is delivered on the main thread.
        val ticker=Observable.timer(8, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                //onNext
            }, {
            }, {
                // If the listener already delivered a fix, the timer's completion does nothing.
                if (!isLocationSuccess) {
                    unRegisterTencentMapLocation()
                    initData()
                }
            })

        // Registering sets hasPositioning, which is what blocks a second onLocation call while the
        // first is waiting.
        registerTencentMapLocation(object :OnLocationChangeListener{
            override fun onStatusUpdate(name: String, i: Int) {
            }

            override fun onLocationChanged(location: Location) {
                // Coordinates are stored as strings in LocationStatic, where fetchConfig and
                // fetchHomeData read them.
                LocationStatic.latitude=location.latitude.toString()
                LocationStatic.longitude=location.longitude.toString()
                if (mConfigData==null&&!isLocationSuccess) {
                    // Stops the timer so its completion cannot call initData a second time.
                    ticker?.dispose()
                    unRegisterTencentMapLocation()
                    initData()
                }
                isLocationSuccess = true
            }
        })
    }

    /**
     * Loads config on the first call and home data on later calls, and returns at once while
     * positioning is pending. The version and uid are read again on every call.
     */
    override fun initData() {
        if (hasPositioning) return
        version = AppUtils.version((mView as BaseFragment<*>).context) ?: ""

        uid = ServiceFactory.get().authService!!.getUserId()

        // The home request needs currCity, which only the config result sets, so config has to
        // come first.
        if (mConfigData == null) fetchConfig()
        else fetchHomeData()
    }

    /**
     * A null city falls back to defaultCity, and the view is told that the city was not chosen by
     * the user. Loading is shown only when an earlier home result exists.
     */
    override fun onSelectCity(city: City?) {
        if (mHomeData != null) mView.showLoading()
        currCity = city ?: defaultCity
        // The id is also stored in LocationStatic, because toAssistant reads the city from there
        // rather than from currCity.
        LocationStatic.cityId = currCity!!.code
        mView.showCurrCity(currCity!!, city == null)


        // A city with status 3 is shown, but no home data is requested for it. The cached studio
        // is cleared either way.
        if (currCity!!.status != 3) fetchHomeData()
        LastSelectedStudioInfo.studio = null

        // Tracking gets an empty code when the default city was used.
        HomeTracker.initTrackSelectCity((mView as BaseFragment<*>).activity, city?.code ?: "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the scanner result is handled. The scan page must set isSuccess to true and put the
        // scanned text under "url".
        if (requestCode == RECODE_QRCODE) {
            if (data != null && data.getBooleanExtra("isSuccess", false)) {
                val url = data.getStringExtra("url") ?: ""
                parsingRQCodeUrl(url)
                HomeTracker.initTrackScan(true,url,(mView as BaseFragment<*>).activity)

            }
        }
    }

    /**
     * Both calls use requireActivity, which throws when the fragment is not attached.
     */
    override fun requestOaid() {
        OaidUtils.setUa((mView as BaseFragment<*>).requireActivity())
        OaidUtils.getOaid((mView as BaseFragment<*>).requireActivity())
    }

    /**
     * Any other type value does nothing.
     */
    override fun noviceItemClick(newUserData: NewUserData?, type: Int) {
        when (type) {
            1 -> //去参加团课
                toNormalGroup()
            0 -> //去小助手
                showAssistantDialog("即将打开小程序", newUserData?.appId, "")
            2 -> //去体验课程
                toTutorialListOrIntro(true)
        }
    }

    /**
     * Builds the order list URL with the user id and the stored auth token as query parameters,
     * and opens it through the web container route. The token is empty when Hawk has none stored.
     */
    override fun toUserOrder(activity: Activity) {
        val modpath=BaseUrl.MODPATH
        val uid=ServiceFactory.get().authService!!.getUserId()
        val authToken= Hawk.get("authorToken","")
        val webUrl=modpath+"/orderList?uid="+uid+"&token="+authToken+"&orderstate=1"
        ARouter.getInstance().build("/rebellion/activity").withString("linkUrl",webUrl).navigation()
    }

    /**
     * The order is added to the closed list before navigating, so the next pre-order query will
     * not offer it in the confirm view again.
     */
    override fun insertPrivateCourseOrder(preOrder: CoachPreOrder?) {
        mView.hideOrderSureView()
        preOrder?.let {
            if (!includeObject(it)) closePreOrderList.add(it)
        }

        val reserverService = ServiceFactory.get().reserverService!!
        val smallCourse: SmallCourse = reserverService.getSmallCourse(preOrder)
        val toReserverPrivateCourse: String = reserverService.toReserverPrivateCourse()
        ARouter.getInstance()
            .build(toReserverPrivateCourse)
            .withParcelable("course", smallCourse)
            .navigation()
    }

    /**
     * The result arrives through getCancelOrderResult, whose observer hides the confirm view on
     * success.
     */
    override fun cancelPreOrder(pid: Long) {
        viewModel.cancelPreOrder(pid)
    }


    /**
     * Every observer uses the fragment as its lifecycle owner, so results are delivered only while
     * the fragment is started, and observation ends when it is destroyed.
     */
    private fun initViewModelObserver() {
        val lifecycleOwner = mView as BaseFragment<*>
        viewModel.getConfigData().observe(lifecycleOwner, Observer { result ->
            mConfigData = result
            // The city is chosen before the view is notified. The config map must hold a Citys
            // under "city", or the cast throws.
            checkCityList(mConfigData!!["city"] as Citys)
            mView.initConfigSuccess(result)
        })
        viewModel.getHomeData().observe(lifecycleOwner, Observer { result ->
            mHomeData = result

            mView.initHomeDataSuccess(result)

            // The key is today's date string. A non-empty value stored under it means the novice
            // popup was already shown today.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val date = TimeUtils.millis2String(System.currentTimeMillis(), dateFormat)

            val executeTimes= Hawk.get(date) as? String

            val newUserData: NewUserData? = result["isNewUserData"] as? NewUserData

            // The novice popup appears at most once per day, and only for a new user whose ads are
            // published and who has not finished the test. Every other case only updates the
            // novice entry. If either view call returns true, the ads and coupon popups are
            // skipped. Example: a new, unfinished user with no key for today gets the key stored,
            // sees the popup, and the ads and coupon checks run only if the view returns false.
            if ((executeTimes != null && executeTimes.isNotEmpty()) || newUserData == null ||
                !newUserData.adsIsPublish || !newUserData.newUser || newUserData.isFinishTest) {
                if (mView.setNovicePopup(newUserData)) return@Observer
            } else {
                // Stored before the popup is shown, so a second home response on the same day
                // takes the other branch.
                Hawk.put(date, "true")
                //加载新手对话框
                if (mView.showNovicePopup(newUserData)) return@Observer
            }
            checkAdsData()
            checkNewUserGift()
        })

        // The refreshed flag after login only updates the novice entry and shows no popup.
        viewModel.getGetIsNewUser().observe(lifecycleOwner, Observer {
            if(it!=null)
            mView.setNovicePopup(it)
        })

        viewModel.getInitDataError().observe(lifecycleOwner, Observer {
            // A null or empty message is passed on as an empty string.
            mView.initConfigFail(if (!it.isNullOrEmpty()) it else "")
        })

        viewModel.getInitHomeDataError().observe(lifecycleOwner, Observer {
            mView.initHomeDataFail(if (!it.isNullOrEmpty()) it else "")
        })

        viewModel.getFaceNLazyCoinCheckResult().observe(lifecycleOwner, Observer {
            checkSetFaceNLazyCoin(it)
        })

        viewModel.getUploadTreadmillResult().observe(lifecycleOwner, Observer {
            // On success, the user is taken to their run data page.
            if (it.isOK) {
                mView.showToast("上传跑步数据成功")
                ARouter.getInstance().build(ServiceFactory.get().userService!!.toUserRunData()).navigation()
            } else mView.showToast("上传跑步数据失败，请重试")
        })

        viewModel.getRecordUrl().observe(lifecycleOwner, Observer {
            if (it.isOK) {
                mView.showToast("成功上传体测仪数据")
                // On success, the user is taken to their assessment report.
                ARouter.getInstance().build(ServiceFactory.get().userService!!.toUserAssessReport()).navigation()
            } else mView.showToast(it.msg.toString())
        })

        viewModel.getPushAuthority().observe(lifecycleOwner, Observer {
            mView.showPushAlertDialog(it!!)//推送授权信息
        })

        // Success is silent; only a failure shows the server message.
        viewModel.getUpdatePushResult().observe(lifecycleOwner, Observer {
            if (!it.isOK) mView.showToast(it.msg.toString())
        })

        // Filters the returned orders by the response's orderType. For type 1, every order not
        // closed locally goes to the confirm view. For type -1, orders with status 6 go to the
        // expired popup. Example: orderType 1 with pids 5 and 7, where 7 is already closed, shows
        // only pid 5. A failed response changes nothing.
        viewModel.getCoachPreOrderList().observe(lifecycleOwner, Observer {
            if (it.isOK) {
                // Missing or empty data hides the confirm view.
                if (it.data?.data != null && it.data!!.data.isNotEmpty() && it.data!!.data.size != 0) {
                    val coachList: MutableList<CoachPreOrder> = ArrayList()
                    val coachExpiredList: MutableList<CoachPreOrder> = ArrayList()

                    for (i in 0 until it.data!!.data.size) {
                        if (!includeObject(it.data!!.data[i])) {
                            if (it.data?.orderType == 1) coachList.add(it.data!!.data[i])//只添加 orderType 为 1 的未关闭订单
                        }
                        if (it.data!!.data[i].status === 6) {
                            if (it.data?.orderType == -1) coachExpiredList.add(it.data!!.data[i])//只添加 orderType 为 -1 的过期订单
                        }
                    }


                    if (coachList.size == 0) mView.hideOrderSureView() else mView.showOrderSureView(coachList)//展示预约课程
                    if (coachExpiredList.size != 0) {
                        //show 过期课程弹窗
                        mView.showExpiredOrderPopup(coachExpiredList)
                    }
                }
                else{
                    mView.hideOrderSureView()
                }
            }
        })

        // A failure keeps the confirm view open and shows the server message.
        viewModel.getCancelOrderResult().observe(lifecycleOwner, Observer {
            if (it.isOK) mView.hideOrderSureView() else mView.showToast(it.msg.toString())
        })

    }

    /**
     * Runs only for logged-in users. The result goes to the coach pre-order observer.
     */
    override fun initQueryCoachPreOrder() {
        if (ServiceFactory.get().authService!!.isLogin()) viewModel.queryCoachPreOrder()
    }

    private fun fetchConfig() {
        // Missing coordinates are sent as "0", which checkCityList later treats the same as having
        // no location.
        viewModel.requestConfigData(version, LocationStatic.latitude ?: "0", LocationStatic.longitude ?: "0")
        // A login tracking event is sent with every config request.
        HomeTracker.initTrackerLogin((mView as BaseFragment<*>).activity)
    }

    /**
     * Needs currCity and uid to be set already, so it is reached only after initData and a config
     * result.
     */
    private fun fetchHomeData() {
        viewModel.requestHomeData(version, uid, currCity!!.code, LocationStatic.latitude ?: "0", LocationStatic.longitude ?: "0")
        // The lazy-coin check runs only for logged-in users. Its result shows a toast through
        // checkSetFaceNLazyCoin.
        if (ServiceFactory.get().authService!!.isLogin()) viewModel.checksetFaceOrLazyboin(uid, 0)
        requestPushAuthority()
    }

    /**
     * Asks the server about push authorization only when system notifications are off and the user
     * is logged in.
     */
    override fun requestPushAuthority() {
        if (!AppUtils.checkNotification((mView as BaseFragment<*>).activity)) {
            if (ServiceFactory.get().authService!!.isLogin()) viewModel.requestPushAuthority(1)
        }
    }

    override fun updatePushAuthority() {
        viewModel.updatePushAuthority()
    }

    /**
     * Runs the same two checks that the home observer runs when no novice popup took the screen.
     */
    override fun showOtherPopup() {
        checkAdsData()
        checkNewUserGift()
    }

    /**
     * Held so that each new ads check cancels any previous one still running.
     */
    var checkAdsDataJob: Job? = null

    /**
     * Uses only the first ads alert item. It returns without effect when home data, the alert or
     * its item list is missing.
     */
    private fun checkAdsData() {
        val data = mHomeData ?: return
        val bannerData = data["banner"] as BannerNAlertBean
        if (bannerData.result.ads_alert == null
            || bannerData.result.ads_alert.itemList.isEmpty()) {
            return
        }

        val bean = bannerData.result.ads_alert.itemList[0]
        checkAdsPopupLocationShowCount(bean)
    }

    private fun checkAdsPopupLocationShowCount(bean: BannerNAlertBean.ResultBean.AdsAlertBean.ItemListBean) {
        checkAdsDataJob?.cancel()
        // Launched on the main dispatcher in GlobalScope, so it is not tied to the fragment's
        // lifecycle. The two-argument function of the same name receives the item and this
        // presenter.
        checkAdsDataJob = GlobalScope.launch(Dispatchers.Main) {
            checkAdsPopupLocationShowCount(bean, this@HomePresenter)
        }
    }

    /**
     * Shows the popup only when the coupon has a success image. The map must hold a
     * GiveCouponForNew under the key, or the cast throws.
     */
    private fun checkNewUserGift() {
        val data = mHomeData ?: return
        val giveCouponForNew = data["giveCouponForNew"] as GiveCouponForNew
        if (giveCouponForNew.successImg.isNullOrEmpty()) return
        mView.showGiveCouponPopup(giveCouponForNew)
    }

    /**
     * Only the first change in the list is announced, combining its title with its bean count.
     */
    private fun checkSetFaceNLazyCoin(it: Map<String, Any>) {
        val beanList = it["lazyCoin"] as List<LazyBeansChange>
        if (beanList.isEmpty()) return
        mView.showToastTopCenter(beanList[0].title + "，懒豆+" + beanList[0].lazyBeans)
    }

    /**
     * The last city whose name equals the literal becomes defaultCity. Without a usable latitude
     * (null, empty or "0"), the user is told, and both currCity and the list's curr become the
     * default. Otherwise the server's curr is used. Example: latitude "0" picks the default even
     * when the server set a different curr.
     */
    private fun checkCityList(cityList: Citys) {
        for (city: City in cityList.list) {
            if (city.name == "福州市") defaultCity = city
        }

        if (LocationStatic.latitude.isNullOrEmpty()||LocationStatic.latitude=="0") {
            mView.showToast("未获取到地理位置,将默认切换至福州")
            currCity = defaultCity!!
            cityList.curr = defaultCity!!
        } else {
            currCity = cityList.curr
        }

        // Stored in LocationStatic for the screens and methods that read cityId from there.
        LocationStatic.cityId = currCity?.code
        HomeTracker.initTrackLocation(
            (mView as BaseFragment<*>).activity,
            currCity?.code ?: ""
        )
    }

    /**
     * With an assistant URL, the helper intro opens inside the app. Otherwise a confirm dialog
     * offers the mini program from appInfo. Home data must be loaded, and LocationStatic.cityId
     * must be set.
     */
    override fun toAssistant(helper: IndexConfigBean) {
        val data = mHomeData!!
        val guideStatusBean = data["guideStatus"] as GuideStatusBean
        if (!guideStatusBean.assistantUrl.isNullOrEmpty())
            ServiceFactory.get().homeService!!.routeLazyHeplerIntro(
                LocationStatic.cityId!!,
                guideStatusBean.assistantUrl!!, "0"
            )
        else {
            val appId = guideStatusBean.appInfo.appId
            val path = guideStatusBean.appInfo.path
            mView.showAssistantDialog("即将打开“易健定制”小程序", appId, path)
        }
        HomeTracker.initTrackTab(7, (mView as BaseFragment<*>).activity)
    }

    /**
     * Type 1 maps fixed url keys to native pages, type 2 opens the url in the web container, and
     * type 3 opens a mini program by appId. Unknown types or keys, and entries missing the field
     * they need, do nothing.
     */
    override fun toEntrance(entrance: IndexConfigBean?) {
        if (entrance == null) return
        when (entrance.type) {
            //本地小页面
            1 -> {
                if (entrance.url.isNullOrEmpty()) return
                when (entrance.url) {
                    "lazyFood" -> toLazyFood()
                    //团课
                    "groupList" -> toNormalGroup()
                    "tutorialList" -> //体验课
                        toTutorialListOrIntro(true)
                    "tutorialIntro" -> //体验课页
                        toTutorialListOrIntro(false)
                    //私教
                    "privateList" -> toNormalCoachOrDr(true)
                    //博士
                    "doctorList" -> toNormalCoachOrDr(false)
                }
            }
            //h5 页面
            2 -> {
                if (entrance.url.isNullOrEmpty()) return
                toIndexConfigH5Page("", entrance.url!!)
            }
            //小程序
            3 -> {
                if (entrance.appId.isNullOrEmpty()) return
                toOpenWxMini(entrance.appId, entrance.url ?: "")
            }
        }
    }

    override fun toMoreGoodFeedback() {
        // The activity is cast to AppCompatActivity, and the feedback list is loaded for the
        // current city.
        GoodFeedbackActivity.start((mView as BaseFragment<*>).activity as AppCompatActivity, currCity!!.code)
    }

    override fun toAllHotEvent() {
        val intent = Intent((mView as BaseFragment<*>).activity, HotEventActivity::class.java)
        (mView as BaseFragment<*>).activity?.startActivity(intent)
        // Tracked as the "all" entry, with both index values set to zero.
        HomeTracker.initTrackHotEvent(true, 0, 0, (mView as BaseFragment<*>).activity)
    }

    /**
     * The position indexes the banner list directly, so it must be within bounds. Login and link
     * handling go through judgeBannerOrAds with fromBanner set to true, which makes it read the
     * item's path.
     */
    override fun toBanner(position: Int) {
        val data = mHomeData!!
        val bannerData = data["banner"] as BannerNAlertBean
        if (bannerData.result.banners.isNullOrEmpty()) return
        val bean = bannerData.result.banners[position]
        judgeBannerOrAds(true, bean)
        HomeTracker.initTrackBanner(TrackEName.HOME_BANNER, bean.id.toInt(), position, mContext = (mView as BaseFragment<*>).activity)
    }

    override fun toOpenWxMini(appId: String?, appPath: String?) {
        if (appId.isNullOrEmpty()) return
        ServiceFactory.get().thirdPartyService!!.openWxMini(appId, appPath)
    }

    /**
     * Uses the same first alert item as checkAdsData. Passing fromBanner as false makes
     * judgeBannerOrAds use linkUrl.
     */
    override fun toAdsActivity() {
        val data = mHomeData!!
        val bannerData = data["banner"] as BannerNAlertBean
        if (bannerData.result.ads_alert.itemList.isNullOrEmpty()) return

        val bean = bannerData.result.ads_alert.itemList[0]
        judgeBannerOrAds(false, bean)
        HomeTracker.initTrackAds(bean, TrackEName.HOME_POPUP, mContext = (mView as BaseFragment<*>).activity)
    }

    /**
     * Tracks the close for item 0, taken from the current home data.
     */
    override fun onAdsClose() {
        val data = mHomeData!!
        val bannerData = data["banner"] as BannerNAlertBean
        val bean = bannerData.result.ads_alert.itemList[0]
        HomeTracker.initTrackAds(bean, TrackEName.HOME_POPUP_CLOSE, mContext = (mView as BaseFragment<*>).activity)
    }

    /**
     * Any non-zero shouldLogin requires login first. Otherwise, routing depends on isLink.
     */
    override fun toHotActivity(hotEvent: HotEventBean) {
        if (hotEvent.shouldLogin != 0) if (!ServiceFactory.get().authService!!.isLogin()) {
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
            return
        }
        judgeRouteHotActivity(hotEvent)
    }

    /**
     * Passes prices from the first two indexConfig entries: entry 0 for the class and coupon
     * prices, and entry 1 for the group prices. A user who is not logged in is sent to login, and
     * canRefreshNewUserData is set so that onResume refreshes the novice entry.
     */
    override fun toNoviceTestPage() {
        if (ServiceFactory.get().authService!!.isLogin()) {
            val intent = Intent((mView as BaseFragment<*>).context, NoviceTestActivity::class.java)
            // Each list entry is cast to IndexConfigBean.
            val indexConfig=(mHomeData?.get("indexConfig") as List<*>).map { it as IndexConfigBean }
            if (!indexConfig.isNullOrEmpty()){
                    intent.putExtra("couponPrice",indexConfig[0].couponPrice)
                    intent.putExtra("classPrice",indexConfig[0].classPrice)
                    intent.putExtra("groupCouponPrice",indexConfig[1].couponPrice)
                    intent.putExtra("groupClassPrice",indexConfig[1].classPrice)

                }
            (mView as BaseFragment<*>).context?.startActivity(intent)

        } else {
            canRefreshNewUserData = true
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
        }
    }

    /**
     * Both customer service actions open the same help center page. A user who is not logged in
     * goes to login instead.
     */
    override fun toOnlineCustomerService() {
        if (ServiceFactory.get().authService!!.isLogin())
            ARouter.getInstance().build(ServiceFactory.get().userService!!.toUserAssessDetail())
                .withString("title", "联系客服")
                .withString("url", HomeWebHtmlUrl.helpCenter)
                .navigation()
        else ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
    }

    override fun toCallCustomerService() {
        if (ServiceFactory.get().authService!!.isLogin())
            ARouter.getInstance().build(ServiceFactory.get().userService!!.toUserAssessDetail())
                .withString("title", "联系客服")
                .withString("url", HomeWebHtmlUrl.helpCenter).navigation()
        else ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()

    }

    /**扫描二维码*/
    override fun toScanQCode() {
        // Started for a result with RECODE_QRCODE, so that onActivityResult can parse the scan.
        // Nothing happens when the view is not a BaseFragment.
        if (mView is BaseFragment<*>) {
            ARouter.getInstance().build(ServiceFactory.get().pictureService!!.toScanQRCodeUrl())
                .navigation((mView as BaseFragment<*>).activity, RECODE_QRCODE)

            (mView as BaseFragment<*>).activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_none)
            HomeTracker.initTrackScan(false,"",(mView as BaseFragment<*>).activity)
        }
    }

    override fun toSearch() {
        if (mView is BaseFragment<*>) {
            val intent = Intent((mView as BaseFragment<*>).activity, SearchActivity::class.java)
            // The search is scoped to the current city through the city_id extra.
            intent.putExtra("city_id", (currCity!!.code))
            (mView as BaseFragment<*>).activity?.startActivity(intent)
            HomeTracker.initTrackSearch((mView as BaseFragment<*>).activity)
        }
    }

    override fun toAllStudio() {
        HomeTracker.initTrackStudioClick(TrackEName.HOME_STUDIO_ALL, "", "", "", (mView as BaseFragment<*>).activity)
        val intent = Intent((mView as BaseFragment<*>).activity, CityActivity::class.java)
        // The studio list opens with both the code and the name of the current city.
        intent.putExtra(CityActivity.CITY_ID, currCity!!.code)
        intent.putExtra(CityActivity.CITY_NAME, currCity!!.name)
        (mView as BaseFragment<*>).activity?.startActivity(intent)
    }

    override fun toStudio(studio: Studio, position: Int) {
        // The studio detail is opened for the current city, and the click position is tracked as a
        // string.
        ServiceFactory.get().homeService!!.routeStudioDetail(studio.id, studio.studioName, currCity!!.code)
        HomeTracker.initTrackStudioClick(TrackEName.HOME_STUDIO_ITEM, studio.studioName, studio.id.toString(), position.toString(), (mView as BaseFragment<*>).activity)
    }

    override fun onGoToOrderDetailClick(orderNum: String, preSource: Int) {
        // preSource picks the order detail route: 4, 9 and 12 use one screen, 5 and 8 use the
        // special one, and all other values use the default.
        when (preSource) {
            4, 9, 12 ->
                ServiceFactory.get().userService!!.routingOrderDetailAct(orderNum, preSource)
            5, 8 ->
                ServiceFactory.get().userService!!.routingOrderDetailActSpecial(orderNum, preSource)
            else ->
                ServiceFactory.get().userService!!.routingOrderDetail(orderNum, preSource)
        }
    }

    override fun toMapNavigation(lat: Double, lon: Double, dname: String) {
        // The destination is passed as coordinates plus a display name to the map route page.
        ARouter.getInstance().build(ServiceFactory.get().mapService!!.toTencentMapRoute())
            .withDouble("endLatitude",lat)
            .withDouble("endLongitude",lon)
            .withString("endAddName",dname)
            .navigation()

    }

    /**
     * true routes to the tutorial list service, and false opens the intro activity. Both track tab
     * 8.
     */
    private fun toTutorialListOrIntro(status: Boolean) {
        if (status) {
            ServiceFactory.get().homeService!!.routerTutorial()
        } else {
            (mView as BaseFragment<*>).startActivity(Intent((mView as BaseFragment<*>).activity, TutorialIntroActivity::class.java))
        }
        HomeTracker.initTrackTab(8, (mView as BaseFragment<*>).activity)
    }

    /**
     * status true opens the private coach list with labelCode 11 and tracks tab 2. false opens the
     * doctor list with labelCode 10 and tracks tab 3. Login is required.
     */
    private fun toNormalCoachOrDr(status: Boolean) {
        if (ServiceFactory.get().authService!!.isLogin()) {
            val intent = Intent((mView as BaseFragment<*>).activity, CoachListActivity::class.java)
            intent.putExtra("cityId", currCity!!.code)
            intent.putExtra("labelCode", if (status) 11 else 10)
            (mView as BaseFragment<*>).activity?.startActivity(intent)
            HomeTracker.initTrackTab(if (status) 2 else 3, (mView as BaseFragment<*>).activity)
        } else ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
    }

    private fun toNormalGroup() {
        // The group list is opened for the current city with false as its second argument.
        ServiceFactory.get().homeService!!.routerGroupCourseList(currCity!!.code, false)
        HomeTracker.initTrackTab(1, (mView as BaseFragment<*>).activity)
    }

    private fun toLazyFood() {
        if (ServiceFactory.get().authService!!.isLogin())
            ARouter.getInstance().build(ServiceFactory.get().foodService!!.toLazyFood()).navigation()
        else ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
        // Tab 5 is tracked even when the user is sent to login.
        HomeTracker.initTrackTab(5, (mView as BaseFragment<*>).activity)
    }

    private fun judgeRouteHotActivity(hotEvent: HotEventBean) {
        // isLink 1 opens linkHtmlUrl as a page. isLink 2 opens a mini program, directly when
        // openLinkShouldConfirm is 0 or after a dialog otherwise, and linkHtmlUrl serves as the
        // mini program path. Other values do nothing.
        when (hotEvent.isLink) {
            1 -> {
                if (hotEvent.linkHtmlUrl.isNullOrEmpty()) return
                routeHotActivity(hotEvent.id, hotEvent.linkHtmlUrl!!)
            }
            2 -> {
                if (hotEvent.linkAppId.isNullOrEmpty()) return
                if (hotEvent.openLinkShouldConfirm == 0)
                    toOpenWxMini(hotEvent.linkAppId, hotEvent.linkHtmlUrl ?: "")
                else
                    mView.showAssistantDialog(hotEvent.confirmTip ?: "即将打开${OAuthStatic.miniAppName}", hotEvent.linkAppId, hotEvent.linkHtmlUrl ?: "")

            }
        }
    }

    /**
     * Checks in order: login, bound mobile, then that the item is a link. A bound mobile is
     * required only for items that require login. A url with the "myapp" prefix opens the group
     * course list. Otherwise linkType "1" opens a page and "2" opens a mini program, directly for
     * openLinkShouldConfirm "0" or through a dialog for "1".
     */
    private fun judgeBannerOrAds(fromBanner: Boolean, bean: BannerNAlertBean.ResultBean.AdsAlertBean.ItemListBean) {
        val isLogin = ServiceFactory.get().authService!!.isLogin()
        val isBindMobile = ServiceFactory.get().authService!!.isCorrectMobile()
        //是否需要先登录
        if (bean.isShoudleLogin && !isLogin) {
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
            return
        }
        //是否需要先绑定手机号
        if (bean.isShoudleLogin && !isBindMobile) {
            ARouter.getInstance().build(ServiceFactory.get().userService!!.toBindMobile()).navigation()
            return
        }
        if (bean.isLink != 1) return
        // Banner items carry their target in path, and ads alert items in linkUrl. A missing value
        // becomes empty.
        val url = if (fromBanner) bean.path ?: "" else bean.linkUrl ?: ""
        if (url.startsWith("myapp")) {
            mView.dismissAdsPopup()
            ServiceFactory.get().homeService!!.routerGroupCourseList(currCity!!.code, false)
            return
        }
        when (bean.linkType) {
            "1" -> {
                //页面
                mView.dismissAdsPopup()
               ServiceFactory.get().activitiesService!!.toCommonActivity("",url)
            }
            "2" -> {
                //小程序
                mView.dismissAdsPopup()
                // The popup is already dismissed before this check, so a missing appId only ends
                // the click.
                when (bean.openLinkShouldConfirm) {
                    "0" -> {
                        if (bean.linkAppId.isNullOrEmpty()) return
                        toOpenWxMini(bean.linkAppId, url)
                    }
                    "1" -> {
                        if (bean.linkAppId.isNullOrEmpty()) return
                        mView.showAssistantDialog(bean.confirmTip ?: "", bean.linkAppId, url)
                    }
                    else -> { LogUtils.log(Log.DEBUG, LogUtils.TAG, "openLinkShouldConfirm is Null") }
                }
            }
            else -> LogUtils.log(Log.DEBUG, LogUtils.TAG, "linkType is Null")
        }
    }

    /**
     * The id is not passed on; only the url reaches the common activity.
     */
    private fun routeHotActivity(id: Int, url: String) {
        ServiceFactory.get().activitiesService!!.toCommonActivity("",url)
    }

    private fun toIndexConfigH5Page(title: String, url: String) {
        ServiceFactory.get().activitiesService!!.toCommonActivity(title,url)
    }

    /**
     * The mini program opens only on confirm, and only when an appId is present.
     */
    private fun showAssistantDialog(content: String, appId: String?, appPath: String?) {
        AlertDialog.Builder((mView as BaseFragment<*>).activity)
            .setContent(content)
            .setCancelButton("取消") { dialog ->
                dialog.dismiss()
            }
            .setConfirmButton("允许") { dialog ->
                dialog.dismiss()
                if (!appId.isNullOrEmpty()) {
                    toOpenWxMini(appId, appPath ?: "")
                }
            }
            .show()
    }

    //上传跑步数据
    private fun upLoadTreadmillData(url: String) {
        // The logged-in user's id is sent with the scanned text.
        if (ServiceFactory.get().authService!!.isLogin()) viewModel.upLoadTreadmillData(ServiceFactory.get().authService!!.getUserId(), url)
        else mView.showToast("登录后才能上传跑步数据")

    }

    private fun parsingRQCodeUrl(url: String) {
        // Matched in order: the run data prefix, then the assessment guide prefix under
        // BaseUrl.H5, then any text containing both "scanid" and "deviceid". Text that matches
        // none of these is ignored.
        when {
            url.startsWith("https://lfconnect.com/q?t=c&r=") ->
                //跑步数据
                upLoadTreadmillData(url)
            url.startsWith(BaseUrl.H5 + "assess/user/guide?query=") ->
                //跳转体测仪报告
                showUserAssess(url)
            url.contains("scanid") && url.contains("deviceid") ->
                //体测仪数据
                uploadAssessData(url)
        }
    }

    private fun uploadAssessData(url: String) {
        if (ServiceFactory.get().authService!!.isLogin()) {
            // The scanned text itself is parsed as JSON into BodyBean. Malformed JSON shows a
            // toast instead of uploading.
            val body = try { Gson().fromJson(url, BodyBean::class.java) } catch (e: JsonParseException) { null }
            if (body != null) viewModel.uploadBodyTestData(body) else mView.showToast("无法识别的二维码")
        } else mView.showToast("登录后才能上传体测数据")
    }

    private fun showUserAssess(url: String) {
        // The scanned url opens in the assessment detail page under a fixed title.
        ARouter.getInstance().build(ServiceFactory.get().userService!!.toUserAssessDetail())
            .withString("url", url)
            .withString("title", "运动风险筛查")
            .navigation()
    }

    /**
     * Sets hasPositioning before registering under the "home" key, the same key that onDestroy and
     * unRegisterTencentMapLocation use.
     */
    private fun registerTencentMapLocation(locationChangeListener: OnLocationChangeListener) {
        hasPositioning = true
        ServiceFactory.get().mapService!!.registerTencentMapLocation(
            "home",
            (mView as BaseFragment<*>).context,
            locationChangeListener
        )
    }

        /**
         * Clearing hasPositioning lets initData proceed on the call that follows.
         */
        private fun unRegisterTencentMapLocation() {
            hasPositioning = false
            ServiceFactory.get().mapService!!.unRegisterTencentMapLocation("home")
        }

        companion object {
            /**
             * Request code shared by toScanQCode and onActivityResult.
             */
            const val RECODE_QRCODE = 1000
        }

    /**
     * Matches by pid, so two objects for the same order count as one.
     */
    private fun includeObject(order:CoachPreOrder):Boolean{
        for (i in 0 until closePreOrderList.size)
            if (order.pid==closePreOrderList[i].pid) return true
        return false
    }
    /**
     * Kept only in memory for this presenter, and only ever added to, so closed orders stay hidden
     * until the presenter is recreated.
     */
    private val closePreOrderList = ArrayList<CoachPreOrder>()//已关闭的预约订单
    /**
     * The view is hidden first, then each order not already recorded is added. closePreOrder must
     * not be null.
     */
    override fun orderViewClose(closePreOrder: List<CoachPreOrder>?) {
        mView.hideOrderSureView()
        for (i in 0 until closePreOrder!!.size)
            if (!includeObject(closePreOrder[i])) closePreOrderList.add(closePreOrder[i])

    }

}
