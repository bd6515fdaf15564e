/*
 * Drives a studio detail screen: it reads the city and studio ids from the hosting activity's
 * intent, subscribes to five live-data streams on a view model, and turns their results into view
 * updates or navigation. Loading starts from onStart through loadData, and the studio and
 * studioResources fields cached from the studio stream back most click handlers, which dereference
 * them with !! and so expect a successful load first. Booking a course takes two steps:
 * toReserveCourse requests the course detail, and that stream's observer chooses seat selection,
 * direct reservation or the detail page. Sharing works the same way: the image download result
 * arrives later and is then scaled and sent.
 */
package com.calderio.home.ui.studio

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.statics.OAuthStatic
import com.calderio.basicres.utils.ImageUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.reserver.SmallGroupDance
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.models.AssistantJumpBean
import com.calderio.home.models.GroupDanceDetail
import com.calderio.home.models.Studio
import com.calderio.home.models.StudioResources
import com.calderio.home.tracker.HomeTracker
import com.calderio.home.ui.coachlist.small.SmallCoachListActivity
import com.calderio.home.ui.course_detail.groupdance.GroupDanceActivity
import com.calderio.home.ui.dancelist.small.SmallGroupDanceListActivity
import com.calderio.home.ui.tutorial.samll.SmallTutorialActivity

class StudioPresenter(private val mView: StudioContract.View) : BasePresenter(), StudioContract.Presenter {

    private var cityId: String = ""
    /**
     * Stays -1 when the intent lacks the extra, because -1 is the default passed to getIntExtra.
     */
    private var studioId: Int = -1
    /**
     * Scoped to the view's own lifecycle owner (fragment or activity), so the view model outlives
     * configuration changes of that owner and is shared with anything else that requests
     * StudioViewModel from it.
     */
    private val viewModel: StudioContract.ViewModel by lazy {
        if (mView is Fragment)
            ViewModelProviders.of(mView as Fragment)[StudioViewModel::class.java]
        else
            ViewModelProviders.of(mView as FragmentActivity)[StudioViewModel::class.java]
    }
    /**
     * Set together with studioResources only from a successful studio result; every later load
     * replaces both.
     */
    private var studio: Studio? = null
    private var studioResources: StudioResources? = null
    /**
     * Filled by the course-detail stream and read only by the seat and detail routing that runs
     * right after it is set.
     */
    private var groupDanceDetail: GroupDanceDetail? = null


    override fun onCreat() {
        super.onCreat()
        // Touching the lazy property creates the view model here, before any observer is attached
        // to its streams.
        viewModel
        // Both reads cast the view to BaseActivity, so the intent extras always come from the
        // hosting activity.
        cityId = (mView as BaseActivity<*>).getStringExtra("cityID")
        studioId = (mView as BaseActivity<*>).getIntExtra("studioId", -1)
        if (cityId.isEmpty() || studioId == -1) {
            RuntimeException("studio id is null!")
        }
        // A successful result carries a map holding "studio" and "studioResources"; both are cast
        // without checks, so a success must contain both keys. Loading is hidden on success and
        // failure alike.
        viewModel.getStudio().observe(mView as BaseActivity<*>) {
            mView.hideLoading()
            if (it.isOK) {
                val map = it.data!! as Map<*, *>
                studio = map["studio"] as Studio
                studioResources = map["studioResources"] as StudioResources
                mView.showStudioInfo(studio!!)
                mView.showStudioResources(studio!!.lazyStudio, studioResources!!)

            } else {
                // Only the status code is used on failure; onNetWorkError decides whether the view
                // reacts.
                onNetWorkError(it.status)

            }
        }
        viewModel.getDownloadFileResult().observe(mView as BaseActivity<*>) {
            mView.hideLoading()
            if (it.isOK) {
                // The data here is the raw image bytes that onShareStudio asked the view model to
                // download.
                toShareMini(it.data!!)
            } else {
                mView.showToast(it.msg!!)
            }
        }
        viewModel.getCourseDetail().observe(mView as BaseActivity<*>) {
            if (it.isOK) {
                groupDanceDetail = it.data!!
                // Routing waits for this result because toReserveCourse only sends the request.
                judgeSelectSeatOrWait()
            } else {
                mView.showToast(it.msg!!)
            }
        }
        viewModel.getAssistantJumpInfo().observe(mView as BaseActivity<*>) {
            if (it.isOK) {
                toAssistantClick(it.data)
            } else {
                mView.showToast(it.msg!!)
            }

        }

        viewModel.getHomeAssistantBean().observe(mView as BaseActivity<*>) {
            if (it.isOK) {
                // A failed result leaves the previous value in place; null data clears it, after
                // which openWxMini falls back to OAuthStatic.miniAppId.
                wxAppId = it.data?.appId
            }

        }
    }

