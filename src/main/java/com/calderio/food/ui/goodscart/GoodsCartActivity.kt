/*
 * Shows the selected goods with their prices and total, and lets the user choose dine-in or
 * take-out, open the remark page, pay or go back. User actions, including the back key and the
 * toolbar back button, are forwarded to the presenter. The presenter drives the page back through
 * the View callbacks showGoodsCart and showTableCount. The remark page's result arrives through
 * onActivityResult and is passed on to the presenter's chooseTable.
 */
package com.calderio.food.ui.goodscart

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.calderio.basicres.utils.ArithmeticUtils
import com.calderio.basicres.utils.SizeUtils
import com.calderio.food.R
import com.calderio.food.base.old.BaseActivity
import com.calderio.food.databinding.ActivityGoodsCartBinding
import com.calderio.food.models.ItemListBeanX
import com.calderio.lazyfit.widget.BabushkaText

/**
 * 商品清单页面
 */
class GoodsCartActivity : BaseActivity<ActivityGoodsCartBinding>(), GoodsCartContracts.View {
    companion object {
        /**
         * Request code checked in onActivityResult; a result is handled only when it comes back
         * under this code with RESULT_OK.
         */
        val REQUEST_TABLE_COUNT = 0x01
    }

    /**
     * Created on first access and registered through bindPresenter, so the first use in onCreate
     * sets it up before any click can reach it.
     */
    val mPresenter: GoodsCartContracts.Presenter by lazy { bindPresenter(GoodsCartPresenter(this)) }
    /**
     * Text sizes are converted to pixels once and used for the styled pieces of the total-price
     * line.
     */
    val _16SP = SizeUtils.sp2px(16f)
    val _26SP = SizeUtils.sp2px(26f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The goods list extra is required, and a missing "selectedGoodDatas" throws here. The
        // summary defaults to 0 when it is absent.
        val goodData = intent.extras?.getParcelableArrayList<ItemListBeanX>("selectedGoodDatas")!!

        mPresenter.bindData(goodData, intent.extras?.getInt("summary")?:0)

        binding.btRoutingRemark.setOnClickListener { mPresenter.onGoodRemarkButtonClick() }

        binding.btToPay.setOnClickListener { mPresenter.onPayButtonClick() }

        // Maps the two radio buttons to the dine-way strings the presenter takes; any other
        // checked id is ignored.
        binding.rgGoodStyle.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_good_in) {
                mPresenter.setDineWay("eat_in")
            } else if (checkedId == R.id.rb_good_out) {
                mPresenter.setDineWay("take_out")
            }
        }

        binding.tbGoodCart.setLeftClickListener { mPresenter.onBackButtonClick() }

    }

    /**
     * Consumes the back key so that leaving always goes through the presenter, the same as the
     * toolbar's back button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.onBackButtonClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 绑定数据
     */
    override fun showGoodsCart(goodsData: ArrayList<ItemListBeanX>, summary: Int) {
        // The same summary feeds both the plain total and the styled line. The styled line is
        // built from three pieces (label, currency sign, amount) that display() renders. Each call
        // appends pieces and rows to what is already shown.
        binding.txTotalSummary.text = "¥" + ArithmeticUtils.getPrice(summary)
        binding.txTotalPrice
            .addPiece(
                BabushkaText.Piece.Builder("待支付：")
                    .textColor(Color.parseColor("#454545")).textSize(_16SP)
                    .build()
            )
        binding.txTotalPrice
            .addPiece(
                BabushkaText.Piece.Builder("¥")
                    .textColor(Color.parseColor("#01C688")).textSize(_16SP)
                    .build()
            )
        binding.txTotalPrice
            .addPiece(
                BabushkaText.Piece.Builder(ArithmeticUtils.getPrice(summary))
                    .textColor(Color.parseColor("#01C688")).textSize(_26SP)
                    .build()
            )
        binding.txTotalPrice.display()
        // Adds one inflated row per good, in list order.
        with(binding.llGoodContainer) {
            goodsData.forEach {
                addView(getCourseItemView(it))
            }
        }
    }

    /**
     * 添加子项
     */
    private fun getCourseItemView(goodData: ItemListBeanX): View {
        // Inflated against the container so it gets its layout params, but not attached; the
        // caller adds it.
        val itemView =
            layoutInflater.inflate(R.layout.item_good_cart, binding.llGoodContainer, false)
        val txGoodTitle = itemView.findViewById<TextView>(R.id.tx_good_title)
        val txGoodCount = itemView.findViewById<TextView>(R.id.tx_good_count)
        val txGoodSummary = itemView.findViewById<TextView>(R.id.tx_good_summary)
        val txGoodCalory = itemView.findViewById<TextView>(R.id.tx_good_calory)
        txGoodTitle.text = goodData.name
        txGoodCount.text = "x " + goodData.quantity
        // Shows price when it equals discount_price, and discount_price otherwise.
        when {
            goodData.discount_price == goodData.price -> txGoodSummary.text =
                "¥" + ArithmeticUtils.getPrice(goodData.price)
            else -> txGoodSummary.text =
                "¥" + ArithmeticUtils.getPrice(goodData.discount_price)
        }
        txGoodCalory.text = "约" + goodData.calories + "kcal"
        return itemView
    }

    /**
     * 展示桌子人数相关逻辑
     */
    override fun showTableCount(number: Int, remark: String) {
        // 0 and 11 are the remark page's values for no special request and "10人以上", while other
        // numbers show as "N人". A non-empty remark is appended after a slash; for example, 4 with
        // remark "less ice" gives "4人/less ice".
        when (number) {
            0 -> if (remark == "") {
                binding.txTableCount.text = "无特殊要求"
            } else {
                binding.txTableCount.text = "无特殊要求/$remark"
            }
            11 -> if (remark == "") {
                binding.txTableCount.text = "10人以上"
            } else {
                binding.txTableCount.text = "10人以上/$remark"
            }
            else -> if (remark == "") {
                binding.txTableCount.text = "$number" + "人"
            } else {
                binding.txTableCount.text = "$number" + "人/$remark"
            }
        }
    }


    override val trackPageName: String get() {
        return "goods_cart_activity"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Relies on the remark page always putting both "remark" and "number". The data, its
        // extras and the remark are all asserted non-null.
        if (requestCode == REQUEST_TABLE_COUNT && resultCode == Activity.RESULT_OK) {
            mPresenter.chooseTable(data!!.extras!!.getString("remark")!!, data.extras!!.getInt("number"))
        }
    }

    /**
     * Satisfies View.getActivity by returning this page itself.
     */
    override fun getActivity() = this
}
