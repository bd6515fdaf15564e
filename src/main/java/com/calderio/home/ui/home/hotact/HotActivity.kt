/*
 * Shows a two-column grid of hot events, with a loading animation on the title and a look-more
 * link. showStandState fills the grid with adapter placeholders and starts the title animation.
 * setData stops the animation and shows at most four events, revealing the link only when five or
 * more arrive. Item clicks go to the callback set by setOnClickActivity, along with the event at
 * the tapped position.
 */
package com.calderio.home.ui.home.hotact

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calderio.basicres.widget.decoration.GridItemDecoration
import com.calderio.basicres.widget.lazview.LazText
import com.calderio.home.R
import com.calderio.home.models.HotEventBean

class HotActivity @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var mContext = context
    private val mAdapter = HotActivityAdapter(null)
    /**
     * Holds exactly the list handed to the adapter, possibly a four-item sublist, so an adapter
     * position indexes it directly.
     */
    private var data: List<out HotEventBean>? = null
    private var onClickActivity: ((EventBean: HotEventBean) -> Unit)? = null
    var onMoreClickListener: (() -> Unit)? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.component_home_hot_activity, this, true)
        val gridItemDecoration = GridItemDecoration.Builder(context)
        gridItemDecoration.setHorizontalSpan(10f)
        gridItemDecoration.setVerticalSpan(9f)
        gridItemDecoration.setShowLastLine(false)
        gridItemDecoration.setColor(Color.parseColor("#00000000"))
        findViewById<RecyclerView>(R.id.rv_hot_activity).addItemDecoration(gridItemDecoration.build())
        findViewById<RecyclerView>(R.id.rv_hot_activity).layoutManager = GridLayoutManager(mContext, 2)
        findViewById<RecyclerView>(R.id.rv_hot_activity).adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onClickActivity?.invoke(data!![position])
        }

        findViewById<TextView>(R.id.tv_look_more).setOnClickListener {
            onMoreClickListener?.invoke()
        }


    }

    fun setData(data: List<HotEventBean>?) {
        findViewById<LazText>(R.id.tv_hot_activity_title).finishLoadAnim()
        // Cutoff example: with three events, all are shown and the link is hidden; with five or
        // seven, the first four are shown, filling two rows of the two-column grid, and the link
        // is visible.
        if (data!!.size < 5) {
            this.data = data
            findViewById<TextView>(R.id.tv_look_more).visibility = View.GONE
            mAdapter.setNewData(this.data)
        } else {
            this.data = data.subList(0, 4)
            findViewById<TextView>(R.id.tv_look_more).visibility = View.VISIBLE
            mAdapter.setNewData(this.data)
        }
    }

    fun setOnClickActivity(onClickActivity: ((EventBean: HotEventBean) -> Unit)?) {
        this.onClickActivity = onClickActivity
    }

    fun showStandState() {
        mAdapter.initLoadData()
        findViewById<LazText>(R.id.tv_hot_activity_title).startLoadAnim()
    }
}
