/*
 * Shows the selected goods in a popup with a blank tap-to-close area above them, a total price,
 * total calories, a clear-all button and an order button. The popup and its views are created in
 * the constructor. Clicks on rows and buttons are forwarded to onItemClick, while tapping the
 * header or the blank area just closes the popup. Callers refresh it through setSelectedGoods,
 * setGoodSummary and setGoodCalory, and open it with showAtLocation.
 */
package com.calderio.food.ui.good

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calderio.basicres.utils.ArithmeticUtils
import com.calderio.food.R
import com.calderio.food.models.ItemListBeanX
import com.calderio.lazyfit.widget.CommonPopupWindow

class SelectedGoodBottomSheet(val context: Context, val data: List<ItemListBeanX>) {

    var onItemClick: onItemClickListener? = null
    /**
     * Starts as the constructor list, and the adapter is built on it; setSelectedGoods replaces
     * the adapter's data without updating this field.
     */
    var mDatas: List<ItemListBeanX> = data
    val SelectedGoodsAdapter: SelectedGoodsAdapter = SelectedGoodsAdapter(R.layout.item_shopping_goods_selected, mDatas)
    /**
     * Declared before the view fields so the popup exists when init looks up its views; property
     * initializers and init run in declaration order.
     */
    val mPopup: CommonPopupWindow = CommonPopupWindow.Builder(context)
                .setView(R.layout.popup_shopping_cart)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.5f)
                .create()


    var tx_goods_summary: TextView
    var tx_goods_calory: TextView
    var selectedRecyclerView: RecyclerView
    var bt_order_now: Button
    var blankView: View

    init {
        val header = mPopup.view.findViewById<RelativeLayout>(R.id.item_header)
        val bt_remove_all = mPopup.view.findViewById<ImageView>(R.id.bt_good_delete)
        tx_goods_summary = mPopup.view.findViewById(R.id.tx_goods_summary)
        tx_goods_calory = mPopup.view.findViewById(R.id.tx_goods_calory)
        selectedRecyclerView = mPopup.view.findViewById(R.id.selectedRecyclerView)
        bt_order_now = mPopup.view.findViewById(R.id.bt_order_now)
        blankView = mPopup.view.findViewById(R.id.blankView)

        // The blank area above the sheet takes half the screen height
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val height = wm.defaultDisplay.height
        val params = blankView.layoutParams
        // For example, a display 1920 px tall gives the blank view a height of 960 px.
        params.height = height / 2
        blankView.layoutParams = params

        blankView.setOnClickListener { onBlankViewClick(it) }
        header.setOnClickListener { onHeaderClick(it) }
        bt_remove_all.setOnClickListener { onRemoveAllClick(it) }
        bt_order_now.setOnClickListener { onOrderNowClick(it) }
        selectedRecyclerView.layoutManager = LinearLayoutManager(context)
        selectedRecyclerView.adapter = SelectedGoodsAdapter
        // Child clicks reach the listener below only for views the adapter registers with
        // addOnClickListener, namely the add and minus buttons.
        SelectedGoodsAdapter.bindToRecyclerView(selectedRecyclerView)
        SelectedGoodsAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onChildItemClick(adapter, view, position)
        }
    }

    interface onItemClickListener {
        fun onAddItem(position: Int)
        fun onRemoveItem(position: Int)
        fun onRemoveAll()
        fun onOrderNow()
    }


    private fun onRemoveAllClick(view: View?) {
        // onItemClick must be set before the popup is shown; a click while it is null throws.
        onItemClick!!.onRemoveAll()
    }

    private fun onOrderNowClick(view: View?) {
        onItemClick!!.onOrderNow()
    }

    private fun onHeaderClick(view: View?) {
        dismiss()
    }

    private fun onBlankViewClick(view: View?) {
        dismiss()
    }

    /**
     * Only the add and minus buttons are handled, and position is the row index in the adapter's
     * current list.
     */
    private fun onChildItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_goog_add -> onItemClick!!.onAddItem(position)

            R.id.tv_good_minus -> onItemClick!!.onRemoveItem(position)

        }
    }

    fun dismiss() {
        mPopup.dismiss()
    }

    fun setBackGroundLevel(f: Float) {
        mPopup.setBackGroundLevel(f)
    }

    fun setGoodCalory(calory: Int) {
        tx_goods_calory.text = "总热量" + calory.toString() + "kcal"
    }

    fun setGoodSummary(price: Int) {
        // The price integer is formatted by ArithmeticUtils.getPrice and shown after a yuan sign.
        tx_goods_summary.text = "¥ " + ArithmeticUtils.getPrice(price)
    }

    fun setSelectedGoods(list: List<ItemListBeanX>) {
        SelectedGoodsAdapter.replaceData(list)
    }

    fun showAtLocation(view: View, gravity: Int, x: Int, y: Int) {
        mPopup.showAtLocation(view, gravity, x, y)
    }


}
