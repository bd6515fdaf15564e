/*
 * Feeds a list of three row kinds through BaseQuickAdapter: type 0 studio headers, type 1 course
 * cards and type 2 empty-day notices, each mapped to its own layout by the multi-type delegate.
 * Callers first show placeholder rows with initLoadData, then pass real rows to notifyData, which
 * keeps the full list in mListData. setIsShowClosedCourse switches the display between that list
 * and a filtered copy, which is built once from the current data and cached in mFilterData until
 * the next notifyData. convert binds each row and draws loading animations while a header has no
 * studio or a card has no course.
 */
package com.calderio.home.ui.tutorial

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.MoneyUtils
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.basicres.widget.lazview.LazText
import com.calderio.home.R
import com.calderio.home.models.CourseWeekListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.util.MultiTypeDelegate

class TutorialAdapter(data: List<CourseWeekListBean>?) : BaseQuickAdapter<CourseWeekListBean, BaseViewHolder>(data) {
    //原数据
    private var mListData: List<CourseWeekListBean>? = null

    //过滤不含已关闭的数据list
    private var mFilterData: List<CourseWeekListBean>? = null

    init {
        // The row type comes straight from the bean's type field, and only types 0, 1 and 2 have
        // layouts registered below.
        multiTypeDelegate = object : MultiTypeDelegate<CourseWeekListBean>() {
            override fun getItemType(bean: CourseWeekListBean): Int {
                return bean.type
            }
        }
        multiTypeDelegate
                .registerItemType(0, R.layout.home_item_tutorial_head)
                .registerItemType(1, R.layout.home_item_tutorial)
                .registerItemType(2, R.layout.home_item_empty)
    }


    /**
     * Copies the adapter's current rows, keeping every header but only the courses whose
     * courseState is 2. It inserts an empty row (type 2) after any header left with no kept
     * course. index is -1 before the first header, resets to 0 at each header and counts up per
     * kept course, so index == 0 at a new header means the previous header kept nothing. Example:
     * [H1, c(state 3), H2, c(state 2)] gives [H1, empty, H2, c]. Every row whose type is not 0
     * must carry a non-null course for the !! below.
     */
    private fun getFilterData(): List<CourseWeekListBean> {
        val list = ArrayList<CourseWeekListBean>()
        val data = data
        var index = -1
        for (bean in data) {
            if (bean.type == 0) {
                if (index == 0) list.add(CourseWeekListBean(2, null, null, 0, null))
                list.add(bean)
                index = 0
            } else {
                val courseBean = bean.course
                if (courseBean!!.courseState == 2) {
                    index++
                    list.add(bean)
                }
            }
        }
        // Covers the final header, which has no later header to trigger the check above. The
        // result may be empty, so that is checked before the index lookup.
        if (list.isNotEmpty() && list[list.size - 1].type == 0) {
            list.add(CourseWeekListBean(2, null, null, 0, null))
        }
        return list
    }

    /**
     * 第一次加载数据
     */
    fun initLoadData() {
        // Shows the seven placeholder rows from loadData; their null studio and null courses make
        // convert draw loading animations instead of content.
        setNewData(loadData)
    }

    /**
     * 通知数据
     *
     * @param data
     */
    fun notifyData(data: List<CourseWeekListBean>) {
        mListData = data
        // Drops the cached filter so that the next hide rebuilds it from this list, not from the
        // previous one.
        mFilterData = null
        val list = data
        setNewData(list)
    }

    /**
     * false shows the cached filtered list, building it on first use; true restores the full list
     * from notifyData, and does nothing if notifyData has not run yet.
     */
    fun setIsShowClosedCourse(isShow: Boolean) {
        if (!isShow) {
            if (mFilterData == null) mFilterData = getFilterData()
            val list = mFilterData
            setNewData(list)
        } else {
            if (mListData != null) {
                val list = mListData
                setNewData(list)
            }
        }
    }

    /**
     * Builds six course placeholders (fourth argument 0 to 5), then inserts a header at index 0:
     * one header followed by six cards, seven rows in all.
     */
    private val loadData: List<CourseWeekListBean>
        private get() {
            val list = ArrayList<CourseWeekListBean>()
            for (i in 0..5) {
                list.add(CourseWeekListBean(1, null, null, i, null))
            }
            list.add(0, CourseWeekListBean(0, null, null, 0, null))
            return list
        }

