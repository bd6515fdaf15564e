/*
 * Opens the lazy-coin page with a Hawk user holding 12 coins. It checks that the WebView loaded
 * the lazy-coin URL and registered a LazyHtml5 bridge that reports those coins.
 */
package com.calderio.lazyfit.ui

import android.webkit.WebView
import com.calderio.data.dto.UserBean
import com.calderio.data.model.WebHtmlUrl
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.lazycoin.LazyCoinActivity
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J165 (older version): the lazy-coin H5 page, with the LazyHtml5 bridge reading the stored user. */
@RunWith(RobolectricTestRunner::class)
class LazyCoinActivityTest {
    @Test
    fun thePageLoadsAndItsBridgeReadsTheUsersCoins() {
        // No server is set up here; the page's data comes from Hawk.
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        Hawk.put("user", UserBean().apply { lazyCoin = 12 })

        val activity = Robolectric.buildActivity(LazyCoinActivity::class.java).setup().get()

        val webView = shadowOf(activity.findViewById<WebView>(R.id.webView_lazycoin))
        assertEquals(WebHtmlUrl.LazyCoin, webView.lastLoadedUrl)
        val bridge = webView.getJavascriptInterface("LazyHtml5")
        // Called by reflection because the bridge's class is not referenced here; the Int 12 comes
        // back as the String "12".
        assertEquals("12", bridge.javaClass.getMethod("getLazyCoin").invoke(bridge))
    }
}
