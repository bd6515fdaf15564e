/*
 * Follows the food cart through to payment. The cart is built from a parceled item and a summary
 * in cents, opens the remark screen for a result, shows the returned party size and note, and
 * confirms the order with the chosen dine way before starting the pay screen. The remark screen is
 * also tested alone, for keeping or clearing its table number. The pay screen is tested for
 * sending the chosen platform, enabling its button again after a refusal and opening the order
 * detail on back. A last test checks that an accepted Alipay prepay requests the phone-state
 * permission.
 */
package com.calderio.lazyfit.ui.goodscart

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderio.data.dto.ItemListBeanX
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.OldVersionServer
import com.calderio.lazyfit.ui.OldVersionServer.Companion.row
import com.calderio.lazyfit.ui.OldVersionServer.Companion.started
import com.calderio.lazyfit.ui.OldVersionServer.Companion.toasted
import com.calderio.lazyfit.ui.goodorderdetail.GoodOrderDetailActivity
import com.calderio.lazyfit.ui.goodremark.GoodRemarkActivity
import com.calderio.lazyfit.ui.goodtopay.GoodPayActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J144 (older version): the food cart with its table remark, the order confirmed, the pay screen. */
@RunWith(RobolectricTestRunner::class)
class GoodsCartActivityTest {
    @get:Rule val server = OldVersionServer()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Opens the remark screen directly, with an empty remark and a preset table number, as the
     * cart would launch it.
     */
    private fun remark(number: Int) = Robolectric.buildActivity(GoodRemarkActivity::class.java,
            Intent(app, GoodRemarkActivity::class.java).putExtra("remark", "").putExtra("number", number)).setup().get()

    @Test
    fun theCartTakesATableRemarkAndConfirmsTheOrderForPayment() {
        server.ok("/lryj/v1/food/order/confirm", """{"order_no":"G100"}""")
        // Gson builds the item from JSON, and its quantity of 2 drives the x 2 label checked
        // below.
        val goods = arrayListOf(Gson().fromJson("""{"id":7,"name":"Salad","calories":300,"price":2500,"discount_price":2000,"left_in_stock":3,"quantity":2}""", ItemListBeanX::class.java))
        val cart = Robolectric.buildActivity(GoodsCartActivity::class.java, Intent(app, GoodsCartActivity::class.java)
                .putParcelableArrayListExtra("selectedGoodDatas", goods).putExtra("summary", 4000)).setup().get()
        // The summary of 4000 is in cents and shows as ¥40.
        assertEquals("¥40", cart.findViewById<TextView>(R.id.tx_total_summary).text.toString())
        assertEquals("x 2", cart.findViewById<LinearLayout>(R.id.ll_good_container).getChildAt(0).findViewById<TextView>(R.id.tx_good_count).text.toString())

        cart.findViewById<android.view.View>(R.id.bt_routing_remark).performClick()
        // The remark screen is started for a result, so it is read from the for-result queue; its
        // intent is reused to build that screen with the extras the cart put in.
        val asked = shadowOf(cart).nextStartedActivityForResult
        assertEquals(GoodRemarkActivity::class.java.name, asked.intent.component!!.className)
        val page = Robolectric.buildActivity(GoodRemarkActivity::class.java, asked.intent).setup().get()
        // Row 2 of the table grid stands for three diners, which comes back as the 3 in the label
        // below.
        row(page.findViewById<RecyclerView>(R.id.rv_table_num), 2).performClick()
        page.findViewById<EditText>(R.id.et_table_note).setText("no onion")
        page.findViewById<Button>(R.id.bt_venueDetails_workout).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // Robolectric does not route results between activities by itself, so the remark screen's
        // result intent is handed back to the cart by hand.
        shadowOf(cart).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(page).resultIntent)
        // The cart shows the party size and the note together in one label.
        assertEquals("3人/no onion", cart.findViewById<TextView>(R.id.tx_table_count).text.toString())

