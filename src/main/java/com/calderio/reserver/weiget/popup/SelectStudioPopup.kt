/*
 * Lets the user pick a studio from a popup list. A radio button marks the picked row, and the
 * choice goes out through OnSelectStudioListener. setData fills the list and shows a hint text
 * instead when it is empty. It also stores a flag, and when the flag is 1 the distance labels turn
 * blue and tappable and ask the listener to show a map chooser. Tapping a row moves the radio
 * check through ItemAdapter.select, which keeps one index and redraws only the old row and the new
 * one. Then the row's id, name, distance text and position go to the listener. initView must run
 * before setData or initChose, since both use views and the adapter that initView creates.
 */
package com.calderio.reserver.weiget.popup

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.basicres.widget.decoration.LinearItemDivider
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.reserver.R
import com.calderio.reserver.models.Studio

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide

class SelectStudioPopup(context: Context) : BasePopup(context) {
    /**
     * Created in initView; initChose and onItemClick dereference it with !!, so they throw if
     * called before initView.
     */
    private var itemAdapter: ItemAdapter? = null
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var bt_popup_close: IconButton
    /**
     * Set by setData and read by the adapter's convert. Only the value 1 gives blue, tappable
     * distance labels; any other value leaves them grey with no icon.
     */
    private var mFlag = 0
    private lateinit var mTextHint: TextView
    private var onSelectStudioListener: OnSelectStudioListener? = null

    override fun getAnimStyle(): Int {
        return R.style.popup_anim
    }

    override fun getInitWidth(): Int {
        return FrameLayout.LayoutParams.MATCH_PARENT
    }

    override fun getInitHeight(): Int {
        // The height is fixed at 357dp converted to pixels, whatever the number of rows.
        return SizeUtils.dp2px(357f)
    }

    override fun getIsShowAnim(): Boolean = true

    override fun getIsShowMask(): Boolean = true

    override fun getShowAnimResId(): Int = 0

    override fun getHideAnimResId(): Int = 0

    override fun getIsInternalMask(): Boolean = false

    override fun getIsInitTouchable(): Boolean = true

    /**
     * 初始化选择门店
     */
    fun initChose(choseFlag: Int, mFlag: Int, mPosition: String, mStudioName: String) {
        // Only choseFlag is used here, as a row position: the radio check moves to that index.
        itemAdapter!!.select(choseFlag)
    }

    override fun getLayoutResId(): Int {
        return R.layout.reserver_popup_select_studio
    }

    override fun initView(contentView: View) {
        mTextHint = contentView.findViewById<TextView>(R.id.tv_select_studio_hint)
        mRecyclerView = contentView.findViewById<RecyclerView>(R.id.rv_select_studio)
        bt_popup_close = contentView.findViewById<IconButton>(R.id.bt_popup_close)
        itemAdapter = ItemAdapter(
            R.layout.reserver_item_popup_select_studio,
            ArrayList<Studio>()
        )
        mRecyclerView.setAdapter(itemAdapter)
        mRecyclerView.setLayoutManager(LinearLayoutManager(mContext))
        mRecyclerView.addItemDecoration(
            LinearItemDivider(
                mContext,
                LinearLayoutManager.VERTICAL,
                1,
                Color.parseColor("#FFE4E4E4")
            )
        )
        bt_popup_close.setOnClickListener(this::onCancelClick)
        // Row taps go to onItemClick; the taps on the distance label are wired separately in
        // setData.
        itemAdapter!!.setOnItemClickListener(this::onItemClick)
    }

