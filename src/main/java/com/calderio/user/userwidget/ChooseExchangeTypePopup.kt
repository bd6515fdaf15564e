/*
 * A focusable popup listing exchange activities in a RecyclerView of CheckedTextView rows. The
 * shared data list is both the adapter's source and the selection state: a row click marks only
 * that item checked and redraws all rows, and confirm reads the first checked item.
 * setExchangeTypeData replaces the list in place and keeps any checked flags the given items
 * carry.
 */
package com.calderio.user.userwidget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calderio.user.databinding.UserPopupChooseExchangeTypeBinding
import com.calderio.user.models.ExchangeResultBean

/**
 * Lets the user pick one of the activities a CD-key can be exchanged for. "confirm" reports the
 * picked activity's id, or -1 when none is picked; "cancel" only closes.
 */
class ChooseExchangeTypePopup(context: Context) : PopupWindow(
    UserPopupChooseExchangeTypeBinding.inflate(LayoutInflater.from(context)).root,
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
) {
    interface OnChooseExchangeTypeListener {
        fun onChooseExchangeTypeConfirm(type: Int)
    }

    private val binding = UserPopupChooseExchangeTypeBinding.bind(contentView)
    private val data = ArrayList<ExchangeResultBean.ActivityList>()
    private var listener: OnChooseExchangeTypeListener? = null

    init {
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.rvExchangeType.layoutManager = LinearLayoutManager(context)
        binding.rvExchangeType.adapter = TypeAdapter()
        binding.tvExchangeCancel.setOnClickListener { dismiss() }
        binding.tvExchangeConfirm.setOnClickListener {
            // If the items arrive with several marked checked, the first one is reported; an item
            // whose checked is null counts as unchecked.
            val checked = data.firstOrNull { it.checked == true }
            listener?.onChooseExchangeTypeConfirm(checked?.id ?: -1)
            dismiss()
        }
    }

    /**
     * The items are stored as given, not copied, so setChecked on a row click changes the caller's
     * objects too.
     */
    fun setExchangeTypeData(list: List<ExchangeResultBean.ActivityList>) {
        data.clear()
        data.addAll(list)
        binding.rvExchangeType.adapter?.notifyDataSetChanged()
    }

    fun setOnChooseExchangeTypeListener(listener: OnChooseExchangeTypeListener) {
        this.listener = listener
    }

    private inner class TypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(CheckedTextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = data[position]
            val view = holder.itemView as CheckedTextView
            view.text = item.title
            view.isChecked = item.checked == true
            view.setOnClickListener {
                // Uses the holder's current adapter position rather than the bound position, since
                // the listener outlives this bind; with three items, tapping the second leaves
                // false, true, false.
                data.forEachIndexed { i, a -> a.setChecked(i == holder.adapterPosition) }
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int = data.size
    }
}