    override fun convert(holder: BaseViewHolder, bean: CourseWeekListBean) {
        // The holder's view type was set by the delegate from bean.type; any type other than 0, 1
        // or 2 is left unbound.
        when (holder.itemViewType) {
            0 -> showHeader(holder, bean)
            1 -> showCourse(holder, bean)
            2 -> showEmpty(holder, bean)
            else -> {
            }
        }
    }

    private fun showEmpty(holder: BaseViewHolder, bean: CourseWeekListBean) {
        holder.itemView.setBackgroundColor(Color.TRANSPARENT)
        holder.setText(R.id.tv_item_empty_msg, "今日暂无课程");
    }

    private fun showHeader(holder: BaseViewHolder, bean: CourseWeekListBean) {
        val studioBean = bean.studio
        val studioNameTv = holder.getView<LazText>(R.id.tv_studio_name)
        val mapTv = holder.getView<LazText>(R.id.tv_toMap)
        // A header without a studio stays in its loading state; once a studio arrives, the
        // animations stop before the name and map label are filled in.
        if (studioBean == null) {
            studioNameTv.startLoadAnim()
            mapTv.startLoadAnim()
        } else {
            studioNameTv.finishLoadAnim()
            mapTv.finishLoadAnim()
            mapTv.setText(R.string.home_map)
            holder.setText(R.id.tv_studio_name, bean.studio!!.studioName)
        }
    }

