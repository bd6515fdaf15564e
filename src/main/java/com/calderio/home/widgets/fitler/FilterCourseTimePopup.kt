/*
 * Popup that lists Period entries in a vertical RecyclerView. Tapping a row reports its id and
 * name to the listener, moves the check mark to that row, then dismisses. setCourseTimeData
 * replaces the list and marks the first period as checked. mAdapter is created in initView, so
 * data can be set only after initView has run.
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
import com.calderio.home.models.Period
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 课程时间筛选
 */
class FilterCourseTimePopup(context: Context) : FilterPopup(context) {

  private lateinit var mAdapter: FilterItemAdapter;

  companion object {
    fun onPeriodItemClick(
      popup: FilterCourseTimePopup,
      adp: BaseQuickAdapter<*, *>,
      view: View,
      pos: Int
    ) {
      // With no listener set, a tap does nothing: the selection does not change and the popup
      // stays open.
      if (popup.selectFilterListener != null) {
        // pos indexes the adapter's current data directly.
        val period = popup.mAdapter.data[pos];
        popup.selectFilterListener?.selectFilter(period.id, period.periodName);
        popup.mAdapter.setCurrentCateLog(period, pos);
        popup.dismiss();
      }
    }
  }

  override fun getLayoutResId(): Int {
    return R.layout.home_popup_filter_studio;
  }

  override fun initView(view: View) {
    // The layout root must be a RecyclerView, or this cast throws.
    val rvList: RecyclerView = view as RecyclerView;
    mAdapter = FilterItemAdapter(R.layout.home_item_popup_location, ArrayList());
    rvList.adapter = mAdapter;
    rvList.layoutManager = LinearLayoutManager(mContext);
    val decoration = LinearItemDivider(mContext, RecyclerView.VERTICAL, 2, Color.parseColor("#FFF5F5F5"));
    rvList.addItemDecoration(decoration);
    mAdapter.setOnItemClickListener({ adp, view, pos ->
      onPeriodItemClick(this, adp, view, pos);
    });
  }

  fun setCourseTimeData(periods: List<Period>) {
    mAdapter.setNewData(periods);
    // An empty list throws here, because periods[0] is read unconditionally.
    mAdapter.setCurrentCateLog(periods[0], 0);
  }

  inner class FilterItemAdapter(layoutRes: Int, periods: List<Period>) :
          BaseQuickAdapter<Period, BaseViewHolder>(layoutRes, periods) {
    /**
     * lastPos remembers the previously checked row, so only that row and the new one are redrawn.
     */
    private var lastPos: Int? = null;
    private var currPeriod: Period? = null;
    override fun convert(helper: BaseViewHolder, item: Period) {
      val tvName = helper.itemView as TextView;
      tvName.text = item.periodName;
      // The checked row is found with ==, so Period equality decides the match; equal duplicates
      // would all show the check mark.
      if (item == currPeriod) {
        tvName.setCompoundDrawablesWithIntrinsicBounds(
          null, null, mContext.resources.getDrawable(R.drawable.ic_checked), null
        );
        tvName.setTextColor(Color.parseColor("#00C3AA"))
      } else {
        tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvName.setTextColor(Color.parseColor("#303030"));
      }
    }

    fun setCurrentCateLog(currPeriod: Period, pos: Int) {
      this.currPeriod = currPeriod;
      // On the first call lastPos is null, so only the new row is refreshed.
      lastPos?.let { notifyItemChanged(it) };
      notifyItemChanged(pos);
      lastPos = pos
    }

  }

}
