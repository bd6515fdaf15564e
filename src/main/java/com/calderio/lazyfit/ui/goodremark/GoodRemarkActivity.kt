/*
 * Lets the user edit a text remark and pick a table count, then hands both back to the screen that
 * launched it. Starting values come from the launching Intent's "remark" and "number" extras. The
 * "number" extra preselects one entry in a horizontal list or the no-special option. mCount and
 * the adapter's mSelectedItem are kept in step by the list and no-special click handlers. The
 * confirm button returns the trimmed remark and mCount as a result.
 */
package com.calderio.lazyfit.ui.goodremark

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toolbar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.util.LogUtils

class GoodRemarkActivity : BaseActivity() {
    val et_table_note: EditText by bindView(R.id.et_table_note)
    val tx_no_special: TextView by bindView(R.id.tx_no_special)
    val bt_confirm: Button by bindView(R.id.bt_venueDetails_workout)
    val mRecyclerView: RecyclerView by bindView(R.id.rv_table_num)
    /**
     * Index i maps to count i + 1, so tapping the last entry gives a count of 11.
     */
    val mDatas: ArrayList<String> = arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "10人以上")
    val mAdapter = TableCountAdapter(R.layout.item_table_num, mDatas)
    // Selected position in mDatas plus one; 0 means nothing selected
    var mCount = 0

    /**
     * Draws each entry and highlights only the one that is the same String object as
     * mSelectedItem.
     */
    class TableCountAdapter(layoutResId: Int, data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
        var mSelectedItem: String = ""
        override fun convert(helper: BaseViewHolder?, item: String?) {
            helper!!.setText(R.id.tx_number, item)
            // Comparing by identity works because mSelectedItem is only ever set to an element of
            // mDatas or the empty literal, and no entry is empty.
            if (item === mSelectedItem) {
                helper.setBackgroundColor(R.id.tx_number, Color.parseColor("#01C688"))
                helper.setTextColor(R.id.tx_number, Color.WHITE)
            } else {
                helper.setBackgroundColor(R.id.tx_number, Color.TRANSPARENT)
                helper.setTextColor(R.id.tx_number, Color.parseColor("#343434"))
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_activity_good_remark)
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById<View>(R.id.tb_good_cart) as Toolbar)
        setStatusBarGradiant()
        // The incoming "number" is expected to be in 0..11, where 0 means no count was chosen and
        // the no-special option starts selected.
        if (intent.extras.getString("remark") != "") {
            et_table_note.setText(intent.extras.getString("remark"))
        }
        if (intent.extras.getInt("number") == 0) {
            tx_no_special.isSelected = true
            mAdapter.mSelectedItem = ""
        } else {
            tx_no_special.isSelected = false
            // For example, a "number" of 3 selects mDatas[2], which is "3", and sets mCount to 3.
            mAdapter.mSelectedItem = mDatas[intent.extras.getInt("number") - 1]
            mCount = intent.extras.getInt("number")

        }
        with(mRecyclerView) {
            val mLayoutManager = LinearLayoutManager(this@GoodRemarkActivity)
            mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager = mLayoutManager
            adapter = mAdapter
        }
        mAdapter.bindToRecyclerView(mRecyclerView)
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            LogUtils.e("clicked $position")
            tx_no_special.isSelected = false
            // Tapping the entry that is already selected skips the redraw, but the no-special
            // option is cleared in either case.
            if (mAdapter.mSelectedItem != mDatas[position]) {
                mAdapter.mSelectedItem = mDatas[position]
                // Rebinding every row is what removes the highlight from the previously selected
                // entry.
                mAdapter.notifyDataSetChanged()
                mCount = position + 1
            }

        }
        // Only acts when not already selected: it sets the count to 0 and clears the list
        // highlight.
        tx_no_special.setOnClickListener {
            if (!tx_no_special.isSelected) {
                mCount = 0
                mAdapter.mSelectedItem = ""
                mAdapter.notifyDataSetChanged()
                tx_no_special.isSelected = true
            }
        }
        bt_confirm.setOnClickListener {
            routingGoodCart(et_table_note.text.toString().trim(), mCount)
        }
    }

    /**
     * Sends the result back under the same keys that were read in onCreate, so the caller can pass
     * it straight in next time.
     */
    private fun routingGoodCart(remark: String, number: Int) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putString("remark", remark)
        bundle.putInt("number", number)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
