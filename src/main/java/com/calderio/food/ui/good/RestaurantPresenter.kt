/*
 * Drives a restaurant menu screen as a presenter: it asks the interactor for the studio's menu,
 * flattens the result into one goods list, and keeps a shopping cart in step with it. Interactor
 * results come back through the InteractorOutput callbacks implemented here, and navigation is
 * handed to the router. Four pieces of state must stay consistent on every change: per-good
 * quantity in goodDatas, per-category count in typeDatas, the total unit count in shoppingCartNum,
 * and the cart list selectedGoodDatas. bindData must run before onStart so that a pending clear or
 * re-order request is seen when the screen starts.
 */
package com.calderio.food.ui.good

import com.calderio.componentservice.ServiceFactory
import com.calderio.food.base.old.BasePresenterImpl
import com.calderio.food.models.DiscoverBean
import com.calderio.food.models.ItemListBeanX
import com.calderio.food.models.MenuCategoryBean

/**
 * Acts as the view's presenter and as the interactor's output, so every request it sends to the
 * interactor is answered by one of the success or error methods below.
 */
class RestaurantPresenter(val mView: RestaurantConstracts.View)
    : BasePresenterImpl(),
        RestaurantConstracts.Presenter,
        RestaurantConstracts.InteractorOutput {

    /**
     * Built lazily with this presenter as its output, so it only exists once the first request is
     * made.
     */
    val mInteractor: RestaurantConstracts.Interactor by lazy { RestaurantInteractor(this) }
    val mRouter: RestaurantConstracts.Router by lazy { RestaurantRouter() }

    /**
     * Set by bindData and consumed once in onStart, which resets the cart and then clears the
     * flag.
     */
    var mIsClearData: Boolean = false
    /**
     * Items of an earlier order to be put back into the cart; they are checked against fresh stock
     * only after the menu reloads.
     */
    var mAgainGoods: ArrayList<ItemListBeanX>? = null
    /**
     * True from the moment onStart requests a reload for a re-order until onFindStudioGoodsSuccess
     * has applied it, so the re-order is applied once per bindData.
     */
    var hasHandledAgainData: Boolean = false

    var mLoadStatus = 0 // 0--初始化, 1--加载更多

    var shoppingCartNum: Int = 0 //购物车数量
    var mCalory: Int = 0 //热量
    var mSummary: Int = 0 //总价

    /**
     * Set when a category is tapped so that the next scroll callback from the goods list is
     * ignored and does not override the category the user just picked.
     */
    var isLeftByHand: Boolean = false

    /**
     * Categories from the last menu load; count holds the cart units in each category.
     */
    var typeDatas: ArrayList<MenuCategoryBean> = ArrayList()
    /**
     * Every good of every category in one flat list, so list positions from the view index
     * straight into it.
     */
    var goodDatas: ArrayList<ItemListBeanX> = ArrayList()
    /**
     * The cart; its entries are the same objects held in goodDatas, so quantity changes made
     * through goodDatas show here too.
     */
    var selectedGoodDatas: ArrayList<ItemListBeanX> = ArrayList()
    /**
     * Position of the good last opened in the confirm dialog; -1 until one is opened, and used
     * when the add or remove methods get -1.
     */
    var mLastPos = -1

    override fun onUserAuthorizationFailure() {
        TODO("not implemented")
    }

    /**
     * 进入Good
     */
    override fun bindData(isClearData: Boolean,
                          againGoods: ArrayList<ItemListBeanX>?) {
        // Resetting here lets a new bindData call trigger a fresh re-order even if an earlier one
        // was already handled.
        hasHandledAgainData = false
        mIsClearData = isClearData
        mAgainGoods = againGoods
        againGoods.toString()
    }

    override fun onStart() {
        super.onStart()
        // Requires a signed-in user with a uid; the non-null assertions throw otherwise.
        val user = ServiceFactory.get().authService.user!!
        mView.showUserAvatar(user.definedPhoto)
        mInteractor.getOrderDeliveringNum(user.uid!!)

        // isInit is cleared in onResume, so this branch runs on the first start only and later
        // starts take the else branch.
        if (isInit) {
            shoppingCartNum = 0
            mView.showShoppingCartNum(0)

            mView.showLoading()
            mLoadStatus = 0
            mInteractor.findStudioGoods(1, user.uid!!)
        } else {
            // A later start either resets the cart on request or, when re-order items are waiting
            // and not yet handled, reloads the menu so they can be checked against current stock.
            if (mIsClearData) {
                onResetGoodData()
                mIsClearData = false
            }
            if (mAgainGoods != null && mAgainGoods.orEmpty().isNotEmpty() && !hasHandledAgainData) {
                mLoadStatus = 0
                mInteractor.findStudioGoods(1, user.uid!!) // 重新加载订单
                mAgainGoods.toString()
                hasHandledAgainData = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // After the first resume, onStart no longer reloads the menu from scratch.
        isInit = false
    }

    override fun onGoodOrderButtonClick() {
        mRouter.routingGoodOrder(mView.context)
    }

    /**
     *mLoadStatus = 0 //0-初始化
     * 加载完成隐藏加载进度条
     * 底部购物车:刷新状态
     */
    override fun onFindStudioGoodsSuccess(mExplore: DiscoverBean) {
        mView.showStudioImg(mExplore.studio_feature_img)

        // Replaces the category list outright; the menu's category and item lists must be non-null
        // or the assertions throw.
        typeDatas = mExplore.menu_category!!
        mView.showTypeList(typeDatas)

        goodDatas.clear()

        // Each good is stamped with its category id in category_index and its category name, which
        // onTypeItemClick and onGoodScrollToType use to map between the two lists.
        for (menuitem in mExplore.menu_item_list!!) {
            val categoryIndex = menuitem.category_id
            val categoryName = menuitem.category_name
            for (good in menuitem.item_list!!) {
                good.category_index = categoryIndex
                good.category_name = categoryName
                goodDatas.add(good)
            }
        }
        goodDatas.size
        mView.showGoodList(goodDatas)

        // Status 0 comes from a first load or a full refresh and only hides the loading view; any
        // other status comes from pull-to-load and also empties the cart count and selection.
        when (mLoadStatus) {
            0 -> { //0-初始化
                mView.hideLoading()
            }
            else -> { //1-加载更多
                mView.finishLoadMore()

                mView.showTypeList(typeDatas)
                shoppingCartNum = 0
                mView.showShoppingCartNum(shoppingCartNum)
                selectedGoodDatas.clear()
            }
        }

        // Runs only when this load was requested for a re-order, then clears the flag so later
        // loads leave the cart alone.
        if (hasHandledAgainData) {
            handleAgainGoods()
            hasHandledAgainData = false
        }
    }

    /**
     * 处理再来一单的数据
     */
    private fun handleAgainGoods() {
        val invalidAgainGoods = arrayListOf<ItemListBeanX>() //下架商品
        val notEnoughAgainGoods = arrayListOf<ItemListBeanX>() //库存不足

        // A re-order item missing from the menu counts as withdrawn; one that is present but has
        // stock below 1 counts as out of stock. A requested quantity above stock is lowered to the
        // stock, e.g. quantity 3 with stock 2 becomes 2.
        mAgainGoods?.forEach { againGood ->
            val isRemove = goodDatas.isNotEmpty() && goodDatas.any { it.id == againGood.id }
            if (!isRemove) invalidAgainGoods.add(againGood)

            val validGood = goodDatas.firstOrNull { it.id == againGood.id }
            if (validGood != null) {
                if (validGood.left_in_stock < 1) { //该商品没有库存
                    notEnoughAgainGoods.add(againGood)
                }
                if (validGood.left_in_stock < againGood.quantity) { //库存不够,变成剩余库存量
                    againGood.quantity = validGood.left_in_stock
                }
            }
        }
        // One toast lists the names from both groups followed by their combined count.
        if (invalidAgainGoods.size > 0 || notEnoughAgainGoods.size > 0) {
            val invalidNames = invalidAgainGoods.joinToString(", ") { "" + it.name }
            val notEnoughNames = notEnoughAgainGoods.joinToString(", ") { "" + it.name }
            val invalidSize = invalidAgainGoods.size
            val notEnoughSize = notEnoughAgainGoods.size

            val content = """$invalidNames$notEnoughNames  ${invalidSize + notEnoughSize}件 库存不足"""
            mView.showToast(content)
        }
        // Only items still on the menu with stock at least 1 stay in the re-order list.
        mAgainGoods?.removeAll(invalidAgainGoods)
        mAgainGoods?.removeAll(notEnoughAgainGoods)

        // Cart quantities are rebuilt from scratch: every good is zeroed, then each matching good
        // takes the re-order item's quantity.
        goodDatas.forEach { it.quantity = 0 }
        mAgainGoods?.forEach { againGood ->
            goodDatas.filter { it.id == againGood.id }
                    .forEach { it.quantity = againGood.quantity }
        }

        // Category counts are rebuilt the same way; first throws NoSuchElementException if a
        // remaining item's category_id matches no category.
        typeDatas.forEach { it.count = 0 }
        mAgainGoods?.forEach {
            val typeId = it.category_id
            val type = typeDatas.first { it.id == typeId }
            type.count += it.quantity
        }
        mView.showTypeList(typeDatas)

        // Total cart units are the sum of quantities, e.g. items of 2 and 1 give 3.
        shoppingCartNum = mAgainGoods!!.sumOf { it.quantity }
        mView.showShoppingCartNum(shoppingCartNum)

        selectedGoodDatas.clear()
        // The cart holds the matching entries in goodDatas, not the re-order item objects.
        mAgainGoods?.forEach { againGood ->
            goodDatas.firstOrNull { it.id == againGood.id }?.let { selectedGoodDatas.add(it) }
        }
        selectedGoodDatas.toString()
        // The cart sheet opens only if at least one re-order item survived the checks.
        if (selectedGoodDatas.size > 0) {
            mView.showShoppingCartBottomSheet(selectedGoodDatas)
            mView.showShoppingCartList(selectedGoodDatas)
            SetCartCount(selectedGoodDatas)
        }
    }

    /**
     * Hides the loading view whatever load status was active and shows the error text plus the
     * error state.
     */
    override fun onFindStudioGoodsError(error: String) {
        mView.hideLoading()
        mView.showToast(error)
        mView.showRequestError()
    }

    /**
     * Zeros all four pieces of cart state and redraws the goods, categories and badge; the cart
     * sheet itself is left as it is.
     */
    private fun onResetGoodData() {
        goodDatas.forEach { it.quantity = 0 }
        mView.showGoodList(goodDatas)
        typeDatas.forEach { it.count = 0 }
        mView.showTypeList(typeDatas)
        shoppingCartNum = 0
        mView.showShoppingCartNum(shoppingCartNum)
        selectedGoodDatas.clear()
    }

    /**
     * A full refresh empties the cart first and uses status 0, so the success callback only hides
     * the loading view.
     */
    override fun onRefreshRestaurant() {
        onResetGoodData()
        mView.showLoading() //隐藏在OnFindStudioGoodsSuccess中隐藏
        mLoadStatus = 0
        val userId = ServiceFactory.get().authService.getUserId()
        mInteractor.findStudioGoods(1, userId)
    }

    /**
     * Pull-to-load uses status 1, so the success callback ends the load-more and empties the cart
     * count and selection after replacing the goods.
     */
    override fun onSmartRefreshRestaurant() {
        mLoadStatus = 1
        val userId = ServiceFactory.get().authService.getUserId()
        mInteractor.findStudioGoods(1, userId)
    }

    /**
     * Highlights the tapped category and scrolls the goods list to the first good whose
     * category_index equals the category's id.
     */
    override fun onTypeItemClick(pos: Int) {
        isLeftByHand = true
        val typeId = typeDatas[pos].id
        mView.showTypeSelected(typeId)
        val typeName = typeDatas[pos]
        // Stops at the first match, since goods of one category are contiguous in the flattened
        // list.
        loop@ for (i in goodDatas.indices) {
            val goodCategoryIndex = goodDatas[i].category_index
            if (goodCategoryIndex == typeName.id) {
                mView.showGoodSelected(i)
                break@loop
            }
        }
    }

    /**
     * Called as the goods list scrolls; it highlights the category of the good at pos, except for
     * the one callback that follows a category tap.
     */
    override fun onGoodScrollToType(pos: Int) {
        if (isLeftByHand) {
            isLeftByHand = false
            return
        }
        val good = goodDatas[pos]
        val goodCategoryIndex = good.category_index
        mView.showTypeSelected(goodCategoryIndex)
    }

    /**
     * Remembers the position so that later add or remove calls from the dialog, which pass -1, act
     * on this good.
     */
    override fun onGoodItemDisplay(pos: Int) {
        mLastPos = pos
        mView.showGoodConfirmDialog(goodDatas[pos])
    }

    override fun onRemoveAllFromCartListConfirm() {
        mView.showClearCartDialog()
    }

    /**
     * 1.清空商品数量
     * 2.清空类型数量
     * 3.清空数据
     */
    override fun onRemoveAllFromCartList() {
        mView.showToast("购物车已经清空")
        goodDatas.forEach { it.quantity = 0 }
        mView.showGoodList(goodDatas)
        typeDatas.forEach { it.count = 0 }
        mView.showTypeList(typeDatas)
        selectedGoodDatas.clear()
        mView.hideShoppingCartBottomSheet()
        shoppingCartNum = 0
        mView.showShoppingCartNum(shoppingCartNum)
    }

    /**
     * pos -1 means the good from the confirm dialog, taken from mLastPos; a dialog must have been
     * opened first, or goodDatas[-1] throws.
     */
    override fun onAddGoodFromGoodList(pos: Int) {
        if (pos != -1)
            mLastPos = pos
        val good = goodDatas[mLastPos]
        // Refuses to go above the stock, e.g. stock 3 with quantity 3 shows the limit toast and
        // changes nothing.
        if (good.quantity >= good.left_in_stock) {
            mView.showToast("库存已达上限！")
            return
        }
        // Every entry with the same id is incremented, so goods listed more than once stay equal.
        goodDatas.forEach {
            if (it.id == good.id) {
                it.quantity += 1
            }
        }
        mView.showGoodList(goodDatas)

        // The category is matched on the good's category_id, not on the category_index set at load
        // time.
        typeDatas.forEach {
            if (it.id == good.category_id) {
                it.count += 1
            }
        }
        mView.showTypeList(typeDatas)

        shoppingCartNum += 1
        mView.showShoppingCartNum(shoppingCartNum)

        // The good is taken out and added again, so it moves to the end of the cart instead of
        // appearing twice.
        selectedGoodDatas.firstOrNull { it.id == good.id }?.let { selectedGoodDatas.remove(it) } //先移除商品
        selectedGoodDatas.add(good)

    }

    /**
     * 加入购物车修改数量
     * 1.修改 good 数量
     * 2.修改 tag 数量
     * 3.修改 购物车 数量
     * 4.修改 底部购物车 数据
     */
    override fun onAddGoodFromCartList(pos: Int) {
        // pos indexes the cart, not the goods list; the stock check reads the quantity before the
        // increment below.
        val good = selectedGoodDatas[pos]
        if (good.quantity >= good.left_in_stock) {
            mView.showToast("库存已达上限！")
            return
        }

        // Because the cart entry is the same object as its goods list entry, this increment also
        // raises good.quantity.
        goodDatas.forEach {
            if (it.id == good.id) {
                it.quantity += 1

                val goodId = good.id
                val goodName = good.name
                val goodQuantity = it.quantity
                goodId.toString()
                goodName.toString()
                goodQuantity.toString()
            }
        }
        mView.showGoodList(goodDatas)

        typeDatas.forEach {
            if (it.id == good.category_id) {
                it.count += 1
            }
        }
        mView.showTypeList(typeDatas)

        shoppingCartNum += 1
        mView.showShoppingCartNum(shoppingCartNum)

        // Writes back the same object, then redraws the cart and recalculates total price and
        // calories.
        selectedGoodDatas[pos] = good
        mView.showShoppingCartList(selectedGoodDatas)
        SetCartCount(selectedGoodDatas)
    }

    /**
     * 1.修改 good 数量
     * 2.修改 tag 数量
     * 3.修改 购物车 数量
     * 4.修改 底部购物车 数据
     */
    override fun onRemoveGoodFromGoodList(pos: Int) {
        // Same -1 convention as onAddGoodFromGoodList; mLastPos is used when pos is -1.
        if (pos != -1)
            mLastPos = pos
        val good = goodDatas[mLastPos]

        goodDatas.forEach {
            if (it.id == good.id) {
                it.quantity -= 1
            }
        }
        mView.showGoodList(goodDatas)

        typeDatas.forEach {
            if (it.id == good.category_id) {
                it.count -= 1
            }
        }
        mView.showTypeList(typeDatas)

        shoppingCartNum -= 1
        mView.showShoppingCartNum(shoppingCartNum)

        selectedGoodDatas.firstOrNull { it.id == good.id }?.let { selectedGoodDatas.remove(it) }
        // The good goes back to the end of the cart only while its quantity is still above zero,
        // so reaching zero drops it from the cart.
        if (good.quantity > 0)
            selectedGoodDatas.add(good)
    }

    /**
     * 1.修改 good 数量
     * 2.修改 tag 数量
     * 3.修改 购物车 数量
     * 4.clear or modify bottomsheet data
     */
    override fun onRemoveGoodFromCartList(pos: Int) {
        // Mirror of onAddGoodFromCartList for a decrement; the shared object means good.quantity
        // falls along with the goods list entry.
        val good = selectedGoodDatas[pos]

        goodDatas.forEach {
            if (it.id == good.id) {
                it.quantity -= 1

                val goodId = good.id
                val goodName = good.name
                val goodNum = it.quantity
                goodId.toString()
                goodName.toString()
                goodNum.toString()
            }
        }
        mView.showGoodList(goodDatas)

        typeDatas.forEach {
            if (it.id == good.category_id) {
                it.count -= 1
            }
        }
        mView.showTypeList(typeDatas)

        shoppingCartNum -= 1
        mView.showShoppingCartNum(shoppingCartNum)

        // A cart entry whose quantity reaches zero is removed; otherwise it stays at pos.
        if (good.quantity > 0) {
            selectedGoodDatas[pos] = good
        } else {
            selectedGoodDatas.remove(good)
        }
        mView.showShoppingCartList(selectedGoodDatas)
        SetCartCount(selectedGoodDatas)

        // When the last unit is gone, the user is told and the cart sheet is closed.
        if (shoppingCartNum == 0) {
            mView.showToast("购物车已经清空")
            mView.hideShoppingCartBottomSheet()
        }
    }

    /**
     * Opens the cart sheet with fresh totals, or shows an empty-cart toast when nothing is
     * selected.
     */
    override fun onShoppingCartButtonClick() {
        if (selectedGoodDatas.size > 0) {
            mView.showShoppingCartBottomSheet(selectedGoodDatas)
            mView.showShoppingCartList(selectedGoodDatas)
            SetCartCount(selectedGoodDatas)
        } else {
            mView.showToast("购物车空空如也！")
        }
    }

    /**
     *为购物车设置数量,总价,总热量
     */
    fun SetCartCount(goods: List<ItemListBeanX>) {
        // Price uses discount_price unless it equals price. For example, price 20, discount 15,
        // quantity 2 adds 30, and 100 calories per item at quantity 2 adds 200.
        var summary = 0
        var calory = 0
        goods.forEach {
            calory += it.calories * it.quantity
            summary += if (it.discount_price == it.price) it.price * it.quantity
            else it.discount_price * it.quantity
        }
        mSummary = summary
        mCalory = calory
        mView.showSummaryCalories(summary, calory)
    }

    /**
     * 成功后跳往Cart
     */
    override fun onBuyNowButtonClick() {
        // The loading view stays until onGoodSettleSuccess or onGoodSettleError hides it.
        mView.showLoading()
        val uid = ServiceFactory.get().authService.getUserId()
        mInteractor.getGoodSettle(uid, selectedGoodDatas)
    }

    override fun onGoodSettleSuccess() {
        mView.hideLoading()
        mView.hideShoppingCartBottomSheet()
        // Passes the cart list and the mSummary last computed by SetCartCount to the cart screen.
        mRouter.routingGoodCart(mView.context, selectedGoodDatas, mSummary)
    }

    override fun onGoodSettleError(error: String) {
        mView.hideLoading()
        mView.showToast(error)
        mView.hideShoppingCartBottomSheet()
    }

    /**
     * Both delivering-count callbacks hide the loading view, which onStart may have shown.
     */
    override fun getOrderDeliveringNumSuccess(num: Int) {
        mView.hideLoading()
        mView.showDeliveringCount(num)
    }

    override fun getOrderDeliveringNumError(error: String) {
        mView.hideLoading()
        mView.showToast(error)
    }

    /**
     * 1.bean List添加数量
     * 2.good List显示数量
     * 3.修改Calories 和 summary
     * 4.show toasts
     */
    override fun onGoodStockNotEnough(beans: ArrayList<ItemListBeanX>) {
        // beans carry the server's current stock. It is compared with the quantity chosen for the
        // cart entry (selectedGood.quantity).
        mView.hideLoading()

        //库存不足的商品
        val lackAgainGoods = arrayListOf<ItemListBeanX>()
        //售罄的商品
        val soldAgainGoods = arrayListOf<ItemListBeanX>()

        // For each bean that is both on the menu and in the cart, the bean's stock decides the
        // branch: 0 removes the good from the cart, below the cart quantity lowers it to the
        // stock, and otherwise nothing changes.
        beans.forEach { bean ->
            goodDatas.forEach { good ->
                if (good.id == bean.id) {
                    for (i in selectedGoodDatas.indices) {
                        val selectedGood = selectedGoodDatas[i]
                        if (selectedGood.id == bean.id) {

                            // Category count and total units fall by the whole cart quantity, e.g.
                            // 4 units of a sold-out good take 4 from both.
                            if (bean.left_in_stock == 0) { //库存=0
                                val goodname = bean.name
                                goodname.toString()
                                val type = typeDatas.firstOrNull { it.id == bean.category_id }
                                type?.let { it.count -= selectedGood.quantity }
                                shoppingCartNum -= selectedGood.quantity

                                /**
                                 * 作比较用的数据在 顺序上 不能颠倒
                                 */
                                good.left_in_stock = 0
                                good.quantity = 0

                                soldAgainGoods.add(selectedGood)
                                lackAgainGoods.add(bean)
                            } else {
                                if (bean.left_in_stock < selectedGood.quantity) { //库存不足
                                    val goodname = bean.name
                                    val goodLeft = bean.left_in_stock
                                    val goodOrigin = selectedGood.left_in_stock
                                    goodname.toString()
                                    goodLeft.toString()
                                    goodOrigin.toString()

                                    // The count drops by the quantity above the new stock. For
                                    // example, quantity 5 with stock 3 subtracts 2 and keeps 3.
                                    val minusNum = selectedGood.quantity - bean.left_in_stock
                                    typeDatas.firstOrNull { it.id == bean.category_id }?.let {
                                        it.count -= minusNum
                                    }
                                    shoppingCartNum -= minusNum

                                    /**
                                     * 作比较用的数据在 顺序上 不能颠倒
                                     */
                                    good.left_in_stock = bean.left_in_stock
                                    good.quantity = bean.left_in_stock
                                    selectedGood.quantity = bean.left_in_stock
                                    selectedGood.left_in_stock = bean.left_in_stock
                                    selectedGoodDatas[i] = selectedGood

                                    lackAgainGoods.add(bean)
                                } else {  // 正常情况
                                    val goodName = bean.name
                                    val goodStock = bean.left_in_stock
                                    val number = selectedGood.left_in_stock
                                    goodName.toString()
                                    goodStock.toString()
                                    number.toString()
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * 修改selectedGoodDatas数据
         */
        soldAgainGoods.forEach {
            // Sold-out entries are removed only after the loops, since removing them inside the
            // index loop over selectedGoodDatas would shift the positions still being read.
            selectedGoodDatas.remove(it)
        }

        /**
         * toast提示
         */
        val restockNames = lackAgainGoods.joinToString(separator = ", ") { "" + it.name }
        // The toast is shown every time this callback runs and names each good whose stock fell
        // short, sold-out goods included, with their count.
        val restockNum = lackAgainGoods.size
        mView.showToast("$restockNames $restockNum" + "件 库存不足")

        mView.showGoodList(goodDatas)
        mView.showTypeList(typeDatas)
        mView.showShoppingCartNum(shoppingCartNum)

        // If anything is left in the cart, its list and totals are redrawn; otherwise the cart
        // sheet is closed.
        if (selectedGoodDatas.size > 0) {
            mView.showShoppingCartList(selectedGoodDatas)
            SetCartCount(selectedGoodDatas)
        } else {
            mView.hideShoppingCartBottomSheet()
        }
    }
}
