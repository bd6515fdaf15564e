/*
 * Drives the private-course detail screen. It reads coachId and courseTypeId from the launching
 * intent, then asks PrivateCourseViewModel for the course detail, later comment pages and a
 * background-image download, and turns each LiveData result into calls on the view. The loaded
 * PrivateCourseDetail is kept and used by the customer-service, rules, reservation and share
 * actions, so those actions need the detail request to have succeeded first. The detail response
 * seeds the comment paging counters, and each later page advances them.
 */
package com.calderio.home.ui.course_detail.privatecourse

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.ListResult
import com.calderio.basicres.utils.ImageUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.reserver.SmallCourse
import com.calderio.home.models.EvaluateX
import com.calderio.home.models.PrivateCourseDetail
import com.calderio.home.tracker.HomeTracker
import com.calderio.home.ui.rules.CourseRulesActivityTencentX5
import com.calderio.qiyukf.data.UserInfoBean
import com.calderio.basicres.utils.LogUtils
import com.alibaba.android.arouter.launcher.ARouter
import androidx.lifecycle.Observer
import com.google.gson.Gson

class PrivateCoursePresenter(mView: PrivateCourseContract.View) : BasePresenter(), PrivateCourseContract.Presenter {

    private val mView: PrivateCourseContract.View = mView
    /**
     * Created on first access from the view's Fragment or FragmentActivity scope, so the ViewModel
     * and its pending results outlive configuration changes.
     */
    private val viewModel: PrivateCourseContract.ViewModel by lazy {
        obtainViewModel()
    }
    /**
     * -1 marks an intent extra that was absent; onCreat stops before any request when either id
     * keeps it.
     */
    private var coachId: Int = -1
    private var courseTypeId: Int = -1
    private var privateCourseDetail: PrivateCourseDetail? = null
    /**
     * evaluateTotal is the server's comment count and currTotal the number of comments shown so
     * far; more pages exist while evaluateTotal > currTotal.
     */
    private var evaluateTotal: Int = 0
    private var currTotal: Int = 0
    /**
     * pageNumber is the last page requested; pageSize fixes three comments per page.
     */
    private var pageNumber = 1
    private var pageSize = 3

    private fun obtainViewModel(): PrivateCourseViewModel =
            when (mView) {
                is Fragment -> ViewModelProvider(mView as Fragment).get(PrivateCourseViewModel::class.java)
                else -> ViewModelProvider(mView as FragmentActivity).get(PrivateCourseViewModel::class.java)
            }

    override fun onCreat() {
        super.onCreat()
        // Reading the lazy property forces the ViewModel to be created here, before the extras are
        // checked.
        viewModel
        // These casts, and the ones below, require the view to be a BaseActivity.
        coachId = (mView as BaseActivity<*>).getIntExtra("coachId", -1)
        courseTypeId = (mView as BaseActivity<*>).getIntExtra("courseTypeId", -1)
        if (coachId == -1 || courseTypeId == -1) {
            LogUtils.e("PrivateCoursePresenter", "coachId is null")
            return
        }
        // All three observers are bound to the activity lifecycle and are attached before initData
        // sends the first request.
        viewModel.getCourseDetailData().observe(mView as BaseActivity<*>, Observer<HttpResult<PrivateCourseDetail>?> {
            handleCourseDetailResult(it)
        })
        viewModel.getCourseEvalutates().observe(mView as BaseActivity<*>, Observer<HttpResult<ListResult<List<EvaluateX>>>?> {
            handleCourseEvaluatesResult(it)
        })
        viewModel.getDownloadFileResult().observe(mView as BaseActivity<*>, Observer<HttpResult<ByteArray>?> {
            handleDownloadFileResult(it)
        })
        initData()
    }

    private fun handleCourseEvaluatesResult(it: HttpResult<ListResult<List<EvaluateX>>>?) {
        // Each page adds its size to currTotal. Example: the detail showed 3 of 10 comments, a
        // page of 3 raises currTotal to 6, and 10 > 6 keeps more pages available. pageNumber > 1
        // tells the view to append rather than replace.
        if (it!!.isOK()) {
            evaluateTotal = it.data!!.total
            currTotal += it.data!!.data!!.size
            mView.showCourseEvaluate(true, it.data!!.data!!, pageNumber > 1, evaluateTotal > currTotal)
        } else {
            // On failure an empty list is passed, and the has-more flag is computed from the
            // unchanged counters.
            mView.showCourseEvaluate(false, arrayListOf(), pageNumber > 1, evaluateTotal > currTotal)
        }
    }