        // The remark screen's start (for a result) also stands in the started list: drop it before paying
        while (shadowOf(cart).nextStartedActivity != null) { }
        // Picking the take-out option sets dine_way to take_out in the confirm body.
        cart.findViewById<RadioButton>(R.id.rb_good_out).performClick()
        cart.findViewById<TextView>(R.id.bt_to_pay).performClick()
        val body = server.body("/lryj/v1/food/order/confirm")!!
        // The body is checked as one substring, so these three fields must be sent next to each
        // other and in this order.
        assertTrue(body, body.contains("\"dine_way\":\"take_out\",\"dine_person_number\":3,\"remark\":\"no onion\""))
        val pay = started(cart)!!
        assertEquals(GoodPayActivity::class.java.name, pay.component!!.className)
        assertEquals("G100", pay.getStringExtra("order_no"))
        // The pay screen gets the price as a double, so the 4000 summary becomes 40.0.
        assertEquals(40.0, pay.getDoubleExtra("price", 0.0), 0.0)
    }

    @Test
    fun theRemarkKeepsTheTableItOpensWithOrClearsItForNoSpecialRequest() {
        // Confirming without touching the grid keeps the table number the screen opened with.
        val kept = remark(11)
        kept.findViewById<Button>(R.id.bt_venueDetails_workout).performClick()
        assertEquals(11, shadowOf(kept).resultIntent.getIntExtra("number", -1))

        val cleared = remark(11)
        // The no-special-request option clears the number, so the result carries 0 rather than the
        // -1 default.
        cleared.findViewById<TextView>(R.id.tx_no_special).performClick()
        cleared.findViewById<Button>(R.id.bt_venueDetails_workout).performClick()
        assertEquals(0, shadowOf(cleared).resultIntent.getIntExtra("number", -1))
    }

    @Test
    fun thePayScreenAsksForTheChosenPrepayAndARefusalGivesTheButtonBack() {
        // The prepay refusal is stubbed before the screen opens, so the first pay tap meets it.
        server.refuse("/lryj/v1/food/order/prepay", "1", "订单已关闭")
        val screen = Robolectric.buildActivity(GoodPayActivity::class.java, Intent(app, GoodPayActivity::class.java)
                .putExtra("order_no", "G100").putExtra("price", 40.0).putExtra("count", 900)).setup()
        val page = screen.get()
        // A price of 40.0 shows without decimals.
        assertEquals("¥40", page.findViewById<TextView>(R.id.tx_order_summary).text.toString())
        page.findViewById<RadioButton>(R.id.radioBt_buy_for_alipay).performClick()
        val pay = page.findViewById<Button>(R.id.bt_to_pay)
        pay.performClick()

        val body = server.body("/lryj/v1/food/order/prepay")!!
        // Choosing Alipay sends platform app_alipay right after the order number in the prepay
        // body.
        assertTrue(body, body.contains("\"order_no\":\"G100\",\"platform\":\"app_alipay\""))
        assertTrue(toasted("订单已关闭"))
        // After a refusal the button must be enabled again so the user can retry.
        assertTrue(pay.isEnabled)
        // Backing out of payment starts the order's detail for the same order number.
        page.findViewById<android.view.View>(R.id.imgBt_arrow_back).performClick()
        val detail = started(page)!!
        assertEquals(GoodOrderDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("G100", detail.getStringExtra("order_no"))
        screen.destroy()
    }

    @Test
    fun anAcceptedAlipayPrepayStartsAlipay() {
        server.ok("/lryj/v1/food/order/prepay", """{"alipay":"ali-G100"}""")
        val page = Robolectric.buildActivity(GoodPayActivity::class.java, Intent(app, GoodPayActivity::class.java)
                .putExtra("order_no", "G100").putExtra("price", 40.0).putExtra("count", 900)).setup().get()
        page.findViewById<RadioButton>(R.id.radioBt_buy_for_alipay).performClick()
        page.findViewById<Button>(R.id.bt_to_pay).performClick()
        // Alipay's first step here: asking for the phone state it needs
        val asked = OldVersionServer.until { shadowOf(page).lastRequestedPermission }
        // Exactly one permission is requested, and it is READ_PHONE_STATE.
        assertEquals(listOf(android.Manifest.permission.READ_PHONE_STATE), asked?.requestedPermissions?.toList())
    }
}
