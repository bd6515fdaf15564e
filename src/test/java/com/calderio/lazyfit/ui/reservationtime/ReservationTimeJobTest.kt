/*
 * Drives the screen for moving a booked private class to another time, and the trial-time picker,
 * under Robolectric against replies registered by path on the OldVersionServer rule. Each test
 * registers replies, builds the activity from a bundle, waits on until for the loading dialog to
 * close, and taps a button drawn inside the LazyDiskTable. It then checks the request bodies the
 * server recorded and the dialog, toast or started activity that follows. Dialogs are found by
 * fragment tag through the dialog helper, which yields null until the fragment is added, so it can
 * serve as an until condition.
 */
package com.calderio.lazyfit.ui.reservationtime

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.fragment.app.DialogFragment
import cn.torsanex.lazydisktable.LazyDiskTable
import android.app.Activity
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.CourseOrderListBean
import com.calderio.data.dto.DateDayReservation
import com.calderio.data.model.WebHtmlUrl
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.OldVersionServer
import com.calderio.lazyfit.ui.OldVersionServer.Companion.until
import com.calderio.lazyfit.ui.reservationrules.ReservationRulesActivity
import com.calderio.lazyfit.ui.reservationtrialtime.ReservationTrialTimeActivity
import com.calderio.lazyweekcalendar.WeekCalender
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J150, J131 (older version): changing the time of a booked private class, as the reservation tab's router opens it (the week calendar's days, the time dial); the rules page. */
@RunWith(RobolectricTestRunner::class)
class ReservationTimeJobTest {
    @get:Rule val server = OldVersionServer()

    /**
     * Builds the booked class from JSON, so the Parcelable carries coach id 5, schedule id 77 and
     * a start on 2026-12-17 at the given hour; with start "20:00" the stored time is "2026-12-17
     * 20:00:00". The two schedule days with datePos 0 put 2026-12-17 first, and setup() runs
     * create, start and resume, so the first time-table request is already sent when this returns.
     */
    private fun open(start: String = "10:00"): ReservationTimeActivity {
        val course = Gson().fromJson("""{"id":31,"cid":5,"scheduleId":77,"courseOrderName":"Boxing","coachRealityName":"Lee",
            "studioName":"North","privCourseStartTime":"2026-12-17 $start:00","courseStatus":1}""", CourseOrderListBean::class.java)
        val bundle = Bundle()
        bundle.putParcelable("privateCourse", course)
        bundle.putParcelableArrayList("scheduleDateList", arrayListOf(DateDayReservation("四", 2, "2026-12-17"), DateDayReservation("五", 2, "2026-12-18")))
        bundle.putInt("datePos", 0)
        bundle.putInt("actionType", 7)
        val intent = Intent(RuntimeEnvironment.getApplication(), ReservationTimeActivity::class.java).putExtras(bundle)
        return Robolectric.buildActivity(ReservationTimeActivity::class.java, intent).setup().get()
    }

    /**
     * Builds eight quarter-hour slots from 9:00 with seqNo 1 to 8. Slot i starts (i-1)*15 minutes
     * after 9:00, so i=5 gives m=60 and "10:00~10:15", and i=8 gives "10:45~11:00"; hours are not
     * zero-padded. The first free slots get value 1 and the rest get 4, so slots(3) leaves only
     * 9:00 to 9:45 at value 1.
     */
    private fun slots(free: Int) = (1..8).joinToString(",", "[", "]") { i ->
        val m = (i - 1) * 15
        """{"seqNo":$i,"typeName":"${9 + m / 60}:${"%02d".format(m % 60)}~${9 + (m + 15) / 60}:${"%02d".format((m + 15) % 60)}","value":${if (i <= free) 1 else 4}}"""
    }

    /**
     * The action buttons are direct children of the LazyDiskTable, so they are matched by label;
     * first throws NoSuchElementException when no child Button carries that text.
     */
    private fun actionButton(page: Activity, text: String = "改签"): Button {
        val table = page.findViewById<LazyDiskTable>(R.id.lazyDiskTable)
        return (0 until table.childCount).map { table.getChildAt(it) }.filterIsInstance<Button>().first { it.text == text }
    }

