/*
 * Exercises the course order list and its detail screen. The list asks for the user's orders and
 * sends the unpaid ones to a timeout check. An unpaid row counts down and goes to payment, an
 * order with status 4 is bought again after a course check, and the detail screen cancels an
 * unpaid order or shows the other order's confirm label. Paging is tested by pulling up the
 * refresh layout: a refused page is asked for again with the same page number, and the next
 * success appends its rows. The page helper stubs both answers, waits for two rows and lays out
 * the list so that view holders exist.
 */
package com.calderio.lazyfit.ui.myorder

import android.content.Intent
import android.view.MotionEvent
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.OldVersionServer
import com.calderio.lazyfit.ui.OldVersionServer.Companion.started
import com.calderio.lazyfit.ui.OldVersionServer.Companion.until
import com.calderio.lazyfit.ui.buytopay.ToPayActivity
import com.calderio.lazyfit.ui.buytrialcourse.BuyTrialCourseActivity
import com.calderio.lazyfit.ui.orderdetails.OrderDetailsActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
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

/** J156 (older version): my orders (from the Me page's router) and an order's details. */
@RunWith(RobolectricTestRunner::class)
class MyOrderJobTest {
    @get:Rule val server = OldVersionServer()
    private val orders = "/app/v1/lazyCourseOrder/courseOrderList"
    /**
     * orderStatus 1 marks the unpaid order used for the countdown, payment and cancel tests; its
     * payPrice of 149.0 is what the pay screen receives.
     */
    private val unpaid = """{"id":8,"orderNum":"P100","orderStatus":1,"type":1,"cid":41,"courseTypeId":3,"payPrice":149.0,"price":199.0,
        "scheduleId":2,"courseOrderName":"Boxing","studioName":"North","remarks":"{}","payType":2}"""
    /**
     * orderStatus 4 marks the order whose button buys again; it has no scheduleId.
     */
    private val done = """{"id":9,"orderNum":"P200","orderStatus":4,"type":1,"cid":41,"courseTypeId":3,"payPrice":99.0,
        "courseOrderName":"Boxing","studioName":"North","remarks":"{}","payType":2}"""