    /**
     * Any status other than 1 opens the detail page, using the isTutorialCourse flag stored by the
     * latest toReserveCourse call.
     */
    private fun judgeSelectSeatOrWait() {
        //status 为 1 时进入选座，否则进入课程详情
        if (groupDanceDetail!!.status == 1) {
            toSelectSeat()
        } else {
            toCourseDetail(groupDanceDetail!!.id, isTutorialCourse)
        }
    }

    private fun toSelectSeat() {
        // Stage names are joined with no separator, so coaches "A" and "B" give "AB", and an empty
        // coach list gives "".
        var coachName = ""
        for (coach in groupDanceDetail!!.coachs) {
            coachName += coach.stageName
        }
        // Packs the detail fields into the object the reservation module reads; a missing image
        // URL or after-coupon price becomes an empty string, and type is always 3.
        val course=SmallGroupDance()
        course.bgImage=groupDanceDetail!!.bgInfo.imageUrl?:""
        course.coachId=groupDanceDetail!!.cid
        course.coachName=coachName
        course.price=groupDanceDetail!!.classPrice
        course.courseId=groupDanceDetail!!.id
        course.courseTitle=groupDanceDetail!!.title
        course.courseTypeId=groupDanceDetail!!.courseTypeId
        course.studioId=groupDanceDetail!!.studioId
        course.studioName=groupDanceDetail!!.studioName
        course.startTime=groupDanceDetail!!.courseStartTime
        course.endTime=groupDanceDetail!!.courseEndTime
        course.limitPayType=groupDanceDetail!!.limitPayType
        course.type=3
        course.limitPayTypeCode = groupDanceDetail!!.limitPayTypeCode
        course.limitPayTypeCodeName = groupDanceDetail!!.limitPayTypeCodeName
        course.afterCouponPrice=groupDanceDetail!!.afterCouponPrice?:""
        // When noSeatArrange is 1, the seat step is skipped: the reservation route gets a null
        // seat and isGroup 0 for tutorial courses, 1 otherwise. Any other value opens the seat
        // picker with only the course.
        if(groupDanceDetail!!.noSeatArrange==1){
            ARouter.getInstance().build(ServiceFactory.get().reserverService!!.toReserverGroupDance())
                    .withObject("course",course)
                    .withParcelable("seat",null)
                    .withInt("isGroup",if(isTutorialCourse) 0 else 1)
                    .navigation()
        }else{
            ARouter.getInstance().build(ServiceFactory.get().reserverService!!.toSelectSeat()).withObject("course",course).navigation()
        }


    }

    /**
     * isGroup is the inverse of the flag: true sends 0 and false sends 1, matching the encoding
     * used for the reservation route.
     */
    private fun toCourseDetail(courseId: Int, isSmallClass: Boolean) {
        val intent = Intent(mView as BaseActivity<*>, GroupDanceActivity::class.java)
        intent.putExtra("courseId", courseId)
        intent.putExtra("isGroup", if (isSmallClass) 0 else 1)
        (mView as BaseActivity<*>).startActivity(intent)
    }

    private fun toAssistantClick(data: AssistantJumpBean?) {
        // The mini program opens only when finishCourseFlag is 1 and appInfo is present; otherwise
        // a non-empty appJumpUrl is routed with the global LocationStatic city id rather than this
        // screen's cityId.
        if (data != null && data?.finishCourseFlag == 1 && data?.appInfo != null) {
            ServiceFactory.get().thirdPartyService!!.openWxMini(data.appInfo.appId, data.appInfo.path)
        } else if ((data?.appJumpUrl).isNullOrEmpty().not()) {
            ServiceFactory.get().homeService!!.routeLazyHeplerIntro(LocationStatic.cityId, data?.appJumpUrl!!, "0")

        }
        // The tracking event fires on every assistant result, including null data where neither
        // branch above runs.
        HomeTracker.initTrackStudioActivityClick(TrackerService.TrackEName.STUDIO_DETAIL_CSM, studioId, "", mView as BaseActivity<*>)

    }

    override fun onShareStudio() {
        mView.showLoading("")
        // disablePic is used whenever it is non-null, featureImage otherwise; the loading
        // indicator is hidden by the download observer.
        viewModel.downloadFile(studio!!.disablePic ?: studio!!.featureImage)
    }

    override fun getPhoneNumber(): String {
        // Falls back to a fixed string when the studio is not loaded or has no phone, so callers
        // always get a non-null value.
        return if (studio != null && !studio!!.telephone.isNullOrEmpty()) studio!!.telephone else "075500000000"
    }