    /**
     * Returns the dialog's view only while its fragment is added, and null otherwise, including
     * when no fragment has that tag.
     */
    private fun dialog(page: ReservationTimeActivity, tag: String): View? =
        (page.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.takeIf { it.isAdded }?.view

    @Test
    fun aFreeHourIsChangedToAfterTheLeaveTimeCheck() {
        server.ok("/lryj/v1/lazyCoach/queryCoachRelease", """{"coachInitData":${slots(8)},"coachCourseDate":[]}""")
        server.ok("/lryj/v1/lazyCourse/privateTimeHourse", """{"startTime":"x","hourse":5}""")
        server.ok("/lryj/v1/lazyCourse/changeCousrseTime", "\"ok\"")
        val page = open()
        val ask = server.body("/lryj/v1/lazyCoach/queryCoachRelease")!!
        // The time table is asked for coach 5 (the course's cid), for the first day of the
        // schedule list, with scheduleType 2.
        assertTrue(ask, ask.contains("\"coachId\":5") && ask.contains("\"releaseDate\":\"2026-12-17\"") && ask.contains("\"scheduleType\":2"))
        // Waits until the latest dialog, shown while the table loads, is no longer showing, before
        // any button is tapped.
        until { true.takeIf { !ShadowDialog.getLatestDialog().isShowing } }

        actionButton(page).performClick()
        until { dialog(page, "dialog_confirm_change_time") }
        dialog(page, "dialog_confirm_change_time")!!.findViewById<Button>(R.id.bt_popup_reservation_leave).performClick()

        // The leave-time check is sent with the course's own start time, not the picked slot. A
        // reply of 5 in hourse lets the change go on, while the reply of 2 in a later test opens
        // the details dialog instead.
        assertTrue(server.body("/lryj/v1/lazyCourse/privateTimeHourse")!!.contains("\"startTime\":\"2026-12-17 10:00:00\""))
        val change = server.body("/lryj/v1/lazyCourse/changeCousrseTime")!!
        // The change is expected to be keyed by schedule id 77 rather than order id 31, to carry
        // seqNo 5 to 8 (labelled 10:00 to 11:00 by slots(8)), and to have an alterStartDate of
        // 9:00.
        assertTrue(change, change.contains("\"id\":77") && change.contains("\"alterStartDate\":\"2026-12-17 9:00:00\"")
                && change.contains("\"changeCoachTime\":[5,6,7,8]"))
        assertTrue(until { dialog(page, "dialog_action_success") } != null)
    }

    @Test
    fun aDayWithoutAFreeHourRefusesTheChange() {
        server.ok("/lryj/v1/lazyCoach/queryCoachRelease", """{"coachInitData":${slots(3)},"coachCourseDate":[]}""")
        val page = open("20:00")
        server.body("/lryj/v1/lazyCoach/queryCoachRelease")!!
        until { true.takeIf { !ShadowDialog.getLatestDialog().isShowing } }
        actionButton(page).performClick()
        // With only 9:00 to 9:45 free and the class at 20:00, the tap ends in this toast, and no
        // leave-time check is sent.
        assertEquals("今日时间段已满，请择日改签！", ShadowToast.getTextOfLatestToast())
        assertTrue("/lryj/v1/lazyCourse/privateTimeHourse" !in server.paths())

        // the next day, tapped where the week calendar draws it on the screen
        val week = page.findViewById<WeekCalender>(R.id.weekCalender_reserver_of_time)
        val root = page.window.decorView
        // The whole window is drawn once before the taps, as the calendar's own test also draws
        // before touching it.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        // r is 15 dp in pixels. The tap lands 3r plus one sixth of the width left after 14r from
        // the calendar's left edge, and r above its bottom, which is the same point
        // WeekCalenderTest uses for the second day.
        val r = 15 * page.resources.displayMetrics.density
        val at = IntArray(2).also { week.getLocationInWindow(it) }
        val x = at[0] + 3 * r + (week.width - 14 * r) / 6f
        val y = at[1] + week.height - r
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        // The second recorded time-table request must be for 2026-12-18, the second day in the
        // schedule list.
        assertTrue(server.body("/lryj/v1/lazyCoach/queryCoachRelease", 2)!!.contains("\"releaseDate\":\"2026-12-18\""))
    }

    @Test
    fun tooLittleTimeBeforeTheClassOffersItsDetailsInstead() {
        server.ok("/lryj/v1/lazyCoach/queryCoachRelease", """{"coachInitData":${slots(8)},"coachCourseDate":[]}""")
        server.ok("/lryj/v1/lazyCourse/privateTimeHourse", """{"startTime":"x","hourse":2}""")
        val page = open()
        server.body("/lryj/v1/lazyCoach/queryCoachRelease")!!
        until { true.takeIf { !ShadowDialog.getLatestDialog().isShowing } }
        actionButton(page).performClick()
        until { dialog(page, "dialog_confirm_change_time") }
        dialog(page, "dialog_confirm_change_time")!!.findViewById<Button>(R.id.bt_popup_reservation_leave).performClick()

        // A reply of 2 in hourse stops the change before it is sent and opens the course-detail
        // dialog.
        assertTrue(until { dialog(page, "dialog_to_privateCourseDetail") } != null)
        assertTrue("/lryj/v1/lazyCourse/changeCousrseTime" !in server.paths())
    }

    @Test
    fun aFailedTimeTableOffersARefreshThatAsksAgain() {
        val page = open()
        server.body("/lryj/v1/lazyCoach/queryCoachRelease")!!
        // No reply is registered for the time table in this test, and the network error dialog is
        // expected to be added.
        assertTrue(until { true.takeIf { page.networkLoadErrorDialog?.isAdded == true } } == true)
        server.ok("/lryj/v1/lazyCoach/queryCoachRelease", """{"coachInitData":${slots(8)},"coachCourseDate":[]}""")
        page.networkLoadErrorDialog!!.view!!.findViewById<Button>(R.id.bt_refresh).performClick()
        assertTrue(until { true.takeIf { page.networkLoadErrorDialog?.isAdded == false } } == true)
        // Refresh closes the error dialog and asks for the time table a second time.
        assertTrue(until { true.takeIf { server.paths().count { it == "/lryj/v1/lazyCoach/queryCoachRelease" } == 2 } } == true)
    }

    @Test
    fun aShownDialogClosesWhenTheScreenIsRecreated() {
        // A second activity is built from the intent of the one open() returns, so it gets the
        // same extras.
        val screen = Robolectric.buildActivity(ReservationTimeActivity::class.java, open().intent).setup()
        until { true.takeIf { screen.get().networkLoadErrorDialog?.isAdded == true } }
        // A rotation: the framework makes the shown dialog again with its empty constructor
        val page = screen.recreate().get()
        assertTrue(until { true.takeIf { page.networkLoadErrorDialog?.isAdded == true } } == true)
        // After recreation the only DialogFragment is the one held in networkLoadErrorDialog, so
        // the field points at the restored fragment and no second copy has been added.
        assertEquals(listOf(page.networkLoadErrorDialog), page.supportFragmentManager.fragments.filterIsInstance<DialogFragment>())
    }

    @Test
    fun theRulesButtonOpensTheRulesPage() {
        val page = open()
        page.findViewById<Button>(R.id.bt_routing_reservationRules).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(ReservationRulesActivity::class.java.name, next.component!!.className)
        val rules = Robolectric.buildActivity(ReservationRulesActivity::class.java, next).setup().get()
        // The rules page loads the BuyCardRules address into its WebView.
        assertEquals(WebHtmlUrl.BuyCardRules, shadowOf(rules.findViewById<WebView>(R.id.webView_reservation_rules)).lastLoadedUrl)
    }

    @Test
    fun theTrialTimePickHandsTheFirstFreeHourBackToTheTrialPurchase() {
        server.ok("/lryj/v1/lazyCoach/queryCoachRelease", """{"coachInitData":${slots(8)},"coachCourseDate":[]}""")
        val bundle = Bundle()
        bundle.putInt("courseId", 12)
        bundle.putString("courseTitle", "Trial")
        bundle.putParcelable("coach", Gson().fromJson("""{"id":5,"realityName":"Lee"}""", CoachBean::class.java))
        bundle.putString("date", "2026-12-17")
        bundle.putParcelableArrayList("scheduleDateList", arrayListOf(DateDayReservation("四", 1, "2026-12-17")))
        bundle.putString("studioName", "North")
        val intent = Intent(RuntimeEnvironment.getApplication(), ReservationTrialTimeActivity::class.java).putExtras(bundle)
        val page = Robolectric.buildActivity(ReservationTrialTimeActivity::class.java, intent).setup().get()
        // The trial picker's time-table request carries the coach's id 5, courseId 12 and the date
        // from the extras.
        val ask = server.body("/lryj/v1/lazyCoach/queryCoachRelease")!!
        assertTrue(ask, ask.contains("\"coachId\":5") && ask.contains("\"courseId\":12") && ask.contains("\"releaseDate\":\"2026-12-17\""))
        until { true.takeIf { !ShadowDialog.getLatestDialog().isShowing } }

        actionButton(page, "预约").performClick()
        assertTrue(page.isFinishing)
        val back = shadowOf(page).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(back.getStringExtra("startTime")!!.isNotEmpty())
        // With all eight slots free, the picker hands back seqNo 1 to 4 (the four quarter hours
        // from 9:00 to 10:00) with RESULT_OK, and finishes itself.
        assertEquals(arrayListOf(1, 2, 3, 4), back.getIntegerArrayListExtra("coachTypeData"))
    }
}
