/*
 * Binds assistant plan cards in a BaseQuickAdapter list, each showing a Glide image, a title, a
 * description and action buttons. initData fills the list with three null items, which convert
 * draws as loading cards. For a real item, convert starts an image load. Only when that load ends,
 * in success or failure, does hideLoading fill in the text and choose the buttons from mCardFlag
 * and the item's status. Each image view keeps its Glide target as a tag, so a recycled view
 * cancels the previous request before starting a new one.
 */
package com.calderio.home.ui.home

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.home.R
import com.calderio.home.models.HomeAssistantBean

class HomeAssistantAdapter(layoutResId: Int, data: List<HomeAssistantBean.HomeAssistantImageInfo>?) :
        BaseQuickAdapter<HomeAssistantBean.HomeAssistantImageInfo, BaseViewHolder>(layoutResId, data) {
    /**
     * This is read only when an image load ends. A value set through setCardFlag therefore reaches
     * a card only after it is bound again and its image finishes loading.
     */
    private var mCardFlag = 0
    fun initData() {
        // three empty placeholders that show the loading state
        val datas = ArrayList<HomeAssistantBean.HomeAssistantImageInfo?>()
        // Each null item takes the data == null branch of convert.
        datas.addAll(arrayOfNulls<HomeAssistantBean.HomeAssistantImageInfo>(3))
        setNewData(datas)
    }

    fun setCardFlag(cardFlag: Int) {
        mCardFlag = cardFlag
    }

    public override fun convert(baseViewHolder: BaseViewHolder?, data: HomeAssistantBean.HomeAssistantImageInfo?) {
        val ivPlan = baseViewHolder?.getView<LazRoundImageView>(R.id.riv_assistant_plan)
        val ivMask = baseViewHolder?.getView<LazRoundImageView>(R.id.riv_assistant_plan_mask)
        val tvStatus = baseViewHolder?.getView<TextView>(R.id.tv_item_assistant_status)
        val tvTitle = baseViewHolder?.getView<TextView>(R.id.tv_item_assistant_title)
        val tvContent = baseViewHolder?.getView<TextView>(R.id.tv_item_assistant_content)
        val tvToReserve = baseViewHolder?.getView<TextView>(R.id.tv_item_assistant_to_reserve)
        val tvToCustomMade = baseViewHolder?.getView<TextView>(R.id.tv_item_assistant_to_custom_made)
        (ivPlan?.getTag(R.id.riv_assistant_plan) as? SimpleTarget<*>)?.let { Glide.with(mContext).clear(it) }
        if (data == null) {
            ivPlan?.startLoadAnim()
            showLoading(ivMask, tvStatus)
            showLoading(ivMask, tvTitle)
            showLoading(ivMask, tvContent)
            showLoading(ivMask, tvToReserve)
            showLoading(ivMask, tvToCustomMade)
        } else {
            // Loading placeholders skip this registration.
            baseViewHolder?.addOnClickListener(R.id.tv_item_assistant_to_reserve)
            baseViewHolder?.addOnClickListener(R.id.tv_item_assistant_to_custom_made)
            val target = Glide.with(mContext).load(data.imagePath)
                    .placeholder(R.drawable.home_bg_empty)
                    .error(R.drawable.home_bg_empty)
                    .into(object : SimpleTarget<Drawable>() {
                        // A failed image shows the error drawable and still reveals the text and
                        // buttons.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            LogUtils.d("jdoe", "onLoadFailed 1 -->")
                            ivPlan?.setImageDrawable(errorDrawable)
                            hideLoading(ivPlan, ivMask, tvTitle, tvContent, this@HomeAssistantAdapter, data, tvToCustomMade, tvToReserve, tvStatus)
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            ivPlan!!.setImageDrawable(resource)
                            hideLoading(ivPlan, ivMask, tvTitle, tvContent, this@HomeAssistantAdapter, data, tvToCustomMade, tvToReserve, tvStatus)
                        }

                        // A cleared request may recycle its image, so the card lets go of it.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            ivPlan?.setImageDrawable(placeholder)
                        }
                    })
            // The target is stored under the image view's own id, so the clear at the start of the
            // next convert on this view can find it.
            ivPlan?.setTag(R.id.riv_assistant_plan, target)
        }
    }

    companion object {
        /**
         * The adapter comes in as a parameter because a companion function has no instance, and
         * the button choice needs mCardFlag.
         */
        private fun hideLoading(ivPlan: LazRoundImageView?, ivMask: LazRoundImageView?, tvTitle: TextView?, tvContent: TextView?, adapter: HomeAssistantAdapter, data: HomeAssistantBean.HomeAssistantImageInfo?, tvToCustomMade: TextView?, tvToReserve: TextView?, tvStatus: TextView?) {
            if (ivPlan != null) {
                ivPlan.finishLoadAnim()
            }
            if (ivMask != null) {
                ivMask.setVisibility(View.VISIBLE)
            }
            if (tvTitle != null) {
                tvTitle.text = data?.planName ?: ""
                tvTitle.visibility = if (data?.planName.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            if (tvContent != null) {
                tvContent.text = data?.desc ?: ""
                tvContent.visibility = if (data?.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // With flag 1, status 1 shows the reserve button and the in-progress label, and any
            // other status shows only the customize button. With any other flag, the customize
            // text goes on the reserve view, so its clicks arrive under the reserve view's id.
            if (adapter.mCardFlag == 1) {
                if (data?.status == 1) {
                    showButtonStatus(false, "", tvToCustomMade)
                    showButtonStatus(true, "预约训练", tvToReserve);
                    showButtonStatus(true, "进行中", tvStatus)
                } else {
                    showButtonStatus(false, "", tvStatus)
                    showButtonStatus(true, "立即定制", tvToCustomMade)
                    showButtonStatus(false, "", tvToReserve)
                }
            } else {
                showButtonStatus(true, "立即定制", tvToReserve)
                showButtonStatus(false, "", tvToCustomMade)
                showButtonStatus(false, "", tvStatus)
            }
        }

        /**
         * This hides the mask on every call, and the five calls in convert all pass the same mask.
         */
        private fun showLoading(ivMask: LazRoundImageView?, tv: TextView?) {
            if (tv != null) {
                tv.visibility = View.GONE
                tv.text = ""
            }
            ivMask?.visibility = View.GONE
        }

        private fun showButtonStatus(flag: Boolean, text: String, tv: TextView?) {
            if (tv != null) {
                tv.visibility = if (flag) View.VISIBLE else View.GONE
                tv.text = text
            }
        }
    }
}
