/*
 * Exercises the coupon page against a MockWebServer that gets one queued answer per test, split
 * into normal and package coupons. The first test traces statuses into the three tab counts and
 * into the list each tab shows. The second binds one row holder twice to check that a reused row
 * drops the previous coupon's details. The third checks a single package coupon with count 1.
 * Waits use either a polling loop or until.
 */
package com.calderio.lazyfit.ui

import android.os.Looper
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderio.data.dto.MoneyCoupon
import com.calderio.data.dto.UserBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.OldVersionServer.Companion.until
import com.calderio.lazyfit.ui.mycoupon.MyCouponActivity
import com.orhanobut.hawk.Hawk
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** J157 (older version): my coupons, sorted by status into the unused / used / expired tabs, each tab reached by a tap. */
@RunWith(RobolectricTestRunner::class)
class MyCouponActivityTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("lazyfit.server", server.url("/").toString())
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        Hawk.put("user", UserBean().apply { uid = 7 })
    }

    @After
    fun tearDown() {
        System.clearProperty("lazyfit.server")
        server.shutdown()
    }

    @Test
    fun couponsAreCountedByStatus() {
        // Statuses 0, 0, 2 and 5: the two 0s count as unused and the 2 as expired, while the 5
        // lands in no tab, so used stays at 0.
        server.enqueue(MockResponse().setBody("""{"isSuccess":1,"errorCode":"","errorMsg":"","result":{"packageCoupon":[],
            "normalCoupon":[{"couponNum":"a","status":0},{"couponNum":"b","status":0},{"couponNum":"c","status":2},{"couponNum":"d","status":5}]}}"""))
        val page = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()

        // Building the page alone sends the query; no tap is needed.
        assertEquals("/app/v1/lazyMoneyCoupon/queryMoneyCouponByParameter", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        val unused = page.findViewById<RadioButton>(R.id.radioBt_coupon_notused)
        val end = System.currentTimeMillis() + 5000
        // The label mixes a full-width opening bracket with an ASCII closing one, so the text must
        // match exactly.
        while (unused.text.toString() != "未使用（2)" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("未使用（2)", unused.text.toString())
        assertEquals("已过期（1)", page.findViewById<RadioButton>(R.id.radioBt_coupon_timeout).text.toString())
        assertEquals("已使用（0)", page.findViewById<RadioButton>(R.id.radioBt_coupon_used).text.toString())
        val list = page.findViewById<RecyclerView>(R.id.recyclerView_coupon)
        // The unused tab is the one shown first, so the list holds coupons a and b.
        assertEquals(2, list.adapter!!.itemCount)
        page.findViewById<RadioButton>(R.id.radioBt_coupon_timeout).performClick()
        // Tapping a tab refills the same adapter, so its data is read again after each tap.
        assertEquals(listOf("c"), (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as MoneyCoupon).couponNum })
        page.findViewById<RadioButton>(R.id.radioBt_coupon_used).performClick()
        assertEquals(0, (list.adapter as BaseQuickAdapter<*, *>).data.size)
    }

    @Test
    fun aPrivateCouponBoundToAMoneyCouponsRowShowsItsOwnDetails() {
        server.enqueue(MockResponse().setBody("""{"isSuccess":1,"errorCode":"","errorMsg":"","result":{"packageCoupon":[],
            "normalCoupon":[{"couponNum":"m","couponType":"MONEY","money":20,"status":0},{"couponNum":"p","couponType":"COURSE_PRIVATE","status":0}]}}"""))
        val page = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView_coupon)
        // Waits until both coupons are in the adapter before any row is bound by position.
        until { (list.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.size == 2 } }
        // The unchecked cast lets the test call createViewHolder and bindViewHolder itself, as
        // RecyclerView would.
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // one holder, bound to the money coupon and then reused for the private one, as a recycled row is
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        // Each of these texts must now come from the private coupon: its type label, an empty use
        // time and its own source, not anything left by the money coupon.
        assertEquals("私教券", holder.itemView.findViewById<TextView>(R.id.tv_coupon_type).text.toString())
        assertEquals("", holder.itemView.findViewById<TextView>(R.id.tv_coupon_useTime).text.toString())
        assertEquals("购买私教课获得", holder.itemView.findViewById<TextView>(R.id.tv_coupon_source).text.toString())
    }

    @Test
    fun aSingleUnusedPackageCouponIsCountedOnceAsUnused() {
        // count 1 and status 0, so this coupon should add exactly one to unused and nothing to the
        // other tabs.
        server.enqueue(MockResponse().setBody("""{"isSuccess":1,"errorCode":"","errorMsg":"","result":{"normalCoupon":[],
            "packageCoupon":[{"couponNum":"k","couponType":"COURSE_GROUP","status":0,"getFromChannelId":3,"count":1}]}}"""))
        val page = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        val unused = page.findViewById<RadioButton>(R.id.radioBt_coupon_notused)
        // Every counted label ends with ')', so the wait ends once the counts have been written.
        until { unused.text.toString().takeIf { it.contains(")") } }
        assertEquals("未使用（1)", unused.text.toString())
        assertEquals("已使用（0)", page.findViewById<RadioButton>(R.id.radioBt_coupon_used).text.toString())
        assertEquals("已过期（0)", page.findViewById<RadioButton>(R.id.radioBt_coupon_timeout).text.toString())
        val list = page.findViewById<RecyclerView>(R.id.recyclerView_coupon)
        // The list holds a single entry carrying count 1.
        assertEquals(listOf(1), (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as MoneyCoupon).count })
    }
}