    private fun toShareMini(bytes: ByteArray) {
        var bitmap = ImageUtils.bytes2Bitmap(bytes)!!
        // Scales both sides to 30%, so a 1000x800 image becomes 300x240, before it is JPEG-encoded
        // for the share.
        bitmap = ImageUtils.compressByScale(bitmap, 0.3f, 0.3f, true)
        ServiceFactory.get().thirdPartyService!!.share2Mini(
                studio!!.studioName,
                ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG)!!,
                "v3/pages/studio/home/index?id=$studioId")
        HomeTracker.initTrackStudioActivityClick(TrackerService.TrackEName.STUDIO_DETAIL_SHARE, studioId, "", mView as BaseActivity<*>)

    }

    override fun loadData() {
        // Coordinates come from the shared LocationStatic at each call, so every refresh sends the
        // latest known position.
        val lat = LocationStatic.latitude
        val long = LocationStatic.longitude
        viewModel.loadStudioInfo(studioId, cityId, lat, long, ServiceFactory.get().authService!!.getUserId())
        viewModel.loadHomeAssistantBean()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from any screen opened here reloads the studio and
        // assistant data.
        loadData()
    }

    private fun onNetWorkError(code: Int) {
        // HTTP errors cause no view change; only network errors show the network-error state, and
        // all other codes are ignored.
        if (code == RetrofitException.ERROR.HTTP_ERROR) {

        } else if (code == RetrofitException.ERROR.NETWORD_ERROR) {
            mView.showNetworkError()
        }
    }

    /**
     * 查看更多照片
     */
    override fun routershowStudioPhotos() {
        // An empty photo list shows a toast and stops; otherwise the URLs are passed in list
        // order.
        if (studio!!.studioPhotoList.isEmpty()) {
            mView.showToast("没有更多照片")
            return
        }
        val imagePaths = ArrayList<String>()
        for (studioPhoto in studio!!.studioPhotoList) {
            imagePaths.add(studioPhoto.url)
        }
        ARouter.getInstance().build(ServiceFactory.get().pictureService!!.toShowImages())
                .withStringArrayList("imagePaths", imagePaths)
                .navigation()
    }

    /**
     * 查看更多舞课
     */
    override fun routerCourseList() {
        HomeTracker.initTrackStudioActivityClick(TrackerService.TrackEName.STUDIO_DETAIL_GROUP_ALL, studioId, "", mView as BaseActivity<*>)
        val intent = Intent(mView as BaseActivity<*>, SmallGroupDanceListActivity::class.java)
        intent.putExtra("cityId", cityId)
        intent.putExtra("studioId", studioId)
        intent.putExtra("title", studio!!.studioName)
        (mView as BaseActivity<*>).startActivity(intent)
    }

    /**
     * 查看更多教练
     */
    override fun routerCoachList() {
        // The coach list requires login and sends the user to the login route otherwise, while the
        // doctor list opens without that check.
        if (ServiceFactory.get().authService!!.isLogin()) {
            HomeTracker.initTrackStudioActivityClick(TrackerService.TrackEName.STUDIO_DETAIL_PRIVATE_ALL, studioId, "", mView as BaseActivity<*>)

            val intent = Intent(mView as BaseActivity<*>, SmallCoachListActivity::class.java)
            // This target reads the city under "cityID", while the course and tutorial lists use
            // "cityId"; each key must match what its activity reads.
            intent.putExtra("cityID", cityId)
            intent.putExtra("studioId", studioId)
            // Coaches and doctors share SmallCoachListActivity and are told apart by labelCode: 11
            // here, 10 for doctors.
            intent.putExtra("labelCode", 11)
            intent.putExtra("title", studio!!.studioName)
            (mView as BaseActivity<*>).startActivity(intent)
        } else {
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
        }
    }

    override fun routerDoctorList() {
        HomeTracker.initTrackStudioActivityClick(TrackerService.TrackEName.STUDIO_DETAIL_DOCTOR_ALL, studioId, "", mView as BaseActivity<*>)

        val intent = Intent(mView as BaseActivity<*>, SmallCoachListActivity::class.java)
        intent.putExtra("cityID", cityId)
        intent.putExtra("studioId", studioId)
        intent.putExtra("labelCode", 10)
        intent.putExtra("title", studio!!.studioName)
        (mView as BaseActivity<*>).startActivity(intent)
    }

    override fun routerTutorialList() {
        val intent = Intent(mView as BaseActivity<*>, SmallTutorialActivity::class.java)
        intent.putExtra("cityId", cityId)
        intent.putExtra("studioId", studioId)
        intent.putExtra("title", studio!!.studioName)
        (mView as BaseActivity<*>).startActivity(intent)
    }

    override fun routerCoach(index: Int) {
        // A coach tap is ignored until resources have loaded; index must be within the pe list
        // bounds.
        if (studioResources != null) {
            val coach = studioResources!!.pe[index]
            HomeTracker.initTrackStudioActivityItemClick(
                    TrackerService.TrackEName.STUDIO_DETAIL_PRIVATE_ITEM,
                    studioId, coach.cid, "2", index, mView as BaseActivity<*>
            )
            ServiceFactory.get().homeService!!.gotoCoachDetail(coach.cid, -1)
        }
    }

    override fun routerDoctor(index: Int) {
        // Unlike routerCoach, this and routerCourse assume studioResources is already loaded.
        val pt = studioResources!!.doctor[index]
        HomeTracker.initTrackStudioActivityItemClick(
                TrackerService.TrackEName.STUDIO_DETAIL_DOCTOR_ITEM,
                studioId, pt.cid, "3", index, mView as BaseActivity<*>
        )
        ServiceFactory.get().homeService!!.gotoCoachDetail(pt.cid, -1)
    }

    override fun routerCourse(index: Int, isSmallClass: Boolean) {
        // isSmallClass selects the smallClass list, otherwise league, and the same flag is then
        // turned into isGroup by toCourseDetail.
        val courseId = (if (isSmallClass) studioResources!!.smallClass else studioResources!!.league)[index]
                .courseId
        HomeTracker.initTrackStudioActivityItemClick(
                TrackerService.TrackEName.STUDIO_DETAIL_GROUP_ITEM,
                studioId, courseId, "1", index, mView as BaseActivity<*>
        )
        toCourseDetail(courseId, isSmallClass)
    }

    /**
     * 在线咨询
     */
    override fun toGetAssistantInfo() {
        viewModel.requestAssistantJumpInfo()
    }

    /**
     * A single field shared by all reservation requests, so when calls overlap, the latest one
     * decides the flag used for routing.
     */
    private var isTutorialCourse = false

    /**
     * 预约舞课
     */
    override fun toReserveCourse(courseId: Int, isTutorialCourse: Boolean) {
        // Without login, no request is sent and the login route opens, but the flag below is still
        // stored.
        if (ServiceFactory.get().authService!!.isLogin()) {
            viewModel.requestCourseDetail(courseId, LocationStatic.longitude, LocationStatic.latitude, ServiceFactory.get().authService!!.getUserId())
        } else {
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
        }
        this.isTutorialCourse = isTutorialCourse
    }

    override fun toRouterMap() {
        HomeTracker.initTrackStudioActivityClick(TrackerService.TrackEName.STUDIO_DETAIL_LOCATION, studioId, "", mView as BaseActivity<*>)

        // Takes a local non-null copy of the studio; its latitudeQQ and longitudeQQ become the
        // route destination.
        val studio = this.studio!!

        val latitudeQQ = studio.latitudeQQ
        val longitudeQQ = studio.longitudeQQ
        ARouter.getInstance().build(ServiceFactory.get().mapService!!.toTencentMapRoute())
                .withDouble("endLatitude", latitudeQQ.toDouble())
                .withDouble("endLongitude", longitudeQQ.toDouble())
                .withString("endAddName", studio.studioName)
                .navigation()
    }

    override fun toCallPhone() {
        HomeTracker.initTrackStudioActivityClick(TrackerService.TrackEName.STUDIO_DETAIL_CALL, studioId, studio!!.telephone, mView as BaseActivity<*>)

        // ACTION_DIAL only opens the dialer prefilled with the number, leaving the call to the
        // user. The raw telephone is used, not the getPhoneNumber fallback.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + studio!!.telephone)
        (mView as BaseActivity<*>).startActivity(intent)
    }

    override fun toShowCoachAvatar(index: Int) {
        val urls = ArrayList<String>()
        // A single-item list makes the image viewer show just this one avatar.
        urls.add(studioResources!!.pe[index].avatar)
        ARouter.getInstance().build(ServiceFactory.get().pictureService!!.toShowImages())
                .withStringArrayList("imagePaths", urls)
                .navigation()
    }

    override fun toShowDoctorAvatar(index: Int) {
        val urls = ArrayList<String>()
        urls.add(studioResources!!.doctor[index].avatar)
        ARouter.getInstance().build(ServiceFactory.get().pictureService!!.toShowImages())
                .withStringArrayList("imagePaths", urls)
                .navigation()
    }

    override fun toShowGuide(url: String?) {
        // A null or empty URL is silently ignored.
        if (!url.isNullOrEmpty())
            ServiceFactory.get().activitiesService!!.toCommonActivity("门店指引", url)
    }

    /**
     * Holds the app id from the home assistant stream; it stays null until that stream delivers a
     * successful result.
     */
    private var wxAppId: String? = null

    override fun openWxMini(type: String) {
        // type is appended directly to the page path, so an empty type opens
        // "/pages/homePage/homePage" as is.
        ServiceFactory.get().thirdPartyService!!.openWxMini(wxAppId
                ?: OAuthStatic.miniAppId, "/pages/homePage/homePage$type")
    }
}
