/*
 * Shows a popup holding a vertical list of title and text pairs, closed by tapping its image.
 * initView builds the RecyclerView with an empty CoachListAdapter, and setAttentionList later
 * swaps in the real data. Before initView runs the adapter is null, so setAttentionList does
 * nothing. The getter overrides only supply BasePopup with the layout, the size and the animation
 * and mask settings.
 */
package com.calderio.home.ui.course_detail.groupdance

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.home.R
import java.util.ArrayList

class AttentionListPopup(context: Context) : BasePopup(context) {

    private var adapter: CoachListAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.popup_show_attention
    }

    /**
     * Full width, with the height wrapping the list content.
     */
    override fun getInitWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getInitHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getIsInitTouchable(): Boolean {
        return true
    }

    override fun getIsShowAnim(): Boolean {
        return true
    }

    override fun getIsInternalMask(): Boolean {
        return false
    }

    override fun getIsShowMask(): Boolean {
        return true
    }

    override fun getAnimStyle(): Int {
        return 0
    }

    override fun initView(contentView: View) {
        contentView.run {
            findViewById<ImageView>(R.id.image_popup_rules).setOnClickListener {
                dismiss()
            }
            findViewById<RecyclerView>(R.id.rv_popup_rules).let {
                it.layoutManager = LinearLayoutManager(mContext)
                adapter = CoachListAdapter(ArrayList())
                it.adapter = adapter
            }
        }
    }

    fun setAttentionList(attentionList: List<Attention>) {
        // Replaces the whole list rather than appending, and through the safe call it does nothing
        // until initView has created the adapter.
        adapter?.setNewData(attentionList)
    }

    data class Attention(var title: String, var text: String)

    inner class CoachListAdapter(attentions: List<Attention>) :
            BaseQuickAdapter<Attention, BaseViewHolder>(R.layout.list_attention_item, attentions) {
        override fun convert(helper: BaseViewHolder?, item: Attention?) {
            helper?.setText(R.id.title_attention_item, item?.title)
            helper?.setText(R.id.text_attention_item, item?.text)
            // setGone makes the spacer visible only when the condition is true, so only the last
            // row shows it. With three items, position 2 shows the spacer and positions 0 and 1
            // hide it.
            helper?.setGone(R.id.empty_view34dp,helper.layoutPosition == data.size-1)
        }
    }
}