    private fun handleDownloadFileResult(it: HttpResult<ByteArray>?) {
        (mView as BaseActivity<*>).hideLoading()
        if (it!!.isOK()) {
            shareMini(it.data!!)
        } else {
            (mView as BaseActivity<*>).showToast(it.msg!!)
        }
    }

    private fun handleCourseDetailResult(it: HttpResult<PrivateCourseDetail>?) {
        (mView as BaseActivity<*>).hideLoading()
        // A failed detail only hides loading, and privateCourseDetail stays null; every action
        // that reads it needs this branch to have run.
        if (it!!.isOK()) {
            this.privateCourseDetail = it.data!!
            mView.showCourseDetail(it.data!!)
            // The detail carries the first comments, so it seeds both counters and replaces the
            // list instead of appending to it.
            evaluateTotal = it.data!!.courseCommentNum
            currTotal = it.data!!.comment.size
            mView.showCourseEvaluate(true, it.data!!.comment, false, evaluateTotal > currTotal)
        }
    }

    override fun initData() {
        mView.showLoading("")
        // The fixed 1 and 0 fill the type and travelCoachId parameters; the user id comes from the
        // auth service, which must be present.
        viewModel.requestPrivateCourseDetail(coachId, courseTypeId, 1, 0, ServiceFactory.get().authService!!.getUserId())
    }

