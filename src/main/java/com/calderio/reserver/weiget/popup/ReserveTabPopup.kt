/*
 * Shows a full-screen list of course tabs using the reserve_popup_top_push_in and
 * reserve_popup_top_push_out animations and the internal mask, and reports which tab is picked.
 * initView sets up the RecyclerView and an adapter with an empty list. setNewData later supplies
 * the tabs and keeps the same list in items, so a click position maps directly to its CourseTab.
 * selectIndex is shared state: the click handler writes it, and the adapter's convert reads it to
 * highlight one row.
 */
package com.calderio.reserver.weiget.popup

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.reserver.R
import com.calderio.reserver.models.CourseTab
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ReserveTabPopup(context: Context) : BasePopup(context) {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ReserveTabAdapter
    /**
     * Holds a single default tab, but the adapter is created empty. Nothing is shown and no click
     * can reach this list until setNewData replaces it.
     */
    private var items: ArrayList<CourseTab> = arrayListOf(CourseTab("全部", 0))
    private var selectIndex: Int = 0
    var onItemClickSelect: ((selectIndex: Int, selectItem: CourseTab) -> Unit)? = null

    override fun getLayoutResId(): Int =
        R.layout.popup_reserve_tab_type
    override fun getInitWidth(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT
    override fun getInitHeight(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT
    override fun getAnimStyle(): Int =
        0
    override fun getShowAnimResId(): Int =
        R.anim.reserve_popup_top_push_in
    override fun getHideAnimResId(): Int =
        R.anim.reserve_popup_top_push_out

    override fun getIsInitTouchable(): Boolean =
        true
    override fun getIsInternalMask(): Boolean =
        true
    override fun getIsShowAnim(): Boolean =
        true
    override fun getIsShowMask(): Boolean =
        true

    override fun initView(view: View) {
        recyclerView = view.findViewById(R.id.rv_reserve_tab)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = ReserveTabAdapter(R.layout.item_popup_reserve_tab, arrayListOf())
        recyclerView.adapter = adapter
        // Rebinding every row after updating selectIndex moves the highlight. For example, tapping
        // position 2 while 0 is selected sets selectIndex to 2; notifyDataSetChanged then rebinds
        // row 0 in #333333 with its icon gone and row 2 in #00c3aa with its icon shown. The
        // callback receives 2 and items[2], and then the popup closes.
        adapter.setOnItemClickListener { adapter, view, position ->
            selectIndex = position
            adapter.notifyDataSetChanged()
            onItemClickSelect?.invoke(selectIndex, items[selectIndex])
            dismiss()
        }

    }

    fun setNewData(data: ArrayList<CourseTab>) {
        items = data
        adapter.setNewData(items)
    }

    inner class ReserveTabAdapter(layoutResId: Int, list: ArrayList<CourseTab>) : BaseQuickAdapter<CourseTab, BaseViewHolder>(layoutResId, list) {
        override fun convert(helper: BaseViewHolder?, item: CourseTab?) {
            helper?.setText(R.id.tv_item_reserve_tab_text, item?.tabName)

            if (helper != null && helper.layoutPosition == selectIndex) {
                (helper.getView(R.id.tv_item_reserve_tab_text) as TextView).setTextColor(
                    Color.parseColor("#00c3aa")
                )
                (helper.getView(R.id.tv_item_reserve_tab_icon) as TextView).visibility =
                    View.VISIBLE
            } else {
                helper?.getView<TextView>(R.id.tv_item_reserve_tab_text)!!.setTextColor(
                    Color.parseColor("#333333")
                )
                helper?.getView<TextView>(R.id.tv_item_reserve_tab_icon)!!.visibility =
                    View.GONE
            }
        }

    }
}