    private fun showCourse(holder: BaseViewHolder, bean: CourseWeekListBean) {
        val courseBean = bean.course
        val bgImage = holder.getView<LazRoundImageView>(R.id.lriv_tutorial_bg)
        val maskImage = holder.getView<LazRoundImageView>(R.id.lriv_tutorial_bg_mask)
        val reserveTv = holder.getView<LazText>(R.id.tv_tutorial_reserve)
        val priceTv = holder.getView<LazText>(R.id.tv_tutorial_price)
        val priceTagTv = holder.getView<LazText>(R.id.tv_tutorial_price_tag)
        val disCountTv = holder.getView<LazText>(R.id.tv_tutorial_discount)
        val timeTv = holder.getView<LazText>(R.id.tv_tutorial_time)
        val nameTv = holder.getView<LazText>(R.id.tv_tutorial_course_name)
        val statusTv = holder.getView<TextView>(R.id.tv_course_state)
        val pointOneTv = holder.getView<TextView>(R.id.tv_tutorial_point_one)
        val pointTwoTv = holder.getView<TextView>(R.id.tv_tutorial_point_two)
        val coachesTv = holder.getView<TextView>(R.id.tv_tutorial_coaches)
        val afterCouponPrice = holder.getView<TextView>(R.id.tv_after_coupon_price)
        val tagTv = holder.getView<TextView>(R.id.tv_tutorial_course_tag)
        // Registered before the null check, so placeholder cards register the reserve view's child
        // click as well.
        holder.addOnClickListener(R.id.tv_tutorial_reserve)
        if (courseBean == null) {
            showLoading(bgImage, reserveTv, priceTv, nameTv, maskImage, priceTagTv, afterCouponPrice, disCountTv, timeTv, statusTv, pointOneTv, pointTwoTv, coachesTv, tagTv)
            return
        }
        // Holders are reused, so hideLoading first returns every view to one baseline, with
        // optional parts hidden and always-present parts shown; the steps below reveal only what
        // this course has.
        hideLoading(bgImage, reserveTv, priceTv, nameTv, maskImage, priceTagTv, disCountTv, timeTv, statusTv, pointOneTv, pointTwoTv, coachesTv, tagTv)
        Glide.with(mContext)
                .load(courseBean.bgimage)
                .into(bgImage)
        nameTv.text = courseBean.courseTitle
        // The start and end times are formatted separately and joined with a dash.
        timeTv.text = TimeUtils.millis2HourMin(courseBean.courseStartTime) + "-" + TimeUtils.millis2HourMin(courseBean.courseEndTime)
        priceTv.text = "¥ " + MoneyUtils.removeTrailingZeroNew(courseBean.classPrice)
        showCourseTag(tagTv, courseBean.tags)
        // The after-coupon price takes priority over displayPrice: when both are non-empty, only
        // the after-coupon line shows and the discount view stays hidden. With only displayPrice,
        // the discount shows; with neither, both are hidden.
        if (courseBean.afterCouponPrice.isNullOrEmpty() && courseBean.displayPrice.isNullOrEmpty()) {
            disCountTv.visibility = View.GONE
            afterCouponPrice.visibility = View.GONE
        } else {
            if (!courseBean.afterCouponPrice.isNullOrEmpty()) {
                disCountTv.visibility = View.GONE
                afterCouponPrice.visibility = View.VISIBLE
                afterCouponPrice.text = "券后" + " ¥ " + MoneyUtils.removeTrailingZero(courseBean.afterCouponPrice)
            } else if (!courseBean.displayPrice.isNullOrEmpty()) {
                disCountTv.text = "¥ " + MoneyUtils.removeTrailingZero(courseBean.displayPrice)
                disCountTv.visibility = View.VISIBLE
                afterCouponPrice.visibility = View.GONE
            } else {
                disCountTv.visibility = View.GONE
                afterCouponPrice.visibility = View.GONE
            }
        }
        // A null or empty label hides the tag by passing an empty string; in both cases the
        // discount view gets the strike-through flag.
        if (!courseBean.priceLabel.isNullOrEmpty()) {
            showPriceTagStatus(priceTagTv, disCountTv, true, courseBean.priceLabel!!)
        } else {
            showPriceTagStatus(priceTagTv, disCountTv, false, "")
        }
        showCoaches(pointTwoTv, coachesTv, courseBean.coach)
        LogUtils.log(3, LogUtils.TAG, "userOrderFlag === " + courseBean.userOrderFlag)
        // For a course the user has not booked (flag 0), courseState picks the status badge, the
        // button text and its enabled state, and the mask colour. State 2 gives plain booking.
        // State 3 shows the full badge, with the 等位 button if waitSeatFlag is 0 and a disabled 满员
        // otherwise. States 4 and 5 give a disabled 已结束 with different masks. State 8 shows the
        // full badge with an enabled 等位中, and state 9 shows the 紧张 badge with booking enabled. Any
        // other state sets none of these.
        if (courseBean.userOrderFlag == 0) {
            when (courseBean.courseState) {
                2 -> {
                    showCourseStatus(statusTv, this, false, false)
                    showReserveStatus(reserveTv, "预约", true)
                    showMaskColor(maskImage, true)
                }
                3 -> {
                    showCourseStatus(statusTv, this, true, true)
                    if (courseBean.waitSeatFlag == 0) {
                        showReserveStatus(reserveTv, "等位", true)
                    } else {
                        showReserveStatus(reserveTv, "满员", false)
                    }
                    showMaskColor(maskImage, false)
                }
                4 -> {
                    //已结束
                    showCourseStatus(statusTv, this, false, false)
                    showReserveStatus(reserveTv, "已结束", false)
                    showMaskColor(maskImage, true)
                }
                5 -> {
                    showCourseStatus(statusTv, this, false, false)
                    showReserveStatus(reserveTv, "已结束", false)
                    showMaskColor(maskImage, false)
                }
                8 -> {
                    showCourseStatus(statusTv, this, true, true)
                    showReserveStatus(reserveTv, "等位中", true)
                    showMaskColor(maskImage, true)
                }
                9 -> {
                    showCourseStatus(statusTv, this, true, false)
                    showReserveStatus(reserveTv, "预约", true)
                    showMaskColor(maskImage, true)
                }
                else -> {
                }
            }
        } else if (courseBean.userOrderFlag == 1) {
            //已预约
            showReserveStatus(reserveTv, "已预约", true)
            // A booked course keeps the button enabled and hides the badge; the mask colour is not
            // set here, and any other userOrderFlag value sets none of the three.
            showCourseStatus(statusTv, this, false, false)
        }
    }

    /**
     * Unlike showLoading, this leaves afterCouponPrice alone, because showCourse sets its
     * visibility on every path of the price step.
     */
    private fun hideLoading(bgImage: LazRoundImageView, reserveTv: LazText, priceTv: LazText, nameTv: LazText,
                            maskImage: LazRoundImageView, priceTagTv: LazText, disCountTv: LazText, timeTv: LazText,
                            statusTv: TextView, pointOneTv: TextView, pointTwoTv: TextView, coachesTv: TextView, tagsTv: TextView) {
        bgImage.finishLoadAnim()
        reserveTv.finishLoadAnim()
        priceTv.finishLoadAnim()
        nameTv.finishLoadAnim()
        maskImage.visibility = View.VISIBLE
        priceTagTv.visibility = View.GONE
        disCountTv.visibility = View.GONE
        timeTv.visibility = View.VISIBLE
        statusTv.visibility = View.GONE
        pointOneTv.visibility = View.VISIBLE
        pointTwoTv.visibility = View.GONE
        coachesTv.visibility = View.GONE
        tagsTv.visibility = View.GONE
    }

