/*
 * Runs the reservation fragment inside a bare FragmentActivity under Robolectric, with the suite's
 * shared server answering its course-history and coach requests. signIn first records how many
 * requests the server already holds. It then brings up the tracker layer, base URLs, Retrofit and
 * a signed-in user, and registers canned answers. Each test opens the tab, waits for the second
 * coach's name to be visible, and checks both the views and the request bodies received after that
 * recorded count. signOut clears the user so the next test does not inherit it.
 */
package com.calderio.reserver

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.calderio.auth.AuthServiceImpl
import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.statics.BaseUrl
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import com.calderio.lazyfit.ShellServer
import com.calderio.lazyfit.idleUntil
import com.calderio.reserver.reserver.ReserverFragment
import com.calderio.tracker.TrackerLayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** J54: the native reservation tab (no route opens it) hosted in an activity, answered by the suite's server. */
@RunWith(RobolectricTestRunner::class)
class ReserverTabTest {
    /**
     * A getter, so each use reads ShellServer.server anew instead of holding a reference taken at
     * construction.
     */
    private val server get() = ShellServer.server
    private val host = "/api/app/v3/"
    /**
     * Size of the server's received list when the test starts; assertions drop this many entries
     * so requests left by earlier tests in the process cannot match.
     */
    private var before = 0

    @Before
    fun signIn() {
        before = server.received().size
        // The user has agreed to the terms, so the app has added its after-consent layers.
        TrackerLayer().initModuleApp(RuntimeEnvironment.getApplication())
        BaseUrl.initUrl(BaseUrl.Env.RELEASE)
        RetrofitHelper.init(RuntimeEnvironment.getApplication())
        ServiceFactory.get().authService = AuthServiceImpl()
        // The uid set here is what the coach request must carry; the first test looks for it as
        // the unquoted "uid":42 in the body.
        ServiceFactory.get().getAuthService()!!.refreshUser(UserBean().apply { uid = "42"; petName = "Lin"; mobile = "13800000000" })
        // Registered before openTab so the answers are in place when the fragment's requests
        // arrive.
        server.answer(host + "lazyCourse/userCourseHistory",
            """{"status":0,"data":{"total":1,"data":[{"courseOrderName":"燃脂单车","scheduleId":11,"cid":5,"courseType":1}]}}""")
        // Two coaches in the list; guideInfo id 9 is what a later guide-update request must carry,
        // and its tips text is what the hint box must show.
        server.answer(host + "coach/queryMyCoach",
            """{"status":0,"data":{"totalNum":2,"guideInfo":{"id":9,"tips":"添加教练有礼"},"coachList":[{"cid":5,"stageName":"Amy","coachType":2},{"cid":6,"stageName":"Bob","coachType":1}]}}""")
    }

    @After
    fun signOut() {
        ServiceFactory.get().getAuthService()!!.refreshUser(null)
    }

    private fun openTab(): FragmentActivity {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views exist before the wait
        // starts.
        page.supportFragmentManager.beginTransaction().add(android.R.id.content, ReserverFragment.newInstance()).commitNow()
        idleUntil { shown(page, "Bob") }
        return page
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text and which isShown
     * (it and its ancestors visible and attached); other leaf views never match.
     */
    private fun shown(view: View, text: String): Boolean = when (view) {
        is TextView -> view.isShown && view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shown(view.getChildAt(it), text) }
        else -> false
    }

    private fun shown(page: FragmentActivity, text: String) = shown(page.window.decorView, text)

    @Test
    fun tabShowsTheUsersReservationsAndCoaches() {
        val page = openTab()
        assertTrue(shown(page, "燃脂单车"))
        assertTrue(shown(page, "Amy"))
        assertTrue(shown(page, "Bob"))
        assertEquals("添加教练有礼", page.findViewById<TextView>(R.id.tv_hint_box_content).text.toString())
        // Only requests after before are searched, and the last one to the coach path is checked,
        // so a repeated request within the test is the one that counts.
        assertTrue(server.received().drop(before).last { it.path == host + "coach/queryMyCoach" }.body.contains("\"uid\":42"))
    }

    @Test
    fun refusedGuideUpdateKeepsTheHintAndShowsTheServersMessage() {
        val page = openTab()
        // Answered after the tab is open and before the click, so only the guide update is
        // refused.
        server.answer(host + "guide/update", """{"status":500,"msg":"活动已结束","data":null}""")
        page.findViewById<View>(R.id.tv_hint_box_get).performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        // The toast's own text view must show the server's msg verbatim.
        assertEquals("活动已结束", ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.calderio.basicres.R.id.toast_tv).text.toString())
        assertTrue(server.received().drop(before).last { it.path == host + "guide/update" }.body.contains("\"id\":9"))
        // The hint box stays visible after the refusal.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.cl_hint_box).visibility)
    }
}
