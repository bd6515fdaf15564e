/*
 * Checks the venue page reached from the main screen's list. Tapping the first venue posts its id
 * to the details path and opens the venue page with the parceled details, and the page's course
 * rows open course details. A refused details request toasts and opens nothing. Pages built
 * straight from JSON then show that venuesType 1 leads to trial classes and coaches, while
 * venuesType 2 relabels the workout button and hides the coach button.
 */
package com.calderio.lazyfit.ui.gymvenue

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.calderio.data.dto.StudioVenueDetailsBean
import com.calderio.data.dto.TrialCourse
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.OldVersionServer
import com.calderio.lazyfit.ui.OldVersionServer.Companion.started
import com.calderio.lazyfit.ui.OldVersionServer.Companion.toasted
import com.calderio.lazyfit.ui.OldVersionServer.Companion.until
import com.calderio.lazyfit.ui.coursedetails.CourseDetailsActivity
import com.calderio.lazyfit.ui.getcoach.GetCoachActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.calderio.lazyfit.ui.selecttrialclass.SelectTrialClassActivity
import com.calderio.lazylistnavigtion.ListNavigation
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J141 (older version): a venue tapped on the main screen opens its page; its courses, coaches and workout button. */
@RunWith(RobolectricTestRunner::class)
class GymVenueActivityTest {
    @get:Rule val server = OldVersionServer()

    private val venues = "/app/v1/lazyStudioVenues/findStudioVenuesList"
    private val details = "/app/v1/lazyStudioVenues/findStudioVenuesDetailsList"
    /**
     * Shared venue details: type 1, with two courses whose ids are 11 and 12; tests change
     * venuesType by replacing text.
     */
    private val venue = """{"venuesType":1,"venuesDetailsMap":{"studioName":"North","venuesDetailsPhotoArray":"a.jpg,b.jpg","studioVenuesId":3},
        "venuesDetailsCourseMap":[{"id":11,"title":"Yoga"},{"id":12,"title":"Boxing"}]}"""

    /**
     * Stubs a one-venue list, opens the main screen and taps the first navigation child once it
     * exists; callers stub the details path first, because the tap sends that request.
     */
    private fun tapFirstVenue(): MainActivity {
        server.ok(venues, """[{"id":3,"studioId":1,"name":"North","maxPeople":9,"type":1,"venuesType":1}]""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The wait lasts until the list has bound the venue's view, and the !! fails the test if
        // none appears.
        until { main.findViewById<ListNavigation>(R.id.listNav_home).getChildAt(0) }!!.performClick()
        return main
    }

    /**
     * Builds the venue page directly from details JSON, without the main screen and its request.
     */
    private fun page(json: String) = Robolectric.buildActivity(GymVenueActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), GymVenueActivity::class.java)
                    .putExtra("studioVenueDetailsBean", Gson().fromJson(json, StudioVenueDetailsBean::class.java))).setup().get()

    @Test
    fun aVenueTappedOnTheMainScreenListsItsCoursesAndACourseOpensItsDetails() {
        server.ok(details, venue)
        val main = tapFirstVenue()
        val open = started(main)!!
        assertEquals(GymVenueActivity::class.java.name, open.component!!.className)
        // The details request carries the tapped venue's id 3 as studioVenuesId.
        assertTrue(server.body(details)!!.contains("\"studioVenuesId\":3"))

        // The started intent is replayed to build the venue page, so the page reads the same
        // extras the main screen put in.
        val page = Robolectric.buildActivity(GymVenueActivity::class.java, open).setup().get()
        assertEquals("North", page.findViewById<TextView>(R.id.tv_gym_venue_name).text.toString())
        val courses = page.findViewById<LinearLayout>(R.id.linearLayout_gym_venue_courses)
        assertEquals(2, courses.childCount)
        // Child 1 is the second course, Boxing with id 12, which becomes the courseId extra; type
        // arrives as 0.
        courses.getChildAt(1).performClick()
        val course = started(page)!!
        assertEquals(CourseDetailsActivity::class.java.name, course.component!!.className)
        assertEquals(12, course.getIntExtra("courseId", 0))
        assertEquals(0, course.getIntExtra("type", -1))
    }

    @Test
    fun aRefusedVenueIsShownAndOpensNothing() {
        server.refuse(details, "1", "场馆维护中")
        val main = tapFirstVenue()
        assertTrue(toasted("场馆维护中"))
        // The refused request must leave no started activity behind.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun aTrialVenueLeadsToTrialClassesAndCoachesWhileACardVenueOnlySellsTheCard() {
        val trial = page(venue)
        trial.findViewById<Button>(R.id.bt_venueDetails_workout).performClick()
        val classes = started(trial)!!
        assertEquals(SelectTrialClassActivity::class.java.name, classes.component!!.className)
        // Both of the venue's courses are passed on as trial courses.
        assertEquals(2, classes.getParcelableArrayListExtra<TrialCourse>("trialCourseList")!!.size)
        trial.findViewById<Button>(R.id.bt_routing_get_coach).performClick()
        val coaches = started(trial)!!
        assertEquals(GetCoachActivity::class.java.name, coaches.component!!.className)
        // The coach screen gets the course ids in order, as an integer list.
        assertEquals(arrayListOf(11, 12), coaches.getIntegerArrayListExtra("courseId"))

        // Only venuesType changes, so the differences checked below come from the type alone.
        val card = page(venue.replace("\"venuesType\":1", "\"venuesType\":2"))
        assertEquals("去购卡", card.findViewById<Button>(R.id.bt_venueDetails_workout).text.toString())
        assertEquals(View.GONE, card.findViewById<Button>(R.id.bt_routing_get_coach).visibility)
    }
}
