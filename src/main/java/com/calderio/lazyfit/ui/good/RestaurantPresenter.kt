/*
 * Holds the state of one restaurant menu screen (the category list, a flat list of goods and a
 * cart) and turns user taps and interactor callbacks into view updates. Goods arrive through
 * onFindStudioGoodsSuccess, which flattens the server categories into goodDatas. The add and
 * remove handlers then change a good's quantity, its category's count and shoppingCartNum
 * together, so the badges, the list and the cart stay in step. bindData is meant to run before
 * start, which either fetches goods on first entry or, on later entries, clears the cart and
 * merges re-ordered goods. Checkout goes through getGoodSettle, and its stock-shortage callback
 * trims the cart down to the server's stock.
 */
package com.calderio.lazyfit.ui.good

import android.content.Context
import com.calderio.data.dto.DiscoverBean
import com.calderio.data.dto.ItemListBeanX
import com.calderio.data.dto.MenuCategoryBean
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk

/**
 * Serves both as the presenter the view calls and as the output the interactor calls back, so
 * every network result re-enters through the onFind…, onGood… and getOrder… callbacks below.
 */
class RestaurantPresenter : BasePresenter(), RestaurantConstracts.Presenter,
    RestaurantConstracts.InteractorOutput {
    /**
     * Created on first use and given this presenter as the target for its results.
     */
    val mInteractor: RestaurantConstracts.Interactor by lazy { RestaurantInteractor(this) }
    /**
     * Built from activity!! on first routing call, so an activity must be attached by then.
     */
    val mRouter: RestaurantConstracts.Router by lazy { RestaurantRouter(activity!!) }
    /**
     * Filled from parent in onAttach; the many mView!! calls below rely on onAttach having run
     * first.
     */
    var mView: RestaurantConstracts.View? = null

    /**
     * Replaced as a whole on each successful load; its count fields are the per-category badge
     * numbers.
     */
    var typeDatas: ArrayList<MenuCategoryBean> = arrayListOf()
    /**
     * Cleared and refilled in place on each load, so references to this list stay valid.
     */
    var goodDatas: ArrayList<ItemListBeanX> = arrayListOf()
    /**
     * Cart contents with at most one entry per good id, added from goodDatas entries.
     */
    var selectedGoodDatas: ArrayList<ItemListBeanX> = arrayListOf()
    /**
     * Position of the good last shown in the confirm dialog; add and remove calls with pos -1
     * reuse it.
     */
    var mLastPos = -1
    var shoppingCartNum = 0
    /**
     * Set once the current mAgainGoods have been merged, so repeated start calls do not merge them
     * twice.
     */
    var hasHandledAgainData = false
    /**
     * Set by a category tap so the scroll callback that follows does not overwrite the tapped
     * selection.
     */
    var isLeftByHand = false
    var mIsClearData: Boolean = false
    var mLoadStatus = 0//数据初始化或刷新（首次加载、点击刷新）0，另一种是加载更多数据（下拉加载更多）1
    var mSummary = 0//总价
    var mCalory = 0//总热量

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = parent as RestaurantConstracts.View
    }

    var mAgainGoods: ArrayList<ItemListBeanX>? = null
    /**
     * Only stores the flags and goods; start is the step that acts on them.
     */
    override fun bindData(isClearData: Boolean, againGoods: ArrayList<ItemListBeanX>?) {
        hasHandledAgainData = false
        mIsClearData = isClearData
        mAgainGoods = againGoods
        LogUtils.e("RestaurantPresenter onStart  bindData: $mIsClearData  " +
                "mAgainGoods: $mAgainGoods")
    }

    override fun start() {
        // A user must already be stored under the "user" key.
        val user: UserBean = Hawk.get("user")
        mView!!.showUserAvatar(user.definedPhoto)
        // Only the first-entry branch fetches from the server; later entries work on the goods
        // already in memory.
        if (isInit) { //  第一次进入加载商品页
            shoppingCartNum = 0
            mView!!.showShoppingCartNum(shoppingCartNum)
            mView!!.showLoading()
            mLoadStatus = 0
            mInteractor.findStudioGoods(1, user.uid)
        } else { // 第二次进入加载本地缓存
            if (mIsClearData) {
                onResetGoodData()
                // Reset so that a later start without a new bindData keeps the cart.
                mIsClearData = false
            }
            if (mAgainGoods != null && mAgainGoods!!.size > 0 && !hasHandledAgainData) {
                LogUtils.e("mAgainGoods: $mAgainGoods")
                hasHandledAgainData = true
                handleAgainGoods()
            }
        }
    }

    /**
     * Splits the re-ordered goods into those no longer in goodDatas and those whose stock here is
     * below 1, reports both, and drops them. It then rebuilds quantities, category counts, the
     * cart count and the cart from what is left. Example: re-ordering A×2 and B×1 when B is
     * missing reports B, sets A's quantity to 2, adds 2 to A's category count and sets the cart
     * count to 2.
     */
    private fun handleAgainGoods() {
        val obsoletedGoods: ArrayList<ItemListBeanX> = arrayListOf() //商品下架
        val soldOutGoods: ArrayList<ItemListBeanX> = arrayListOf()//商品已售罄

        mAgainGoods?.forEach { againGood ->
            //商品是否过期
            val none = goodDatas.none { good ->
                good.id == againGood.id
            }
            if (none) {
                obsoletedGoods.add(againGood)
            }
            //商品库存是否满足
            val firstOrNull = goodDatas.firstOrNull { good -> good.id == againGood.id }
            // firstOrNull is non-null only for goods that exist, so no good lands in both lists.
            if (firstOrNull != null && firstOrNull.left_in_stock < 1) {
                soldOutGoods.add(againGood)
            }
        }

        if (obsoletedGoods.size > 0 || soldOutGoods.size > 0) {
            LogUtils.e(
                "提示商品失效  " + obsoletedGoods.joinToString(
                    ", "
                ) { i ->
                    i.name + ""
                } + soldOutGoods.joinToString(
                    ", "
                ) { i ->
                    i.name + ""
                } + "  " + (obsoletedGoods.size + soldOutGoods.size) + "件 库存不足"
            )
            // The two name lists are joined with no separator between them, followed by the
            // combined count.
            mView?.showError(
                obsoletedGoods.joinToString(
                    ", "
                ) { i ->
                    i.name + ""
                } + soldOutGoods.joinToString(
                    ", "
                ) { i ->
                    i.name + ""
                } + "  " + (obsoletedGoods.size + soldOutGoods.size) + "件 库存不足"
            )
        }

        // 处理商品失效or售罄
        mAgainGoods?.removeAll(obsoletedGoods)
        // Both lists hold elements taken from mAgainGoods itself, so each found element is
        // removed.
        mAgainGoods?.removeAll(soldOutGoods)

        // 合并数据
        goodDatas.forEach { good ->
            good.quantity = 0
        }
        // Quantities are zeroed first so goods that are not re-ordered end at 0; every goodDatas
        // entry with a matching id gets the re-ordered quantity.
        mAgainGoods?.forEach { againGood ->
            goodDatas.filter { good -> good.id == againGood.id }.forEach { good -> good.quantity = againGood.quantity}
        }
        typeDatas.forEach {type ->
            type.count = 0
        }
        // first throws NoSuchElementException if a remaining good's category_id matches no
        // category, so every such good needs its category in typeDatas.
        mAgainGoods?.forEach { againGood ->
            val type = typeDatas.first { category -> category.id == againGood.category_id }
            type.count += againGood.quantity
        }
        mView?.showTypeList(typeDatas)

        // 刷新购物车数量
        shoppingCartNum = mAgainGoods!!.sumBy { againGood -> againGood.quantity }

        mView?.showShoppingCartNum(shoppingCartNum)

        // 缓存填充
        selectedGoodDatas.clear()
        // The cart holds the goodDatas entries with the same ids as the re-ordered goods.
        mAgainGoods?.forEach { againGood -> goodDatas.firstOrNull { good -> good.id == againGood.id }?.let { selectedGoodDatas.add(it) } }
        LogUtils.e("再来一单 selectedGoodDatas: $selectedGoodDatas")
        //刷新购物车数据
        if (selectedGoodDatas.size > 0) {
            mView!!.showShoppingCartBottomSheet(selectedGoodDatas)
            mView!!.showShoppingCartList(selectedGoodDatas)
            SetCartCount(selectedGoodDatas)
        }
    }

    override fun onGoodItemDisplay(pos: Int) {
        // Stored so the dialog's add and remove buttons, which pass -1, act on this same good.
        this.mLastPos = pos
        mView!!.showGoodConfirmDialog(goodDatas[pos])
    }

    /**
     * The cart is emptied before the refetch, and mLoadStatus 0 makes the success callback hide
     * the loading view.
     */
    override fun onRefreshRestaurant() { //点击刷新按钮
        onResetGoodData()
        mView!!.showLoading()
        mLoadStatus = 0
        val user: UserBean = Hawk.get("user")
        mInteractor.findStudioGoods(1, user.uid)
    }

    /**
     * Requests the same page 1; with mLoadStatus 1 the success callback ends load-more, resets the
     * cart count and empties the cart list.
     */
    override fun onSmartRefreshRestaurant() { // 加载更多
        mLoadStatus = 1
        val user: UserBean = Hawk.get("user")
        mInteractor.findStudioGoods(1, user.uid)
    }

    /**
     * Allows adding only while quantity is below left_in_stock. Example: quantity 2 with stock 3
     * becomes 3, and the next tap shows the limit error. Every goodDatas entry with this id is
     * updated, and only this good's category count goes up.
     */
    override fun onAddGoodFromGoodList(pos: Int) {
        if (pos != -1) this.mLastPos = pos
        val good = goodDatas[mLastPos]
        if (good.quantity < good.left_in_stock) {
            for (x in goodDatas) {
                if (x.id == good.id) {
                    x.quantity += 1
                }
            }
            mView!!.showGoodList(goodDatas)
            for (bean in typeDatas) {
                if (bean.id == good.category_id) {
                    bean.count += 1
                }
            }
            mView!!.showTypeList(typeDatas)
            shoppingCartNum += 1
            mView!!.showShoppingCartNum(shoppingCartNum)
            // Removing before re-adding keeps one entry per id and moves the good to the end of
            // the cart list.
            for (item in selectedGoodDatas) {
                if (item.id == good.id) {
                    selectedGoodDatas.remove(item)
                    break
                }
            }
            selectedGoodDatas.add(good)
        } else {
            mView!!.showError("库存已达上限！")
        }
    }

    /**
     * Mirrors the add path with no stock check; pos -1 again means the good from the dialog.
     */
    override fun onRemoveGoodFromGoodList(pos: Int) {
        if (pos != -1) this.mLastPos = pos
        val good = goodDatas[mLastPos]
        for (x in goodDatas) {
            if (x.id == good.id) {
                x.quantity -= 1
            }
        }
        mView!!.showGoodList(goodDatas)
        for (bean in typeDatas) {
            if (bean.id == good.category_id) {
                bean.count -= 1
            }
        }
        mView!!.showTypeList(typeDatas)
        shoppingCartNum -= 1
        mView!!.showShoppingCartNum(shoppingCartNum)
        for (item in selectedGoodDatas) {
            if (item.id == good.id) {
                selectedGoodDatas.remove(item)
                break
            }
        }
        // The good is re-added only while its quantity is still positive, so reaching 0 drops it
        // from the cart.
        if (good.quantity > 0) {
            selectedGoodDatas.add(good)
        }
    }

    /**
     * pos indexes the cart list, not goodDatas, so the good is looked up in selectedGoodDatas.
     */
    override fun onAddGoodFromCartList(pos: Int) {
        val good = selectedGoodDatas[pos]
        if (good.quantity >= good.left_in_stock) { // 库存已达上限
            mView!!.showError("库存已达上限！")
        } else {
            // 刷新GoodList
            for (x in goodDatas) {
                if (x.id == good.id) {
                    x.quantity += 1
                    LogUtils.e("onAddGoodFromCartList:  good.id: ${good.id}  good.name: ${good.name}   quantity: ${x.quantity}")
                }
            }
            mView!!.showGoodList(goodDatas)
            //刷新分类菜单盆子上的数字
            for (bean in typeDatas) {
                if (bean.id == good.category_id) {
                    bean.count += 1
                }
            }
            mView!!.showTypeList(typeDatas)
            shoppingCartNum += 1
            mView!!.showShoppingCartNum(shoppingCartNum)
            // 刷新购物车
            selectedGoodDatas[pos] = good
            mView!!.showShoppingCartList(selectedGoodDatas)
            // Totals are recomputed after each change so the summary matches the new quantities.
            SetCartCount(selectedGoodDatas)
        }
    }

    /**
     * Lowers the quantity of every goodDatas entry with this id, the category count and the cart
     * count by one.
     */
    override fun onRemoveGoodFromCartList(pos: Int) {
        val good = selectedGoodDatas[pos]
        // 刷新GoodList
        for (x in goodDatas) {
            if (x.id == good.id) {
                x.quantity -= 1
                LogUtils.e("onRemoveGoodFromCartList:  good.id: ${good.id}  good.name: ${good.name}   count: ${x.quantity}")
            }
        }
        mView!!.showGoodList(goodDatas)
        //刷新分类菜单盆子上的数字
        for (bean in typeDatas) {
            if (bean.id == good.category_id) {
                bean.count -= 1
            }
        }
        mView!!.showTypeList(typeDatas)
        shoppingCartNum -= 1
        mView!!.showShoppingCartNum(shoppingCartNum)
        // 刷新购物车
        if (good.quantity > 0) {
            selectedGoodDatas.set(pos, good)
        } else {
            selectedGoodDatas.remove(good)
        }
        mView!!.showShoppingCartList(selectedGoodDatas)
        SetCartCount(selectedGoodDatas)
        // 购物车已经清空
        if (shoppingCartNum == 0) {
            mView!!.showError("购物车已经清空")
            mView!!.hideShoppingCartBottomSheet()
        }
    }

    //计算商品总价和总热量
    fun SetCartCount(goodDatas: List<ItemListBeanX>) {
        var totalPrice = 0
        var totalCalories = 0
        for (item in goodDatas) {
            totalCalories += item.calories * item.quantity
            if (item.discount_price == item.price) { // 无优惠信息
                totalPrice += item.price * item.quantity
            } else { // 有优惠信息
                totalPrice += item.discount_price * item.quantity
            }
        }
        mSummary = totalPrice
        mCalory = totalCalories
        //设置总价和总热量
        mView!!.showSummaryCalories(mSummary, mCalory)
    }

    override fun onShoppingCartButtonClick() {
        // An empty cart shows an error instead of opening the sheet.
        if (selectedGoodDatas.size > 0) {
            mView!!.showShoppingCartBottomSheet(selectedGoodDatas)
            mView!!.showShoppingCartList(selectedGoodDatas)
            SetCartCount(selectedGoodDatas)
        } else {
            mView!!.showError("购物车空空如也！")
        }
    }

    /**
     * Sends the whole cart; the interactor replies through onGoodSettleSuccess, onGoodSettleError
     * or onGoodStockNotEnough.
     */
    override fun onBuyNowButtonClick() {
        mView!!.showLoading()
        val user: UserBean = Hawk.get("user")
        mInteractor.getGoodSettle(user.uid, selectedGoodDatas)
    }

    /**
     * Unlike onRemoveAllFromCartList, this leaves the bottom sheet as it is and shows no message.
     */
    private fun onResetGoodData() {
        for (good in goodDatas) {
            good.quantity = 0
        }
        mView!!.showGoodList(goodDatas)
        for (type in typeDatas) {
            type.count = 0
        }
        mView!!.showTypeList(typeDatas)
        shoppingCartNum = 0
        mView!!.showShoppingCartNum(shoppingCartNum)
        selectedGoodDatas.clear()
    }

    override fun onRemoveAllFromCartListConfirm() {
        mView!!.showClearCartDialog()
    }

    override fun onRemoveAllFromCartList() {
        mView!!.showError("购物车已经清空")
        for (good in goodDatas) {
            good.quantity = 0
        }
        mView!!.showGoodList(goodDatas)
        for (type in typeDatas) {
            type.count = 0
        }
        mView!!.showTypeList(typeDatas)
        selectedGoodDatas.clear()
        mView!!.hideShoppingCartBottomSheet()
        shoppingCartNum = 0
        mView!!.showShoppingCartNum(shoppingCartNum)
    }

    /**
     * Called as the goods list scrolls; the first call after a category tap is skipped so the
     * tapped category stays highlighted.
     */
    override fun onGoodScrollToType(pos: Int) {
        if (isLeftByHand) {
            isLeftByHand = false
        } else {
            val good = goodDatas[pos]
            mView!!.showTypeSelected(good.category_index)
        }
    }

    /**
     * The return inside forEach leaves onTypeItemClick at the first good of the tapped category,
     * so index is that good's position in goodDatas. category_index holds the category_id set
     * during loading, which is why it is compared with type.id.
     */
    override fun onTypeItemClick(pos: Int) {
        isLeftByHand = true
        mView!!.showTypeSelected(typeDatas[pos].id)
        val type = typeDatas[pos]
        run {
            var index = 0
            goodDatas.forEach { i ->
                if (i.category_index == type.id) {
                    mView!!.showGoodSelected(index)
                    return
                } else {
                    index++
                }
            }
        }
    }

    override fun onUserAvatarClick() {
        mRouter.routingMe()
    }

    override fun onGoodOrderButtonClick() {
        mRouter.routingGoodOrder()
    }

    /**
     * Throws if the feature image, categories or item lists are null. Each good is tagged with its
     * category's id and name, then appended in server order; for example, categories with 2 and 3
     * goods give 5 entries.
     */
    override fun onFindStudioGoodsSuccess(bean: DiscoverBean) {
        mView!!.showStudioImg(bean.studio_feature_img!!)
        typeDatas = bean.menu_category!!
        mView!!.showTypeList(typeDatas)
        goodDatas.clear()
        for (item in bean.menu_item_list!!) {
            val category_index = item.category_id
            val category_name = item.category_name
            val item_list = item.item_list
            for (good in item_list!!) {
                good.category_index = category_index
                good.category_name = category_name
                goodDatas.add(good)
            }
        }
        LogUtils.e("商品数量：${goodDatas.size}")
        mView!!.showGoodList(goodDatas)
        // The two branches end different spinners: the loading view for first load or refresh, and
        // the load-more footer otherwise.
        if (mLoadStatus == 0) { //数据初始化或刷新
            mView!!.hideLoading()
        } else { //加载更多数据
            mView!!.finishLoadMore()
            mView!!.showTypeList(typeDatas)
            shoppingCartNum = 0
            mView!!.showShoppingCartNum(shoppingCartNum)
            selectedGoodDatas.clear()
        }
    }

    override fun onFindStudioGoodsError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
        mView!!.showRequestError()
    }

    /**
     * For each short good found in both goodDatas and the cart, the cart entry is removed at stock
     * 0, capped when stock is below the selected quantity, and left alone otherwise. Category
     * counts and the cart count are lowered by the same amounts.
     */
    override fun onGoodStockNotEnough(stockNotEnoughList: ArrayList<ItemListBeanX>) {
        mView!!.hideLoading()
        val obsoletedGoods: ArrayList<ItemListBeanX> = arrayListOf() //商品下架
        val indexArray: ArrayList<ItemListBeanX> = arrayListOf()
        // 处理库存不足的商品
        for (good in stockNotEnoughList) {
            for (item in goodDatas) {
                if (item.id == good.id) { // 找到对应goodData条目
                    for (i in selectedGoodDatas.indices) {
                        val selected = selectedGoodDatas[i]
                        if (selected.id == good.id) {
                            // The whole selected quantity leaves the category count and the cart
                            // count, and the entry is queued for removal.
                            if (good.left_in_stock == 0) { // 购物车对应识别商品库存不足(库存为0)
                                LogUtils.e("购物车某种商品 库存为0: ${good.name}")
                                // 刷新typeData
                                for (type in typeDatas) {
                                    if (type.id == good.category_id) {
                                        type.count = type.count - selected.quantity
                                        break
                                    }
                                }
                                shoppingCartNum -= selected.quantity
                                item.left_in_stock = 0
                                item.quantity = 0
                                indexArray.add(selected)
                                obsoletedGoods.add(good)
                            } else if (good.left_in_stock < selected.quantity) { // 购物车对应识别商品库存不足(库存不足到一定程度即0 < 实际库存 < 已选库存)
                                LogUtils.e("购物车某种商品 实际库存小于选中库存: ${good.left_in_stock} < ${selected.quantity}")
                                // 刷新typeData
                                for (type in typeDatas) {
                                    if (type.id == good.category_id) {
                                        type.count =
                                            type.count - (selected.quantity - good.left_in_stock)
                                        break
                                    }
                                }
                                // Example: selected.quantity 5 and server stock 3 take 2 off
                                // the cart count and category count, and set the quantity to 3.
                                shoppingCartNum -= selected.quantity - good.left_in_stock
                                item.left_in_stock = good.left_in_stock
                                item.quantity = good.left_in_stock
                                selected.quantity = good.left_in_stock
                                selected.left_in_stock = good.left_in_stock
                                selectedGoodDatas[i] = selected
                                obsoletedGoods.add(good)
                            } else {
                                LogUtils.e("购物车某种商品 实际库存 >= 选中库存: ${good.left_in_stock} >= ${selected.quantity}")
                            }
                        }
                    }
                }
            }
        }
        // 处理购物车
        for (item in indexArray) {
            selectedGoodDatas.remove(item)
        }
        // Lists only goods that were zeroed or capped; goods with enough stock are left out.
        mView?.showError(
            obsoletedGoods.joinToString(
                ", "
            ) { i ->
                i.name + ""
            } + " " + obsoletedGoods.size + "件 库存不足"
        )
        // 刷新
        mView!!.showGoodList(goodDatas)
        mView!!.showTypeList(typeDatas)
        mView!!.showShoppingCartNum(shoppingCartNum)
        // If nothing is left after trimming, the sheet closes; otherwise the list and totals are
        // redrawn.
        if (selectedGoodDatas.size > 0) {
            mView!!.showShoppingCartList(selectedGoodDatas)
            SetCartCount(selectedGoodDatas)
        } else {
            mView!!.hideShoppingCartBottomSheet()
        }
    }

    override fun onGoodSettleSuccess() {
        mView!!.hideLoading()
        mView!!.hideShoppingCartBottomSheet()
        // 跳转到购物车
        mRouter.routingGoodCart(selectedGoodDatas, mSummary)
    }

    override fun onGoodSettleError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
        mView!!.hideShoppingCartBottomSheet()
    }

    override fun getOrderDeliveringNumSuccess(count: Int) {
        mView!!.hideLoading()
        // Displays the count of orders currently being delivered that the interactor returned.
        mView!!.showDeliveringCount(count)
    }

    override fun getOrderDeliveringNumError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onUserAuthorizationFailure() {
        TODO("not implemented")
    }
}
