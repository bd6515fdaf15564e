/*
 * Opens the about-us activity and checks that its WebView loads the about-us URL and that the
 * page's JavaScript bridge turns callUs into a dial screen.
 */
package com.calderio.lazyfit.ui

import android.content.Intent
import android.webkit.WebView
import com.calderio.data.model.WebHtmlUrl
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.aboutus.AboutUsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J160 (older version): the about-us H5 page; its "call us" asks the dialer, it places no call. */
@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {
    @Test
    fun thePageLoadsAndCallUsOpensTheDialer() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()

        val webView = shadowOf(activity.findViewById<WebView>(R.id.webView_aboutUs))
        assertEquals(WebHtmlUrl.AboutUs, webView.lastLoadedUrl)
        val bridge = webView.getJavascriptInterface("LazyHtml5")
        // The bridge object's class is not named here, so callUs is found and called by
        // reflection, as the page's script would call it; the number becomes the tel: data of an
        // ACTION_DIAL intent.
        bridge.javaClass.getMethod("callUs", String::class.java).invoke(bridge, "4000000000")

        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4000000000", dial.dataString)
    }
}
