/*
 * Shows the goods cart screen: the selected items and the total from the launching intent are
 * handed to a presenter fragment, which calls back into the showX methods to fill the views.
 * Clicks, dine-way changes, the back key and the table-count result are all forwarded to the
 * presenter rather than handled here. The presenter must exist before any of these events, so
 * onCreate forces its lazy creation, then binds data; start() runs in onStart.
 */
package com.calderio.lazyfit.ui.goodscart

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toolbar

import com.calderio.data.dto.ItemListBeanX
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.util.Arith
import com.calderio.lazyfit.util.DensityUtil
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.BabushkaText

class GoodsCartActivity : BaseActivity(), GoodsCartContracts.View {


    // The presenter is a fragment added to this activity on first access
    val mPresenter: GoodsCartContracts.Presenter by lazy {
        val fragmentClass = GoodsCartPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans: FragmentTransaction = supportFragmentManager.beginTransaction()
        // The class's canonical name serves as the fragment tag, with 0 as the container id and
        // null arguments.
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null)
        // The commit is what actually adds the fragment; the lazy value is returned straight away,
        // without waiting for the transaction to run.
        trans.commit()
        fragment
    }
    val imgBt_arrow_back: ImageButton by bindView(R.id.imgBt_arrow_back)
    val ll_good_container: LinearLayout by bindView(R.id.ll_good_container)
    val tx_total_summary: TextView by bindView(R.id.tx_total_summary)
    val rg_good_style: RadioGroup by bindView(R.id.rg_good_style)
    val bt_routing_remark: RelativeLayout by bindView(R.id.bt_routing_remark)
    val tx_table_count: TextView by bindView(R.id.tx_table_count)
    val tx_total_price: BabushkaText by bindView(R.id.tx_total_price)
    val bt_to_pay: TextView by bindView(R.id.bt_to_pay)

    /**
     * Pixel sizes for the label and amount pieces of the total price, converted from sp once per
     * activity instance.
     */
    val _16SP = DensityUtil.sp2px(App.mContext, 16f)
    val _26SP = DensityUtil.sp2px(App.mContext, 26f)


    companion object {
        // Request code for the table-count screen; onActivityResult acts only on results carrying
        // this code.
        val REQUEST_TABLE_COUNT = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_activity_goods_cart)
        addToolbarShadows(findViewById<View>(R.id.tb_good_cart) as Toolbar)
        setStatusBarGradiant()
        // Reading the property triggers the lazy block, so the fragment is created and committed
        // before bindData is called.
        mPresenter
        // Both extras are required: a missing bundle or missing list throws here. A missing
        // "summary" reads as 0.
        mPresenter.bindData(intent.extras!!.getParcelableArrayList<ItemListBeanX>("selectedGoodDatas")!!,
                intent.extras!!.getInt("summary"))

        bt_routing_remark.setOnClickListener { mPresenter.onGoodRemarkButtonClick() }
        bt_to_pay.setOnClickListener { mPresenter.onPayButtonClick() }
        // Only these two radio ids map to a dine way; any other checked id is ignored.
        rg_good_style.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.rb_good_in -> mPresenter.setDineWay("eat_in")
                R.id.rb_good_out -> mPresenter.setDineWay("take_out")
            }
        }
        imgBt_arrow_back.setOnClickListener { mPresenter.onBackButtonClick() }

    }

    override fun onStart() {
        super.onStart()
        mPresenter.start()
    }

    override fun showGoodsCart(selectedGoodDatas: ArrayList<ItemListBeanX>, summary: Int) {
        // The same total appears twice: as plain text here, and below as three styled pieces in
        // tx_total_price.
        tx_total_summary.text = "¥${Arith.getPrice(summary)}"
        // addPiece appends to the pieces already held by tx_total_price, and display() renders
        // them.
        tx_total_price.addPiece(BabushkaText.Piece.Builder("总计：").textColor(Color.parseColor("#454545")).textSize(_16SP).build())
        tx_total_price.addPiece(BabushkaText.Piece.Builder("¥").textColor(Color.parseColor("#01C688")).textSize(_16SP).build())
        tx_total_price.addPiece(BabushkaText.Piece.Builder(Arith.getPrice(summary)).textColor(Color.parseColor("#01C688")).textSize(_26SP).build())
        tx_total_price.display()
        // One inflated row per selected item, appended in list order to the container.
        for (i in selectedGoodDatas.indices) {
            ll_good_container.addView(getCourseItemView(selectedGoodDatas[i]))
        }
    }

    private fun getCourseItemView(good: ItemListBeanX): View {
        // Inflated with the container as parent for layout params but not attached; showGoodsCart
        // adds it.
        val mView = layoutInflater.inflate(R.layout.item_good_cart, ll_good_container, false)
        val tx_good_title = mView.findViewById<TextView>(R.id.tx_good_title)
        val tx_good_count = mView.findViewById<TextView>(R.id.tx_good_count)
        val tx_good_summary = mView.findViewById<TextView>(R.id.tx_good_summary)
        val tx_good_calory = mView.findViewById<TextView>(R.id.tx_good_calory)
        tx_good_title.text = good.name
        tx_good_count.text="x " + good.quantity
        // When the prices are equal, price is shown; otherwise discount_price is shown, so the row
        // always shows what the item costs now.
        if (good.discount_price == good.price) {
            tx_good_summary.text = "¥" + Arith.getPrice(good.price)
        } else {
            tx_good_summary.text = "¥" + Arith.getPrice(good.discount_price)
        }
        tx_good_calory.text = "约" + good.calories + "kcal"
        return mView
    }

    override fun showTableCount(number: Int, remark: String) {
        // Two values get special labels: 11 shows "10人以上" and 0 shows "无特殊要求". Any other number
        // shows as e.g. 4 → "4人". A non-empty remark is appended after a slash, e.g. 4 and "窗边" →
        // "4人/窗边".
        if (number == 11) {
            if (remark == ""){
                tx_table_count.text = "10人以上"
            }else{
                tx_table_count.text = "10人以上/$remark"
            }

        } else if (number == 0) {
            if (remark == ""){
                tx_table_count.text = "无特殊要求"
            }else{
                tx_table_count.text = "无特殊要求/$remark"
            }

        } else {
            if (remark == ""){
                tx_table_count.text = number.toString() + "人"
            }else{
                tx_table_count.text = number.toString() + "人/$remark"
            }

        }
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other results are ignored. On success, both "remark" and "number" must be
        // present, or the non-null assertions throw.
        if (requestCode == REQUEST_TABLE_COUNT && Activity.RESULT_OK == resultCode) {
            mPresenter.chooseTable(remark = data!!.extras!!.getString("remark")!!, number = data!!.extras!!.getInt("number"))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is routed to the presenter and consumed, so the activity does not finish on its own
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.onBackButtonClick()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
