/*
 * Binds coach list rows for a BaseQuickAdapter in one of two layouts chosen by mFlag. Flag 1 shows
 * a full card with score, order count and profile; any other value shows a compact card with a
 * coach-type tag. The compact layout also treats null items as loading placeholders: it starts an
 * animation on the avatar, name and reserve views, and stops it once the row is bound to a real
 * coach. initLoadData seeds such placeholders, and addMore appends further coaches.
 */
package com.calderio.reserver.reserver

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.basicres.widget.lazview.LazText
import com.calderio.reserver.R
import com.calderio.reserver.models.MyCoachBean

/**
 * 我的教练适配器
 */
class MyCoachAdapter(layoutResId: Int, private var mFlag: Int) : BaseQuickAdapter<MyCoachBean.CoachListBean,BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: MyCoachBean.CoachListBean?) {

        // This branch dereferences helper and item with !!, so the null placeholders from
        // initLoadData are handled only by the else branch.
        if (mFlag == 1) {

            val ivCoachImg = helper!!.getView<LazRoundImageView>(R.id.riv_coachImg)

            Glide.with(mContext)
                .load(item!!.defaultAvatar)
                .error(R.drawable.reserver_bg_empty)
                .into(ivCoachImg)
            helper.setText(R.id.tv_my_coach_name, item.stageName)
            // For example, score 4.5 and orderCount 12 give "4.5分  12单", with two spaces between
            // the parts.
            var detail = "${item.score}分  ${item.orderCount}单"
            helper.setText(R.id.tv_my_coach_detail, detail)
            helper.setText(R.id.tv_my_coach_intro, item?.personalProfile)
            // Registers the reserve button so its taps reach the adapter's child click listener.
            helper.addOnClickListener(R.id.tv_to_reserver_my_coach)
        } else {

            val ivCoachImg = helper!!.getView<LazRoundImageView>(R.id.riv_coachImg_more)
            val tvCoachName = helper.getView<LazText>(R.id.tv_my_coach_name_more)
            val tvCoachReserver = helper.getView<LazText>(R.id.tv_to_reserver_my_coach_more)


            if (item != null) {
                // A recycled holder may still be running the placeholder animation, so it is
                // stopped before real data is bound.
                ivCoachImg.finishLoadAnim()
                tvCoachName.finishLoadAnim()
                tvCoachReserver.finishLoadAnim()

                Glide.with(mContext)
                    .load(item!!.defaultAvatar)
                    .error(R.drawable.reserver_bg_empty)
                    .into(ivCoachImg)

                helper.setText(R.id.tv_my_coach_name_more, item.stageName)

                helper.addOnClickListener(R.id.tv_to_reserver_my_coach_more)

                val tvCoachTag = helper.getView<TextView>(R.id.tv_my_coach_tag)
                var coachType = item.coachType



                // Types 1 to 4 each get a label and a background, with 2 and 3 sharing the orange
                // one. Any other value hides the tag, which also clears a tag left on a recycled
                // row.
                when (coachType) {
                    1 -> {
                        tvCoachTag.visibility = View.VISIBLE
                        //设置背景
                        tvCoachTag.setBackgroundResource(R.drawable.bg_tag_my_coach_green)
                        //设置tag
                        tvCoachTag.text = "团操"
                    }
                    2 -> {
                        tvCoachTag.visibility = View.VISIBLE
                        //设置背景
                        tvCoachTag.setBackgroundResource(R.drawable.bg_tag_my_coach_orange)
                        //设置tag
                        tvCoachTag.text = "私教"
                    }
                    3 -> {
                        tvCoachTag.visibility = View.VISIBLE
                        //设置背景
                        tvCoachTag.setBackgroundResource(R.drawable.bg_tag_my_coach_orange)
                        //设置tag
                        tvCoachTag.text = "医健"
                    }
                    4 -> {
                        tvCoachTag.visibility = View.VISIBLE
                        //设置背景
                        tvCoachTag.setBackgroundResource(R.drawable.bg_tag_my_coach_blue)
                        //设置tag
                        tvCoachTag.text = "小班课"
                    }
                    else -> tvCoachTag.visibility = View.GONE
                }
            } else {
                ivCoachImg.startLoadAnim()
                tvCoachName.startLoadAnim()
                tvCoachReserver.startLoadAnim()
            }

        }



    }

    fun initLoadData() {
        // 六个空占位项，用于显示加载动画
        val dataList = mutableListOf<MyCoachBean.CoachListBean?>()
        // arrayOfNulls gives six null entries, which convert renders as animated placeholders in
        // the compact layout.
        dataList.addAll(arrayOfNulls<MyCoachBean.CoachListBean>(6))
        setNewData(dataList)
    }

    fun addMore(list: List<MyCoachBean.CoachListBean>){
        // Appends after the existing entries, including any null placeholders, and redraws the
        // whole list rather than only the inserted range.
        data.addAll(list)
        notifyDataSetChanged()
    }
}
