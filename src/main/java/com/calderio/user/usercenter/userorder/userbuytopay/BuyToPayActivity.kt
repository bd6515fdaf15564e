/*
 * Shows the payment page for an order. It reads the order details from the launching intent, hands
 * them to the presenter, and lists payment types in a RecyclerView whose rows the presenter can
 * later replace. PayWayAdapter keeps one chosen payment type, and for type 15 it embeds a grid
 * driven by AliPayInstallmentAdapter, which keeps its own chosen period. Both adapters start in an
 * init mode, where rows marked default are drawn as chosen; a user tap ends that mode, and after
 * that the stored type or period id decides which row is chosen. Choices go to the presenter
 * through onUsePatType and setAliPayPeriods, and the presenter sends button state, countdown,
 * total and pay info back through the View methods.
 */
package com.calderio.user.usercenter.userorder.userbuytopay

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.decoration.GridItemDecoration
import com.makeramen.roundedimageview.RoundedImageView
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityBuyToPayBinding
import com.calderio.user.models.PayInfoBean
import com.calderio.user.models.PayInfoBean.AliPayInstallmentInfo
import com.calderio.user.models.PayInfoBean.CashPayInfoListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger
import com.bumptech.glide.Glide
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Reached through ARouter at this path; the generated syringe fills flag when inject runs in
 * onCreate.
 */
@Route(path = "/user/buyToPay")
class BuyToPayActivity : BaseActivity<UserActivityBuyToPayBinding>(), BuyToPayContracts.View {

    /**
     * Every user action below is forwarded to this presenter, which is wrapped by the base class's
     * bindPresenter.
     */
    private val mPresenter: BuyToPayContracts.Presenter = bindPresenter(BuyToPayPresenter(this))
    private var mAdapter: PayWayAdapter? = null

    /**
     * Both values are read from the intent in onCreate and handed unchanged to the presenter;
     * jumpNextPage is true when the extra is absent.
     */
    private var callBack: String? = null
    private var jumpNextPage: Boolean = true

    /**
     * Overwritten from the "flag" extra by the syringe and kept as is when that extra is missing;
     * it picks trackPageName and is passed to bindData.
     */
    @Autowired(name = "flag")
    @JvmField
    var flag = "buy_to_pay" //设置支付方式的来源

    fun getMPresenter() = mPresenter

    override val hasExtraTrackData: Boolean get() {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR//状态栏字体为黑色
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)//白色为背景色
        // This must run before flag is read below (log, bindData, trackPageName), or those would
        // see only the default value.
        ARouter.getInstance().inject(this)
        callBack = getStringExtra("callBack")
        jumpNextPage = getBooleanExtra("jumpNextPage",true)
        binding.ibNavBackBuyToPay.setOnClickListener { it -> onBackClick(it) }
        // Given to the presenter before bindData and queryPayInfo are called.
        mPresenter.setCallBackMethod(callBack, jumpNextPage)
        // The adapter is created before queryPayInfo so that showPayInfo finds it; the placeholder
        // rows show until then.
        initPayWayRv()
        Logger.i("buyToPay === $flag")
        // bindData runs only when extras exist; orderNum must then be present or the !! throws,
        // while missing numbers come back as 0 or 0.0 from the Bundle getters.
        if (intent.extras != null) {
            mPresenter.bindData(intent.extras!!.getString("orderNum")!!, intent.extras!!.getDouble("price"),
                    intent.extras!!.getDouble("costBalance"),intent.extras!!.getInt("count"),intent.extras!!.getInt("type"), flag)
        }

        mPresenter.queryPayInfo()
        binding.toPayBtn.setOnClickListener { it -> onToPayClick(it) }

