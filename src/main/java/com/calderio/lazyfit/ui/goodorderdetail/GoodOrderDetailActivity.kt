/*
 * Shows the details of one food order and forwards user actions to a presenter that lives in a
 * fragment. onCreate inflates the layout, which the bound view properties need, and then reads the
 * order number and the "isFromOrder" flag from the intent and passes them to the presenter's
 * bindData. The presenter calls back into the View methods. showGoodsCart fills every field and
 * switches the visible controls by order status, and showCountDown updates the pay button's label.
 * Both the back arrow and the hardware back key go to the same presenter callback.
 */
package com.calderio.lazyfit.ui.goodorderdetail

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toolbar

import com.calderio.data.dto.GoodOrderBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.Arith
import com.calderio.lazyfit.util.bindView

class GoodOrderDetailActivity : BaseActivity(), GoodOrderDetailContracts.View {
    // The presenter lives in a fragment that is added on first access
    val mPresenter:GoodOrderDetailContracts.Presenter by lazy {
        val fragmentClass = GoodOrderDetailPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans: FragmentTransaction = supportFragmentManager.beginTransaction()
        // checkAndAddFragment is given the canonical class name, which also serves as the tag. The
        // result is cast to BasePresenter and then to the concrete presenter, so a fragment of any
        // other type fails here with a ClassCastException.
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        // This runs inside the lazy initializer, so the transaction is started and committed only
        // once, on first access, which happens in onCreate's bindData call.
        trans.commit()
        fragment as GoodOrderDetailPresenter
    }

    val ll_good_container : LinearLayout by bindView(R.id.ll_good_container)
    val ll_order_info : LinearLayout by bindView(R.id.ll_order_info)
    val tx_order_status : TextView by bindView(R.id.tx_order_status)
    val tx_total_summary : TextView by bindView(R.id.tx_total_summary)
    val tx_order_number : TextView by bindView(R.id.tx_order_number)
    val tx_order_create_time : TextView by bindView(R.id.tx_order_create_time)

    val bt_buy_again: Button by bindView(R.id.bt_buy_again)

    val view_pay_type : View by bindView(R.id.view_pay_type)
    val ll_pay_type : LinearLayout by bindView(R.id.ll_pay_type)
    val tx_order_pay_style : TextView by bindView(R.id.tx_order_pay_style)

    val tx_delivering_prompt : TextView by bindView(R.id.tx_delivering_prompt)
    val tx_delivering_num : TextView by bindView(R.id.tx_delivering_num)
    val bt_order_cancel : TextView by bindView(R.id.bt_order_cancel)

    val tx_order_prompt : TextView by bindView(R.id.tx_order_prompt)

    val tx_order_tableware_count: TextView by bindView(R.id.tx_order_tableware_count)
    val tx_order_tableware_notes: TextView by bindView(R.id.tx_order_tableware_notes)
    val imgBt_arrow_back: ImageButton by bindView(R.id.imgBt_arrow_back)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any bound view property is read, and before the presenter
        // is touched.
        setContentView(R.layout.older_activity_good_order_detail)
        addToolbarShadows(findViewById(R.id.tb_good_detail) as Toolbar)
        setStatusBarGradiant()
        // The missing-extra default for "isFromOrder" is true. This first use of mPresenter is
        // what creates and adds the presenter fragment.
        mPresenter.bindData(intent.getStringExtra("order_no"),intent.getBooleanExtra("isFromOrder",true))

        bt_buy_again.setOnClickListener{
            mPresenter.onBuyAgainButtonClick()
        }

        bt_order_cancel.setOnClickListener {
            mPresenter.onCancelOrderButtonClick()
        }

