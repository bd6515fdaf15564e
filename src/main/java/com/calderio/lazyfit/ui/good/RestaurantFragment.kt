/*
 * Shows a restaurant menu screen as the view half of a presenter contract: a category column, a
 * goods list with sticky headers, a cart badge, a cart bottom sheet and a detail dialog for one
 * good. Each user action (category tap, good tap, add, remove, cart button, refresh, order) is
 * forwarded to mPresenter, and the presenter updates the screen through the overridden show and
 * hide methods. The presenter is created lazily inside a child fragment transaction and is forced
 * into existence in onCreate. onStart then hands the fragment arguments to it and starts it. The
 * cart sheet is built once by showShoppingCartBottomSheet, and the cart list, totals and hide
 * calls dereference it with !!, so they need it to have been shown first.
 */
package com.calderio.lazyfit.ui.good

import android.app.AlertDialog
import android.graphics.Paint
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.AbsListView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.calderio.data.dto.ItemListBeanX
import com.calderio.data.dto.MenuCategoryBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BaseFragment
import com.calderio.lazyfit.util.Arith
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.CommonDialogFragment
import com.calderio.lazyfit.widget.DividerDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.ArrayList

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

class RestaurantFragment : BaseFragment(), RestaurantConstracts.View {


    /**
     * Built in onViewCreated around goodsData; it stays null until then.
     */
    var goodsAdapter: GoodsAdapter? = null
    /**
     * Created on the first showShoppingCartBottomSheet call and reused afterwards.
     */
    private var mSelectedGoodsBottomSheet: SelectedGoodBottomSheet? = null
    /**
     * Holds the detail dialog currently shown, so the dialog's add button can dismiss it.
     */
    var showGoodDialog: CommonDialogFragment? = null


    /**
     * Built on first access: checkAndAddFragment receives a new child transaction, the presenter's
     * canonical class name and its class, and the transaction is committed before the result is
     * returned. Every later access returns that same instance.
     */
    val mPresenter: RestaurantConstracts.Presenter by lazy {
        val trans = childFragmentManager.beginTransaction()
        val framgnet = checkAndAddFragment(trans, 0, RestaurantPresenter::class.java.canonicalName
        , RestaurantPresenter::class.java, null)
        trans.commit()
        framgnet
    }
    companion object {
        var REQUEST_RESER_PRIVATE_COURSE = 1
            private set

        /**
         * An empty Bundle is set so arguments is non-null when onStart reads it with !!. With
         * nothing put into it, isClearData reads as false and againGoods as null.
         */
        fun newInstance(): RestaurantFragment {
            LogUtils.e("RestaurantFragment.newInstance()")
            val args = Bundle()
            val f = RestaurantFragment()
            f.arguments = args
            return f
        }
    }



    val img_food: ImageView by bindView(R.id.img_food)
    val frameLayout_content: ConstraintLayout by bindView(R.id.constraintLayout_discover)
    val emptyView_requestError: LinearLayout by bindView(R.id.emptyView_requestError)
    val bt_refresh: Button by bindView(R.id.bt_refresh)
    val typeRecyclerView: RecyclerView by bindView(R.id.typeRecyclerView)
    /**
     * Starts with an empty list; showTypeList fills it later with replaceData.
     */
    val typeAdapter: TypeAdapter = TypeAdapter(R.layout.item_shopping_type, ArrayList<MenuCategoryBean>())


    val goodsListView: StickyListHeadersListView by bindView(R.id.itemListView)
    /**
     * Shared with GoodsAdapter and only ever mutated in place, so the adapter and onScroll see the
     * same contents.
     */
    var goodsData: ArrayList<ItemListBeanX> = ArrayList()

    val bt_shopping_cart: ImageView by bindView(R.id.img_shopping_cart)
    val tx_cart_num: TextView by bindView(R.id.tx_cart_num)

    val contentView: View by bindView(R.id.frag_restaurant)


    val smart_layout: SmartRefreshLayout by bindView(R.id.smart_layout)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy property here creates and attaches the presenter fragment before any
        // view callback can use it.
        mPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater!!.inflate(R.layout.fragment_restaurant, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wires the category column. A tap passes only the row position to the presenter, which
        // answers through showTypeSelected and showGoodSelected.
        typeRecyclerView.layoutManager = LinearLayoutManager(activity)
        typeRecyclerView.adapter = typeAdapter
        typeRecyclerView.addItemDecoration(DividerDecoration(activity))
        typeAdapter.bindToRecyclerView(typeRecyclerView)

        typeAdapter.setOnItemClickListener { adapter, view, position ->
            mPresenter.onTypeItemClick(position)
        }

        // The list callbacks pass the tapped row of goodsData. The detail dialog calls the same
        // presenter methods with -1 instead of a row.
        goodsAdapter = GoodsAdapter(goodsData,activity)
        goodsAdapter!!.setOnItemClickLitsener(object : GoodsAdapter.onItemClickListener {
            override fun onShowGoodDialog(view: View?, position: Int) {
                mPresenter.onGoodItemDisplay(position)
            }

            override fun onItemAddClick(view: View?, position: Int) {
                mPresenter.onAddGoodFromGoodList(position)
            }

            override fun onItemRemoveClick(view: View?, position: Int) {
                mPresenter.onRemoveGoodFromGoodList(position)
            }

        })

        goodsListView.adapter = goodsAdapter
        goodsListView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
            }

