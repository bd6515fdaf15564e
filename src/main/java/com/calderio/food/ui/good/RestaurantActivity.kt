/*
 * Runs the restaurant menu screen as the View side of a presenter contract: user input (category
 * taps, add and remove taps, list scrolling, refresh, toolbar and cart buttons) goes to
 * mPresenter, and the presenter pushes results back through the show* and hide* callbacks. Intent
 * extras go to bindData both in onCreate and in onNewIntent. The category RecyclerView and the
 * goods ListView stay in step through the presenter: goods scrolling reports the first visible row
 * and comes back as showTypeSelected, while category taps come back as showGoodSelected. The cart
 * bottom sheet is built on its first show, and the hide, list and summary callbacks dereference it
 * with !!, so they must not run before it has been shown once.
 */
package com.calderio.food.ui.good

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.utils.ArithmeticUtils
import com.calderio.food.R
import com.calderio.food.base.old.BaseActivity
import com.calderio.food.databinding.AvtivityGoodBinding
import com.calderio.food.models.ItemListBeanX
import com.calderio.food.models.MenuCategoryBean
import com.calderio.food.widgets.CommonDialogFragment
import com.calderio.lazyfit.widget.DividerDecoration

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.bumptech.glide.Glide

@Route(path = "/food/lazy")
class RestaurantActivity : BaseActivity<AvtivityGoodBinding>(), RestaurantConstracts.View {
    /**
     * Built on first access by binding a new RestaurantPresenter for this activity and casting the
     * result to the contract type.
     */
    val mPresenter: RestaurantConstracts.Presenter by lazy { _createPresenter() }
    //侧滑菜单
    val typeAdapter = TypeAdapter(R.layout.item_shopping_type, arrayListOf())
    /**
     * This same list instance is handed to GoodsAdapter in onCreate, so it must be changed in
     * place and never reassigned, or the adapter would keep showing the old list.
     */
    var goodsData :ArrayList<ItemListBeanX> =
        arrayListOf()
    /**
     * Null until onCreate runs; the later !! dereferences assume the callbacks arrive after
     * onCreate.
     */
    var goodsAdapter: GoodsAdapter? = null

    /**
     * Created on the first showShoppingCartBottomSheet call and reused afterwards, so its click
     * listener is set only once.
     */
    private var mSelectedGoodsBottomSheet: SelectedGoodBottomSheet? = null

    override val trackPageName: String get() {
        return "restaurant_activity"
    }