        imgBt_arrow_back.setOnClickListener {
            mPresenter.onBackButtonClick()
        }
    }

    override fun onStart() {
        super.onStart()
        // start() runs on every onStart, so a return from another screen triggers it again, not
        // just the first launch.
        mPresenter.start()
    }

    override fun showGoodsCart(item: GoodOrderBean.GoodOrderItemBean) {
        tx_order_number.text = item.order_no
        tx_order_create_time.text = item.create_time
        tx_total_summary.setText("¥"+Arith.getPrice(item.cost))

        //显示商品列表
        ll_good_container.removeAllViews()
        // The !! throws if menu_item_list is null. An empty list gives the range 0..-1, which adds
        // no rows.
        for (course_index in 0..item.menu_item_list!!.size-1){
            val course_view=getCourseItemView(item.menu_item_list!![course_index])
            ll_good_container.addView(course_view)
        }


        // A count of 0 and the value 11 get fixed labels. Any other number is shown followed by a
        // unit suffix, for example 3 becomes "3人".
        if (item.dine_person_number == 0){
            tx_order_tableware_count.text = "无特殊要求"
        }else if (item.dine_person_number == 11){
            tx_order_tableware_count.text = "十人以上"
        }else{
            tx_order_tableware_count.text = item.dine_person_number.toString()+"人"
        }
        tx_order_tableware_notes.text = item.remark

        // There is no else branch, so an unrecognised status leaves the status text, buttons and
        // pay-type rows as they were before this call.
        when (item.status){
            "be_to_payed" ->{
                tx_order_status.text = "等待支付"
                tx_order_prompt.text = "逾期未支付，订单将自动取消"
                bt_order_cancel.visibility = View.VISIBLE
                // The count-down is split with integer division and remainder. For example, 125
                // shows as 2 and 5, and 59 as 0 and 59.
                bt_buy_again.text = "去支付（剩余${item.pay_count_down/60}分${item.pay_count_down%60}秒）"
                // This hands the remaining count to the presenter, which later calls showCountDown
                // with updated values.
                mPresenter.onCountDown(item.pay_count_down)

                view_pay_type.visibility = View.GONE
                ll_pay_type.visibility = View.GONE
            }
            "canceled_by_expired" -> {
                tx_order_status.text = "订单过期取消"
                tx_order_prompt.text = "系统取消了订单，理由是“超过15分钟未支付”"
                bt_order_cancel.visibility = View.GONE
                bt_buy_again.visibility = View.VISIBLE
                bt_buy_again.text = "再来一单"

                view_pay_type.visibility = View.GONE
                ll_pay_type.visibility = View.GONE
            }
            "delivering"-> {
                tx_order_status.text = "正在配餐中"

                // Only the "delivering" status makes the delivery prompt and number visible, and
                // nothing in this method hides them again.
                tx_delivering_prompt.visibility = View.VISIBLE
                tx_delivering_num.visibility = View.VISIBLE
                tx_delivering_num.text = item.delivery_number

                tx_order_prompt.text = "感谢您对懒人的支持，期待再次光临"
                bt_order_cancel.visibility = View.GONE
                bt_buy_again.visibility = View.VISIBLE
                bt_buy_again.text = "再来一单"

                view_pay_type.visibility = View.VISIBLE
                ll_pay_type.visibility = View.VISIBLE
                // Only the two exact strings "alipay" and "wexin" are matched. Any other value
                // leaves tx_order_pay_style with its previous text.
                if (item.pay_method == "alipay") {
                    tx_order_pay_style.text = "支付宝"
                } else if (item.pay_method == "wexin") {
                    tx_order_pay_style.text = "微信"
                }
            }
            "delivered" -> {
                // Only the "delivered" branch sets ll_order_info to visible.
                ll_order_info.visibility = View.VISIBLE
                tx_order_status.text = "订单已完成"
                tx_order_prompt.text = "感谢您对懒人的支持，期待再次光临"
                bt_order_cancel.visibility = View.GONE
                bt_buy_again.visibility = View.VISIBLE
                bt_buy_again.text = "再来一单"

                view_pay_type.visibility = View.VISIBLE
                ll_pay_type.visibility = View.VISIBLE
                if (item.pay_method == "alipay") {
                    tx_order_pay_style.text = "支付宝"
                } else if (item.pay_method == "wexin") {
                    tx_order_pay_style.text = "微信"
                }
            }
            "canceled_by_user" -> {
                tx_order_status.text = "用户已取消"
                tx_order_prompt.text = "感谢您对懒人的支持，期待再次光临"
                bt_order_cancel.visibility = View.GONE
                bt_buy_again.visibility = View.VISIBLE
                bt_buy_again.text = "再来一单"

                view_pay_type.visibility = View.GONE
                ll_pay_type.visibility = View.GONE
            }
        }
    }

    override fun showCountDown(pay_count_down: Int) {
        // This uses the same minutes/seconds format as the "be_to_payed" branch, so the label
        // stays consistent between the first render and later ticks.
        bt_buy_again.text = "去支付（剩余${pay_count_down/60}分${pay_count_down%60}秒）"
    }

    private fun getCourseItemView(good: GoodOrderBean.GoodOrderItemBean.MenuItemListBeanZ): View {
        // Inflating with the container as parent but attachToRoot false gives the row the
        // container's layout params. The caller then adds the row with addView.
        val ret_view=layoutInflater.inflate(R.layout.item_good_cart,ll_good_container,false)
        val tx_good_title=ret_view.findViewById<TextView>(R.id.tx_good_title)
        val tx_good_count=ret_view.findViewById<TextView>(R.id.tx_good_count)
        val tx_good_summary=ret_view.findViewById<TextView>(R.id.tx_good_summary)
        val tx_good_calory=ret_view.findViewById<TextView>(R.id.tx_good_calory)
        tx_good_title.text=good.name
        // Quantity and calories are joined to the strings as they are. Cost goes through
        // Arith.getPrice, as the order total does.
        tx_good_count.text="x "+good.quantity
        tx_good_summary.text="¥"+Arith.getPrice(good.cost)
        tx_good_calory.text="约"+good.calories+"kcal"
        return ret_view
    }

    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }
    override fun showError(msg: String) {
        showToast(msg)
    }

    //重写onKeyDown
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the default finish does not run. Leaving the
        // screen is up to the presenter's onBackButtonClick.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.onBackButtonClick()
            return true
        }else{
            return super.onKeyDown(keyCode, event)
        }
    }
}
