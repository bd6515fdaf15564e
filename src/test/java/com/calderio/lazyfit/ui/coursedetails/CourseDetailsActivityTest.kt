/*
 * Drives the course details screen end to end under Robolectric, with each server path stubbed
 * through the OldVersionServer rule before the activity is built, so the replies are in place when
 * setup() sends its first requests. venueCourse() opens the page as a venue course is opened. The
 * tests then read views, tap the favour and operation controls, and check the request bodies the
 * server recorded along with the toasts or started activities that follow. The third test opens a
 * booked group class instead, passing a CourseListAllBean parcel with type 4.
 */
package com.calderio.lazyfit.ui.coursedetails

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.calderio.data.dto.CourseListAllBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.OldVersionServer
import com.calderio.lazyfit.ui.OldVersionServer.Companion.started
import com.calderio.lazyfit.ui.OldVersionServer.Companion.toasted
import com.calderio.lazyfit.ui.OldVersionServer.Companion.until
import com.calderio.lazyfit.ui.buytrialcourse.BuyTrialCourseActivity
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J149 (older version): course details; favouring a course, buying a private course, leaving a group class. */
@RunWith(RobolectricTestRunner::class)
class CourseDetailsActivityTest {
    @get:Rule val server = OldVersionServer()

    /**
     * Detail path the page requests on open; tests stub it first and read its body back to check
     * the course id that was sent.
     */
    private val detail = "/lryj/v1/lazyStudioVenues/findStudioVenuesCourseDetails"
    /**
     * Coach lookup path; its sysCoach reply decides whether the operation button goes on to buying
     * or only shows a toast saying the course has no coach.
     */
    private val coach = "/app/v1/lazyStudioVenues/startFitness"

    /** Opened as the venue page opens a course: type 0 and the course id. */
    private fun venueCourse() = Robolectric.buildActivity(CourseDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity::class.java).putExtra("type", 0).putExtra("courseId", 12)).setup().get()

    @Test
    fun aVenueCourseIsShownFavouredAndBoughtWithAGivenCoach() {
        // classLabels holds two comma-separated labels, which become the two children of the label
        // flexbox; attention 4 is the favour count shown before the tap.
        server.ok(detail, """{"courseCount":1,"count":1,"courseMap":{"id":12,"title":"Boxing","classMinute":60,"buyNumber":3,"studioName":"North",
            "description":"d","bgImage":"b.jpg","isAttention":0,"attention":4,"classLabels":"fast,fun"}}""")
        server.ok("/lryj/v1/lazyCourse/courseAttention", "null")
        server.ok(coach, """{"sysCoach":{"id":5,"status":0,"starRating":3}}""")
        val page = venueCourse()
        val title = page.findViewById<TextView>(R.id.tx_course_title)
        // Polls with until, because the title is bound from the detail reply rather than during
        // setup().
        assertEquals("Boxing", until { title.text.toString().takeIf { it == "Boxing" } })
        // The courseId extra of 12 is sent in the detail request as courseTypeId.
        assertTrue(server.body(detail)!!.contains("\"courseTypeId\":12"))
        assertEquals(2, page.findViewById<FlexboxLayout>(R.id.flexBox_label).childCount)
        val favour = page.findViewById<TextView>(R.id.tx_course_favour)
        assertEquals("4", favour.text.toString())

        // Favouring posts courseId 12 with courseType 1 and type 1, then raises the count shown
        // from 4 to 5.
        favour.performClick()
        assertTrue(server.body("/lryj/v1/lazyCourse/courseAttention")!!.contains("\"courseId\":12,\"courseType\":1,\"type\":1"))
        assertTrue(toasted("点赞成功"))
        assertEquals("5", favour.text.toString())

        val buy = page.findViewById<Button>(R.id.bt_course_detail_operation)
        assertEquals("购买私教", buy.text.toString())
        // With a coach in the coach reply, the button starts the trial purchase and hands on the
        // course id and title.
        buy.performClick()
        val next = started(page)!!
        assertEquals(BuyTrialCourseActivity::class.java.name, next.component!!.className)
        assertEquals(12, next.getIntExtra("courseId", 0))
        assertEquals("Boxing", next.getStringExtra("courseTitle"))
    }

    @Test
    fun aRefusedDetailAndACourseWithoutCoachesAreShown() {
        // A refused detail shows the server's message as a toast; a coach reply with a null
        // sysCoach then makes the operation button show only a toast instead of opening a
        // purchase.
        server.refuse(detail, "1", "课程已下架")
        server.ok(coach, """{"sysCoach":null}""")
        val page = venueCourse()
        assertTrue(toasted("课程已下架"))
        page.findViewById<Button>(R.id.bt_course_detail_operation).performClick()
        assertTrue(toasted("该课程下没有教练，请重新选择课程"))
    }

    @Test
    fun aBookedGroupClassIsLeftAfterConfirming() {
        // The reservation detail reply is a list; the page shows its entry together with the times
        // and coach name taken from the booked parcel.
        server.ok("/lryj/v1/lazyCourse/findReservationCourseDetails", """[{"id":30,"title":"Spin","imageTitle":"Spin!","classMinute":45,"calories":400,
            "studioName":"North","isAttention":1,"attention":2,"targetUsers":"all"}]""")
        server.ok("/lryj/v1/lazyCourse/privateTimeHourse", """{"hourse":5}""")
        server.ok("/lryj/v1/lazyCourseOrder/cancelUserCourseOrder", "null")
        val booked = Gson().fromJson("""{"classId":30,"scheduleId":5,"orderId":99,"coachRealityName":"Lee","sex":1,
            "courseStartTime":"2026-12-20 10:30:00","courseEndTime":"2026-12-20 11:30:00"}""", CourseListAllBean::class.java)
        val page = Robolectric.buildActivity(CourseDetailsActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity::class.java)
                .putExtra("type", 4).putExtra("publicCourse", booked)).setup().get()
        val time = page.findViewById<TextView>(R.id.tx_course_reserve_time_display)
        // The time line joins the start date and time with only the clock time of the end, both
        // taken from the parcel's strings.
        assertEquals("2026-12-20 10:30~11:30", until { time.text.toString().takeIf { it.startsWith("2026") } })
        assertEquals("Lee", page.findViewById<TextView>(R.id.tv_coach_name).text.toString())

        val leave = page.findViewById<Button>(R.id.bt_course_detail_operation)
        assertEquals("退课", leave.text.toString())
        // Leaving first posts privateTimeHourse with the class start time, then shows a confirm
        // dialog under the tag below, so the test polls until that dialog's view exists.
        leave.performClick()
        assertTrue(server.body("/lryj/v1/lazyCourse/privateTimeHourse")!!.contains("\"startTime\":\"2026-12-20 10:30:00\""))
        val dialog = until { page.supportFragmentManager.findFragmentByTag("dialog_action_retire_timein")?.view }!!
        dialog.findViewById<View>(R.id.bt_popup_reservation_leave).performClick()
        // The cancel body carries the parcel's scheduleId, its orderId as id, and its classId;
        // after the success toast the page finishes.
        val body = server.body("/lryj/v1/lazyCourseOrder/cancelUserCourseOrder")!!
        assertTrue(body, body.contains("\"scheduleId\":5") && body.contains("\"id\":99") && body.contains("\"classId\":30"))
        assertTrue(toasted("团课退课成功"))
        assertTrue(page.isFinishing)
    }
}
