/*
 * Lets the user pick a table size and type a remark, then hands both back to the caller as an
 * activity result. The incoming extras "remark" and "number" seed the note field and the
 * selection. The horizontal list and the no-special-request toggle keep mCount and
 * mAdapter.mSelectedItem in step: 0 means no selection, and N means the entry at index N - 1.
 * Confirming returns the trimmed remark and mCount, then closes the page.
 */
package com.calderio.food.ui.goodremark

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.LogUtils
import com.calderio.food.R
import com.calderio.food.databinding.ActivityGoodRemarkBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 备注页面
 */
class GoodRemarkActivity : BaseActivity<ActivityGoodRemarkBinding>() {

    /**
     * Position i stands for count i + 1, so the last entry "10人以上" at index 10 maps to count 11.
     */
    val mDatas = arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "10人以上")
    val mAdapter = TableCountAdapter(R.layout.item_table_num, mDatas)
    /**
     * Chosen table count, returned as "number": 0 for no special request, otherwise the clicked
     * position + 1.
     */
    var mCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.tbGoodCart.addBackAction(this)

        if (intent.extras?.getString("remark") != "") {
            binding.etTableNote.setText(intent.extras?.getString("remark"))
        }
        intent.extras?.let {
            // Number 0 turns on the no-special-request toggle. Any other number N highlights
            // mDatas[N - 1], so it must lie in 1..11; for example, 11 highlights "10人以上". No
            // notify is needed because the adapter is attached only afterwards.
            if (it.getInt("number") == 0) {
                binding.txNoSpecial.isSelected = true
                mAdapter.mSelectedItem = ""
            } else {
                binding.txNoSpecial.isSelected = false
                mAdapter.mSelectedItem = mDatas[it.getInt("number") - 1]
                mCount = it.getInt("number")
            }
        }

        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.HORIZONTAL
        binding.mRecyclerView.layoutManager = manager
        binding.mRecyclerView.adapter = mAdapter
        mAdapter.bindToRecyclerView(binding.mRecyclerView)

        mAdapter.setOnItemClickListener { _, _, position ->
            LogUtils.log(Log.DEBUG, LogUtils.TAG, "clicked $position")
            binding.txNoSpecial.isSelected = false
            // Clicking the already highlighted entry changes nothing. Otherwise every row is
            // rebound so the old highlight clears; for example, tapping position 3 selects "4" and
            // sets mCount to 4.
            if (mAdapter.mSelectedItem != mDatas[position]) {
                mAdapter.mSelectedItem = mDatas[position]
                mAdapter.notifyDataSetChanged()
                mCount = position + 1
            }
        }

        binding.txNoSpecial.setOnClickListener {
            // Acts only when the toggle is off. It clears the list highlight and resets mCount to
            // 0, so the two selections never show at once.
            if (!binding.txNoSpecial.isSelected) {
                mCount = 0
                mAdapter.mSelectedItem = ""
                mAdapter.notifyDataSetChanged()
                binding.txNoSpecial.isSelected = true
            }
        }
        binding.btConfirm.setOnClickListener {
            routingGoodCart(binding.etTableNote.text.toString().trim(), mCount)
        }
    }

    /**
     * Uses the same "remark" and "number" keys that this page reads on entry and that
     * GoodsCartActivity.onActivityResult reads from the result.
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


    override val trackPageName: String get() {
        return "good_remark_activity"
    }

    override val hasExtraTrackData: Boolean
        get() = false

    /**
     * Row adapter whose convert highlights whichever row's item is mSelectedItem and resets the
     * colours on every other row.
     */
    class TableCountAdapter(layoutResId: Int, data: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
        var mSelectedItem: String = ""
        override fun convert(helper: BaseViewHolder, item: String?) {
            helper.setText(R.id.tx_number, item)
            // Compares by reference. This matches because mSelectedItem is assigned either an
            // element taken from mDatas or the cleared value.
            if (item === mSelectedItem) {
                helper.setBackgroundColor(R.id.tx_number, Color.parseColor("#01C688"))
                helper.setTextColor(R.id.tx_number, Color.WHITE)
            } else {
                helper.setBackgroundColor(R.id.tx_number, 0)
                helper.setTextColor(R.id.tx_number, Color.parseColor("#343434"))
            }
        }
    }
}