    /**
     * pointTwoTv is shown and hidden together with the coach text.
     */
    private fun showCoaches(pointTwoTv: TextView, coachesTv: TextView, coach: String?) {
        if (coach.isNullOrEmpty()) {
            pointTwoTv.visibility = View.GONE
            coachesTv.visibility = View.GONE
        } else {
            pointTwoTv.visibility = View.VISIBLE
            coachesTv.visibility = View.VISIBLE
            coachesTv.text = coach
        }
    }

    /**
     * needMask picks the badge: true gives the full drawable with 满员, false the nervous drawable
     * with 紧张. isShow only decides visibility, so the badge is styled even when hidden. The
     * adapter is passed in only for its context.
     */
    private fun showCourseStatus(statusTv: TextView?, adapter: TutorialAdapter, isShow: Boolean, needMask: Boolean /**满员 || 等位中*/) {
        if (needMask) {
            statusTv!!.background = ContextCompat.getDrawable(adapter.mContext, R.drawable.home_tag_tutorial_full)
            statusTv.text = "满员";
        } else {
            statusTv!!.background = ContextCompat.getDrawable(adapter.mContext, R.drawable.home_tag_tutorial_nervous)
            statusTv.text = "紧张"
        }
        statusTv.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun showCourseTag(tagTv: TextView, tags: String?) {
        // Null and empty tags both hide the view; a null tag is written as an empty string.
        tagTv.visibility = if (tags == null || tags.isEmpty()) View.GONE else View.VISIBLE
        tagTv.text = tags ?: ""
    }

    /**
     * Starts the loading animation on the four Laz views that carry the main content, hides
     * everything else, and clears texts so that a reused holder shows no old course while loading.
     */
    private fun showLoading(bgImage: LazRoundImageView, reserveTv: LazText, priceTv: LazText,
                            nameTv: LazText, maskImage: LazRoundImageView, priceTagTv: LazText,
                            afterCouponPrice: TextView, disCountTv: LazText, timeTv: LazText,
                            statusTv: TextView, pointOneTv: TextView, pointTwoTv: TextView,
                            coachesTv: TextView, tagTv: TextView) {
        bgImage.startLoadAnim()
        reserveTv.startLoadAnim()
        priceTv.startLoadAnim()
        nameTv.startLoadAnim()
        maskImage.visibility = View.GONE
        disCountTv.visibility = View.GONE
        afterCouponPrice.visibility = View.GONE
        timeTv.visibility = View.GONE
        priceTagTv.visibility = View.GONE
        statusTv.visibility = View.GONE
        pointOneTv.visibility = View.GONE
        pointTwoTv.visibility = View.GONE
        coachesTv.visibility = View.GONE
        tagTv.visibility = View.GONE
        priceTv.text = ""
        nameTv.text = ""
        coachesTv.text = ""
    }

    private fun showMaskColor(maskImage: LazRoundImageView, shouldShow: Boolean) {
        // true uses the first colour (states 2, 4, 8 and 9), false the second (states 3 and 5).
        maskImage.setBackgroundColor(if (shouldShow) Color.parseColor("#66000000") else Color.parseColor("#80666666"))
    }

    private fun showPriceTagStatus(priceTagTv: LazText?, disCountTv: LazText, isShow: Boolean, priceTag: String) {
        // The !! means a null tag view throws here rather than being skipped.
        priceTagTv!!.visibility = if (isShow) View.VISIBLE else View.GONE
        // The discount price is always struck through whatever isShow is; the strike-through is
        // added to the existing paint flags.
        disCountTv.paintFlags = disCountTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        priceTagTv.text = priceTag
    }

    private fun showReserveStatus(reserveTv: LazText?, state: String, isCanClick: Boolean) {
        // Full or ended courses pass false, so their button is disabled and does not respond to
        // taps.
        reserveTv!!.text = state
        reserveTv.isEnabled = isCanClick
    }

}
