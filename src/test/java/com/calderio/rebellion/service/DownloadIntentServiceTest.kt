/*
 * Runs the offline-package path end to end against a MockWebServer. DownloadUtils fetches app.json
 * and starts DownloadIntentService with the md5 from it. The service then fetches app.zip and
 * unpacks it under the app's local_h5 directory. openPage sets the server's answers and records
 * what onLinkUrl reports. It polls until the service intent shows up, then runs the service by
 * hand, because Robolectric only records started services. Local HTML is switched on in setUp and
 * off in tearDown, so the flag does not carry into other tests.
 */
package com.calderio.rebellion.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.calderio.rebellion.http.LinkUrlData
import com.calderio.rebellion.utils.DownloadUtils
import com.calderio.rebellion.utils.RebellionUtils
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** J115: a page's offline package (app.json, app.zip) is downloaded by DownloadIntentService and unpacked. */
@RunWith(RobolectricTestRunner::class)
class DownloadIntentServiceTest {
    private val server = MockWebServer()
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        RebellionUtils.initAppContext(app)
        DownloadUtils.setUseLocalHtml(true)
        server.start()
    }

    @After
    fun tearDown() {
        DownloadUtils.setUseLocalHtml(false)
        server.shutdown()
    }

    /** Asks for the page's package as a page does; runs the service it starts; returns what the page loads. */
    private fun openPage(md5: String, zip: MockResponse): Pair<String, String?> {
        // The server answers by path: app.json carries the given md5, app.zip returns the caller's
        // response, and any other path gets 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/app.json" -> MockResponse().setBody("{\"md5\":\"$md5\",\"version\":\"1.0.0\"}")
                "/app.zip" -> zip
                else -> MockResponse().setResponseCode(404)
            }
        }
        // onLinkUrl may be called on another thread, so the latch is what the test waits on before
        // reading loaded.
        val linked = CountDownLatch(1)
        var loaded: Pair<String, String?>? = null
        // The link is index.html on the test server; the final assertion of
        // downloadsAndUnpacksThePackage shows that this URL's host maps to the md5 directory.
        DownloadUtils.getHtmlMd5Status(app, LinkUrlData(server.url("/index.html").toString()),
            object : DownloadUtils.OnHtmlH5Status {
                override fun onProgressChange(progress: Int) {}
                override fun overLoadUrl() {}
                override fun onLinkUrl(linkUrl: String, md5Dir: String?) {
                    loaded = linkUrl to md5Dir
                    linked.countDown()
                }
            })
        var intent: Intent? = null
        // Polls up to 100 times, idling the main looper and sleeping 50 ms after each miss (about
        // five seconds in all), because the service is not started during the getHtmlMd5Status
        // call itself.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(app).nextStartedService ?: run { Thread.sleep(50); null }
            if (intent != null) break
        }
        assertEquals(DownloadIntentService::class.java.name, intent!!.component!!.className)
        // The service learns which directory to unpack into from the md5Dir extra, which holds the
        // md5 that app.json gave.
        assertEquals(md5, intent.getStringExtra("md5Dir"))
        // startCommand(0, 1) delivers the intent with flags 0 and start id 1; onLinkUrl fires
        // afterwards, so the latch is awaited for up to ten seconds.
        Robolectric.buildService(DownloadIntentService::class.java, intent).create().startCommand(0, 1)
        assertTrue(linked.await(10, TimeUnit.SECONDS))
        // takeRequest returns requests in arrival order, so these two lines also prove that
        // app.json was fetched before app.zip.
        assertEquals("/app.json", server.takeRequest().path)
        assertEquals("/app.zip", server.takeRequest().path)
        return loaded!!
    }

    /**
     * The location a package unpacks to: <external files>/local_h5/<md5>/index.html.
     */
    private fun unpacked(md5: String) = File(app.getExternalFilesDir("local_h5"), "$md5/index.html")

    @Test
    fun downloadsAndUnpacksThePackage() {
        val zip = ByteArrayOutputStream()
        // The archive holds a single entry, index.html, so a successful unpack yields exactly the
        // file that unpacked() points at.
        ZipOutputStream(zip).use {
            it.putNextEntry(ZipEntry("index.html"))
            it.write("<h1>offline</h1>".toByteArray())
            it.closeEntry()
        }
        val (linkUrl, md5Dir) = openPage("a1b2c3", MockResponse().setBody(Buffer().write(zip.toByteArray())))

        assertEquals(server.url("/index.html").toString(), linkUrl)
        assertEquals("a1b2c3", md5Dir)
        assertEquals("<h1>offline</h1>", unpacked("a1b2c3").readText())
        assertEquals("a1b2c3", DownloadUtils.getMd5DirName(DownloadUtils.getUrlHost(android.net.Uri.parse(linkUrl))))
    }

    @Test
    fun failedDownloadLeavesThePageOnline() {
        // A 500 for app.zip still ends in onLinkUrl with the online URL, and nothing is written
        // under the md5 directory.
        val (linkUrl, _) = openPage("d4e5f6", MockResponse().setResponseCode(500))

        assertEquals(server.url("/index.html").toString(), linkUrl)
        assertFalse(unpacked("d4e5f6").exists())
    }
}
