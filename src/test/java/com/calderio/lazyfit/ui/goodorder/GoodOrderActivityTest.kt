/*
 * Drives the food order screens under Robolectric against the OldVersionServer rule. The order
 * list opens a delivered order's detail, sends an unpaid order to payment and re-orders a
 * delivered one. An unpaid order's countdown ticks on a swapped-in test clock, the detail screen
 * cancels an order, and a refused detail toasts the server's code. Each test stubs the paths the
 * screen will call, builds the activity and waits with until for the asynchronous answer to reach
 * the views. Only then does it click and check the started intents and the request bodies the rule
 * recorded.
 */
package com.calderio.lazyfit.ui.goodorder

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderio.data.dto.ItemListBeanX
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.OldVersionServer
import com.calderio.lazyfit.ui.OldVersionServer.Companion.row
import com.calderio.lazyfit.ui.OldVersionServer.Companion.started
import com.calderio.lazyfit.ui.OldVersionServer.Companion.toasted
import com.calderio.lazyfit.ui.OldVersionServer.Companion.until
import com.calderio.lazyfit.ui.goodorderdetail.GoodOrderDetailActivity
import com.calderio.lazyfit.ui.goodtopay.GoodPayActivity
import com.calderio.lazyfit.ui.main.MainActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** J144 (older version): the food orders list, an order's detail, paying, cancelling and ordering again. */
@RunWith(RobolectricTestRunner::class)
class GoodOrderActivityTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule with its own
     * stubbed answers and recorded request bodies.
     */
    @get:Rule val server = OldVersionServer()

    /**
     * Both detail tests use this path, and cancelling asks it again, so it is named once.
     */
    private val info = "/lryj/v1/food/order/info"

    @Test
    fun theOrdersLeadToTheirDetailToPaymentAndToOrderingAgain() {
        // Costs are in cents, so 2000 becomes the 20.0 price checked on the pay intent below;
        // pay_count_down is 125 seconds.
        server.ok("/lryj/v1/food/order/list", """{"total_count":2,"list":[{"order_no":"G1","status":"delivered","cost":900},
            {"order_no":"G2","status":"be_to_payed","cost":2000,"pay_count_down":125}]}""")
        server.ok("/lryj/v1/food/order/again", """[{"id":7,"name":"Salad","quantity":1}]""")
        val screen = Robolectric.buildActivity(GoodOrderActivity::class.java).setup()
        val page = screen.get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView_order)
        // The list fills asynchronously, and the wait ends once the adapter holds both orders, so
        // the row lookups below find bound views.
        until { list.adapter!!.itemCount.takeIf { it == 2 } }
        // This taps the body of G1's row, not its button, and starts the detail with the order
        // number.
        row(list, 0).performClick()
        assertEquals("G1", started(page)!!.getStringExtra("order_no"))

        // Row 1 is the unpaid order, so its action button leads to payment rather than to ordering
        // again.
        row(list, 1).findViewById<TextView>(R.id.bt_do_operation).performClick()
        val pay = started(page)!!
        assertEquals(GoodPayActivity::class.java.name, pay.component!!.className)
        assertEquals(20.0, pay.getDoubleExtra("price", 0.0), 0.0)

        // On the delivered order the same button orders again: it posts G1 to the again path, and
        // the returned goods go to the main screen as parcelables with isClearData set.
        row(list, 0).findViewById<TextView>(R.id.bt_do_operation).performClick()
        assertTrue(server.body("/lryj/v1/food/order/again")!!.contains("\"order_no\":\"G1\""))
        val again = started(page)!!
        assertEquals(MainActivity::class.java.name, again.component!!.className)
        assertTrue(again.getBooleanExtra("isClearData", false))
        assertEquals("Salad", again.getParcelableArrayListExtra<ItemListBeanX>("againGoods")!!.single().name)
        screen.destroy()
    }

    @Test
    fun anUnpaidOrdersCountdownStartsFromTheServersTime() {
        // The test relies on the countdown running on RxJava's computation scheduler; routing that
        // to a TestScheduler lets the test move time by hand instead of waiting.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            server.ok("/lryj/v1/food/order/list", """{"total_count":1,"list":[{"order_no":"G2","status":"be_to_payed","cost":2000,"pay_count_down":125}]}""")
            val screen = Robolectric.buildActivity(GoodOrderActivity::class.java).setup()
            val list = screen.get().findViewById<RecyclerView>(R.id.recyclerView_order)
            until { list.adapter!!.itemCount.takeIf { it == 1 } }
            // Each read fires the due timer actions, then drains the main looper so the posted
            // text update lands, then reads the row's button.
            val button = {
                clock.triggerActions()
                shadowOf(Looper.getMainLooper()).idle()
                row(list, 0).findViewById<TextView>(R.id.bt_do_operation).text.toString()
            }
            // 125 seconds shows as 2 minutes 5 seconds, and advancing one second gives 2 minutes
            // 4.
            assertEquals("去支付（剩余2分5秒）", button())
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            assertEquals("去支付（剩余2分4秒）", button())
            screen.destroy()
        } finally {
            // Restoring the default handler in finally keeps the test clock out of later tests,
            // even when an assertion fails.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun anUnpaidOrderShowsItsCountdownAndCanBeCancelled() {
        server.ok(info, """{"order_no":"G2","status":"be_to_payed","cost":2000,"pay_count_down":125,"dine_person_number":11,"remark":"",
            "menu_item_list":[{"name":"Salad","quantity":1,"cost":2000}]}""")
        server.ok("/lryj/v1/food/order/cancel", "null")
        val screen = Robolectric.buildActivity(GoodOrderDetailActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), GoodOrderDetailActivity::class.java).putExtra("order_no", "G2")).setup()
        val page = screen.get()
        val status = page.findViewById<TextView>(R.id.tx_order_status)
        // The status stays empty until the detail answer is bound, so the wait returns the first
        // non-empty text.
        assertEquals("等待支付", until { status.text.toString().takeIf { it.isNotEmpty() } })
        // A dine_person_number of 11 shows this fixed label instead of the number.
        assertEquals("十人以上", page.findViewById<TextView>(R.id.tx_order_tableware_count).text.toString())
        assertEquals("去支付（剩余2分5秒）", page.findViewById<Button>(R.id.bt_buy_again).text.toString())

        page.findViewById<View>(R.id.bt_order_cancel).performClick()
        assertTrue(server.body("/lryj/v1/food/order/cancel")!!.contains("\"order_no\":\"G2\""))
        // After the cancel the screen asks for the detail again, and the info path's second
        // request shows that reload.
        assertTrue(server.body(info, 2)!!.contains("\"order_no\":\"G2\""))
        screen.destroy()
    }

    @Test
    fun aRefusedOrderDetailShowsTheServersCode() {
        // The refusal's code and message come back together in a single toast.
        server.refuse(info, "404", "无此订单")
        Robolectric.buildActivity(GoodOrderDetailActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), GoodOrderDetailActivity::class.java).putExtra("order_no", "G9")).setup()
        assertTrue(toasted("errCode: 404 errMsg: 无此订单"))
    }
}
