/*
 * Popup that lists CateLog course types. A tap sends catelogId and catelogName to the listener,
 * moves the check mark and dismisses. Both setCourseTypeData overloads replace the list and check
 * one entry: the first overload checks the first entry, the second checks the given position. Both
 * rely on mAdapter, which initView creates.
 */
package com.calderio.home.widgets.fitler

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calderio.basicres.widget.decoration.LinearItemDivider
import com.calderio.home.R
import com.calderio.home.models.CateLog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 课程类型筛选
 */
class FilterCourseTypePopup(context: Context) : FilterPopup(context) {

  private lateinit var mAdapter: FilterItemAdapter;

  companion object {
    fun onCourseTypeItemClick(
      popup: FilterCourseTypePopup,
      adp: BaseQuickAdapter<*, *>,
      view: View,
      pos: Int
    ) {
      // A tap is ignored entirely, including the highlight, while no listener is set.
      if (popup.selectFilterListener != null) {
        val cateLog = popup.mAdapter.data[pos];
        popup.selectFilterListener?.selectFilter(cateLog.catelogId, cateLog.catelogName);
        // The highlight moves after the listener call, so the listener runs while the old row is
        // still marked.
        popup.mAdapter.setCurrentCateLog(cateLog, pos);
        popup.dismiss();
      }
    }
  }

  override fun getLayoutResId(): Int {
    return R.layout.home_popup_filter_studio;
  }

  override fun initView(view: View) {
    // The inflated root view is cast straight to RecyclerView.
    val rvList: RecyclerView = view as RecyclerView;
    mAdapter = FilterItemAdapter(R.layout.home_item_popup_location, ArrayList());
    rvList.adapter = mAdapter;
    rvList.layoutManager = LinearLayoutManager(mContext);
    val decoration = LinearItemDivider(mContext, RecyclerView.VERTICAL, 2, Color.parseColor("#FFF5F5F5"));
    rvList.addItemDecoration(decoration);
    mAdapter.setOnItemClickListener({ adp, view, pos ->
      onCourseTypeItemClick(this, adp, view, pos);
    });
  }

  fun setCourseTypeData(cateLogs: List<CateLog>) {
    mAdapter.setNewData(cateLogs);
    // An empty cateLogs list throws on index 0.
    mAdapter.setCurrentCateLog(cateLogs[0], 0);
  }

  fun setCourseTypeData(cateLogs: List<CateLog>, position: Int) {
    mAdapter.setNewData(cateLogs);
    // position must be a valid index into cateLogs, or this throws before the selection is stored.
    mAdapter.setCurrentCateLog(cateLogs[position], position);
  }

  inner class FilterItemAdapter(layoutRes: Int, cateLogs: List<CateLog>) :
    BaseQuickAdapter<CateLog, BaseViewHolder>(layoutRes, cateLogs) {
    /**
     * The previous selection's index; null until the first selection, so the first call refreshes
     * only one row.
     */
    private var lastPos: Int? = null;
    private var currCateLog: CateLog? = null;
    override fun convert(helper: BaseViewHolder, item: CateLog) {
      val tvName = helper.itemView as TextView;
      tvName.text = item.catelogName;
      // Equality, not position, decides which row shows the check mark and accent color.
      if (item == currCateLog) {
        tvName.setCompoundDrawablesWithIntrinsicBounds(
          null, null, mContext.resources.getDrawable(R.drawable.ic_checked), null
        );
        tvName.setTextColor(Color.parseColor("#00C3AA"))
      } else {
        tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvName.setTextColor(Color.parseColor("#303030"));
      }
    }

    fun setCurrentCateLog(cateLog: CateLog, pos: Int) {
      this.currCateLog = cateLog;
      // The old row is redrawn first to clear its mark, then the new row is redrawn to show it.
      lastPos?.let { notifyItemChanged(it) };
      notifyItemChanged(pos);
      lastPos = pos
    }

  }

}
