/*
 * Shows the details of one food order and passes every user action to the presenter. onCreate
 * reads the order number from the intent and gives it to the presenter's bindData, with the
 * isFromOrder flag defaulting to true. The presenter later calls showGoodsCart with the loaded
 * order, and showCountDown on each timer tick. The hardware back key, the toolbar back button and
 * both action buttons all call presenter methods, so navigation decisions are made outside this
 * class.
 */
package com.calderio.food.ui.goodorderdetail

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.calderio.basicres.utils.ArithmeticUtils
import com.calderio.food.R
import com.calderio.food.base.old.BaseActivity
import com.calderio.food.databinding.ActivityGoodOrderDetailBinding
import com.calderio.food.models.GoodOrderBean

class GoodOrderDetailActivity : BaseActivity<ActivityGoodOrderDetailBinding>(), GoodOrderDetailContracts.View {

    /**
     * Built on first access, which happens in onCreate. The value returned by bindPresenter is
     * cast back to the contract type; any other return type would throw ClassCastException at that
     * first access.
     */
    val mPresenter: GoodOrderDetailContracts.Presenter by lazy {
        bindPresenter(GoodOrderDetailPresenter(this)) as GoodOrderDetailContracts.Presenter
    }

    override fun getActivity(): GoodOrderDetailActivity {
        return this
    }

    /**
     * A fixed page name, exposed through the overridden property for the base class to read.
     */
    override val trackPageName: String get() {
        return "good_order_detail_activity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the intent has no order_no extra, bindData is never called and nothing loads, but the
        // three click listeners below are still attached.
        intent.getStringExtra("order_no")?.let {
            mPresenter.bindData(it, intent.getBooleanExtra("isFromOrder", true))
        }


        binding.btBuyAgain.setOnClickListener { mPresenter.onBuyAgainButtonClick() }
        binding.btOrderCancel.setOnClickListener { mPresenter.onCancelOrderButtonClick() }
        binding.tbGoodDetail.setLeftClickListener { mPresenter.onBackButtonClick() }
    }


    /**
     * The back key is consumed and sent to the same presenter handler as the toolbar back, so the
     * default back behaviour does not run from here; every other key goes to the base
     * implementation.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.onBackButtonClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * countDown is in seconds and is split into minutes and seconds; for example, 125 gives 2分5秒.
     * Seconds are not zero-padded, so 62 shows 1分2秒.
     */
    override fun showCountDown(countDown: Int) {
        binding.btBuyAgain.text = "去支付（剩余${countDown / 60}分${countDown % 60}秒）"
    }

