/*
 * Popup that lists StudioLog venues. A tap dismisses the popup, reports the studio's id and name,
 * then moves the check mark. setStudioData replaces the list and checks the first studio. The
 * adapter exists only after initView, so data must be set after that.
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
import com.calderio.home.models.StudioLog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 场馆筛选
 */
class FilterStudioPopup(context: Context) : FilterPopup(context) {

  private lateinit var mAdapter: FilterItemAdapter;

  companion object {
    fun onStudioItemClick(
      popup: FilterStudioPopup,
      adp: BaseQuickAdapter<*, *>,
      view: View,
      pos: Int
    ) {
      // Without a listener, a tap neither dismisses nor changes the selection.
      if (popup.selectFilterListener != null) {
        // Unlike the course popups, dismiss runs before the listener call and the check-mark
        // update.
        popup.dismiss();
        val studioLog: StudioLog = popup.mAdapter.data[pos];
        popup.selectFilterListener?.selectFilter(studioLog.id, studioLog.studioName);
        popup.mAdapter.setCurrentStudioLog(studioLog, pos);
      }
    }
  }

  override fun getLayoutResId(): Int {
    return R.layout.home_popup_filter_studio;
  }

  override fun initView(view: View) {
    // The layout's root view must be a RecyclerView for this cast.
    val rvList: RecyclerView = view as RecyclerView;
    mAdapter = FilterItemAdapter(R.layout.home_item_popup_location, ArrayList());
    rvList.adapter = mAdapter;
    rvList.layoutManager = LinearLayoutManager(mContext);
    val decoration = LinearItemDivider(mContext, RecyclerView.VERTICAL, 2, Color.parseColor("#FFF5F5F5"));
    rvList.addItemDecoration(decoration);
    mAdapter.setOnItemClickListener({ adp, view, pos ->
      onStudioItemClick(this, adp, view, pos);
    });
  }

  fun setStudioData(cityLogs: List<StudioLog>) {
    mAdapter.setNewData(cityLogs);
    // An empty list throws on cityLogs[0].
    mAdapter.setCurrentStudioLog(cityLogs[0], 0);
  }

  inner class FilterItemAdapter(layoutRes: Int, cityLogs: List<StudioLog>) :
    BaseQuickAdapter<StudioLog, BaseViewHolder>(layoutRes, cityLogs) {
    /**
     * Index of the previously checked row; null before the first selection.
     */
    private var lastPos: Int? = null;
    private var currStudioLog: StudioLog? = null;
    override fun convert(helper: BaseViewHolder, item: StudioLog) {
      val tvName = helper.itemView as TextView;
      tvName.text = item.studioName;
      // Rows are matched to the current selection by equality, not by position.
      if (item == currStudioLog) {
        tvName.setCompoundDrawablesWithIntrinsicBounds(
          null, null, mContext.resources.getDrawable(R.drawable.ic_checked), null
        );
        tvName.setTextColor(Color.parseColor("#00C3AA"))
      } else {
        tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvName.setTextColor(Color.parseColor("#303030"));
      }
    }

    fun setCurrentStudioLog(studioLog: StudioLog, pos: Int) {
      this.currStudioLog = studioLog;
      // Clears the old row's mark before drawing the new one; on the first call only pos is
      // refreshed.
      lastPos?.let { notifyItemChanged(it) };
      notifyItemChanged(pos);
      lastPos = pos
    }

  }

}
