/*
 * Declares the studio screen's contract as three nested interfaces: a View that renders a studio
 * and its resources, a Presenter that handles taps and navigation, and a ViewModel that fetches
 * data. The ViewModel splits each load into a call that starts it and returns nothing, and a
 * getter whose LiveData later carries an HttpResult. That result holds either the data or a status
 * and message.
 */
package com.calderio.home.ui.studio

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.home.models.AssistantJumpBean
import com.calderio.home.models.GroupDanceDetail
import com.calderio.home.models.HomeAssistantBean
import com.calderio.home.models.Studio
import com.calderio.home.models.StudioResources

class StudioContract {

    interface View: BaseView {

        fun showStudioInfo(studio: Studio)

        fun showStudioResources(studioId: Int, studioResources: StudioResources)

    }

    interface Presenter {

        fun loadData()

        //点击了电话地址
        fun toCallPhone()

        fun toShowGuide(url:String?)

        fun openWxMini(path:String)

        //导航到地图
        fun toRouterMap()

        //点击私教
        fun routerCoach(coachId: Int)

        //路由到私教列表
        fun routerCoachList()

        //点击团课
        fun routerCourse(courseId: Int, ispriavate: Boolean)

        //路由到团课列表
        fun routerCourseList()

        fun routershowStudioPhotos()

        //点击了头像
        fun toShowCoachAvatar(coachId: Int)

        //点击了医教
        fun routerDoctor(coachId: Int)

        //路由到医教列表
        fun routerDoctorList()

        //点击了预约
        fun toReserveCourse(courseId: Int, isPrivate: Boolean)

        //获取助教信息
        fun toGetAssistantInfo()

        //点击了头像
        fun toShowDoctorAvatar(coachId: Int)

        //获取电话
        fun getPhoneNumber(): String

        //分享
        fun onShareStudio()

        /**
         * 路由到小班课列表
         */
        fun routerTutorialList()
    }

    interface ViewModel {

        fun downloadFile(url: String)

        fun getDownloadFileResult(): LiveData<HttpResult<ByteArray>>

        /**
         * The result of this load arrives through getStudio as one combined map, not as separate
         * Studio and StudioResources values.
         */
        fun loadStudioInfo(studioId: Int, cityId: String, latitude: String, longitude: String, uid: String)

        fun getStudio(): LiveData<HttpResult<Map<String, Any>>>

        fun loadHomeAssistantBean()

        fun getHomeAssistantBean(): LiveData<HttpResult<HomeAssistantBean>>

        fun getCourseDetail(): LiveData<HttpResult<GroupDanceDetail>>

        fun getAssistantJumpInfo(): LiveData<HttpResult<AssistantJumpBean>>

        /**
         * Only the last location string is nullable; courseId and the other two strings are
         * required.
         */
        fun requestCourseDetail(courseId: Int, cityIdStr: String, latituStr: String, longituStr: String?)

        fun requestAssistantJumpInfo()
    }
}
