/*
 * Drives the food screens end to end under Robolectric against the suite's loopback server. setUp
 * points the app at that server, starts the route table and the tracker, third-party and food
 * layers, and installs a logged-in account with uid 1024. Each test first scripts the replies it
 * needs with server.answer, because the screens ask for them while starting. It then opens a
 * screen by its route path or a built intent and clicks through it. Replies can land after the
 * main looper has gone idle, so idleUntil polls a condition while draining the looper, and next
 * and sent read what a screen started and what it posted.
 */
package com.calderio.food

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.AuthService
import com.calderio.componentservice.auth.UserBean
import com.calderio.food.models.ItemListBeanX
import com.calderio.food.ui.good.RestaurantActivity
import com.calderio.food.ui.goodorder.GoodOrderActivity
import com.calderio.food.ui.goodorderdetail.GoodOrderDetailActivity
import com.calderio.food.ui.goodremark.GoodRemarkActivity
import com.calderio.food.ui.goodscart.GoodsCartActivity
import com.calderio.food.ui.goodtopay.GoodPayActivity
import com.calderio.stubserver.AppRoutes
import com.calderio.stubserver.StubServer
import com.calderio.third.ThirdPartyLayer
import com.calderio.third.pay.PayProxyActivity
import com.calderio.tracker.TrackerLayer
import com.orhanobut.hawk.Hawk
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ModuleManager
import java.time.Duration
import java.util.concurrent.TimeUnit

/** J78–J83: the food screens, each opened by its route path, against the loopback server. */
@RunWith(RobolectricTestRunner::class)
class FoodJobsTest {
    /**
     * An AuthService that always reports a logged-in user and returns the given bean; getUserId
     * throws if the bean's uid is null, and the update methods do nothing.
     */
    class Account(private val bean: UserBean) : AuthService {
        override fun isLogin() = true
        override fun toLoginByCode() = ""
        override fun toLoginUrl() = ""
        override val user: UserBean get() = bean
        override fun getUserId() = bean.uid!!
        override fun initUserMsg() {}
        override fun refreshUser(user: UserBean?) {}
        override fun notifyUserStatus(userId: String, status: String) {}
        override fun isCorrectMobile() = false
    }

    companion object {
        /**
         * A getter rather than a stored value, so each use reads the instance SuiteServer holds at
         * that moment.
         */
        val server: StubServer get() = com.calderio.stubserver.SuiteServer.server
        /**
         * One menu item as the server sends it; amounts are in hundredths of the ¥ figure shown,
         * so discount_price 2500 appears as ¥25 and 3 of them total 7500, shown as ¥ 75.
         */
        const val GOOD = "{\"id\":7,\"category_id\":3,\"name\":\"Salad\",\"calories\":200,\"price\":3000,\"discount_price\":2500,\"left_in_stock\":5,\"quantity\":0}"
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Points the app's requests at the loopback server before anything that sends requests is
        // started below.
        com.calderio.stubserver.SuiteServer.serveApp(app)
        Hawk.init(app).build()
        AppRoutes.start(app)
        // Requests from the food screens carry this account's uid 1024, which the menu test finds
        // in the request body.
        ServiceFactory.get().authService = Account(UserBean().apply { uid = "1024" })
        TrackerLayer().initModuleApp(app)
        ThirdPartyLayer().initModuleApp(app)
        FoodLayer().initModuleApp(app)
    }

    @After
    fun tearDown() {
        System.clearProperty("lazyfit.server")
        // The real auth service is put back so later test classes do not run as this account.
        ServiceFactory.get().authService = com.calderio.auth.AuthServiceImpl()
    }