    fun setData(data: List<Studio>, flag: Int) {
        // With an empty list the hint replaces the RecyclerView, and the list is still cleared by
        // setNewData below.
        if (data.isEmpty()) {
            mTextHint.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        } else {
            mRecyclerView.visibility = View.VISIBLE
            mTextHint.visibility = View.GONE
        }
        itemAdapter?.setNewData(data as MutableList<Studio>)
        mFlag = flag
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "mFlag ==== $flag")
        // Taps on the distance label reach onItemChildClick only after this registration and also
        // after convert adds the label as a click child, which it does only when mFlag is 1 and
        // distance is not empty.
        if (mFlag == 1) {
            itemAdapter!!.setOnItemChildClickListener(this::onItemChildClick)
        }
    }

    fun setOnSelectStudioListener(onSelectStudioListener: OnSelectStudioListener) {
        this.onSelectStudioListener = onSelectStudioListener
    }

    /**
     * Only taps on the distance label act. The row's studio supplies coordinates converted to
     * Double and its name for the map chooser.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_studio_distance) {
            val studio = adapter.data[position] as Studio
            if (onSelectStudioListener != null) onSelectStudioListener!!.showMapChooseDialog(
                studio.latitude.toDouble(),
                studio.longitude.toDouble(),
                studio.studioName
            )
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * The radio check moves before the listener is asked, so the row still shows as selected when
     * no listener is set.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        itemAdapter!!.select(position)
        if (onSelectStudioListener != null) {
            val studio = adapter!!.data[position] as Studio
            val distance = studio.distance
            // The third argument gets the distance text, or an empty string when distance is null
            // or empty.
            if (distance != null && distance.isNotEmpty()) onSelectStudioListener!!.selectStudio(
                studio.id,
                studio.studioName,
                distance,
                position
            )
            else onSelectStudioListener!!.selectStudio(
                studio.id,
                studio.studioName,
                "",
                position
            )
        }
    }

    interface OnSelectStudioListener {
        fun selectStudio(studioId: Int, studioName: String, studioAddress: String, position: Int)
        fun showMapChooseDialog(latitude: Double, longitude: Double, address: String)
    }

    inner class ItemAdapter(layoutResId: Int, data: MutableList<Studio>) :
        BaseQuickAdapter<Studio, BaseViewHolder>(layoutResId, data) {
        /**
         * Starts at 0, so the first row shows as checked before any tap or initChose call.
         */
        private var lastSelectIndex = 0
        fun select(position: Int) {
            // Choosing the row that is already selected does nothing, which avoids redrawing for
            // nothing.
            if (lastSelectIndex == position) return
            val oldLastSelectIndex = lastSelectIndex
            lastSelectIndex = position
            // The new row and the old one are rebound so that only one radio stays checked. For
            // example, with row 0 selected, select(3) stores 3 and then redraws rows 3 and 0.
            notifyItemChanged(lastSelectIndex)
            notifyItemChanged(oldLastSelectIndex)
        }

        override fun convert(helper: BaseViewHolder, item: Studio) {
            // Rows with businessStatus 3 are made not clickable, drawn at half opacity, and given
            // a visible shadow view; other values restore full opacity and hide the shadow on
            // recycled views.
            helper.getView<View>(R.id.layout_select_studio).setClickable(
                item.businessStatus != 3
            )
            helper.getView<View>(R.id.layout_select_studio).setAlpha(if (item.businessStatus == 3) 0.5f else 1f)
            helper.setVisible(
                R.id.riv_studioImg_shadow,
                item.businessStatus == 3
            )
            val radioButton = helper.getView<RadioButton>(R.id.radio_select_studio)
            Glide.with(mContext).load(item.featureImage)
                .into(helper.getView<View>(R.id.riv_studioImg) as ImageView)
            helper.setText(R.id.tv_studio_name, item.studioName)
            helper.setText(R.id.tv_studio_address, item.address)
            // The check state comes from lastSelectIndex on every bind, so a reused view can't
            // keep a stale check from another row.
            radioButton.isChecked = lastSelectIndex == helper.adapterPosition
            // Values 2 and 3 show a fixed type label. Any other value uses INVISIBLE rather than
            // GONE, so the label's space stays in the layout.
            when (item.lazyStudio) {
                2 -> {
                    helper.getView<View>(R.id.tv_studio_type).visibility =
                        View.VISIBLE
                    helper.setText(R.id.tv_studio_type, "企业Club")
                }
                3 -> {
                    helper.getView<View>(R.id.tv_studio_type).visibility =
                        View.VISIBLE
                    helper.setText(R.id.tv_studio_type, "合作门店")
                }
                else -> helper.getView<View>(R.id.tv_studio_type).visibility =
                    View.INVISIBLE
            }

            //如果返回的值有distance才显示图标
            val tvStudioDistance = helper.getView<TextView>(R.id.tv_studio_distance)
            val distance = item.distance
            if (distance != null && distance.isNotEmpty()) {
                helper.setText(R.id.tv_studio_distance, item.distance)
                if (mFlag == 1) {
                    tvStudioDistance.setTextColor(Color.parseColor("#78A1BF"))
                    tvStudioDistance.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_location_blue,
                        0,
                        0,
                        0
                    )
                    helper.addOnClickListener(R.id.tv_studio_distance)
                    // Enabled again here because a reused view may have been disabled by the
                    // no-distance branch below.
                    tvStudioDistance.isEnabled = true
                } else {
                    // When the flag is not 1 the label is grey with no icon, and no click child is
                    // added, so taps on it do nothing.
                    tvStudioDistance.setTextColor(Color.parseColor("#FFB6B7B7"))
                    tvStudioDistance.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            } else {
                // Shown when there is no distance, grey with no icon and not tappable.
                helper.setText(R.id.tv_studio_distance, "未知距离")
                tvStudioDistance.setTextColor(Color.parseColor("#FFB6B7B7"))
                tvStudioDistance.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tvStudioDistance.isEnabled = false
            }
        }
    }
}
