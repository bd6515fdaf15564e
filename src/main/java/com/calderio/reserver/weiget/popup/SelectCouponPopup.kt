/*
 * Shows a popup with two coupon lists, the ones the user can pick and the ones they can't, and
 * reports the choice through OnSelectCouponListener. initView binds the views and builds both
 * adapters, so it must have run before any set-data method or chooseDefaultCoupon touches the
 * lateinit fields. Each set-data method sums the total of the usable coupons into canCouponTotal
 * for the title and hands each list to its adapter; the studio overload also moves coupons limited
 * to other studios into the unusable list. CouponAdapter keeps the picked coupon by its couponNum,
 * so the check mark follows that coupon across rebinds and new data.
 */
package com.calderio.reserver.weiget.popup

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.MoneyUtils
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.basicres.widget.decoration.LinearItemDivider
import com.calderio.reserver.R
import com.calderio.reserver.models.CouponNew
import com.calderio.reserver.models.CouponsResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SelectCouponPopup(context: Context) : BasePopup(context) {
    companion object {
       const val NORMAL = 0
       const val USED = 1
       const val OUT_DATED = 2
       const val ALL = 3
       /**
        * These strings are matched against CouponNew.couponType in both adapters' convert to
        * choose the tag text and, in CouponAdapter, the background.
        */
       const val MONEY = "MONEY"
       const val DISCOUNT = "DISCOUNT"
       const val COURSE_PRIVATE = "COURSE_PRIVATE"
       const val SMALL_CLASS = "SMALL_CLASS"
       const val COURSE_GROUP = "COURSE_GROUP"
       const val MEDICAL = "MEDICAL"
    }

    private lateinit var mPopupTitle :TextView
    private lateinit var mCanCouponRecycler: RecyclerView
    private lateinit var mCantCouponRecycler: RecyclerView
    private lateinit var btClose: View
    /**
     * Sum of CouponNew.total over usable coupons, not the number of rows: two rows with totals 2
     * and 3 give 5. Reset at the start of each set-data method and read through canCouponCount.
     */
    private var canCouponTotal: Int = 0
    private lateinit var mCantAdapter: CantCouponAdapter
    private lateinit var mCanAdapter: CouponAdapter
    private lateinit var cantMsg: TextView
    /**
     * Set by the caller; every callback is skipped while it is null.
     */
    var onSelectCouponListener:OnSelectCouponListener? = null

    private val initialCanCoupons = arrayListOf<CouponNew>()
    private val initialCantCoupons = arrayListOf<CouponNew>()

    override fun getAnimStyle(): Int {
        return R.style.popup_anim
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    /**
     * Fixed height of 419 dp, converted to pixels for the current screen.
     */
    override fun getInitHeight(): Int {
        return SizeUtils.dp2px(419f)
    }

    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT.
     */
    override fun getInitWidth(): Int {
        return -1
    }

    override fun getIsInitTouchable(): Boolean {
        return true
    }

    override fun getIsInternalMask(): Boolean {
        return false
    }

    override fun getIsShowAnim(): Boolean {
        return true
    }

    override fun getIsShowMask(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.reserver_popup_select_coupon
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun initView(view: View) {
        mPopupTitle = view.findViewById<TextView>(R.id.tv_popup_title)
        mCanCouponRecycler = view.findViewById<RecyclerView>(R.id.rv_select_coupon_can)
        mCantCouponRecycler = view.findViewById<RecyclerView>(R.id.rv_select_coupon_cant)
        btClose = view.findViewById<View>(R.id.bt_popup_close)
        cantMsg = view.findViewById<TextView>(R.id.tv_coupon_cant_header)

        val btNotUseCoupon = view.findViewById<Button>(R.id.bt_notUser_coupon)


        //可用列表
        mCanAdapter = CouponAdapter(R.layout.reserver_item_coupon, arrayListOf())
        // The popup is dismissed first, then the pick is recorded by couponNum so the check stays
        // on this coupon when the popup is shown again, then the listener receives the coupon.
        mCanAdapter.setOnItemClickListener { adapter, view, position ->
            dismiss()
            mCanAdapter.pickCoupon(position,(adapter.data[position] as CouponNew).couponNum)
            val cn = adapter.data[position] as CouponNew
            onSelectCouponListener?.selectCoupon(cn)
        }
        //可用列表查看规则按钮点击事件
        mCanAdapter.setOnItemChildClickListener(){adapter, view, position ->
            val cn = adapter.data[position] as CouponNew
            // Fires only for views registered with addOnClickListener in CouponAdapter.convert,
            // that is the rule detail link.
            onSelectCouponListener?.showCouponRule(cn.rule)

        }
        // Both lists use the same 12 dp white vertical divider.
        mCanCouponRecycler.addItemDecoration(LinearItemDivider(mContext, RecyclerView.VERTICAL, SizeUtils.dp2px(12f), Color.parseColor("#ffffff")))
        mCanCouponRecycler.layoutManager = LinearLayoutManager(mContext)
        mCanCouponRecycler.adapter = mCanAdapter


        //不可用列表
        mCantAdapter = CantCouponAdapter(R.layout.reserver_item_coupon, arrayListOf())
        // The unusable list gets no click listeners, so its rows cannot be picked.
        mCantCouponRecycler.addItemDecoration(LinearItemDivider(mContext, RecyclerView.VERTICAL, SizeUtils.dp2px(12f), Color.parseColor("#ffffff")))
        mCantCouponRecycler.layoutManager = LinearLayoutManager(mContext)
        mCantCouponRecycler.adapter = mCantAdapter


        btClose.setOnClickListener { dismiss() }
        // Clears the pick: lastSelectCouponNum becomes empty and the previously checked row is
        // redrawn without its mark.
        btNotUseCoupon.setOnClickListener {
            dismiss()
            mCanAdapter.pickCoupon(-1,null)
            onSelectCouponListener?.notUseCoupon()
        }
    }


    /**
     * Looks the coupon up with equals on CouponNew; if it is not in the current data, inSelect is
     * -1, yet its couponNum is still stored, so a later bind of a matching row shows the check.
     * Call after the usable list is set for the row to redraw at once.
     */
    fun chooseDefaultCoupon(cn:CouponNew){
        val inSelect = mCanAdapter.data.indexOf(cn)
        mCanAdapter.pickCoupon(inSelect,cn.couponNum)
    }

    /**
     * Null and empty usable lists both end as an empty adapter; the unusable header is hidden when
     * that list is null or empty. The current pick is kept, since pickCoupon is not called here.
     */
    fun grouddanceSetData(result: CouponsResult) {
        canCouponTotal = 0
        result.canUseList?.let {
            for (cn in it) {
                canCouponTotal += cn.total
            }
        }
        mPopupTitle.text = "可用优惠券" + canCouponTotal + "张"

        if (result.canUseList?.isNotEmpty() == true) {
            mCanAdapter.setNewData(result.canUseList)
        } else {
            mCanAdapter.setNewData(arrayListOf())
        }

        if (result.cantUseList.isNullOrEmpty()) {
            cantMsg.visibility = View.GONE
            mCantAdapter.setNewData(arrayListOf())
        } else {
            cantMsg.visibility = View.VISIBLE
            mCantAdapter.setNewData(result.cantUseList)
        }
    }

    /**
     * Both lists are copied with !!, so result must carry non-null canUseList and cantUseList or a
     * NullPointerException is thrown. With clearPicked true and usable coupons present, the pick
     * is reset before the new data is set, so no row shows the check; with an empty usable list
     * the pick stays as it was.
     */
    fun privateCourseSetData(clearPicked: Boolean, result: CouponsResult) {
        canCouponTotal = 0
        val canList = arrayListOf<CouponNew?>()
        val cantList = arrayListOf<CouponNew?>()
        canList.addAll(result.canUseList!!)
        cantList.addAll(result.cantUseList!!)
        result.canUseList?.let {
            for (cn in it) {
                canCouponTotal += cn.total
            }
        }

        mPopupTitle.text = "可用优惠券" + canCouponTotal + "张"

        // canList is never null here, so this only tests emptiness.
        if (canList.isNullOrEmpty()) {
            mCanAdapter.setNewData(canList)
        } else {
            if (clearPicked) {
                mCanAdapter.pickCoupon(-1, null)
            }
            mCanAdapter.setNewData(canList)
        }

        if (cantList.isNullOrEmpty()) {
            cantMsg.visibility = View.GONE
            mCantAdapter.setNewData(cantList)
        } else {
            cantMsg.visibility = View.VISIBLE
            mCantAdapter.setNewData(cantList)
        }
    }

    /**
     * Same flow as the overload above, but first splits usable coupons by limitStudio against
     * studioId; the title total counts only coupons that stay usable.
     */
    fun privateCourseSetData(clearPicked: Boolean, studioId: String?, result: CouponsResult) {
        canCouponTotal = 0
        val canList = arrayListOf<CouponNew>()
        val cantList = arrayListOf<CouponNew>()
        canList.addAll(result.canUseList!!)
        cantList.addAll(result.cantUseList!!)

        // 可用券中不限门店或限定门店包含当前门店的保留，其余移入不可用列表
        val removeList = arrayListOf<CouponNew>()
        canList.forEach {
            // Each coupon's limitStudio decides the split; with a studio id, a null or empty value
            // means no limit and the coupon stays usable.
            val containsStudio: Boolean = if (studioId.isNullOrEmpty()) {
                // Without a studio id, only coupons with a null or empty limitStudio stay usable,
                // as in the branch below.
                it.limitStudio.isNullOrEmpty()
            } else {
                // A comma list is matched as exact strings: for "3,12" and studioId "12" the split
                // gives ["3","12"] and the coupon stays usable, while an entry " 12" with a space
                // would not match.
                if (!it.limitStudio.isNullOrEmpty() && it.limitStudio!!.contains(",")) {
                    val arr = it.limitStudio!!.split(",")
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "privateCourseSetData arr === $arr")
                    arr.contains(studioId)
                } else if (!it.limitStudio.isNullOrEmpty()) {
                    // A single value is compared as integers, so "012" matches studioId "12"; both
                    // must parse as Int or toInt throws NumberFormatException.
                    it.limitStudio!!.toInt() == studioId.toInt()
                } else {
                    true
                }
            }
            LogUtils.log(Log.DEBUG, LogUtils.TAG, "privateCourseSetData containsStudio === false")
            // Coupons limited to other studios are appended after the unusable coupons already in
            // the result.
            if (!containsStudio) {
                cantList.add(it)
            } else {
                canCouponTotal += it.total
            }
            // removeList collects the coupons that stay usable, in their original order.
            if (containsStudio) {
                removeList.add(it)
            }
        }
        // canList is rebuilt from removeList so only the matching coupons remain.
        canList.clear()
        canList.addAll(0, removeList)

        mPopupTitle.text = "可用优惠券" + canCouponTotal + "张"

        if (canList.isNullOrEmpty()) {
            mCanAdapter.setNewData(canList)
        } else {
            if (clearPicked) {
                mCanAdapter.pickCoupon(-1, null)
            }
            mCanAdapter.setNewData(canList)
        }

        if (cantList.isNullOrEmpty()) {
            cantMsg.visibility = View.GONE
            mCantAdapter.setNewData(cantList)
        } else {
            cantMsg.visibility = View.VISIBLE
            mCantAdapter.setNewData(cantList)
        }
    }

    /**
     * Renders unusable coupons with the same item layout as CouponAdapter but always with gray
     * backgrounds, no pick mark and no click handling.
     */
    inner class CantCouponAdapter(layoutResId: Int, datas: List<CouponNew>) : BaseQuickAdapter<CouponNew, BaseViewHolder>(layoutResId, datas) {
        override fun convert(helper: BaseViewHolder, cn: CouponNew) {
            helper.setText(R.id.tv_coupon_count, "共" + cn.total + "张")
            helper.setText(R.id.tv_coupon_content, cn.title)
            helper.setText(R.id.tv_coupon_source, cn.getFromChannelTitle)
            // isValid 0 shows the not-activated label; otherwise expireTime "-1" means permanent,
            // and a longer string is cut with slice(0..10), keeping its first 11 characters.
            // expireTime must be non-null unless it is "-1", and a value of 10 or fewer characters
            // leaves the label unchanged.
            if (cn.isValid == 0) {
                helper.setText(R.id.tv_coupon_expire_date, "未激活")
            } else {
                if (cn.expireTime == "-1") {
                    helper.setText(R.id.tv_coupon_expire_date, "永久有效")
                } else if (cn.expireTime!!.length > 10) {
                    helper.setText(R.id.tv_coupon_expire_date, "有效期至: " + cn.expireTime?.slice(0..10))
                }
            }


            val couponPrice = helper.itemView.findViewById<TextView>(R.id.tv_package_value)
            // hasMoney 0 shows the unlimited-amount label at 16 sp, otherwise the amount at 22 sp.
            // The size is set in both branches because recycled rows would keep the last size.
            if (cn.couponKind?.hasMoney == 0) {
                couponPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                helper.setText(R.id.tv_package_value, "不限\n金额")
            } else {
                couponPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                helper.setText(R.id.tv_package_value, "¥" + MoneyUtils.removeTrailingZero(cn.money))
            }

            when (cn.couponType) {
                SMALL_CLASS -> {
                    helper.setText(R.id.tv_package_tag, "小班课券")
                }
                COURSE_PRIVATE -> {
                    helper.setText(R.id.tv_package_tag, "私教券")
                }
                MONEY -> {
                    helper.setText(R.id.tv_package_tag, "代金券")
                }
                COURSE_GROUP -> {
                    helper.setText(R.id.tv_package_tag, "团操券")
                }
                DISCOUNT -> {
                    helper.setText(R.id.tv_package_tag, "折扣券")
                    // Keeps the text after the first ".": a discount whose text is "0.85" shows
                    // "85折"; text without "." has indexOf -1 and is kept whole.
                    var discount = cn.discount.toString()
                    val indexOf = discount.indexOf(".")

                    discount = discount.substring(indexOf + 1, discount.length)
                    helper.setText(R.id.tv_package_value, discount + "折\n优惠券")
                }
                MEDICAL -> {
                    helper.setText(R.id.tv_package_tag, "医健券")
                }
                else -> {
                    helper.setText(R.id.tv_package_tag, "优惠券")
                }
            }

            // Set after the when block for every type, so each unusable coupon looks gray whatever
            // its type.
            helper.setBackgroundRes(R.id.iv_coupon_bg, R.drawable.reserver_coupon_gray)
            helper.setBackgroundRes(R.id.tv_package_tag, R.drawable.reserver_coupon_tag)
            helper.setBackgroundRes(R.id.coupon_divider, R.drawable.reserver_coupon_divider_gray)

        }

    }

    /**
     * Renders usable coupons and tracks the single picked one by couponNum rather than by row
     * object.
     */
    inner class CouponAdapter(layoutResId: Int, datas: List<CouponNew>) : BaseQuickAdapter<CouponNew, BaseViewHolder>(layoutResId, datas) {
        /**
         * Used only by the View overload of pickCoupon.
         */
        private var lastPickCouponView: View? = null
        /**
         * couponNum of the picked coupon, empty when none is picked; convert compares each row
         * against it.
         */
        var lastSelectCouponNum = ""
        /**
         * Adapter position last drawn as picked, or -1; lets pickCoupon redraw the old row.
         */
        private var lastSelectPos = -1

        /**
         * Hides the mark on the stored view and shows it on pickedView; a null pickedView hides
         * the old mark but keeps the old reference.
         */
        fun pickCoupon(pickedView: View?) {
            if (lastPickCouponView != null) {
                lastPickCouponView!!.findViewById<View>(R.id.iv_coupon_picked).visibility = View.GONE
            }
            if (pickedView != null) {
                pickedView.findViewById<View>(R.id.iv_coupon_picked).visibility = View.VISIBLE
                lastPickCouponView = pickedView
            }
        }

        /**
         * Stores the code first so the rebinds requested below already see it: the old row redraws
         * without the mark and the new row with it. With pos -1 the old row is cleared and
         * lastSelectPos becomes -1.
         */
        fun pickCoupon(pos:Int,couponCode: String?) {
            lastSelectCouponNum = couponCode ?: ""
            if (lastSelectPos != -1) {
                notifyItemChanged(lastSelectPos)
            }
            notifyItemChanged(pos)
            lastSelectPos = pos
        }

        override fun convert(helper: BaseViewHolder, cn: CouponNew) {
            helper.setText(R.id.tv_coupon_count, "共" + cn.total + "张")
            helper.setText(R.id.tv_coupon_content, cn.title)
            helper.setText(R.id.tv_coupon_source, cn.getFromChannelTitle)
            // The mark shows only on rows whose couponNum equals the stored code; recording
            // adapterPosition keeps lastSelectPos right after the data or order changes.
            helper.setVisible(R.id.iv_coupon_picked, cn.couponNum == lastSelectCouponNum)

            if (cn.couponNum == lastSelectCouponNum){
                lastSelectPos = helper.adapterPosition
            }

            if (cn.isValid == 0) {
                helper.setText(R.id.tv_coupon_expire_date, "未激活")
            } else {
                if (cn.expireTime == "-1") {
                    helper.setText(R.id.tv_coupon_expire_date, "永久有效")
                } else if (cn.expireTime!!.length > 10) {
                    helper.setText(R.id.tv_coupon_expire_date, "有效期至: " + cn.expireTime?.slice(0..10))
                }
            }

            val couponPrice = helper.itemView.findViewById<TextView>(R.id.tv_package_value)
            if (cn.couponKind?.hasMoney == 0) {
                couponPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                helper.setText(R.id.tv_package_value, "不限\n金额")
            } else {
                couponPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                helper.setText(R.id.tv_package_value, "¥" + MoneyUtils.removeTrailingZero(cn.money))
            }

            when (cn.couponType) {
                SMALL_CLASS -> {
                    helper.setBackgroundRes(R.id.iv_coupon_bg, R.drawable.reserver_coupon_orange)
                    helper.setText(R.id.tv_package_tag, "小班课券")
                }
                COURSE_PRIVATE -> {
                    helper.setBackgroundRes(R.id.iv_coupon_bg, R.drawable.reserver_coupon_green)
                    helper.setText(R.id.tv_package_tag, "私教券")
                }
                MONEY -> {
                    helper.setBackgroundRes(R.id.iv_coupon_bg, R.drawable.reserver_coupon_gold)
                    helper.setText(R.id.tv_package_tag, "代金券")
                }
                COURSE_GROUP -> {
                    helper.setBackgroundRes(R.id.iv_coupon_bg, R.drawable.reserver_coupon_orange)
                    helper.setText(R.id.tv_package_tag, "团操券")
                }
                DISCOUNT -> {
                    helper.setBackgroundRes(R.id.iv_coupon_bg, R.drawable.reserver_coupon_green)
                    helper.setText(R.id.tv_package_tag, "折扣券")
                    // Same digit extraction as the unusable list, then scaled: "0.85" gives "85",
                    // above 10, so it shows 8.5折; "0.8" gives "8", shown as the integer 8折.
                    var discount = cn.discount.toString()
                    val indexOf = discount.indexOf(".")

                    discount = discount.substring(indexOf + 1, discount.length)
                    val d = discount.toDouble()
                    // 大于10时按一位小数显示，否则显示整数
                    helper.setText(R.id.tv_package_value, (if (d > 10.0) d / 10.0 else d.toInt()).toString() + "折")
                }
                MEDICAL -> {
                    helper.setBackgroundRes(R.id.iv_coupon_bg, R.drawable.reserver_coupon_green)
                    helper.setText(R.id.tv_package_tag, "医健券")
                }
                else -> {
                    helper.setBackgroundRes(R.id.iv_coupon_bg, R.drawable.reserver_coupon_green)
                    helper.setText(R.id.tv_package_tag, "优惠券")
                }
            }

            // BaseViewHolder.setGone shows the view when the flag is true: the rule link appears
            // only for a non-null, non-empty rule, and the remaining-time text only when
            // expireDesc is set.
            helper.setGone(R.id.tv_select_coupon_detail, cn.rule?.isEmpty() == false)
            helper.setGone(R.id.tv_select_coupon_time_remaining, !cn.expireDesc.isNullOrEmpty())
            if (!cn.expireDesc.isNullOrEmpty()) {
                helper.setText(R.id.tv_select_coupon_time_remaining, cn.expireDesc)
            }

            // Registers the rule link so the child click listener set in initView receives its
            // clicks.
            helper.addOnClickListener(R.id.tv_select_coupon_detail)


        }


    }

    /**
     * Callbacks from the popup: show a coupon's rule, report a picked coupon, or report the choice
     * to use none.
     */
    interface OnSelectCouponListener{
        fun showCouponRule(rule: String?)
        fun selectCoupon(cn:CouponNew)
        fun notUseCoupon()
    }
    /**
     * Exposes the summed total from the most recent set-data call.
     */
    internal val canCouponCount: Int get() {
        return canCouponTotal
    }
}
