/*
 * Tests the restaurant menu inside MainActivity's discover tab: the cart badge, the cart sheet
 * popup, settling the cart, and the stock rules around it. restaurant() taps through to the dining
 * page and returns the fragment, keeping the activity controller for later lifecycle steps.
 * tapRow() and cartRow() click controls on menu rows and cart rows, and cartSheet() reads the
 * latest popup. Totals show the discount price divided by 100, so 2000 appears as "¥ 20". Settling
 * posts the chosen items and either opens GoodsCartActivity with the total and goods or, when
 * refused for stock, drops goods reported sold out and keeps those whose new stock still covers
 * the count.
 */
package com.calderio.lazyfit.ui.good

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderio.data.dto.ItemListBeanX
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.OldVersionServer
import com.calderio.lazyfit.ui.OldVersionServer.Companion.row
import com.calderio.lazyfit.ui.OldVersionServer.Companion.started
import com.calderio.lazyfit.ui.OldVersionServer.Companion.toasted
import com.calderio.lazyfit.ui.OldVersionServer.Companion.until
import com.calderio.lazyfit.ui.goodscart.GoodsCartActivity
import com.calderio.lazyfit.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** J143 (older version): the restaurant menu of the discover tab; goods into the cart, the cart settled. */
@RunWith(RobolectricTestRunner::class)
class RestaurantFragmentTest {
    @get:Rule val server = OldVersionServer()

    private val menuPath = "/lryj/v1/food/menu/list"
    private val settle = "/lryj/v1/food/order/settle"
    /**
     * Salad is discounted from 2500 to 2000 with one left in stock; Soup costs 900 with five left,
     * and the totals and stock tests trace these numbers.
     */
    private val menu = """{"studio_id":1,"studio_feature_img":"f.jpg","menu_category":[{"index":0,"id":1,"name":"Bowls","count":0}],
        "menu_item_list":[{"category_id":1,"category_name":"Bowls","item_list":[
          {"id":7,"category_id":1,"name":"Salad","calories":300,"price":2500,"discount_price":2000,"left_in_stock":1,"quantity":0},
          {"id":8,"category_id":1,"name":"Soup","calories":100,"price":900,"discount_price":900,"left_in_stock":5,"quantity":0}]}]}"""

    /**
     * Both are set by restaurant() and must not be read before it runs.
     */
    private lateinit var main: MainActivity
    private lateinit var screen: ActivityController<MainActivity>

    private fun restaurant(): RestaurantFragment {
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = screen.get()
        main.findViewById<RadioButton>(R.id.radioBt_page_discover).performClick()
        // Idling the main looper lets the tab switch's fragment transaction run, so the dining
        // control exists before it is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<TextView>(R.id.tx_dining).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment is found by the tag the main page adds it under.
        return main.supportFragmentManager.findFragmentByTag("mRestaurantFragment") as RestaurantFragment
    }

    /** Taps a control of the menu row at pos, as the list draws it. */
    private fun tapRow(page: RestaurantFragment, pos: Int, id: Int) =
            page.goodsAdapter!!.getView(pos, null, FrameLayout(main)).findViewById<View>(id).performClick()

    /**
     * The cart sheet is a popup window, so it is found as the latest popup the application shadow
     * saw rather than among the fragment's views.
     */
    private fun cartSheet() = shadowOf(main.application).latestPopupWindow.contentView

    @Test
    fun aGoodAddedToTheCartIsSettledAndTheCartOpens() {
        server.ok(menuPath, menu)
        server.ok(settle, "null")
        val page = restaurant()
        // Waits for the stubbed menu's two goods to reach the adapter.
        assertEquals(2, until { page.goodsAdapter!!.count.takeIf { it == 2 } })
        // One Salad makes the badge 1, and the sheet totals its discount price, 2000 shown as ¥
        // 20.
        tapRow(page, 0, R.id.tv_goog_add)
        val badge = page.view!!.findViewById<TextView>(R.id.tx_cart_num)
        assertEquals("1", badge.text.toString())
        page.view!!.findViewById<View>(R.id.img_shopping_cart).performClick()
        assertEquals("¥ 20", cartSheet().findViewById<TextView>(R.id.tx_goods_summary).text.toString())
        cartSheet().findViewById<View>(R.id.bt_order_now).performClick()

        // Settling posts only the chosen item, id 7 once, then opens the cart page with summary
        // 2000 and Salad as its only good.
        assertTrue(server.body(settle)!!.contains("\"item_list\":[{\"menu_item_id\":7,\"quantity\":1}]"))
        val cart = started(main)!!
        assertEquals(GoodsCartActivity::class.java.name, cart.component!!.className)
        assertEquals(2000, cart.getIntExtra("summary", 0))
        assertEquals("Salad", cart.getParcelableArrayListExtra<ItemListBeanX>("selectedGoodDatas")!!.single().name)
    }