    /**
     * The cast throws ClassCastException if bindPresenter returns something that does not
     * implement the presenter contract.
     */
    private fun _createPresenter(): RestaurantConstracts.Presenter {
        return bindPresenter(RestaurantPresenter(this)) as RestaurantConstracts.Presenter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("title")?.let { binding.tbRestaurant.setMiddleText(it) }
        binding.tbRestaurant.addBackAction(this)
        // 提前初始化 Presenter
        mPresenter
        // Reading mPresenter above forces the lazy delegate before bindData. Without extras
        // bindData gets false and null; with extras, a missing isClearData still reads as false
        // and againGoods may be null.
        if (intent.extras == null) {
            mPresenter.bindData(false, null)
        } else {
            mPresenter.bindData(
                intent.extras!!.getBoolean("isClearData", false),
                intent.extras!!.getParcelableArrayList("againGoods")
            )
        }

        binding.typeRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.typeRecyclerView.adapter = typeAdapter
        binding.typeRecyclerView.addItemDecoration(DividerDecoration(this))
        typeAdapter.bindToRecyclerView(binding.typeRecyclerView)
        typeAdapter.setOnItemClickListener {adapter, view, position ->
            this@RestaurantActivity.onTypeItemClick(adapter,view,position)
        }
        goodsAdapter = GoodsAdapter(goodsData, this)
        // Each callback passes only the row position; resolving which good it is happens in the
        // presenter.
        goodsAdapter!!.setOnChildItemClickLitsener(object : GoodsAdapter.onItemClickListener {
            override fun onItemAddClick(view: View, position: Int) {
                mPresenter.onAddGoodFromGoodList(position)
            }

            override fun onItemRemoveClick(view: View, position: Int) {
                mPresenter.onRemoveGoodFromGoodList(position)
            }

            override fun onShowGoodDialog(view: View, position: Int) {
                mPresenter.onGoodItemDisplay(position)
            }

        })

        // 布局完成后停止类型列表的滚动
        binding.typeRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so stopTypeScroll runs only after the first
                // layout pass and not after every later relayout.
                binding.typeRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                stopTypeScroll()
            }
        })
        binding.goodsListView.adapter = goodsAdapter
        binding.goodsListView.setOnScrollListener(object: AbsListView.OnScrollListener{
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {

            }

            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // onScroll can fire while goodsData is still empty, before showGoodList has filled
                // it; the guard keeps such a row index from reaching the presenter.
                if(goodsData.size>0){
                    // firstVisibleItem is an index into goodsData; the presenter maps it to a
                    // category and answers through showTypeSelected.
                    mPresenter.onGoodScrollToType(firstVisibleItem)
                }

            }

        })
        binding.tbRestaurant.setRightClickListener { view ->
            onGoodOrderClick(view)
        }

        binding.btShoppingCart.setOnClickListener {
            onShoppingCartClick(it)
        }

        binding.btRefresh.setOnClickListener {
            onRefreshClick(it)
        }

        binding.smartLayout.setOnRefreshListener { refreshLayout ->
            onSmartRefresh(refreshLayout)
        }
    }

    private fun onSmartRefresh(refreshLayout: RefreshLayout) {
        mPresenter.onSmartRefreshRestaurant()
    }

    /**
     * 以新的 Intent 重新绑定数据
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Same extras handling as onCreate, so a reused activity rebinds with the new intent's
        // isClearData flag and againGoods list.
        if (intent.extras == null) {
            mPresenter.bindData(false, null)
        } else {
            mPresenter.bindData(
                intent.extras!!.getBoolean("isClearData", false),
                intent.extras!!.getParcelableArrayList("againGoods")
            )
        }
    }

    /**
     * Only the positive button acts, calling onRemoveAllFromCartList; the negative button does
     * nothing and the dialog closes on its own.
     */
    override fun showClearCartDialog() {

        AlertDialog.Builder(this)
            .setMessage("是否清空购物车")
            .setPositiveButton("清空") { dialog, _ ->
                mPresenter.onRemoveAllFromCartList()
            }
            .setNegativeButton("取消") { dialog, _ ->

            }
            .create().show()

    }

    override fun showDeliveringCount(count: Int) {
        // Any positive count, for example 1, switches the toolbar icon to the delivery variant; 0
        // or less restores the plain order icon.
        if (count > 0) {
            binding.tbRestaurant.setmRightTextDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_shopping_order_deliver))
        } else {
            binding.tbRestaurant.setmRightTextDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_shopping_order))
        }
    }

    override fun showStudioImg(imgUrl: String?) {
        // A successful image load also ends the error state left by showRequestError, swapping the
        // error view back out for the refresh layout.
        if (binding.emptyViewRequestError.isShown) {
            binding.emptyViewRequestError.visibility = View.GONE
            binding.smartLayout.visibility = View.VISIBLE
        }
        Glide.with(this)
            .load(imgUrl)
            .into(binding.imgFood)
    }


    override fun showUserAvatar(imgUrl: String?) {

    }

    var showGoodDialog: CommonDialogFragment? = null
    /**
     * A new dialog is built on each call, and its reference is kept so the add button inside it
     * can dismiss it.
     */
    override fun showGoodConfirmDialog(good: ItemListBeanX) {
        showGoodDialog = createGoodConfirmDialog(good)
        showGoodDialog?.show(supportFragmentManager, "showGoodDialog")
    }

    override fun showShoppingCartBottomSheet(goods: List<ItemListBeanX>) {
        // The goods list is only used when the sheet is created; after that, new contents arrive
        // through showShoppingCartList.
        if (mSelectedGoodsBottomSheet == null) {
            mSelectedGoodsBottomSheet = SelectedGoodBottomSheet(this, goods)
            mSelectedGoodsBottomSheet!!.onItemClick = object :
                SelectedGoodBottomSheet.onItemClickListener {
                override fun onRemoveAll() {
                    mPresenter.onRemoveAllFromCartListConfirm()
                }

                override fun onAddItem(position: Int) {
                    mPresenter.onAddGoodFromCartList(position)
                }

                override fun onRemoveItem(position: Int) {
                    mPresenter.onRemoveGoodFromCartList(position)
                }

                override fun onOrderNow() {
                    mPresenter.onBuyNowButtonClick()
                }
            }

        }
        // The background level is set again before every show, not only at creation.
        mSelectedGoodsBottomSheet!!.setBackGroundLevel(0.5F)
        mSelectedGoodsBottomSheet!!.showAtLocation(
            binding.contentView,
            Gravity.BOTTOM, 0, 0
        )

    }

    override fun hideShoppingCartBottomSheet() {
        // Throws NullPointerException if the sheet was never created by
        // showShoppingCartBottomSheet.
        mSelectedGoodsBottomSheet!!.dismiss()
    }

    override fun showShoppingCartList(goods: List<ItemListBeanX>) {
        mSelectedGoodsBottomSheet!!.setSelectedGoods(goods)
    }

    override fun showSummaryCalories(summary: Int, calories: Int) {
        mSelectedGoodsBottomSheet!!.setGoodSummary(summary)
        mSelectedGoodsBottomSheet!!.setGoodCalory(calories)

    }

    override fun showTypeList(typeList: ArrayList<MenuCategoryBean>) {
        typeAdapter.replaceData(typeList)
    }

    override fun showGoodList(goodList: ArrayList<ItemListBeanX>) {
        // Clear-then-addAll keeps the list instance shared with goodsAdapter, and
        // notifyDataSetChanged then redraws every row.
        goodsData.clear()
        goodsData.addAll(goodList)
        goodsAdapter!!.notifyDataSetChanged()
    }

    override fun showShoppingCartNum(num: Int) {
        // A count of 0 hides the badge; for example 3 shows the badge with text "3".
        if (num < 1) {
            binding.txCartNum.visibility = View.GONE
        } else {
            binding.txCartNum.visibility = View.VISIBLE
            binding.txCartNum.setText(num.toString())
        }

    }

    override fun showTypeSelected(position: Int) {
        // onScroll keeps reporting the same category while the list moves inside it, so the check
        // skips the full rebind and smooth scroll when nothing changed.
        if (typeAdapter.selectTypeId != position) {
            typeAdapter.selectTypeId = position
            typeAdapter.notifyDataSetChanged()
            binding.typeRecyclerView.smoothScrollToPosition(position)
        }
    }

    private fun stopTypeScroll() {
        binding.typeRecyclerView.stopScroll()
    }

    private fun onTypeItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        mPresenter.onTypeItemClick(position)
    }

    override fun showGoodSelected(firstCompletelyVisibleItemPosition: Int) {
        // setSelection jumps the goods list to that row without animating.
        binding.goodsListView.setSelection(firstCompletelyVisibleItemPosition)
    }

    /**
     * Reversed by showStudioImg, which swaps the two views back.
     */
    override fun showRequestError() {
        binding.emptyViewRequestError.visibility = View.VISIBLE
        binding.smartLayout.visibility = View.GONE
    }

    override fun finishLoadMore() {
        // Ends a load-more in progress on the refresh layout.
        binding.smartLayout.finishLoadMore()
    }

    private fun onRefreshClick(view: View) {
        mPresenter.onRefreshRestaurant()
    }

    private fun onShoppingCartClick(view: View) {
        mPresenter.onShoppingCartButtonClick()

    }

    private fun onGoodOrderClick(view: View) {
        mPresenter.onGoodOrderButtonClick()
    }

    /**
     * The getter builds a fresh AnimationSet on every access with a shared interpolator: over 500
     * ms the view turns two full circles about its centre, slides in from twice its own width to
     * the right, and fades from invisible to opaque.
     */
    private val showAnimation: Animation
        get() {
            val set = AnimationSet(true)
            val rotate = RotateAnimation(
                0f, 720f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            set.addAnimation(rotate)
            val translate = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            set.addAnimation(translate)
            val alpha: AlphaAnimation = AlphaAnimation(0f, 1f)
            set.addAnimation(alpha)
            set.duration = 500
            return set
        }
    /**
     * Mirror of showAnimation: two turns about the centre, sliding out to twice its own width to
     * the right while fading to invisible, also over 500 ms.
     */
    private val hiddenAnimation: Animation
        get() {
            val set = AnimationSet(true)
            val rotate = RotateAnimation(
                0f, 720f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            set.addAnimation(rotate)
            val translate = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            set.addAnimation(translate)
            val alpha = AlphaAnimation(1f, 0f)
            set.addAnimation(alpha)
            set.duration = 500
            return set
        }

    /**
     * Builds a centred dialog from popup_good_display; the child-view action hands the inflated
     * view to bindGoodDisplayView for this good.
     */
    private fun createGoodConfirmDialog(good: ItemListBeanX): CommonDialogFragment {
        return CommonDialogFragment.Builder(this)
            .setView(R.layout.popup_good_display)
            .setOutsideTouchable(true)
            .setDialogStyle(R.style.Dialog_reservation)
            .setAnimationStyle(R.style.Animation_dialog_left)
            .setGravity(Gravity.CENTER)
            .setChildViewAction { view, layoutResId ->
                bindGoodDisplayView(good,view, layoutResId)
            }
            .create()
    }

    /**
     * Every view lookup is used null-safely, so a view the layout lacks is skipped rather than
     * crashing; the one exception is txPrice2's paint, dereferenced with !! in the discount
     * branch.
     */
    private fun bindGoodDisplayView(good:ItemListBeanX,view: View, layoutResId: Int) {
        val img = view.findViewById<ImageView>(R.id.img_food_display)
        val txDescription = view.findViewById<TextView>(R.id.tx_food_description)
        val txTitle = view.findViewById<TextView>(R.id.tx_good_title)
        val txCalory = view.findViewById<TextView>(R.id.tx_good_calory)
        val txPrice = view.findViewById<TextView>(R.id.tx_good_summary)
        val txPrice2 = view.findViewById<TextView>(R.id.tx_good_summary_discount)
        val txOut = view.findViewById<TextView>(R.id.tx_good_out)
        val llOperate = view.findViewById<LinearLayout>(R.id.ll_operate)
        val txOperateMinus = view.findViewById<TextView>(R.id.tv_good_minus)
        val txOperateCount = view.findViewById<TextView>(R.id.tv_good_count)
        val txOperateAdd = view.findViewById<TextView>(R.id.tv_goog_add)
        Glide.with(this).load(good.img).into(img)
        txDescription?.text = good.description
        txTitle?.text = good.name
        txCalory?.text = "约${good.calories}kcal"
        // Equal prices show one plain price and hide the second field. Otherwise txPrice2 shows
        // the regular price with a strike-through flag added to its paint, and txPrice shows the
        // discounted price.
        if(good.discount_price==good.price){
            txPrice?.text = "¥"+ArithmeticUtils.getPrice(good.price)
            txPrice2?.visibility=View.GONE
        }else{
            txPrice2?.text=  "¥"+ArithmeticUtils.getPrice(good.price)
            txPrice2?.paint!!.flags = txPrice2?.paint!!.flags or Paint.STRIKE_THRU_TEXT_FLAG
            txPrice?.text = "¥"+ArithmeticUtils.getPrice(good.discount_price)
        }

        // With no stock left, the sold-out label replaces the add and remove controls, and the
        // early return means no click listeners are set.
        if(good.left_in_stock==0){
            txOut?.visibility=View.VISIBLE
            llOperate?.visibility=View.GONE
            return
        }else{
            txOut?.visibility=View.GONE
            llOperate?.visibility=View.VISIBLE
            // A quantity above 0 shows the minus button and count; at 0 only the add button stays
            // visible.
            if(good.quantity>0){
                txOperateCount?.text = good.quantity.toString()
                txOperateMinus?.visibility=View.VISIBLE
                txOperateCount?.visibility=View.VISIBLE
            }else{
                txOperateMinus?.visibility=View.GONE
                txOperateCount?.visibility=View.GONE
            }
            // The shown count is good.quantity plus 1 and is not stored back into good; the
            // presenter is called with -1 as the position instead of a row index, and the dialog
            // then closes.
            txOperateAdd?.setOnClickListener {
                // A quantity below 1 means this tap adds the first unit, so the minus button and
                // count are shown and the minus button gets the spin-in animation.
                if(good.quantity<1){
                    txOperateMinus?.animation = showAnimation
                    txOperateMinus?.visibility=View.VISIBLE
                    txOperateCount?.visibility=View.VISIBLE
                }
                txOperateCount?.text = (good.quantity+1).toString()
                mPresenter.onAddGoodFromGoodList(-1)
                showGoodDialog?.dismiss()
            }
            txOperateMinus?.setOnClickListener {
                // A quantity below 2 means this tap takes the count to 0, so the minus button and
                // count are hidden and the minus button gets the spin-out animation.
                if(good.quantity<2){
                    txOperateMinus?.animation = hiddenAnimation
                    txOperateMinus?.visibility=View.GONE
                    txOperateCount?.visibility=View.GONE
                }
                // Unlike add, the dialog stays open after a minus tap, and the count text is
                // worked out from good.quantity, which this method never changes.
                txOperateCount?.text = (good.quantity-1).toString()
                mPresenter.onRemoveGoodFromGoodList(-1)

            }
        }

    }


}