    /**
     * Checks done for at most 5 seconds, idling the main looper and sleeping 20 ms between checks;
     * it does not fail on timeout, leaving the assertion that follows to report it.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle runs whatever was posted by the work that made done true, such as view
        // updates queued right after the data arrived.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the page that the route path names, with the extras its callers put there. */
    private fun <T : Activity> open(path: String, extras: Bundle = Bundle()): T {
        val intent = ModuleManager.lookup(path)!!.build(app).putExtras(extras)
        // The activity class is taken from the intent's component, so the test runs whatever
        // screen the route resolves to; lookup returning null for an unknown path fails at the !!
        // above, and setup takes the screen through create, start and resume.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /**
     * Body of the latest request to path, or null if none was sent; tests search it for
     * percent-encoded JSON, where uid%22%3A1024 is "uid":1024.
     */
    private fun sent(path: String) = server.received().lastOrNull { it.path == path }?.body

    /**
     * Waits for the activity that from starts next and returns its intent, or null after
     * idleUntil's 5 seconds; peek leaves the intent in the queue.
     */
    private fun next(from: Activity): Intent? {
        var next: Intent? = null
        idleUntil { shadowOf(from).peekNextStartedActivity().also { next = it } != null }
        return next
    }

    /**
     * The same salad as GOOD (id 7, price 3000, discount 2500, stock 5) as a parcelable order
     * line; passed back as againGoods it fills the cart to 2.
     */
    private fun good() = ItemListBeanX(7, 3, 3, "Mains", "Salad", null, null, 200, null, 3000, 2500, 5, 2)

    @Test
    fun menuAddGoodThenOrderNowOpensTheCart() { // J78
        // Pending-order status is answered with the menu so the screen finds no pending orders.
        server.answer("/food/order/status", "{\"isSuccess\":1,\"result\":{\"order_pending_count\":0}}")
        server.answer("/food/menu/list", "{\"isSuccess\":1,\"result\":{\"studio_id\":1,\"menu_category\":[{\"index\":0,\"id\":3,\"name\":\"Mains\",\"count\":0}]," +
            "\"menu_item_list\":[{\"category_id\":3,\"category_name\":\"Mains\",\"item_list\":[$GOOD]}]}}")
        // A successful settle lets order-now go on to the cart; the stock test shows a refused
        // settle keeping the user on the menu.
        server.answer("/food/order/settle", "{\"isSuccess\":1,\"result\":{}}")
        val page = open<RestaurantActivity>("/food/lazy")
        // The menu arrives asynchronously, so rows are read only once goodsData is filled.
        idleUntil { page.goodsData.isNotEmpty() }
        assertTrue(sent("/food/menu/list")!!.contains("uid%22%3A1024"))
        assertEquals("Salad", page.goodsData[0].name)

        // getView builds row 0 straight from the adapter without a layout pass, and its add button
        // is the one a user taps.
        val row = page.goodsAdapter!!.getView(0, null, FrameLayout(page))
        row.findViewById<android.view.View>(R.id.tv_goog_add).performClick()
        assertEquals("1", page.binding.txCartNum.text.toString())
        page.binding.btShoppingCart.performClick()
        // The cart button opens a popup sheet, so its order-now button is found on the latest
        // popup window.
        shadowOf(app).latestPopupWindow.contentView.findViewById<android.view.View>(R.id.bt_order_now).performClick()

        val cart = next(page)!!
        assertEquals(GoodsCartActivity::class.java.name, cart.component!!.className)
        // summary is the discounted total in hundredths: 1 × 2500 = 2500, not the 3000 list price.
        assertEquals(2500, cart.extras!!.getInt("summary"))
        assertEquals(7, cart.extras!!.getParcelableArrayList<ItemListBeanX>("selectedGoodDatas")!![0].id)
    }

    @Test
    fun aShownGoodClosesWhenTheMenuIsRecreated() { // J78, the phone turned with a good's dialog open
        serveMenu()
        // recreate needs a controller, so the intent of a page opened by its route is reused to
        // build a second screen the test can turn.
        val screen = Robolectric.buildActivity(RestaurantActivity::class.java, open<RestaurantActivity>("/food/lazy").intent).setup()
        screen.get().showGoodConfirmDialog(good())
        // The dialog is a fragment added asynchronously, so the test waits for isAdded before
        // recreating.
        idleUntil { screen.get().showGoodDialog!!.isAdded }
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // No fragment tagged showGoodDialog survives the recreate, so the dialog is gone rather
        // than restored.
        assertEquals(null, screen.get().supportFragmentManager.findFragmentByTag("showGoodDialog"))
    }

    /**
     * Answers the two requests the menu makes when it opens: one salad in category 3 and no
     * pending orders.
     */
    private fun serveMenu() {
        server.answer("/food/order/status", "{\"isSuccess\":1,\"result\":{\"order_pending_count\":0}}")
        server.answer("/food/menu/list", "{\"isSuccess\":1,\"result\":{\"studio_id\":1,\"menu_category\":[{\"index\":0,\"id\":3,\"name\":\"Mains\",\"count\":0}]," +
            "\"menu_item_list\":[{\"category_id\":3,\"category_name\":\"Mains\",\"item_list\":[$GOOD]}]}}")
    }

    /** The cart sheet's row at pos, laid out as the sheet shows it. */
    private fun cartRow(sheet: android.view.View, pos: Int): android.view.View {
        val list = sheet.findViewById<RecyclerView>(R.id.selectedRecyclerView)
        // RecyclerView creates view holders only during a layout pass, so the list is measured and
        // laid out at 1000×1000 first; without it findViewHolderForAdapterPosition returns null
        // and the !! fails.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    @Test
    fun reorderedGoodsAddedInTheCartCountInTheTotal() { // J78, after "buy again" (J82)
        serveMenu()
        server.answer("/food/order/settle", "{\"isSuccess\":1,\"result\":{}}")
        // Kept as a controller so the stop, new intent and restart below can be driven by hand.
        val screen = Robolectric.buildActivity(RestaurantActivity::class.java, ModuleManager.lookup("/food/lazy")!!.build(app)).setup()
        val page = screen.get()
        idleUntil { page.goodsData.isNotEmpty() }
        // "buy again" on an order of 2 salads brings the menu back with them in the cart
        screen.pause().stop()
        // The new intent reaches the stopped page, as when the order list starts the menu again;
        // isClearData and againGoods carry the reordered salads, and the restart lets the page
        // apply them.
        screen.newIntent(Intent(app, RestaurantActivity::class.java).putExtra("isClearData", true)
            .putParcelableArrayListExtra("againGoods", arrayListOf(good())))
        screen.restart().resume()
        // Waits for the badge to show the 2 salads the reorder brought back.
        idleUntil { page.binding.txCartNum.text.toString() == "2" }
        // No cart tap comes before this, so the sheet read here is one the page opened on its own
        // after the reorder.
        val sheet = shadowOf(app).latestPopupWindow.contentView
        cartRow(sheet, 0).findViewById<android.view.View>(R.id.tv_goog_add).performClick()
        assertEquals("3", page.binding.txCartNum.text.toString())
        // 3 × 2500 = 7500 hundredths, shown as ¥ 75.
        assertEquals("¥ 75", sheet.findViewById<TextView>(R.id.tx_goods_summary).text.toString())
        sheet.findViewById<android.view.View>(R.id.bt_order_now).performClick()
        val cart = next(page)!!
        assertEquals(7500, cart.extras!!.getInt("summary"))
        // The added salad joins the existing line, so the cart gets a single entry with quantity
        // 3, not two entries.
        assertEquals(3, cart.extras!!.getParcelableArrayList<ItemListBeanX>("selectedGoodDatas")!!.single().quantity)
    }

    @Test
    fun aStockDropThatStillCoversTheCartKeepsIt() { // J78, settle answers GOODS_STOCK_NOT_ENOUGH
        serveMenu()
        // Settle refuses with GOODS_STOCK_NOT_ENOUGH and reports the salad's stock as now 3.
        server.answer("/food/order/settle", "{\"isSuccess\":0,\"errorCode\":\"GOODS_STOCK_NOT_ENOUGH\",\"errorMsg\":\"库存不足\"," +
            "\"result\":[{\"id\":7,\"category_id\":3,\"name\":\"Salad\",\"left_in_stock\":3}]}")
        val page = open<RestaurantActivity>("/food/lazy")
        idleUntil { page.goodsData.isNotEmpty() }
        val row = page.goodsAdapter!!.getView(0, null, FrameLayout(page))
        row.findViewById<android.view.View>(R.id.tv_goog_add).performClick()
        // Two taps put 2 salads in the cart, fewer than the new stock of 3.
        row.findViewById<android.view.View>(R.id.tv_goog_add).performClick()
        page.binding.btShoppingCart.performClick()
        val sheet = shadowOf(app).latestPopupWindow.contentView
        sheet.findViewById<android.view.View>(R.id.bt_order_now).performClick()
        // The refusal is shown as a toast, so the test waits for its text before checking the
        // cart.
        idleUntil { ShadowToast.getTextOfLatestToast()?.endsWith("件 库存不足") == true }
        // stock 5 -> 3 with 2 chosen: the 2 stay
        assertEquals("2", page.binding.txCartNum.text.toString())
        assertEquals(android.view.View.VISIBLE, page.binding.txCartNum.visibility)
        // The total stays at 2 × 2500 = 5000 hundredths, ¥ 50.
        assertEquals("¥ 50", sheet.findViewById<TextView>(R.id.tx_goods_summary).text.toString())
    }

    @Test
    fun menuRequestFailureShowsTheRetryView() { // J78 error path
        server.answer("/food/order/status", "{\"isSuccess\":1,\"result\":{\"order_pending_count\":0}}")
        // An isSuccess of 0 with an error code is the failed reply that brings up the retry view.
        server.answer("/food/menu/list", "{\"isSuccess\":0,\"errorCode\":\"5\",\"errorMsg\":\"closed\"}")
        val page = open<RestaurantActivity>("/food/lazy")
        idleUntil { page.binding.emptyViewRequestError.visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.VISIBLE, page.binding.emptyViewRequestError.visibility)
    }

    @Test
    fun cartConfirmOpensPaymentForTheNewOrder() { // J79
        server.answer("/food/order/confirm", "{\"isSuccess\":1,\"result\":{\"order_no\":\"F88\",\"cost\":5000}}")
        // The cart opens with the extras the menu passes: the chosen goods and their total in
        // hundredths.
        val page = open<GoodsCartActivity>("/food/goodCart", Bundle().apply {
            putParcelableArrayList("selectedGoodDatas", arrayListOf(good()))
            putInt("summary", 5000)
        })
        // 5000 hundredths shows as ¥50; any decimal part of the text is cut off before comparing.
        assertEquals("¥50", page.binding.txTotalSummary.text.toString().substringBefore('.'))
        page.binding.btToPay.performClick()
        val pay = next(page)!!
        assertEquals(GoodPayActivity::class.java.name, pay.component!!.className)
        assertEquals("F88", pay.getStringExtra("orderNum"))
        // 5000 hundredths reach the pay page as a price of 50.0.
        assertEquals(50.0, pay.getDoubleExtra("price", 0.0), 0.0)
        // With nothing changed on the cart page, the confirm request asks to eat in.
        assertTrue(sent("/food/order/confirm")!!.contains("dine_way%22%3A%22eat_in"))
    }

    @Test
    fun remarkReturnsTheChosenTableAndNote() { // J80
        // Opened with an empty note and table number 0, as before anything has been chosen.
        val page = open<GoodRemarkActivity>("/food/goodRemark", Bundle().apply { putString("remark", ""); putInt("number", 0) })
        page.binding.mRecyclerView.scrollToPosition(3)
        // Laid out so the holder at position 3 exists to be clicked.
        page.binding.mRecyclerView.measure(0, 0); page.binding.mRecyclerView.layout(0, 0, 1000, 200)
        page.binding.mRecyclerView.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        page.binding.etTableNote.setText("no onion")
        page.binding.btConfirm.performClick()
        // Confirm finishes the page and hands back both the table and the note.
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The row at position 3 comes back as number 4, one more than its position.
        assertEquals(4, shadowOf(page).resultIntent.getIntExtra("number", -1))
        assertEquals("no onion", shadowOf(page).resultIntent.getStringExtra("remark"))
    }

    @Test
    fun wechatPayHandsTheServersPrepayOrderToThePayProxy() { // J81, WeChat: withObject through ARouter's JSON service
        // A WeChat prepay reply whose fields the proxy uses to build the WeChat request.
        server.answer("/food/order/prepay", "{\"isSuccess\":1,\"result\":{\"prepayid\":\"wx-prepay-9\",\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}}")
        val page = open<GoodPayActivity>("/food/goodPay", Bundle().apply { putString("orderNum", "F89"); putDouble("price", 50.0); putInt("count", 900) })
        // No pay way is tapped first, so the page's default is used, which the proxy intent shows
        // as payWay 2.
        page.binding.toPayBtn.performClick()
        var proxy: Intent? = null
        // The pay page starts the proxy for a result, so it is read with
        // peekNextStartedActivityForResult.
        idleUntil { shadowOf(page).peekNextStartedActivityForResult()?.also { proxy = it.intent } != null }
        assertEquals(2, proxy!!.getIntExtra("payWay", 0))
        // create alone is enough to read the WeChat request the proxy built from the intent.
        val pay = Robolectric.buildActivity(PayProxyActivity::class.java, proxy).create().get()
        assertEquals("wx-prepay-9", pay.wechatPay.prepayId)
        // packageValue is the fixed Sign=WXPay; the reply has no such field.
        assertEquals("Sign=WXPay", pay.wechatPay.packageValue)
    }

    @Test
    fun payGoesThroughThePayProxyAndAnUnpaidAnswerOpensTheOrder() { // J81
        // An Alipay prepay reply carries only the order string the proxy hands on.
        server.answer("/food/order/prepay", "{\"isSuccess\":1,\"result\":{\"alipay\":\"ali-order-1\"}}")
        val page = open<GoodPayActivity>("/food/goodPay", Bundle().apply { putString("orderNum", "F88"); putDouble("price", 50.0); putInt("count", 900) })
        page.binding.payWithAliPay.performClick() // the user taps Alipay: the group it sits in now holds it
        assertEquals(R.id.payWithAliPay, page.binding.payRadioGroup.checkedRadioButtonId)
        page.binding.toPayBtn.performClick()
        var proxy: Intent? = null
        idleUntil { shadowOf(page).peekNextStartedActivityForResult()?.also { proxy = it.intent } != null }
        // Choosing Alipay sends platform app_alipay in the prepay request.
        assertTrue(sent("/food/order/prepay")!!.contains("platform%22%3A%22app_alipay"))
        assertEquals(PayProxyActivity::class.java.name, proxy!!.component!!.className)
        // payWay 1 is Alipay, against 2 for the default WeChat in the test above.
        assertEquals(1, proxy!!.getIntExtra("payWay", 0))
        assertEquals("ali-order-1", proxy!!.getStringExtra("aliPayOrder"))

        // The payment stand-in never grants: the proxy answers "cancel".
        shadowOf(page).receiveResult(proxy!!, Activity.RESULT_OK, Intent().putExtra("payStatus", "cancel"))
        // A cancelled payment leaves the order unpaid, and the pay page opens its detail by order
        // number.
        val detail = next(page)!!
        assertEquals(GoodOrderDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("F88", detail.getStringExtra("order_no"))
        // No lazy-beans change is requested after a cancelled payment.
        assertTrue(server.received().none { it.path.endsWith("lazyBeans/getLazyBeansChange") })
    }

    @Test
    fun orderListShowsOrdersAndBuyAgainReloadsTheMenu() { // J82
        // One delivered order, fetched when the list opens.
        server.answer("/food/order/list", "{\"isSuccess\":1,\"result\":{\"total_count\":1,\"list\":[{\"order_no\":\"F7\",\"title\":\"Salad x2\",\"cost\":5000,\"status\":\"delivered\",\"menu_item_list\":[]}]}}")
        server.answer("/food/order/again", "{\"isSuccess\":1,\"result\":[$GOOD]}")
        val page = open<GoodOrderActivity>("/food/goodOrder")
        idleUntil { page.mAdapter.data.isNotEmpty() }
        // The order's row, as the list binds it; its button hands the click to the page with the row's position.
        val holder = page.mAdapter.createViewHolder(page.binding.mRecyclerView, page.mAdapter.getItemViewType(0))
        page.mAdapter.bindViewHolder(holder, 0)
        // Status delivered is shown as 订单已完成, order completed.
        assertEquals("订单已完成", holder.getView<TextView>(R.id.tx_order_status).text.toString())
        // The page's listener is called as the adapter would call it for the button of row 0.
        page.itemChildClickListener.onItemChildClick(page.mAdapter, holder.getView(R.id.bt_do_operation), 0)
        val menu = next(page)!!
        // The again request names order F7, and its reply, the salad, reaches the menu as
        // againGoods.
        assertTrue(sent("/food/order/again")!!.contains("order_no%22%3A%22F7"))
        assertEquals(RestaurantActivity::class.java.name, menu.component!!.className)
        assertEquals(7, menu.getParcelableArrayListExtra<ItemListBeanX>("againGoods")!![0].id)
    }

    @Test
    fun anUnpaidOrdersCountdownStartsFromTheServersTime() { // J82
        // TestScheduler takes the place of the computation scheduler, so the countdown ticks only
        // when the test moves this clock.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            server.answer("/food/order/list", "{\"isSuccess\":1,\"result\":{\"total_count\":1,\"list\":[{\"order_no\":\"F8\",\"title\":\"Salad x1\",\"cost\":2500,\"status\":\"be_to_payed\",\"pay_count_down\":125,\"menu_item_list\":[]}]}}")
            val page = open<GoodOrderActivity>("/food/goodOrder")
            idleUntil { page.mAdapter.data.isNotEmpty() }
            // Each call runs timer actions now due, lets the main thread apply them, and binds a
            // fresh row to read the button text.
            val button = {
                clock.triggerActions()
                shadowOf(Looper.getMainLooper()).idle()
                val holder = page.mAdapter.createViewHolder(page.binding.mRecyclerView, page.mAdapter.getItemViewType(0))
                page.mAdapter.bindViewHolder(holder, 0)
                holder.getView<TextView>(R.id.bt_do_operation).text.toString()
            }
            // pay_count_down 125 seconds reads as 2 min 5 s.
            assertEquals("去支付（剩余2分5秒）", button())
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            // One second on the test clock later it reads 2 min 4 s, counted down from the
            // server's 125 rather than from the device clock.
            assertEquals("去支付（剩余2分4秒）", button())
        } finally {
            // Reset in finally so a failed assertion does not leave later tests on the test clock.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun orderDetailLoadsThenCancelReloadsIt() { // J83
        server.answer("/food/order/info", "{\"isSuccess\":1,\"result\":{\"order_no\":\"F9\",\"cost\":2500,\"status\":\"be_to_payed\",\"pay_count_down\":0,\"menu_item_list\":[]}}")
        server.answer("/food/order/cancel", "{\"isSuccess\":1,\"result\":{}}")
        val page = open<GoodOrderDetailActivity>("/food/goodOrderDetail", Bundle().apply { putString("order_no", "F9") })
        // Moves the main looper's clock 3 seconds ahead, running delayed posts due in that time,
        // before waiting for the order number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idleUntil { page.binding.txOrderNumber.text.toString() == "F9" }
        assertEquals("F9", page.binding.txOrderNumber.text.toString())
        page.binding.btOrderCancel.performClick()
        // the cancel, then the order asked for again (the page may load it more than once before)
        val cancelThenReload = { server.received().dropWhile { it.path != "/food/order/cancel" }.any { it.path == "/food/order/info" } }
        idleUntil(cancelThenReload)
        assertTrue(cancelThenReload())
        assertTrue(sent("/food/order/cancel")!!.contains("order_no%22%3A%22F9"))
        // Cancelling reloads the order but keeps the user on the detail page.
        assertFalse(page.isFinishing)
    }
}