    /**
     * false restarts at page 1 (reset to 0, then incremented); true asks for the page after the
     * last one, e.g. 1 becomes 2.
     */
    override fun loadCourseEvalutates(isRefresh: Boolean) {
        if (!isRefresh) {
            pageNumber = 0
        }
        pageNumber++
        viewModel.requestCourseEvalutates(coachId, courseTypeId, pageNumber, pageSize)
    }


    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the auth service re-initialises its user data each time the
        // screen returns.
        ServiceFactory.get().authService!!.initUserMsg()
    }


    override fun toOpenService() {
        //打开在线客服
        if (ServiceFactory.get().authService!!.isLogin()) {
            // Course and user fields are handed over before the service is connected and opened; a
            // logged-out user is sent to the login route instead.
            this@PrivateCoursePresenter.setCourseData()
            ServiceFactory.get().qiyukfService!!.connectQiYuService(mView as BaseActivity<*>)
            ServiceFactory.get().qiyukfService!!.openQiYuService()
        } else {
            ARouter.getInstance()
                    .build(ServiceFactory.get().authService!!.toLoginUrl())
                    .navigation()
        }
    }

    /**
     * 设置用户数据
     */
    private fun setCourseData() {

        // Three user fields come first, then six course fields with indexes 0 to 5 and labels, and
        // the list is sent as JSON. This needs a loaded detail with at least one entry in
        // coachesInfo.
        val userBean = ServiceFactory.get().authService!!.user
        val userInfoList = arrayListOf<UserInfoBean>()
        val name = UserInfoBean("real_name", userBean!!.petName)
        val mobile = UserInfoBean("mobile_phone", userBean.mobile)
        val avatar = UserInfoBean("avatar", userBean.definedPhoto)

        val courseId = UserInfoBean("courseId", privateCourseDetail!!.courseid.toString(), 0, "课程ID")
        val courseName = UserInfoBean("courseName", privateCourseDetail!!.courseTitle, 1, "课程名")
        val courseCoach = UserInfoBean("courseCoach", privateCourseDetail!!.coachAndViceNames, 2, "课程教练")
        val courseCoachId = UserInfoBean("courseCoachId", privateCourseDetail!!.coachesInfo[0].cid.toString(), 3, "教练ID")
        val courseStudioName = UserInfoBean("courseStudioName", privateCourseDetail!!.studioName, 4, "课程场馆")
        val coursePrice = UserInfoBean("coursePrice", privateCourseDetail!!.coursePriceDesc, 5, "课程售价")

        userInfoList.add(name)
        userInfoList.add(mobile)
        userInfoList.add(avatar)
        userInfoList.add(courseId)
        userInfoList.add(courseName)
        userInfoList.add(courseCoach)
        userInfoList.add(courseCoachId)
        userInfoList.add(courseStudioName)
        userInfoList.add(coursePrice)

        ServiceFactory.get().qiyukfService!!.initYSFUInfo(Gson().toJson(userInfoList))
    }

    override fun toPrivateCourseRules() {
        // The course's rule text goes to the rules activity as HTML under a fixed title.
        val htmlString = privateCourseDetail!!.courseRule

        val intent  = Intent(mView as BaseActivity<*>, CourseRulesActivityTencentX5::class.java)
        intent.putExtra("HTMLString", htmlString)
        intent.putExtra("title", "私教预约规则")
        (mView as BaseActivity<*>).startActivity(intent)
    }

    override fun toReserverPrivateCourse(view: View, type: Int) {
        // There are three outcomes: logged in with a correct mobile books the course, logged out
        // goes to login, and logged in without a correct mobile goes to mobile binding.
        if (ServiceFactory.get().authService!!.isLogin() && ServiceFactory.get().authService!!.isCorrectMobile()) {
            val course = SmallCourse()
            course.bgImage = privateCourseDetail!!.bgImage
            course.coachName = privateCourseDetail!!.coachAndViceNames
            course.coachId = coachId
            course.price = privateCourseDetail!!.courseUnitPrice.toDouble()
            course.courseId = privateCourseDetail!!.courseid
            course.courseTitle = privateCourseDetail!!.courseTitle
            course.type = type
            course.courseSubType = privateCourseDetail!!.courseSubType
            course.classMinute = privateCourseDetail!!.classMinute

            val studioList = arrayListOf<Int>()
            // studioId is a comma-separated list and only the first studio is used, e.g. "12,15"
            // gives 12. Every part must parse as an Int, or toInt throws.
            privateCourseDetail!!.studioId.split(",").mapTo(studioList) { it.toInt() }
            course.studioId =  studioList[0]

            val route = ServiceFactory.get().reserverService!!.toReserverPrivateCourse()
            // The course travels as a Parcelable under the key "course" to the route supplied by
            // the reserve service, and the tracker then records the booking entry.
            ARouter.getInstance()
                    .build(route)
                    .withParcelable("course", course)
                    .navigation()
            //埋点
            HomeTracker.initTrackReserveOfPrivateCourseActivity(
                    coachId ,
                    courseTypeId ,
                    mView as BaseActivity<*> )
        } else if (!ServiceFactory.get().authService!!.isLogin()) {
            ARouter.getInstance()
                    .build(ServiceFactory.get().authService!!.toLoginUrl())
                    .navigation()
        } else {
            ARouter.getInstance()
                    .build(ServiceFactory.get().userService!!.toBindMobile())
                    .navigation()
        }
    }

    override fun toShareCourse() {
        mView.showLoading("")
        // The share continues in handleDownloadFileResult once the background image bytes arrive.
        viewModel.downloadFile(privateCourseDetail!!.bgImage)
    }

    private fun shareMini(byteArray: ByteArray) {
        var bitmap = ImageUtils.bytes2Bitmap(byteArray)!!
        // Both sides shrink to 30% before JPEG encoding, e.g. 1000x800 becomes 300x240.
        bitmap = ImageUtils.compressByScale(bitmap, 0.3f, 0.3f, true)

        // The mini-program path uses coachId as cid. For example, coachId 5, scheduleId 9 and
        // courseTypeId 2 give ...index?cid=5&scheduleId=9&courseTypeId=2.
        ServiceFactory.get().thirdPartyService!!.share2Mini(
                privateCourseDetail!!.courseTitle,
                ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG)!!,
                "v3/pages/course/private/detail/index?cid=" + coachId +
                        "&scheduleId=" + privateCourseDetail!!.scheduleId + "&courseTypeId=" + privateCourseDetail!!.courseTypeId)
    }

}