    /**
     * Opens the order list with the list and timeout answers stubbed, checks the first requests,
     * and returns the page with a laid-out list.
     */
    private fun page(): Pair<MyOrderActivity, RecyclerView> {
        server.ok(orders, """{"pageSize":10,"pageNum":1,"offSet":0,"totalPages":1,"totalCount":2,"resultList":[$unpaid,$done]}""")
        server.ok("/app/v1/lazyOrder/checkOrderTimeout", """[{"orderNum":"P100","status":600}]""")
        val page = Robolectric.buildActivity(MyOrderActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MyOrderActivity::class.java)).setup().get()
        val ask = server.body(orders)!!
        // The first request is for user 7 with status 0, before any tab is chosen.
        assertTrue(ask, ask.contains("\"uid\":7") && ask.contains("\"orderStatus\":0"))
        // Unpaid order numbers go to the timeout check as a list ending in a comma, here P100,.
        assertTrue(server.body("/app/v1/lazyOrder/checkOrderTimeout")!!.contains("P100,"))
        val list = page.findViewById<RecyclerView>(R.id.recyclerView_order)
        assertTrue(until { true.takeIf { (list.adapter as OrderAdapter).data.size == 2 } } == true)
        // An explicit measure and a layout over a 1000 x 4000 area make the RecyclerView bind
        // holders for the rows, so row() can find them.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return page to list
    }

    /**
     * Adapter positions include the adapter's header views, so the data index is shifted by
     * headerLayoutCount; the !! fails the test if that row has no bound holder.
     */
    private fun row(list: RecyclerView, pos: Int) = list.findViewHolderForAdapterPosition(pos + (list.adapter as OrderAdapter).headerLayoutCount)!!.itemView

    @Test
    fun anUnpaidOrderCountsDownAndGoesToPayment() {
        val (page, list) = page()
        val pay = row(list, 0).findViewById<TextView>(R.id.bt_course_again)
        // Only the prefix is checked, because the remaining time shown after it is not fixed here.
        assertTrue(pay.text.toString(), pay.text.startsWith("去支付（剩余"))
        pay.performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(ToPayActivity::class.java.name, next.component!!.className)
        assertEquals("P100", next.getStringExtra("orderNum"))
        // The pay screen gets payPrice 149.0, not the list price of 199.0.
        assertEquals(149.0, next.getDoubleExtra("price", 0.0), 0.001)

        // Choosing the unpaid tab reloads with orderStatus 1, which becomes the second recorded
        // list request.
        page.findViewById<RadioButton>(R.id.radioBt_order_not_pay).performClick()
        assertTrue(until { true.takeIf { server.bodies(orders).size == 2 } } == true)
        assertTrue(server.bodies(orders)[1].contains("\"orderStatus\":1"))
    }

    @Test
    fun aPrivateOrderIsBoughtAgainAfterTheCourseCheck() {
        // The course check is stubbed before the page opens, so the tap below meets it.
        server.ok("/lryj/v1/lazyCourse/verificationInfo", """{"id":0,"realityName":"Lee","unitPrice":199.0}""")
        val (page, list) = page()
        row(list, 1).findViewById<TextView>(R.id.bt_course_again).performClick()
        val check = server.body("/lryj/v1/lazyCourse/verificationInfo")!!
        // The check sends the order's cid 41 and its courseTypeId 3.
        assertTrue(check, check.contains("\"cid\":41") && check.contains("\"courseTypeId\":3"))
        val next = started(page)
        assertTrue(next != null)
        assertEquals(BuyTrialCourseActivity::class.java.name, next!!.component!!.className)
        // courseId carries the order's courseTypeId 3, not its cid 41.
        assertEquals(3, next.getIntExtra("courseId", 0))
    }

    @Test
    fun theDetailsOfAnUnpaidOrderCancelIt() {
        val (page, list) = page()
        // The delete path answers with a bare JSON string.
        server.ok("/app/v1/lazyOrder/deleteOrder", "\"ok\"")
        row(list, 0).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, next.component!!.className)

        // The detail screen is built from the started intent, so it reads the order the row passed
        // on.
        val details = Robolectric.buildActivity(OrderDetailsActivity::class.java, next).setup().get()
        assertEquals("P100", details.findViewById<TextView>(R.id.tx_order_id).text.toString())
        // The pay label is waited for rather than read at once.
        assertTrue(until { true.takeIf { details.findViewById<Button>(R.id.bt_payment_confirm).text.startsWith("去支付") } } == true)
        val cancel = details.findViewById<Button>(R.id.bt_payment_cancel)
        assertEquals("取消订单", cancel.text.toString())
        cancel.performClick()
        val body = server.body("/app/v1/lazyOrder/deleteOrder")!!
        // Cancelling sends the order's id 8, not its number, with courseHandleType cancel, and the
        // screen then finishes.
        assertTrue(body, body.contains("\"id\":8") && body.contains("\"courseHandleType\":\"cancel\""))
        assertTrue(until { true.takeIf { details.isFinishing } } == true)
    }

    @Test
    fun theDetailsOfAnOrderWithoutRemarksAreShown() {
        // remarks goes from an empty JSON object to an empty string, to show that the detail still
        // opens with blank remarks.
        server.ok(orders, """{"pageSize":10,"pageNum":1,"offSet":0,"totalPages":1,"totalCount":1,"resultList":[${done.replace("\"remarks\":\"{}\"", "\"remarks\":\"\"")}]}""")
        val page = Robolectric.buildActivity(MyOrderActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView_order)
        assertTrue(until { true.takeIf { (list.adapter as OrderAdapter).data.size == 1 } } == true)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        row(list, 0).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(OrderDetailsActivity::class.java.name, next.component!!.className)

        val details = Robolectric.buildActivity(OrderDetailsActivity::class.java, next).setup().get()
        assertEquals("P200", details.findViewById<TextView>(R.id.tx_order_id).text.toString())
        assertEquals("再来一单", details.findViewById<Button>(R.id.bt_payment_confirm).text.toString())
    }

    /**
     * Drags from y 1500 up to 300 over 20 ms and then lifts, which starts a load-more in the
     * refresh layout.
     */
    private fun pullUp(page: MyOrderActivity) {
        val layout = page.findViewById<SmartRefreshLayout>(R.id.smart_layout)
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 1500f, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100f, 300f, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100f, 300f, 0))
    }

    @Test
    fun aFailedLoadMoreAsksForTheSamePageAgain() {
        // totalPages 2 allows a load-more after the first page.
        server.ok(orders, """{"pageSize":10,"pageNum":1,"offSet":0,"totalPages":2,"totalCount":2,"resultList":[$done]}""")
        val page = Robolectric.buildActivity(MyOrderActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView_order)
        assertTrue(until { true.takeIf { (list.adapter as OrderAdapter).data.size == 1 } } == true)

        // The next list request is refused, so the pull fails and shows a toast.
        server.refuse(orders, "E1", "服务繁忙")
        pullUp(page)
        assertTrue(until { true.takeIf { ShadowToast.getTextOfLatestToast() == "服务繁忙" } } == true)
        // The failed request asked for page 2.
        assertTrue(server.bodies(orders)[1], server.bodies(orders)[1].contains("\"currentPage\":2"))

        // The second page holds a copy of the order with status 4, as id 10 and P300.
        server.ok(orders, """{"pageSize":10,"pageNum":2,"offSet":10,"totalPages":2,"totalCount":2,"resultList":[${done.replace("\"id\":9", "\"id\":10").replace("P200", "P300")}]}""")
        pullUp(page)
        assertTrue(until { true.takeIf { server.bodies(orders).size == 3 } } == true)
        // The retry asks for page 2 again, so the failure did not advance the page counter.
        assertTrue(server.bodies(orders)[2], server.bodies(orders)[2].contains("\"currentPage\":2"))
        assertTrue(until { true.takeIf { (list.adapter as OrderAdapter).data.size == 2 } } == true)
        // Rows are appended in order after those of the first page.
        assertEquals(listOf("P200", "P300"), (list.adapter as OrderAdapter).data.map { it.orderNum })
    }

    @Test
    fun aRefusedOrderListIsShown() {
        // A refusal on the very first load also shows the server's message.
        server.refuse(orders, "E1", "服务繁忙")
        Robolectric.buildActivity(MyOrderActivity::class.java).setup()
        assertTrue(until { true.takeIf { ShadowToast.getTextOfLatestToast() == "服务繁忙" } } == true)
    }
}
