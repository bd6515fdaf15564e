/*
 * A horizontally scrolling strip of training items built from the component_home_other_train
 * layout, with OtherTrainAdapter drawing the rows. setData stores the list and passes it to the
 * adapter. showStandState fills the adapter with placeholder rows instead. A tapped row is looked
 * up by position in the stored list and handed to the callback given to setOnClickTrain. While no
 * list has been stored, taps do nothing.
 */
package com.calderio.home.ui.home.othertrain

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calderio.home.R
import com.calderio.home.models.IndexConfigBean

class OtherTrain @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private var mContext = context
    private var onClickTrain: ((IndexConfigBean) -> Unit)? = null
    private val mAdapter = OtherTrainAdapter()
    private var data: List<IndexConfigBean>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.component_home_other_train, this, true)

        // The RecyclerView is looked up twice, here and below. It must exist in the inflated
        // layout, otherwise findViewById returns null and the assignment throws.
        findViewById<RecyclerView>(R.id.rv_otherTrain).layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        findViewById<RecyclerView>(R.id.rv_otherTrain).adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val list = data
            // data is still null before the first setData call, so taps on the placeholder rows
            // from showStandState are ignored instead of indexing into a missing list.
            if (list.isNullOrEmpty()) return@setOnItemClickListener
            onClickTrain?.invoke(list[position])
        }
    }

    fun setData(otherTrain: List<IndexConfigBean>) {
        // A separate copy is kept because the click listener reads items from this field, not from
        // the adapter.
        this.data = otherTrain
        mAdapter.setNewData(otherTrain)
    }

    fun setOnClickTrain(onClickTrain : ((IndexConfigBean) -> Unit)?) {
        this.onClickTrain = onClickTrain
    }

    fun showStandState() {
        mAdapter.initLoadData()
    }
}
