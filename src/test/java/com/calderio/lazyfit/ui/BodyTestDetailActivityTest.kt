/*
 * Starts the body-test report activity with a record URL in the recorde_url extra and checks that
 * its WebView was asked to load exactly that URL. Robolectric's WebView only records the URL and
 * fetches nothing.
 */
package com.calderio.lazyfit.ui

import android.content.Intent
import android.webkit.WebView
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.bodytestdetail.BodyTestDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J168 (older version): the body-test report page opens the record's URL given by its caller. */
@RunWith(RobolectricTestRunner::class)
class BodyTestDetailActivityTest {
    @Test
    fun theReportPageShowsTheRecordsUrl() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BodyTestDetailActivity::class.java)
            .putExtra("recorde_url", "http://127.0.0.1:1/report/42")

        val activity = Robolectric.buildActivity(BodyTestDetailActivity::class.java, intent).setup().get()

        val webView = shadowOf(activity.findViewById<WebView>(R.id.webView_bodytest_detail))
        assertEquals("http://127.0.0.1:1/report/42", webView.lastLoadedUrl)
    }
}