        // Falls back to "" if the key is missing; with no extras at all, orderName is null and the
        // view shows no text.
        val orderName = intent.extras?.getString("orderName", "")
        binding.txOrderName.text = orderName
    }

    /**
     * Any flag not listed here, including the default "buy_to_pay", gives the literal page name
     * "buy_to_pay".
     */
    override val trackPageName: String get() {
        return when (flag) {
            "isPrivateSet" -> TrackerService.TrackPName.ATV_PAY
            "isOrderList" -> TrackerService.TrackPName.ORDER
            "isOrderDetail" -> TrackerService.TrackPName.ORDER_DETAIL
            else -> "buy_to_pay"
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun initPayWayRv() {
        // Starts empty with isInit true, so rows from createDefaultData take their chosen mark
        // from isDefault.
        mAdapter = PayWayAdapter(R.layout.user_item_pay_way, arrayListOf())
        binding.rvPayType.layoutManager = LinearLayoutManager(this)
        binding.rvPayType.adapter = mAdapter
        mAdapter?.onItemClickListener = itemClickListener
        mAdapter?.isInit = true
        mAdapter?.replaceData(createDefaultData())
    }

    /**
     * Placeholder rows for types 2 and 1, shown until showPayInfo supplies the server list.
     */
    private fun createDefaultData(): ArrayList<CashPayInfoListBean> {
        val list = ArrayList<CashPayInfoListBean>()
        list.clear()
        val wechatPayItem = CashPayInfoListBean(2, "微信", "", "", "", 1)
        val aliPayItem = CashPayInfoListBean(1, "支付宝", "", "", "", 0)
        list.add(wechatPayItem)
        list.add(aliPayItem)
        return list
    }

    /**
     * Null items and items of another type are ignored. A tap ends init mode for good, so later
     * binds draw the chosen mark from lastSelectTypeId rather than isDefault.
     */
    private val itemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        adapter.data[position]?.let {
            if (it is CashPayInfoListBean) {
                mAdapter?.isInit = false
                mAdapter?.pickPayway(position, it.payType)
                // Must come after pickPayway: for types other than 15, pickPayway may report type
                // 15 through clearChosen, and this call leaves the tapped type as the last one
                // reported.
                mPresenter.onUsePatType(it.payType)

            }
        }
    }

    private fun onToPayClick(view: View) {
        mPresenter.onPayButtonClick()
    }

    override fun setPayButtonDisable() {
        binding.toPayBtn.isEnabled = false
    }

    override fun setPayButtonEnable() {
        binding.toPayBtn.isEnabled = true
    }

    override fun getActivity(): BuyToPayActivity = this

    override fun showCountDown(countStr: String) {
        binding.txLeftPayTime.text = "剩余支付时间：$countStr"
    }

    override fun showOrderSummary(orderTotal: Double) {
        // e.g. 12.5 becomes "¥ 12.5"; the span covers only index 0, so only the currency sign is
        // set to 16dp.
        val priceStr = "¥ $orderTotal"
        val subTip = SpannableString(priceStr)
        subTip.setSpan(AbsoluteSizeSpan(16, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)//设置字体大小
        binding.txOrderSummary.text = subTip
    }

    /**
     * A null payInfo or a null list leaves the current rows in place. Every entry with isDefault 1
     * is reported to the presenter, in list order, before the rows are replaced.
     */
    override fun showPayInfo(payInfo: PayInfoBean?) {
        if (payInfo != null) {
            if (payInfo.cashPayInfoList != null) {
                for (payInfo in payInfo.cashPayInfoList!!) {
                    if (payInfo.isDefault == 1) {//默认勾选
                        mPresenter.onUsePatType(payInfo.payType)
                    }
                }
            }
            Logger.i("jdoe", "cashPayInfoList--->${payInfo.cashPayInfoList}")
            // replaceData rebinds every row; unless the user has already tapped, isInit is still
            // true and the server defaults are drawn as chosen.
            payInfo.cashPayInfoList?.let { mAdapter?.replaceData(it) }
        }

    }


    /**
     * Keeps one chosen row. lastSelectPos is the row to redraw when the choice moves, and
     * lastSelectTypeId is the payType drawn as chosen once isInit is false. aliPayInstallmentPos
     * and aliPayInstallmentTypeId remember the type 15 row so that a period tap can select it.
     */
    inner class PayWayAdapter(layoutResId: Int, list: List<CashPayInfoListBean>) : BaseQuickAdapter<CashPayInfoListBean, BaseViewHolder>(layoutResId, list) {

        /**
         * One shared instance is attached to each type 15 row as it binds, so the period choice
         * survives rebinds of that row.
         */
        val aliPayInstallmentAdapter: AliPayInstallmentAdapter = AliPayInstallmentAdapter(R.layout.user_item_alipay_installment, ArrayList())
        private var lastSelectPos = -1
        var lastSelectTypeId = -1
        var isInit = true
        var aliPayInstallmentPos = -1

        var aliPayInstallmentTypeId = -1

        fun setIsInit(isInit: Boolean) {
            this.isInit = isInit
        }

        override fun convert(helper: BaseViewHolder?, item: CashPayInfoListBean?) {
            val payIconView = helper?.getView<RoundedImageView>(R.id.riv_pay_icon)
            val payTypeNameView = helper?.getView<TextView>(R.id.tv_pay_type_name)
            val tipView = helper?.getView<TextView>(R.id.tv_pay_tips)
            val chosenIconView = helper?.getView<ImageView>(R.id.iv_pay_way_chosen)

            //花呗分期列表
            val rvAliPayInstallment = helper?.getView<RecyclerView>(R.id.rv_alipay_installment)
            val aliPayInstallmentListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                this.onAliPayInstallmentItemClick(adapter, view, position)
            }

            if (item != null) {
                // Types 2 and 18 share one icon and default name; types not listed here skip
                // setItem.
                when (item.payType) {
                    1 -> setItem(this@BuyToPayActivity, item, payIconView, payTypeNameView, R.drawable.ic_alipay, "支付宝")
                    2 -> setItem(this@BuyToPayActivity, item, payIconView, payTypeNameView, R.drawable.ic_wechat, "微信")
                    18 -> setItem(this@BuyToPayActivity, item, payIconView, payTypeNameView, R.drawable.ic_wechat, "微信")
                    14 -> setItem(this@BuyToPayActivity, item, payIconView, payTypeNameView, R.drawable.ic_unionpay, "云闪付")
                    15 -> {
                        setItem(this@BuyToPayActivity, item, payIconView, payTypeNameView, R.drawable.user_ic_huabei, "花呗分期")
                        // Stored for onAliPayInstallmentItemClick; adapterPosition is -1 while the
                        // position is unknown, and that handler treats -1 as unset.
                        aliPayInstallmentPos = helper?.adapterPosition ?: -1
                        aliPayInstallmentTypeId = 15
                    }
                }

                if (tipView != null) {
                    if (item.tip.isNullOrEmpty()) {
                        tipView.visibility = View.GONE
                        tipView.text = ""
                    } else {
                        tipView.visibility = View.VISIBLE
                        tipView.text = item.tip
                    }
                }

                // In init mode the server default decides, and its position and type are stored so
                // that the first pickPayway can redraw that row unchosen.
                if (isInit) {
                    chosenIconView?.visibility = if (item.isDefault == 1) View.VISIBLE else View.GONE

                    if (item.isDefault == 1) {
                        lastSelectPos = helper?.adapterPosition!!
                        lastSelectTypeId = item.payType
                    }
                } else {
                    // After the first tap, the row whose payType matches lastSelectTypeId is
                    // chosen, and its position is re-stored in case the row has moved.
                    chosenIconView?.visibility = if (lastSelectTypeId == item.payType) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    if (item.payType == lastSelectTypeId) {
                        lastSelectPos = helper?.adapterPosition!!
                    }
                }

                if (item.payType == 15) {

                    rvAliPayInstallment?.visibility = View.VISIBLE
                    //设置分割线
                    val builder = GridItemDecoration.Builder(mContext)
                    //水平方向间距
                    builder.setHorizontalSpan(10f)
                    //竖直方向间距
                    builder.setVerticalSpan(8f)
                    //最后一行是否显示item分割线
                    builder.setShowLastLine(false)
                    //设置分割线颜色
                    builder.setColor(Color.parseColor("#00000000"))
                    // Each notifyItemChanged binds the same RecyclerView again, so the decoration
                    // is added only while none is attached, which keeps the spacing from stacking.
                    if (rvAliPayInstallment != null && rvAliPayInstallment.itemDecorationCount == 0) {
                        rvAliPayInstallment.addItemDecoration(builder.build())
                    }
                    // Periods are laid out three per row.
                    rvAliPayInstallment?.layoutManager = GridLayoutManager(mContext, 3)
                    rvAliPayInstallment?.adapter = aliPayInstallmentAdapter
                    // The grid draws its default period only while this row is the server default
                    // and the outer list is still in init mode.
                    aliPayInstallmentAdapter.isInit = item.isDefault == 1 && isInit
                    aliPayInstallmentAdapter.onItemClickListener = aliPayInstallmentListener
                    // A type 15 entry must carry aliPayInstallment, or the !! throws.
                    aliPayInstallmentAdapter.setNewData(item.aliPayInstallment!!)
                } else {
                    rvAliPayInstallment?.visibility = View.GONE
                }
            }

        }

        /**
         * 选择支付方式
         *
         * @param postion 被选中position
         * @param typeId   被选中typeId
         */
        fun pickPayway(postion: Int, typeId: Int) {
            // The new type is stored first so that the rebinds below draw against it: the old row
            // loses its mark and the tapped row gains it.
            lastSelectTypeId = typeId

            if (lastSelectPos != -1) {
                notifyItemChanged(lastSelectPos)
            }
            notifyItemChanged(postion)
            lastSelectPos = postion
            // e.g. tapping type 2 after a period was chosen: clearChosen redraws that period
            // unchosen, and isClear then stays true, so later binds draw no period as chosen.
            if (typeId != 15) {
                aliPayInstallmentAdapter.clearChosen()
                aliPayInstallmentAdapter.isClear = true
            } else {
                aliPayInstallmentAdapter.isClear = false
                // Returning to type 15 restores the period picked earlier, if there is one.
                if (aliPayInstallmentAdapter.lastSelectPos != -1 && aliPayInstallmentAdapter.lastSelectTypeId != -1) {
                    aliPayInstallmentAdapter.pickPeriod(aliPayInstallmentAdapter.lastSelectPos, aliPayInstallmentAdapter.lastSelectTypeId)
                } else {
                    // With no earlier period, each entry marked defaultChosen is picked in order,
                    // so if several are marked the last one is kept; the row at postion must have
                    // a non-null list.
                    var list = data[postion]?.aliPayInstallment!!
                    if (!list.isEmpty()) {
                        list.indices
                                .filter { list[it].defaultChosen == 1 }
                                .forEach {
                                    aliPayInstallmentAdapter.pickPeriod(it, list[it].periods)

                                }
                    }

                }
            }
        }


        /**
         * Picking a period ends init mode in both adapters. If type 15 isn't yet the chosen
         * payment type, its row is selected too, provided convert has recorded that row.
         */
        private fun onAliPayInstallmentItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            adapter.data[position]?.let {
                if (it is AliPayInstallmentInfo) {
                    isInit = false
                    aliPayInstallmentAdapter.isInit = false
                    aliPayInstallmentAdapter.pickPeriod(position, it.periods)
                    if (aliPayInstallmentPos != -1 && aliPayInstallmentTypeId != -1 && lastSelectTypeId != 15) {
                        pickPayway(aliPayInstallmentPos, aliPayInstallmentTypeId)
                    }
                }

            }
        }

        /**
         * Loads the server icon, using the local drawable as placeholder and on error; payIconView
         * must be non-null. The name falls back to defaultName when payTypeName is null or empty.
         */
        private fun setItem(activity: BuyToPayActivity, item: CashPayInfoListBean, payIconView: RoundedImageView?, payTypeNameView: TextView?, payIcon: Int, defaultName: String) {
            Glide
                    .with(activity)
                    .load(item.payTypeIcon)
                    .placeholder(payIcon)
                    .error(payIcon)
                    .into(payIconView!!)
            if (payTypeNameView != null) {
                payTypeNameView.text = if (item.payTypeName.isNullOrEmpty()) defaultName else item.payTypeName
            }
        }
    }

    /**
     * Works like PayWayAdapter at the period level, but lastSelectTypeId holds a periods value
     * rather than a payType, and isClear makes every row draw unchosen.
     */
    inner class AliPayInstallmentAdapter(layoutResId: Int, list: ArrayList<AliPayInstallmentInfo>) : BaseQuickAdapter<AliPayInstallmentInfo, BaseViewHolder>(layoutResId, list) {

        var lastSelectPos = -1
        var lastSelectTypeId = -1
        var isInit = true
        var isClear = false

        fun setIsInit(isInit: Boolean) {
            this.isInit = isInit
        }

        /**
         * Every call reports the period and type 15 to the presenter, including calls made from
         * clearChosen.
         */
        fun pickPeriod(postion: Int, typeId: Int) {
            lastSelectTypeId = typeId
            if (lastSelectPos != -1) {
                notifyItemChanged(lastSelectPos)
            }
            // While cleared, the new row isn't redrawn, so only the old chosen row changes, and it
            // loses its mark.
            if (!isClear) {
                notifyItemChanged(postion)
            }
            lastSelectPos = postion
            mPresenter.setAliPayPeriods(typeId)
            mPresenter.onUsePatType(15)

        }

        /**
         * Acts only if a period has been chosen; re-picking that same period with isClear true
         * redraws it unchosen.
         */
        fun clearChosen() {
            if (lastSelectPos != -1) {
                isClear = true
                pickPeriod(lastSelectPos, lastSelectTypeId)
            }
        }

        override fun convert(helper: BaseViewHolder?, item: AliPayInstallmentInfo?) {
            val orderInfoTV = helper?.getView<TextView>(R.id.tv_installment_info)
            val installmentCommissionsTV = helper?.getView<TextView>(R.id.tv_alipay_commissions)
            val itemLL = helper?.getView<ConstraintLayout>(R.id.cl_item_alipay_installment)

            if (item != null) {
                val text = if (item.commissions.isNullOrEmpty()) {
                    ""
                } else if (item.commissions.toString().toDouble() == 0.0) {
                    "${item.commissions.toString()}手续费"
                } else {
                    "含手续费 ¥${item.commissions}/期"
                }

                // e.g. price 100 and periods 3 shows "¥100 x 3期".
                orderInfoTV?.text = "¥${item.price} x ${item.periods}期"
                installmentCommissionsTV?.text = text

                if (isInit) {
                    setChosenStyle(itemLL, orderInfoTV, installmentCommissionsTV, item.defaultChosen == 1)

                    if (item.defaultChosen == 1) {
                        lastSelectPos = helper?.adapterPosition!!
                        lastSelectTypeId = item.periods
                        // In init mode, binding the default row reports its period to the
                        // presenter, but not type 15.
                        mPresenter.setAliPayPeriods(item.periods)
                    }
                } else {
                    // isClear overrides the stored period, so no row is drawn as chosen.
                    setChosenStyle(itemLL, orderInfoTV, installmentCommissionsTV, if (isClear) false else lastSelectTypeId == item.periods)

                    if (item.periods == lastSelectTypeId) {
                        lastSelectPos = helper?.adapterPosition!!
                    }

                }

            }

        }

        private fun setChosenStyle(itemLL: ConstraintLayout?, orderInfoTV: TextView?, installmentCommissionsTV: TextView?, isChosen: Boolean) {
            // The background must be a GradientDrawable; mutate gives this row its own state, so
            // recolouring it leaves other rows that share the drawable unchanged.
            val drawable = (itemLL?.background as GradientDrawable).mutate() as GradientDrawable
            if (isChosen) {
                orderInfoTV?.setTextColor(Color.parseColor("#FF00C3AA"))
                installmentCommissionsTV?.setTextColor(Color.parseColor("#FF00C3AA"))
                drawable.setColor(Color.parseColor("#0C00C3AA"))
                drawable.setStroke(SizeUtils.dp2px(1F), Color.parseColor("#00C3AA"))
            } else {
                orderInfoTV?.setTextColor(Color.parseColor("#FF909090"))
                installmentCommissionsTV?.setTextColor(Color.parseColor("#FF909090"))
                drawable.setColor(Color.parseColor("#FFFFFF"))
                drawable.setStroke(SizeUtils.dp2px(1F), Color.parseColor("#E4E4E4"))
            }

        }

    }


}
