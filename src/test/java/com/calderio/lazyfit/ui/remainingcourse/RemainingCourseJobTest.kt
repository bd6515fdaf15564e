package com.calderio.lazyfit.ui.remainingcourse

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.OldAppServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** J155 (older version): the remaining private / group classes, as the Me page's router opens them. */
@RunWith(RobolectricTestRunner::class)
class RemainingCourseJobTest {
    @get:Rule val server = OldAppServer()

    private fun open(isPrivate: Boolean) = Robolectric.buildActivity(RemainingCourseActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), RemainingCourseActivity::class.java).putExtra("isRemainingPrivate", isPrivate)).setup().get()

    @Test
    fun theRemainingPrivateClassesAreListed() {
        server.ok("/lryj/v1/lazyCourse/userCoursePrivateClass", """[{"courseType":1,"title":"Boxing","courseStatus":1},{"courseType":1,"title":"Yoga","courseStatus":1}]""")
        val page = open(true)
        assertEquals("剩余私教", page.findViewById<TextView>(R.id.tx_remainingcourse_title).text.toString())
        assertTrue(server.body("/lryj/v1/lazyCourse/userCoursePrivateClass").contains("\"uid\":7"))
        val list = page.findViewById<RecyclerView>(R.id.recyclerView_remaining_course)
        assertTrue(server.until { (list.adapter as RemainingCourseAdapter).data.size == 2 })
    }

    @Test
    fun theGroupClassesAskTheGroupServiceAndARefusalIsShown() {
        server.answers["/lryj/v1/lazyCourse/userCourseCalisthenicsClass"] = server.fail("暂无团课")
        val page = open(false)
        assertEquals("剩余团课", page.findViewById<TextView>(R.id.tx_remainingcourse_title).text.toString())
        server.body("/lryj/v1/lazyCourse/userCourseCalisthenicsClass")
        assertTrue(server.until { ShadowToast.getTextOfLatestToast() == "暂无团课" })
        assertTrue("/lryj/v1/lazyCourse/userCoursePrivateClass" !in server.paths())
    }
}