    @Test
    fun theCartRefusesGoodsPastTheStockAndSettlingDropsASoldOutGood() {
        server.ok(menuPath, menu)
        // The refusal carries a goods list with Salad at stock 0.
        server.refuse(settle, "GOODS_STOCK_NOT_ENOUGH", "库存不足", """[{"id":7,"category_id":1,"name":"Salad","left_in_stock":0}]""")
        val page = restaurant()
        until { page.goodsAdapter!!.count.takeIf { it == 2 } }
        page.view!!.findViewById<View>(R.id.img_shopping_cart).performClick()
        // With an empty cart, the tap shows only a toast and does not open the sheet.
        assertTrue(toasted("购物车空空如也！"))
        tapRow(page, 0, R.id.tv_goog_add)
        // Salad has one left, so the second add is refused with the stock-limit toast.
        tapRow(page, 0, R.id.tv_goog_add)
        assertTrue(toasted("库存已达上限！"))

        page.view!!.findViewById<View>(R.id.img_shopping_cart).performClick()
        cartSheet().findViewById<View>(R.id.bt_order_now).performClick()
        // The refused settle names the good and its count; with Salad now at 0 it is dropped and
        // the badge hides.
        assertTrue(toasted("Salad 1件 库存不足"))
        assertEquals(View.GONE, page.view!!.findViewById<TextView>(R.id.tx_cart_num).visibility)
    }

    /** The cart sheet's row at pos, laid out as the sheet shows it. */
    private fun cartRow(pos: Int): View =
            row(cartSheet().findViewById<RecyclerView>(R.id.selectedRecyclerView), pos)

    @Test
    fun reorderedGoodsAddedInTheCartCountInTheTotal() {
        server.ok(menuPath, menu)
        server.ok(settle, "null")
        val page = restaurant()
        until { page.goodsAdapter!!.count.takeIf { it == 2 } }
        // "order again" on an order of 2 soups brings the menu back with them in the cart
        screen.pause().stop()
        screen.newIntent(Intent(main, MainActivity::class.java).putExtra("currentPage", 1).putExtra("isToParty", 1)
                .putExtra("isClearData", true)
                .putParcelableArrayListExtra("againGoods", arrayListOf(ItemListBeanX(8, 1, 1, "Bowls", "Soup", null, null, 100, null, 900, 900, 5, 2))))
        screen.restart().resume()
        val badge = page.view!!.findViewById<TextView>(R.id.tx_cart_num)
        // The two reordered soups show in the badge once they are applied.
        assertEquals("2", until { badge.text.toString().takeIf { it == "2" } })
        // Adding in the cart sheet raises the soups to 3: 3 × 900 = 2700, shown as ¥ 27 and passed
        // on as summary.
        cartRow(0).findViewById<View>(R.id.tv_goog_add).performClick()
        assertEquals("3", badge.text.toString())
        assertEquals("¥ 27", cartSheet().findViewById<TextView>(R.id.tx_goods_summary).text.toString())
        cartSheet().findViewById<View>(R.id.bt_order_now).performClick()
        val cart = started(main)!!
        assertEquals(2700, cart.getIntExtra("summary", 0))
        assertEquals(3, cart.getParcelableArrayListExtra<ItemListBeanX>("selectedGoodDatas")!!.single().quantity)
    }

    @Test
    fun aStockDropThatStillCoversTheCartKeepsIt() {
        server.ok(menuPath, menu)
        // The refusal gives Soup a new stock of 3.
        server.refuse(settle, "GOODS_STOCK_NOT_ENOUGH", "库存不足", """[{"id":8,"category_id":1,"name":"Soup","left_in_stock":3}]""")
        val page = restaurant()
        until { page.goodsAdapter!!.count.takeIf { it == 2 } }
        // Two Soups are chosen, within the original stock of 5.
        tapRow(page, 1, R.id.tv_goog_add)
        tapRow(page, 1, R.id.tv_goog_add)
        page.view!!.findViewById<View>(R.id.img_shopping_cart).performClick()
        cartSheet().findViewById<View>(R.id.bt_order_now).performClick()
        until { ShadowToast.getTextOfLatestToast()?.takeIf { it.endsWith("件 库存不足") } }
        // stock 5 -> 3 with 2 chosen: the 2 stay
        val badge = page.view!!.findViewById<TextView>(R.id.tx_cart_num)
        // The badge stays visible at 2, and the total is 2 × 900 = 1800, shown as ¥ 18.
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("2", badge.text.toString())
        assertEquals("¥ 18", cartSheet().findViewById<TextView>(R.id.tx_goods_summary).text.toString())
    }

    @Test
    fun aFailedMenuShowsTheRetryView() {
        // A refused menu shows its message as a toast and shows the error view; after the path is
        // re-stubbed with the real menu, the refresh button requests it again and fills the list.
        server.refuse(menuPath, "1", "餐厅休息")
        val page = restaurant()
        assertTrue(toasted("餐厅休息"))
        assertEquals(View.VISIBLE, page.view!!.findViewById<View>(R.id.emptyView_requestError).visibility)
        server.ok(menuPath, menu)
        page.view!!.findViewById<View>(R.id.bt_refresh).performClick()
        assertEquals(2, until { page.goodsAdapter!!.count.takeIf { it == 2 } })
    }
}
