/*
 * Shows the goods the user has selected in a bottom popup, with a total price, total calories and
 * a row per good, and passes the user's actions on to a listener. Property initialisers build the
 * adapter and the CommonPopupWindow before init runs. init then finds the popup's views, sizes the
 * blank area and wires all clicks, including the +/- taps on each row that SelectedGoodsAdapter
 * registers. The sheet never changes counts or totals itself: the caller reacts to the callbacks
 * and pushes new values through setSelectedGoods, setGoodSummary and setGoodCalory.
 */
package com.calderio.lazyfit.ui.good

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.data.dto.ItemListBeanX
import com.calderio.lazyfit.R
import com.calderio.lazyfit.util.Arith
import com.calderio.lazyfit.widget.CommonPopupWindow

class SelectedGoodBottomSheet(val context:Context,val data:List<ItemListBeanX>){
    /**
     * Every button handler below uses !! on this field, so setOnItemClick must be called before
     * any tap, or the tap throws NullPointerException.
     */
    private var onItemClick:onItemClickListener? = null;
    fun setOnItemClick(onItemClick: onItemClickListener?) {
        this.onItemClick = onItemClick
    }
    var mDatas: List<ItemListBeanX> = data
    /**
     * Seeded with the constructor list; later updates go through setSelectedGoods, which replaces
     * the adapter's data.
     */
    val selectedGoodsAdapter = SelectedGoodsAdapter(R.layout.item_shopping_goods_selected, mDatas)
    /**
     * Initialisers run in declaration order before init, so mPopup already exists when init calls
     * getView.
     */
    val mPopup: CommonPopupWindow = CommonPopupWindow.Builder(context).setView(R.layout.popup_shopping_cart)
            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOutsideTouchable(true).setBackGroundLevel(0.5f)
            .create()

    lateinit var tx_goods_summary:TextView
    lateinit var tx_goods_calory:TextView
    lateinit var selectedRecyclerView:RecyclerView
    lateinit var bt_order_now:Button
    lateinit var blankView:View

    init {
        var item_header:RelativeLayout = mPopup.getView().findViewById(R.id.item_header);
        var bt_good_delete:ImageView = mPopup.getView().findViewById(R.id.bt_good_delete);
        tx_goods_summary = mPopup.getView().findViewById(R.id.tx_goods_summary);
        tx_goods_calory = mPopup.getView().findViewById(R.id.tx_goods_calory);
        selectedRecyclerView = mPopup.getView().findViewById(R.id.selectedRecyclerView);
        bt_order_now = mPopup.getView().findViewById(R.id.bt_order_now);
        blankView = mPopup.getView().findViewById(R.id.blankView);

        // The blank area above the cart takes half the screen; tapping it closes the popup
        var wm:WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager;
        // Measured in pixels, so on a 1920-pixel-high display the blank area becomes 960 pixels
        // tall.
        val screenHeight = wm.defaultDisplay.getHeight();
        val params = blankView.getLayoutParams();
        params.height = screenHeight / 2;
        blankView.setLayoutParams(params);
        blankView.setOnClickListener{
            dismiss();
        }
        // Tapping the header closes the popup just as the blank area does.
        item_header.setOnClickListener{
            dismiss();
        }
        // Only forwarded; the popup stays open and the listener decides what to clear.
        bt_good_delete.setOnClickListener{
            onItemClick!!.onRemoveAll();
        }
        bt_order_now.setOnClickListener{onItemClick!!.onOrderNow()}
        selectedRecyclerView.setLayoutManager(LinearLayoutManager(this.context))
        selectedRecyclerView.setAdapter(selectedGoodsAdapter)
        // Child clicks that SelectedGoodsAdapter.convert registers with addOnClickListener come
        // back through the listener set below.
        selectedGoodsAdapter.bindToRecyclerView(selectedRecyclerView)
        selectedGoodsAdapter.setOnItemChildClickListener(object: BaseQuickAdapter.OnItemChildClickListener {
            // position is the row index, passed on unchanged, so it indexes the list last given to
            // the adapter.
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                when (view.id) {
                    R.id.tv_good_minus -> {
                        onItemClick!!.onRemoveItem(position)
                    }
                    R.id.tv_goog_add -> {
                        onItemClick!!.onAddItem(position)
                    }
                }
            }
        })
    }

    /**
     * The value is formatted by Arith.getPrice and shown after "¥ " with a space, unlike the row
     * prices.
     */
    fun setGoodSummary(summary:Int){
        tx_goods_summary.setText("¥ " + Arith.getPrice(summary));
    }
    /**
     * Shows the calorie total, prefixed by the label and followed by "kcal".
     */
    fun setGoodCalory(calory:Int){
        tx_goods_calory.setText("总热量" + calory + "kcal");
    }

    fun setSelectedGoods(data:List<ItemListBeanX>){
        selectedGoodsAdapter.replaceData(data);
    }
    fun setBackGroundLevel(level:Float){mPopup.setBackGroundLevel(level)}
    fun showAtLocation(parent: View,gravity:Int,offx:Int,offy:Int){mPopup.showAtLocation(parent,gravity,offx,offy)}
    fun dismiss(){mPopup.dismiss()}

    /**
     * The first three callbacks are triggered from this sheet's buttons; onAddItem and
     * onRemoveItem receive the row position.
     */
    interface onItemClickListener{
        fun onAddItem(pos:Int);
        fun onOrderNow();
        fun onRemoveAll();
        fun onRemoveItem(pos: Int);
    }
}
