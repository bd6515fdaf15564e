/*
 * Covers the reservation history screen and the rating screen. The page helper stubs one history
 * page built from the given course JSON, checks that the first request is for user 7 and page 1,
 * waits for the rows and lays out the list, so that statusButton can reach each row's status
 * button. dialog finds a shown dialog fragment by its tag. The tests check status labels and tab
 * reloads, the pay-password prompt, the rating sheet's request, a network error dialog that
 * retries, and the rating page sending five stars when none are touched.
 */
package com.calderio.lazyfit.ui.reservationhistory

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.calderio.data.dto.CourseHistoryBean
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.OldVersionServer
import com.calderio.lazyfit.ui.OldVersionServer.Companion.until
import com.calderio.lazyfit.ui.paypasswordsetting.PayPwdOldActivity
import com.calderio.lazyfit.ui.reservationevaluation.ReservationEvaluationActivity
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J154 (older version): the reservation history (from the reservation tab), confirming and rating a class; the rating page (untouched stars send the five shown). */
@RunWith(RobolectricTestRunner::class)
class ReservationHistoryJobTest {
    @get:Rule val server = OldVersionServer()
    private val history = "/lryj/v1/lazyCourse/userCourseHistory"

    private fun page(vararg courses: String): ReservationHistoryActivity {
        // totalCount follows the number of courses, and joinToString wraps them as a JSON array.
        server.ok(history, """{"pageSize":10,"pageNum":1,"offSet":0,"totalPages":1,"totalCount":${courses.size},"resultList":${courses.joinToString(",", "[", "]")}}""")
        val page = Robolectric.buildActivity(ReservationHistoryActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ReservationHistoryActivity::class.java)).setup().get()
        val body = server.body(history)!!
        assertTrue(body, body.contains("\"uid\":7") && body.contains("\"currentPage\":1"))
        val list = page.findViewById<RecyclerView>(R.id.recyclerView_reservation_history)
        // The wait ends when the adapter holds exactly as many rows as courses were passed.
        assertTrue(until { true.takeIf { (list.adapter as ReservationHistoryAdapter).data.size == courses.size } } == true)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return page
    }

    private fun statusButton(page: ReservationHistoryActivity, pos: Int): Button {
        val list = page.findViewById<RecyclerView>(R.id.recyclerView_reservation_history)
        val adapter = list.adapter as ReservationHistoryAdapter
        // The header offset keeps data position pos aligned with the adapter position.
        return list.findViewHolderForAdapterPosition(pos + adapter.headerLayoutCount)!!.itemView.findViewById(R.id.bt_course_status)
    }

    /**
     * A fragment found by its tag but not yet added gives null, so until keeps waiting.
     */
    private fun dialog(page: ReservationHistoryActivity, tag: String): View? =
        (page.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.takeIf { it.isAdded }?.view

    @Test
    fun theHistoryListsTheClassesAndATabAsksForItsStatus() {
        val page = page("""{"scheduleId":1,"cid":41,"courseType":1,"courseStatus":3,"title":"Boxing"}""",
            """{"scheduleId":2,"cid":41,"courseType":3,"courseStatus":7,"title":"Spin"}""")
        // courseStatus 3 gives the first row the confirm label.
        assertEquals("去确认", statusButton(page, 0).text.toString())

        // The wait-rating tab reloads with courseStatus 4.
        page.findViewById<RadioButton>(R.id.radioBt_courses_waitRating).performClick()
        assertTrue(until { true.takeIf { server.bodies(history).size == 2 } } == true)
        assertTrue(server.bodies(history)[1].contains("\"courseStatus\":4"))
    }

    @Test
    fun confirmingWithoutAPayPasswordOffersToSetOne() {
        // The user stored in Hawk has isPayPwd "0", which sends the confirm tap to the
        // set-password dialog.
        Hawk.put("user", UserBean().apply { uid = 7; isPayPwd = "0" })
        val page = page("""{"scheduleId":1,"cid":41,"courseType":1,"courseStatus":3,"title":"Boxing"}""")
        statusButton(page, 0).performClick()
        assertTrue(until { dialog(page, "dialog_toSetPassword") } != null)
        // That dialog's action button leads to PayPwdOldActivity.
        dialog(page, "dialog_toSetPassword")!!.findViewById<View>(R.id.bt_popup_action_error).performClick()
        assertEquals(PayPwdOldActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun ratingAPrivateClassSendsTheVerdictAndText() {
        // The label dictionary answers one group for each satisfaction value, 0 and 1, with one
        // label in each.
        server.ok("/lryj/v1/lazyEvaluation/queryDictLabel", """[{"satisfaction":"0","label":[{"seqNO":1,"typeName":"late","id":1,"typeCode":"L"}]},
            {"satisfaction":"1","label":[{"seqNO":1,"typeName":"kind","id":2,"typeCode":"K"}]}]""")
        server.ok("/lryj/v1/lazyEvaluation/saveUserEvaluation", "null")
        // courseStatus 4 turns the button into the rating action.
        val page = page("""{"scheduleId":5,"cid":41,"courseType":1,"courseStatus":4,"title":"Boxing"}""")
        assertEquals("去评价", statusButton(page, 0).text.toString())
        statusButton(page, 0).performClick()
        // The label query is sent with the course's courseType 1.
        assertTrue(server.body("/lryj/v1/lazyEvaluation/queryDictLabel")!!.contains("\"courseType\":1"))

        // The rating sheet is a PopupWindow, not a dialog fragment, so it is found through the
        // application's shadow.
        assertTrue(until { true.takeIf { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true } } == true)
        val sheet = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // The good option brings in the labels for satisfaction 1, so the grid shows one label,
        // with code K.
        sheet.findViewById<RadioButton>(R.id.rb_label_good).performClick()
        val labels = sheet.findViewById<GridView>(R.id.gridView_coach_grade)
        assertTrue(until { true.takeIf { labels.childCount == 1 } } == true)
        labels.getChildAt(0).performClick()
        sheet.findViewById<EditText>(R.id.et_coach_evaluation).setText("great class")
        sheet.findViewById<Button>(R.id.bt_upload_coach_rating).performClick()

        val rating = server.body("/lryj/v1/lazyEvaluation/saveUserEvaluation")!!
        // Choosing good sends starRating 1, and the picked label codes are joined with a trailing
        // comma, which gives K,.
        assertTrue(rating, rating.contains("\"scheduleId\":5") && rating.contains("\"starRating\":1") && rating.contains("\"label\":\"K,\"") && rating.contains("\"evaluation\":\"great class\""))
        // Success shows a dialog fragment tagged actionSuccessDialog.
        assertTrue(until { dialog(page, "actionSuccessDialog") } != null)
    }

    @Test
    fun aHistoryThatCannotBeReachedOffersARefresh() {
        // An answer that is not JSON makes the history request fail, which shows the network error
        // dialog.
        server.answers[history] = "not json"
        val page = Robolectric.buildActivity(ReservationHistoryActivity::class.java).setup().get()
        assertTrue(until { dialog(page, "dialog_network_error") } != null)
        dialog(page, "dialog_network_error")!!.findViewById<Button>(R.id.bt_refresh).performClick()
        // Refresh sends the history request a second time.
        assertTrue(until { true.takeIf { server.paths().count { it == history } == 2 } } == true)
    }

    @Test
    fun theRatingPageSendsTheShownFiveStarsAndTheWrittenEvaluation() {
        // An empty dictionary answer leaves no labels to choose from.
        server.ok("/lryj/v1/lazyDict/findSysDictInfoByCode", "[]")
        server.ok("/lryj/v1/lazyEvaluation/saveUserEvaluation", "null")
        // The course arrives as a parcelable extra, so the page makes no history request.
        val course = Gson().fromJson("""{"scheduleId":5,"cid":41,"courseType":1,"courseStatus":4,"realityName":"Lee"}""", CourseHistoryBean::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), ReservationEvaluationActivity::class.java).putExtra("courseHistory", course)
        val page = Robolectric.buildActivity(ReservationEvaluationActivity::class.java, intent).setup().get()
        // The dictionary request asks by the COMMENT_COACH code.
        assertTrue(server.body("/lryj/v1/lazyDict/findSysDictInfoByCode")!!.contains("COMMENT_COACH"))
        page.findViewById<EditText>(R.id.et_coach_evaluation).setText("on time")
        page.findViewById<Button>(R.id.bt_upload_coach_rating).performClick()

        val rating = server.body("/lryj/v1/lazyEvaluation/saveUserEvaluation")!!
        // Stars left untouched send starRating 5, together with the course's cid 41 and the typed
        // text.
        assertTrue(rating, rating.contains("\"cid\":41") && rating.contains("\"starRating\":5") && rating.contains("\"evaluation\":\"on time\""))
        assertTrue(until { true.takeIf { ShadowToast.getTextOfLatestToast() == "评价成功！" } } == true)
    }
}