            // Fires on every scroll frame. The first visible row is reported only when the list
            // has items, so the presenter can move the category highlight to match.
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                //显示第一个可见的列表Item
                if (goodsData != null && goodsData.size > 0) {
                    mPresenter.onGoodScrollToType(firstVisibleItem)
                }
            }
        })

        bt_shopping_cart.setOnClickListener {
                mPresenter.onShoppingCartButtonClick()
        }

        bt_refresh.setOnClickListener {
            mPresenter.onRefreshRestaurant()
        }

        smart_layout.setOnRefreshListener {
            mPresenter.onSmartRefreshRestaurant()
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back to the fragment binds the arguments again and
        // restarts the presenter.
        mPresenter.bindData(
                arguments!!.getBoolean("isClearData",false),
                arguments!!.getParcelableArrayList("againGoods")
        )
        mPresenter.start()
    }


    /**
     * Ends the pull-to-refresh started through smart_layout's listener.
     */
    override fun finishLoadMore() {
        smart_layout.finishRefresh()
    }

    override fun showStudioImg(studio_feature_img: String) {
        // Recovers from showRequestError: if the error view is on screen, it is swapped back for
        // the refresh layout before the image loads.
        if (emptyView_requestError.isShown) {
            emptyView_requestError.visibility = View.GONE
            smart_layout.visibility = View.VISIBLE
        }
        com.bumptech.glide.Glide.with(this)
                .load(studio_feature_img)
                .apply(App.glideRecommendOptions)
                .into(img_food)
    }

    override fun showUserAvatar(url: String?) {
    }

    /**
     * The inverse of the swap in showStudioImg: the error view with its retry button replaces the
     * whole refresh layout.
     */
    override fun showRequestError() {
        emptyView_requestError.visibility = View.VISIBLE
        smart_layout.visibility = View.GONE
    }

    //购物车底部列表
    override fun showShoppingCartBottomSheet(selectedGoods: List<ItemListBeanX>?) {
        // The list argument is used only on the first call, when the sheet is built. Later calls
        // just show it again, and contents are updated through showShoppingCartList.
        if (mSelectedGoodsBottomSheet == null) {
            mSelectedGoodsBottomSheet = SelectedGoodBottomSheet(activity!!, selectedGoods!!)

            mSelectedGoodsBottomSheet!!.setOnItemClick(object : SelectedGoodBottomSheet.onItemClickListener {
                override fun onRemoveAll() {
                    mPresenter.onRemoveAllFromCartListConfirm()
                }

                override fun onAddItem(pos: Int) {
                    mPresenter.onAddGoodFromCartList(pos)
                }

                override fun onRemoveItem(pos: Int) {
                    mPresenter.onRemoveGoodFromCartList(pos)
                }

                override fun onOrderNow() {
                    mPresenter.onBuyNowButtonClick()
                }
            })
        }
        // Runs on every show, not only on first creation, then anchors the sheet at the bottom of
        // the fragment's root view.
        mSelectedGoodsBottomSheet!!.setBackGroundLevel(0.5f)
        mSelectedGoodsBottomSheet!!.showAtLocation(contentView, Gravity.BOTTOM, 0, 0)
    }


    override fun showShoppingCartList(goodDatas: List<ItemListBeanX>?) {
        mSelectedGoodsBottomSheet!!.setSelectedGoods(goodDatas!!)
    }

    override fun showClearCartDialog() {
        // Only the positive button calls the presenter. The negative button's empty lambda just
        // closes the dialog.
        AlertDialog.Builder(activity)
                .setMessage("是否清空购物车")
                .setPositiveButton("清空") { dialog, which -> mPresenter.onRemoveAllFromCartList() }
                .setNegativeButton("取消") { dialog, which -> }
                .create()
                .show()
    }

    override fun showSummaryCalories(summary: Int,calory: Int) {
        mSelectedGoodsBottomSheet!!.setGoodSummary(summary)
        mSelectedGoodsBottomSheet!!.setGoodCalory(calory)
    }

    override fun hideShoppingCartBottomSheet() {
        mSelectedGoodsBottomSheet!!.dismiss()
    }

    override fun showShoppingCartNum(num: Int) {
        // Any count below 1, including negative values, hides the badge. For example 0 hides it
        // and 3 shows "3".
        if (num < 1) {
            tx_cart_num.visibility = View.GONE
        } else {
            tx_cart_num.visibility = View.VISIBLE
            tx_cart_num.text = num.toString()
        }
    }

    override fun showTypeSelected(selectedTypeId: Int) {
        // Skips the redraw and scroll when the id is already selected, which matters because
        // onScroll can trigger this on every frame. The same value is used as the adapter's
        // selected id and as the scroll position, so ids must match row positions.
        if (typeAdapter.selectTypeId != selectedTypeId) {
            typeAdapter.selectTypeId = selectedTypeId
            typeAdapter.notifyDataSetChanged()
            typeRecyclerView.smoothScrollToPosition(selectedTypeId)
        }
    }

    override fun showGoodSelected(selectedTypeId: Int) {
        // Jumps the goods list to the given row; the parameter is treated as a list position.
        goodsListView.setSelection(selectedTypeId)
    }


    override fun showTypeList(typeDatas: ArrayList<MenuCategoryBean>?) {
        typeAdapter.replaceData(typeDatas!!)
    }

    override fun showGoodList(goodDatas: ArrayList<ItemListBeanX>?) {
        // Refilled in place rather than reassigned, because goodsData is the list instance that
        // was handed to GoodsAdapter's constructor.
        goodsData.clear()
        goodsData.addAll(goodDatas!!)
        goodsAdapter!!.notifyDataSetChanged()
    }

    override fun showGoodConfirmDialog(good: ItemListBeanX) {
        // A new dialog is built for each call, so its views always start from the current state of
        // good.
        showGoodDialog = createGoodConfirmDialog(good)
        showGoodDialog?.show(childFragmentManager,"showGoodDialog")
    }

    private fun createGoodConfirmDialog(good: ItemListBeanX): CommonDialogFragment {

        val fragment = CommonDialogFragment.Builder(activity)
                .setView(R.layout.popup_good_display)
                .setOutsideTouchable(true)
                .setDialogStyle(R.style.Dialog_reservation)
                .setAnimationStyle(R.style.Animation_dialog_left)
                .setGravity(Gravity.CENTER)
                .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                    // Runs once the dialog's layout is inflated. Views looked up here may be null,
                    // so most are set through null checks; only the image and the strike-through
                    // paint use !!.
                    override fun getChildView(view1: View, layoutResId: Int) {
                        LogUtils.e("弹框的商品： " + good)
                        val img_food_display: ImageView?  = view1.findViewById(R.id.img_food_display)

                        val tx_food_description: TextView? = view1.findViewById(R.id.tx_food_description)

                        val tx_good_title: TextView? = view1.findViewById(R.id.tx_good_title)

                        val tx_good_calory: TextView? = view1.findViewById(R.id.tx_good_calory)

                        val tx_good_summary: TextView? = view1.findViewById(R.id.tx_good_summary)

                        val tx_good_summary_discount: TextView? = view1.findViewById(R.id.tx_good_summary_discount)

                        val tx_good_out: TextView? = view1.findViewById(R.id.tx_good_out)

                        val ll_operate: LinearLayout? = view1.findViewById(R.id.ll_operate)

                        val tv_good_minus: TextView? = view1.findViewById(R.id.tv_good_minus)

                        val tv_good_count: TextView? = view1.findViewById(R.id.tv_good_count)

                        val tv_goog_add: TextView? = view1.findViewById(R.id.tv_goog_add)

                        com.bumptech.glide.Glide.with(this@RestaurantFragment)
                                .load(good.img)
                                .apply(App.glideGoodOptions)
                                .into(img_food_display!!)

                        if (tx_food_description != null) {
                            tx_food_description.text = (good.description)
                        }

                        if (tx_good_title != null) {
                            tx_good_title.text = (good.name)
                        }

                        if (tx_good_calory != null) {
                            //使用商品的默认份量
                            tx_good_calory.text = ("约" + good.calories + "kcal")
                        }

                        //如果商品打折了，显示原价，现价
                        if (good.discount_price == good.price) {
                            // Equal prices mean no discount: one price is shown and the second
                            // price view is hidden. For example, price equal to discount_price
                            // shows a single price, while different values show the original price
                            // struck through next to the discounted one.
                            tx_good_summary?.text = ("¥" + Arith.getPrice(good.price))
                            tx_good_summary_discount?.visibility = View.GONE
                        } else {
                            //显示原价
                            tx_good_summary_discount?.text = ("¥" + Arith.getPrice(good.price))
                            val paint = tx_good_summary_discount?.paint
                            // ORs in the strike-through flag. The text views are newly inflated
                            // for each dialog, so the flag is not carried over from an earlier
                            // good.
                            paint!!.flags = paint!!.flags or Paint.STRIKE_THRU_TEXT_FLAG
                            //显示优惠后的价格
                            tx_good_summary?.text = ("¥" + Arith.getPrice(good.discount_price))
                        }

                        //库存为0，显示售罄，不显示加减按钮
                        if (good.left_in_stock == 0) {
                            // Zero stock shows the sold-out label and hides the add and minus
                            // controls. Any other value, including a negative one, shows the
                            // controls.
                            tx_good_out?.visibility = View.VISIBLE
                            ll_operate?.visibility = View.GONE
                        } else {

                            tx_good_out?.visibility = View.GONE
                            ll_operate?.visibility = View.VISIBLE

                            //根据列表中好搜选中的数量来设定条目的可见性提升用户体验
                            if (good.quantity > 0) {
                                // With quantity 0 only the add button is visible; with quantity 2
                                // the count shows "2" next to the minus button.
                                tv_good_count?.text = "" + good.quantity.toString()
                                tv_good_minus?.visibility = View.VISIBLE
                                tv_good_count?.visibility = View.VISIBLE
                            } else {
                                tv_good_minus?.visibility = View.GONE
                                tv_good_count?.visibility = View.GONE
                            }

                            //设置加减情况
                            //弹框中的每次都是列表中商品的当前数量，然后+1
                            tv_goog_add?.setOnClickListener {
                                // The count text is written from good.quantity before the
                                // presenter call, so it shows the expected new value. For example,
                                // quantity 0 fades the minus button in and the count shows 1. The
                                // dialog is then closed, so the next add reopens it with fresh
                                // values.
                                if (good.quantity < 1) {
                                    //商品由不存在购物车列表到第一次加入购物车
                                    tv_good_minus?.animation = getShowAnimation()
                                    tv_good_minus?.visibility = View.VISIBLE
                                    tv_good_count?.visibility = View.VISIBLE
                                }
                                tv_good_count?.text = ("" + (good.quantity + 1).toString())
                                mPresenter.onAddGoodFromGoodList(-1)
                                showGoodDialog?.dismiss()
                            }

                            //设置减商品按钮的处理
                            tv_good_minus?.setOnClickListener {
                                // Only a quantity of 1 (or less) hides the minus button and the
                                // count. For example, quantity 1 hides both and writes "0", while
                                // quantity 3 writes "2". Unlike add, this leaves the dialog open.
                                if (good.quantity < 2) {
                                    //商品在当前的选择是最后一个，数量为1，点击后不展示，商品数量变为0
                                    tv_good_minus?.animation = getHiddenAnimation()
                                    tv_good_minus?.visibility = View.GONE
                                    tv_good_count?.visibility = View.GONE
                                }
                                //下面的数量只要在弹框中选中了，就必须有数量，所以下面无需判断数量是否小于0
                                tv_good_count?.text = "" + (good.quantity - 1).toString()
                                mPresenter.onRemoveGoodFromGoodList(-1)
                            }
                        }
                    }
                }).create()
        return fragment
    }


    //购物车数量的加减动画，显示-
    internal fun getShowAnimation(): Animation {
        // Used for the minus button appearing: it spins twice around its centre, slides in from
        // two of its own widths to the right and fades in, over 500 ms. Passing true makes the
        // three parts share one interpolator.
        val set = AnimationSet(true)
        val rotate = RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        set.addAnimation(rotate)
        val translate = TranslateAnimation(Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        set.addAnimation(translate)
        val alpha = AlphaAnimation(0f, 1f)
        set.addAnimation(alpha)
        set.duration = 500
        return set
    }

    //购物车数量的加减动画，隐藏-
    internal fun getHiddenAnimation(): Animation {
        // Mirror of getShowAnimation for the minus button disappearing: the same spin, a slide out
        // to two widths right and a fade from opaque to clear, over 500 ms.
        val set = AnimationSet(true)
        val rotate = RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        set.addAnimation(rotate)
        val translate = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        set.addAnimation(translate)
        val alpha = AlphaAnimation(1f, 0f)
        set.addAnimation(alpha)
        set.duration = 500
        return set
    }

    override fun showDeliveringCount(count: Int) {
        TODO("not implemented")
    }

    /**
     * Shows the presenter's message as a short toast, without changing which views are visible.
     */
    override fun showError(msg: String) {
        Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show()
    }

    override fun showLoading() {
        // Only hosts that extend BaseActivity get a loading view; in any other activity this call
        // and hideLoading do nothing.
        if(activity is BaseActivity){
            (activity as BaseActivity).showLoadView()
        }
    }

    override fun hideLoading() {
        if(activity is BaseActivity){
            (activity as BaseActivity).hideLoadView()
        }
    }


}
