/*
 * Shows each string of the array as a fixed-size, rounded, centered text tab, with one selected
 * tab drawn in its own colors. onCreateViewHolder builds the views in code by wrapping a TextView
 * in a RoundFrameLayout. TabViewHolder finds that TextView again as the frame's first child. A tap
 * reports its position to the callback, then moves the highlight.
 */
package com.calderio.home.ui.good_feedback

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.roundFrameLayout.RoundFrameLayout

class TabAdapter(
        private val mContext: Context,
        private val data: Array<String>
) : RecyclerView.Adapter<TabAdapter.TabViewHolder>() {

    private var onItemClick: ((pos: Int) -> Unit)? = null

    /**
     * Starts at 0, so the first tab is highlighted before any tap; an empty array shows no
     * highlight.
     */
    private var mSelectedPos = 0

    fun setOnItemClick(callback: (pos: Int) -> Unit) {
        this.onItemClick = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val frameLayout = RoundFrameLayout(mContext)
        frameLayout.setRadius(SizeUtils.dp2px(3f))
        frameLayout.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginEnd = SizeUtils.dp2px(10f)
        }
        val textView = TextView(mContext)
        textView.layoutParams = RecyclerView.LayoutParams(
                SizeUtils.dp2px(60f),
                SizeUtils.dp2px(30f)
        )
        textView.gravity = Gravity.CENTER
        textView.textSize = 12f
        frameLayout.addView(textView)
        return TabViewHolder(frameLayout)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val backgroundColor =
                Color.parseColor(if (position == mSelectedPos) "#1A00C3AA" else "#1A909090")
        val textColor = Color.parseColor(if (position == mSelectedPos) "#FF00C3AA" else "#FF333333")
        holder.tabView.setBackgroundColor(backgroundColor)
        holder.tabView.setTextColor(textColor)
        holder.tabView.text = data[position]
        holder.tabView.setOnClickListener(View.OnClickListener {
            onItemClick?.invoke(position)
            // Refresh the previously selected tab and the newly selected one
            notifyItemChanged(mSelectedPos)
            mSelectedPos = position
            notifyItemChanged(mSelectedPos)
        })
    }

    inner class TabViewHolder(itemView: RoundFrameLayout) : RecyclerView.ViewHolder(itemView) {
        var tabView: TextView

        init {
            // This cast relies on onCreateViewHolder adding the TextView as the frame's only
            // child.
            tabView = itemView.getChildAt(0) as TextView
        }
    }
}