    /**
     * Fills the whole screen from one loaded order. It can safely run more than once for the item
     * rows, because the container is cleared before the rows are added again.
     */
    override fun showGoodsCart(bean: GoodOrderBean.GoodOrderItemBean) {
        binding.txOrderNumber.text = bean.order_no
        binding.txOrderCreateTime.text = bean.create_time
        binding.txTotalSummary.text = "¥" + ArithmeticUtils.getPrice(bean.cost)

        // Without this clear, a second call would append duplicate item rows.
        binding.llGoodContainer.removeAllViews()
        for (i in bean.menu_item_list) {
            binding.llGoodContainer.addView(getCourseItemView(i))
        }

        // The values 0 and 11 are special labels; any other value is printed as a number followed
        // by 人, so 3 gives 3人.
        when (bean.dine_person_number) {
            0 -> binding.txOrderTablewareCount.text = "无特殊要求"
            11 -> binding.txOrderTablewareCount.text = "十人以上"
            else -> binding.txOrderTablewareCount.text = bean.dine_person_number.toString() + "人"
        }
        binding.txOrderTablewareNotes.text = bean.remark

        // Each known status sets the status texts, the visibility of the buttons and the
        // visibility of the payment row. A status that matches no branch leaves those views as
        // they were laid out or as an earlier call set them.
        when (bean.status) {
            "canceled_by_expired" -> {// canceled_by_expired 15分钟未支付取消订单
                binding.txOrderStatus.text = "订单过期取消"
                binding.txOrderPrompt.text = "系统取消了订单，理由是“超过15分钟未支付”"
                binding.btOrderCancel.visibility = View.GONE
                binding.btBuyAgain.visibility = View.VISIBLE
                binding.btBuyAgain.text = "再来一单"
                binding.viewPayType.visibility = View.GONE
                binding.llPayType.visibility = View.GONE
            }
            "be_to_payed" -> {// be_to_payed 待支付
                binding.txOrderStatus.text = "等待支付"
                binding.txOrderPrompt.text = "逾期未支付，订单将自动取消"
                binding.btOrderCancel.visibility = View.VISIBLE
                // Shows the starting remaining time right away, using the same format as
                // showCountDown. The next line asks the presenter to count down from this value,
                // and later ticks arrive through showCountDown.
                binding.btBuyAgain.text = "去支付（剩余${bean.pay_count_down / 60}分${bean.pay_count_down % 60}秒）"
                mPresenter.onCountDown(bean.pay_count_down)
                binding.viewPayType.visibility = View.GONE
                binding.llPayType.visibility = View.GONE

            }
            "canceled_by_user" -> {// canceled_by_user 用户取消
                binding.txOrderStatus.text = "用户已取消"
                binding.txOrderPrompt.text = "感谢您对懒人的支持，期待再次光临"
                binding.btOrderCancel.visibility = View.GONE
                binding.btBuyAgain.visibility = View.VISIBLE
                binding.btBuyAgain.text = "再来一单"
                binding.viewPayType.visibility = View.GONE
                binding.llPayType.visibility = View.GONE
            }
            "delivering" -> {// delivering 配送中
                binding.txOrderStatus.text = "正在配餐中"
                // The delivery prompt and delivery number are made visible only in this branch.
                binding.txDeliveringPrompt.visibility = View.VISIBLE
                binding.txDeliveringNum.visibility = View.VISIBLE
                binding.txDeliveringNum.text = bean.delivery_number
                binding.txOrderPrompt.text = "感谢您对懒人的支持，期待再次光临"
                binding.btOrderCancel.visibility = View.GONE
                binding.btBuyAgain.visibility = View.VISIBLE
                binding.btBuyAgain.text = "再来一单"
                binding.viewPayType.visibility = View.VISIBLE
                binding.llPayType.visibility = View.VISIBLE
                // A pay_method that matches neither string leaves txOrderPayStyle with its
                // previous text.
                if (bean.pay_method == "alipay") {
                    binding.txOrderPayStyle.text = "支付宝"
                } else if (bean.pay_method == "wexin") {
                    binding.txOrderPayStyle.text = "微信"
                }
            }
            "delivered" -> {// delivered 已交付
                // llOrderInfo is made visible only for delivered orders.
                binding.llOrderInfo.visibility = View.VISIBLE
                binding.txOrderStatus.text = "订单已完成"
                binding.txOrderPrompt.text = "感谢您对懒人的支持，期待再次光临"
                binding.btOrderCancel.visibility = View.GONE
                binding.btBuyAgain.visibility = View.VISIBLE
                binding.btBuyAgain.text = "再来一单"
                binding.viewPayType.visibility = View.VISIBLE
                binding.llPayType.visibility = View.VISIBLE
                if (bean.pay_method == "alipay") {
                    binding.txOrderPayStyle.text = "支付宝"
                } else if (bean.pay_method == "wexin") {
                    binding.txOrderPayStyle.text = "微信"
                }
            }
        }

    }

    /**
     * 创建单个商品项的View
     */
    private fun getCourseItemView(item: GoodOrderBean.GoodOrderItemBean.MenuItemListBeanZ): View {
        // The container is passed as the parent so the root layout params of item_good_cart apply.
        // attachToRoot is false because showGoodsCart adds the row itself.
        val view = layoutInflater.inflate(R.layout.item_good_cart, binding.llGoodContainer, false)

        val tvTitle = view.findViewById<TextView>(R.id.tx_good_title)
        val tvCount = view.findViewById<TextView>(R.id.tx_good_count)
        val tvSummary = view.findViewById<TextView>(R.id.tx_good_summary)
        val tvCalory = view.findViewById<TextView>(R.id.tx_good_calory)

        tvTitle.text = item.name
        tvCount.text = "x ${item.quantity}"
        // Uses the same price formatter as the order total.
        tvSummary.text = "¥" + ArithmeticUtils.getPrice(item.cost)
        tvCalory.text = "约${item.calories}kcal"

        return view
    }


}
