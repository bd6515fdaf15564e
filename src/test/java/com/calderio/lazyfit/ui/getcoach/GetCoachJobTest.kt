package com.calderio.lazyfit.ui.getcoach

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.OldAppServer
import com.calderio.lazyfit.ui.coachdetails.CoachDetailsActivity
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.selectcoach.SelectCoachActivity
import com.calderio.lazyfit.ui.selecttrialclass.SelectTrialClassActivity
import com.calderio.data.dto.CoachBean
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

/** J151 (older version): find a coach (reservation tab's router), the coach's H5 page and its "go fit"; select a coach for a trial purchase. */
@RunWith(RobolectricTestRunner::class)
class GetCoachJobTest {
    @get:Rule val server = OldAppServer()
    private val coaches = """[{"id":41,"realityName":"Lee","sex":1,"starRating":5,"unitPrice":199.0},{"id":42,"realityName":"Wu","sex":2}]"""

    private fun getCoach() = Robolectric.buildActivity(GetCoachActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), GetCoachActivity::class.java).putExtra("studioName", "三迪希尔顿")).setup().get()

    private fun coachPage(page: Activity): CoachDetailsActivity {
        val list = page.findViewById<RecyclerView>(R.id.swpecards_or_list_coach)
        assertTrue(server.until { list.adapter!!.itemCount == 2 })
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(CoachDetailsActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(CoachDetailsActivity::class.java, next).setup().get()
    }

    private fun goFit(page: CoachDetailsActivity) {
        val bridge = shadowOf(page.findViewById<WebView>(R.id.webView_coach_details)).getJavascriptInterface("LazyHtml5")
        assertEquals("41", bridge.javaClass.getMethod("getCid").invoke(bridge))
        bridge.javaClass.getMethod("goFit").invoke(bridge)
        assertTrue(server.body("/lryj/v1/lazyCoach/findCourseListByCoach").contains("41"))
    }

    @Test
    fun aCoachOfTheListLeadsThroughTheirPageToTheTrialClasses() {
        server.ok("/lryj/v1/lazyCoach/findCoacheList", """{"pageSize":9,"pageNum":1,"offSet":0,"totalPages":1,"totalCount":2,"resultList":$coaches}""")
        server.ok("/lryj/v1/lazyCoach/findCourseListByCoach", """[{"id":3,"title":"Trial boxing","price":49.0}]""")
        val list = getCoach()
        assertTrue(server.body("/lryj/v1/lazyCoach/findCoacheList").contains("\"uid\":7"))
        val page = coachPage(list)
        assertEquals(com.calderio.data.model.WebHtmlUrl.CoachDetails, shadowOf(page.findViewById<WebView>(R.id.webView_coach_details)).lastLoadedUrl)

        goFit(page)
        var next: Intent? = null
        assertTrue(server.until { next = shadowOf(page).nextStartedActivity; next != null })
        assertEquals(SelectTrialClassActivity::class.java.name, next!!.component!!.className)
        assertEquals("三迪希尔顿", next!!.getStringExtra("studioName"))
    }

    @Test
    fun aCoachWithoutClassesIsSaidSo() {
        server.ok("/lryj/v1/lazyCoach/findCoacheList", """{"pageSize":9,"pageNum":1,"offSet":0,"totalPages":1,"totalCount":2,"resultList":$coaches}""")
        server.ok("/lryj/v1/lazyCoach/findCourseListByCoach", "[]")
        val page = coachPage(getCoach())
        goFit(page)
        assertTrue(server.until { ShadowToast.getTextOfLatestToast() == "该教练下尚无课程，请联系管理员添加课程！" })
    }

    @Test
    fun anExpiredSignInSendsTheUserToLogin() {
        server.answers["/lryj/v1/lazyCoach/findCoacheList"] = """{"isSuccess":0,"errorCode":"30006","errorMsg":"","result":null}"""
        val page = getCoach()
        var next: Intent? = null
        assertTrue(server.until { next = shadowOf(page).nextStartedActivity; next != null })
        assertEquals(PhoneLoginActivity::class.java.name, next!!.component!!.className)
        assertEquals("身份失效，请重新登录", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theTrialPurchasesCoachChoiceAsksByCourseAndHandsTheCoachBack() {
        server.ok("/lryj/v1/lazyCoach/findCourseTypeCoacheList", coaches)
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectCoachActivity::class.java).putExtra("courseId", 12)
        val page = Robolectric.buildActivity(SelectCoachActivity::class.java, intent).setup().get()
        assertTrue(server.body("/lryj/v1/lazyCoach/findCourseTypeCoacheList").contains("\"courseTypeId\":12"))
        val rows = page.findViewById<com.jaouan.compoundlayout.RadioLayoutGroup>(R.id.radioLayoutGroup_select_coach)
        assertTrue(server.until { rows.childCount == 2 })
        rows.getChildAt(1).performClick()

        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(42L, shadowOf(page).resultIntent.getParcelableExtra<CoachBean>("resultCoach")!!.id)
    }
}
