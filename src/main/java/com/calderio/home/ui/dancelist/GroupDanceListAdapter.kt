/*
 * Drives a RecyclerView list of group classes with four row kinds picked from each bean's type:
 * studio header (0), course card (1), empty-day message (2) and a bottom promotion card built from
 * jumpContent (3). initLoadData first shows a placeholder list of eight rows. notifyData then
 * installs the real list. setIsShowClosedCourse swaps between that full list and a filtered copy
 * that is built lazily and cached. Each course card is styled by userOrderFlag and courseState
 * through small show* helpers that set the image mask, card background, price color and action
 * button together.
 */
package com.calderio.home.ui.dancelist

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.MoneyUtils
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.basicres.widget.lazview.LazText
import com.makeramen.roundedimageview.RoundedImageView
import com.calderio.home.R
import com.calderio.home.models.CourseWeekListBean
import com.calderio.home.models.JumpContent

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.util.MultiTypeDelegate

/**
 * The list passed in is shown at once; later contents come from notifyData, initLoadData or
 * setIsShowClosedCourse, and each of them replaces the whole list through setNewData.
 */
class GroupDanceListAdapter(list: List<CourseWeekListBean>) :
    BaseQuickAdapter<CourseWeekListBean, BaseViewHolder>(list) {
    /**
     * Last full list handed to notifyData; it stays null until then, so
     * setIsShowClosedCourse(true) before any notifyData leaves the current rows in place.
     */
    private var mListData: List<CourseWeekListBean>? = null

    /**
     * Cached filtered rows, built the first time closed courses are hidden and cleared by
     * notifyData so that a new list is filtered afresh.
     */
    private var mFilterData: List<CourseWeekListBean>? = null

    init {
        // Maps each bean straight to its type field; a null item would throw on the non-null
        // assertion.
        multiTypeDelegate = object : MultiTypeDelegate<CourseWeekListBean>() {
            override fun getItemType(t: CourseWeekListBean?): Int {
                return t!!.type
            }
        }
        // Layout per type; convert switches on the same four numbers, so a new type needs both a
        // layout here and a branch there.
        multiTypeDelegate
            .registerItemType(0, R.layout.home_item_groupdance_head)
            .registerItemType(1, R.layout.home_item_group_dance)
            .registerItemType(2, R.layout.home_item_empty)
            .registerItemType(3, R.layout.home_item_groupdance_bottom)
    }

    /**
     * Replaces the rows with the full list; dropping mFilterData here makes the next hide request
     * rebuild the filtered rows from this data.
     */
    fun notifyData(data: List<CourseWeekListBean>) {
        mListData = data
        mFilterData = null
        setNewData(data)
    }

    /**
     * Shows the placeholder rows from getLoadData until notifyData supplies real ones.
     */
    fun initLoadData() {
        setNewData(getLoadData())
    }

    /**
     * Builds eight rows: a type 0 row at index 0, six type 1 rows whose third argument runs from 0
     * to 5, and a type 3 row whose third argument is data.lastIndex, which is 6 at that point.
     */
    private fun getLoadData(): List<CourseWeekListBean> {
        val data = ArrayList<CourseWeekListBean>()
        data.add(0, CourseWeekListBean(0, null, null, 0, null))
        for (i in 0..5) {
            data.add(CourseWeekListBean(1, null, null, i, null))
        }
        data.add(CourseWeekListBean(3, null, null, data.lastIndex, null))
        return data
    }

    /**
     * Builds the rows shown when closed courses are hidden, starting from the adapter's current
     * rows. Headers are kept, non-header rows stay only if their course has courseState 2, and the
     * last jumpContent seen on a non-header row becomes one new bottom row. Example: [H, course
     * state 4, H, course state 2, bottom with jumpContent] gives [H, empty, H, course], then the
     * bottom row goes in at index 2, giving [H, empty, bottom, H, course].
     */
    private fun getFilterData(): List<CourseWeekListBean> {
        val filterData = mutableListOf<CourseWeekListBean>()
        if (data.size > 0) {
            // Counts the course rows kept since the last header; the starting -1 means no header
            // has been seen yet.
            var headerIndex = -1
            var jumpContent: JumpContent? = null
            data.forEach {
                if (it.type == 0) {
                    // True only when the previous header got no kept rows; the -1 start keeps the
                    // first header from adding an empty row.
                    if (headerIndex == 0) {
                        filterData.add(CourseWeekListBean(2, null, null, 0, null))
                    }
                    headerIndex = 0
                    filterData.add(it)
                } else {
                    if (it.course != null && it.course!!.courseState == 2) {
                        headerIndex++
                        filterData.add(it)
                    }
                    if (it.jumpContent != null) {
                        jumpContent = it.jumpContent
                    }
                }
            }
            // A trailing header has no kept rows after it, so it also gets the empty-day row.
            if (filterData.isNotEmpty() && filterData[filterData.size - 1].type == 0) {
                filterData.add(CourseWeekListBean(2, null, null, 0, null))
            }
            if (filterData.size > 0 && jumpContent != null) {
                // When the list opens with a header, the bottom row goes after the header and its
                // first following row; otherwise it goes after the first row.
                val index = if (filterData[0].type == 0) 2 else 1
                filterData.add(index, CourseWeekListBean(3, null, null, -1, jumpContent))
            }
        }
        return filterData
    }

    /**
     * false shows the cached filtered rows, building them only once; true restores the full list
     * stored by notifyData.
     */
    fun setIsShowClosedCourse(isShow: Boolean) {
        if (!isShow) {
            if (mFilterData == null) {
                mFilterData = getFilterData()
            }
            setNewData(mFilterData)
        } else {
            mListData?.let { setNewData(it) }
        }
    }

    /**
     * Dispatches on the view type set by multiTypeDelegate; any other type binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: CourseWeekListBean) {
        when (holder.itemViewType) {
            0 -> showHeader(holder, item)
            1 -> showCourse(holder, item)
            2 -> showEmpty(holder, item)
            3 -> showBottomSmallCourse(holder, item)
        }
    }

    /**
     * Shows the promotion card only when the row carries jumpContent. The minorContent text
     * appears only when it is present and non-empty. The image falls back to the empty background
     * while loading and on error.
     */
    private fun showBottomSmallCourse(holder: BaseViewHolder, item: CourseWeekListBean) {
        val clCourse = holder.getView<ConstraintLayout>(R.id.cl_home_item_group_dance)
        val tv_course_total = holder.getView<TextView>(R.id.tv_groupDance_bottom_course_total)
        val tv_title = holder.getView<TextView>(R.id.tv_groupDance_bottom_title)
        val riv_bottom = holder.getView<RoundedImageView>(R.id.riv_groupdance_bottom)
        if (item.jumpContent != null) {
            clCourse.visibility = View.VISIBLE
            if (item.jumpContent!!.minorContent != null) {
                if (item.jumpContent!!.minorContent!!.isNotEmpty()) {
                    tv_course_total.text = item.jumpContent!!.minorContent.toString()
                    tv_course_total.visibility = View.VISIBLE
                } else {
                    // The text is cleared as well as hidden, so a recycled holder does not keep an
                    // earlier row's text.
                    tv_course_total.text = ""
                    tv_course_total.visibility = View.GONE
                }
            } else {
                tv_course_total.text = ""
                tv_course_total.visibility = View.GONE
            }
            tv_title.text = item.jumpContent!!.mainContent.toString()
            Glide.with(mContext)
                .load(item.jumpContent!!.imgUrl)
                .placeholder(R.drawable.home_bg_empty)
                .error(R.drawable.home_bg_empty)
                .into(riv_bottom)
        } else {
            clCourse.visibility = View.GONE
        }
    }

    /**
     * A null studio keeps both texts in their loading animation; once a studio is present, the
     * animations stop and the studio name and map label are filled in.
     */
    private fun showHeader(holder: BaseViewHolder, item: CourseWeekListBean) {
        val tv_studio_name = holder.getView<LazText>(R.id.tv_studio_name)
        val tv_map = holder.getView<LazText>(R.id.tv_toMap)
        val data = item.studio

        if (data == null) {
            tv_studio_name.startLoadAnim()
            tv_map.startLoadAnim()
        } else {
            tv_studio_name.finishLoadAnim()
            tv_map.finishLoadAnim()
            tv_map.setText(R.string.home_map)
            holder.setText(R.id.tv_studio_name, item.studio!!.studioName)
        }

    }

    /**
     * Clears the item background, as showCourse also does, before setting the fixed message.
     */
    fun showEmpty(holder: BaseViewHolder, item: CourseWeekListBean) {
        holder.itemView.setBackgroundColor(Color.TRANSPARENT)
        holder.setText(R.id.tv_item_empty_msg, "今日暂无团课")
    }

    /**
     * Binds a course card in a fixed order: loading or loaded state, image, time, name, coach,
     * price, tags, secondary price, red label, action button by booking state, then the
     * tv_after_class_tag view. Holders are recycled, so each branch sets every view it touches.
     * showCourseHideLoading makes tv_course_state visible on every bind, and the state branches
     * below hide it again where needed.
     */
    private fun showCourse(holder: BaseViewHolder, item: CourseWeekListBean) {

        val course = item.course
        val v_content = holder.getView<ViewGroup>(R.id.view_content)
        val riv_courseImg = holder.getView<LazRoundImageView>(R.id.riv_courseImg)
        val tv_courseImgMask = holder.getView<ImageView>(R.id.iv_courseImgMask)
        val tv_course_time = holder.getView<TextView>(R.id.tv_course_time)
        val tv_course_name = holder.getView<LazText>(R.id.tv_course_name)
        val tv_course_coach = holder.getView<LazText>(R.id.tv_course_coach)
        val tv_course_tags = holder.getView<TextView>(R.id.tv_course_tags_new)
        val tv_course_price = holder.getView<TextView>(R.id.tv_course_price)
        val tv_course_phone = holder.getView<TextView>(R.id.tv_after_class_tag)
        val tv_course_oldPrice = holder.getView<TextView>(R.id.tv_course_oldPrice)
        val tv_course_afterCouponPrice = holder.getView<TextView>(R.id.tv_after_coupon_price)
        val tv_course_state = holder.getView<IconButton>(R.id.icBt_course_state)
        val iv_course_state = holder.getView<Button>(R.id.bt_course_reservation)
        val tv_groupDance_red_label = holder.getView<TextView>(R.id.tv_groupDance_red_label)
        // Registers the button as a child click; the disable helpers set isEnabled false, so a
        // disabled button does not deliver taps.
        holder.addOnClickListener(R.id.bt_course_reservation)
        holder.itemView.setBackgroundColor(Color.TRANSPARENT)
        // A null course shows the loading card, with the price, label and tag views blanked or
        // hidden.
        if (course == null) {
            showCourseShowLoading(riv_courseImg, tv_course_name, tv_course_coach, tv_course_time, tv_course_state, iv_course_state, tv_courseImgMask, v_content, tv_course_price, tv_course_oldPrice, tv_course_afterCouponPrice, tv_groupDance_red_label, tv_course_phone, tv_course_tags)
        } else {
            showCourseHideLoading(riv_courseImg, tv_course_name, tv_course_coach, tv_course_time, tv_course_state, iv_course_state,tv_course_tags)
            //courseImg
            Glide.with(mContext).load(course.bgimage).into(riv_courseImg)
            //title
            tv_course_time.text = "${TimeUtils.millis2HourMin(course.courseStartTime!!)}-${TimeUtils.millis2HourMin(course.courseEndTime!!)}"
            tv_course_name.text = course.courseTitle
            tv_course_coach.text = course.coachAndViceNames
            tv_course_price.text = "¥" + MoneyUtils.removeTrailingZeroNew(course.showPrice)
            if(course.tags?.isNotEmpty() == true){
                tv_course_tags.visibility = View.VISIBLE
                tv_course_tags.text = course.tags
                // 0 means no left drawable; the popularity icon is set only when
                // isPopularityCourse is 1, and otherwise a recycled holder's icon is cleared.
                var left = 0 // 这个变量最好写到顶部
                if(course.isPopularityCourse != null && course.isPopularityCourse == 1) left = R.drawable.home_ic_popularity // 这个变量最好写到顶部

                tv_course_tags.setCompoundDrawablesWithIntrinsicBounds(left, 0, 0, 0)
            }else{
                tv_course_tags.visibility = View.GONE
            }
            // The coupon price wins over displayPrice. When both are empty, both views are hidden.
            // A coupon price hides the old price. Only a displayPrice on its own shows, and it is
            // struck through.
            if (course.afterCouponPrice.isNullOrEmpty() && course.displayPrice.isNullOrEmpty()) {
                //不展示
                tv_course_afterCouponPrice.visibility = View.GONE
                tv_course_oldPrice.visibility = View.GONE
            } else if (!course.afterCouponPrice.isNullOrEmpty()) {
                //显示券价
                tv_course_afterCouponPrice.visibility = View.VISIBLE
                tv_course_oldPrice.visibility = View.GONE
                tv_course_afterCouponPrice.text = "券后 ¥ ${MoneyUtils.removeTrailingZero(course.afterCouponPrice)}"
            } else if (!course.displayPrice.isNullOrEmpty()) {
                //显示显示原价
                tv_course_afterCouponPrice.visibility = View.GONE
                tv_course_oldPrice.text = "¥ ${MoneyUtils.removeTrailingZero(course.displayPrice)}"
                tv_course_oldPrice.visibility = View.VISIBLE
                // The strike-through flag is OR-ed on and not removed elsewhere; the old-price
                // view is visible only in this branch.
                tv_course_oldPrice.paintFlags = tv_course_oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                tv_course_oldPrice.visibility = View.GONE
                tv_course_afterCouponPrice.visibility = View.GONE
            }
            //label
            if (course.priceLabel.isNullOrEmpty()) {
                tv_groupDance_red_label.visibility = View.GONE
            } else {
                tv_groupDance_red_label.visibility = View.VISIBLE
                tv_groupDance_red_label.text = course.priceLabel
            }

            LogUtils.log(3, LogUtils.TAG, "userOrderFlag === ${course.userOrderFlag}")
            // With userOrderFlag 0, the button is styled by courseState; with 1, the
            // already-booked style is used whatever the state.
            if (course.userOrderFlag == 0) {
                when (course.courseState) {
                    2 -> {//可预约
                        //label
                        if (course.leftNum <= course.number / 2 && (course.isPopularityCourse != null && course.isPopularityCourse == 1)) {
                            tv_course_state.setTextColor(Color.parseColor("#FF6262"))
                            tv_course_state.text = mContext.getText(R.string.icon_list_tag_jz)
                        } else {
                            tv_course_state.visibility = View.GONE
                        }
                        showCourseShowNormal(tv_courseImgMask, v_content, tv_course_price, iv_course_state, "预约")
                    }
                    4 -> {//已结束

                        //label
                        tv_course_state.visibility = View.GONE
                        showCourseShowReserved(tv_courseImgMask, v_content, tv_course_price, iv_course_state)
                    }
                    3 -> {//已满

                        //label
                        if (course.isPopularityCourse != null && course.isPopularityCourse == 1) {
                            tv_course_state.setTextColor(Color.parseColor("#C8C8C8"))
                            tv_course_state.text = mContext.getText(R.string.icon_list_tag_my)
                        } else {
                            tv_course_state.visibility = View.GONE
                        }
                        // A waitSeatFlag of 0 keeps the button enabled with the waitlist label;
                        // any other value disables it.
                        if (course.waitSeatFlag == 0) {
                            showCourseShowNormal(tv_courseImgMask, v_content, tv_course_price, iv_course_state, "等位")
                        } else {
                            //main
                            showCourseShowDisable(tv_courseImgMask, v_content, tv_course_price, iv_course_state, "满员")
                        }

                    }
                    5 -> {

                        //label
                        tv_course_state.visibility = View.GONE
                        //main
                        showCourseShowDisable(tv_courseImgMask, v_content, tv_course_price, iv_course_state, "结束")
                    }
                    8 -> {//等位中
                        //label
                        tv_course_state.setTextColor(Color.parseColor("#C8C8C8"))
                        tv_course_state.text = mContext.getText(R.string.icon_list_tag_my)
                        showCourseShowNormal(tv_courseImgMask, v_content, tv_course_price, iv_course_state, "等位中")
                    }
                }
            } else if (course.userOrderFlag == 1) {
                //已预约

                tv_course_state.visibility = View.GONE
                showCourseShowHaveReserved(tv_courseImgMask, v_content, tv_course_price, iv_course_state)
            }

            // The tv_after_class_tag view shows when haveEquality is 1, except for courseState 4
            // and 5.
            if (course.haveEquality == 1 &&
                course.courseState != 4
                && course.courseState != 5
            ) {
                tv_course_phone.visibility = View.VISIBLE
            } else {
                tv_course_phone.visibility = View.GONE
            }
        }

    }

    /**
     * Ends the loading animations and shows the time, state tag and button; tags start hidden, and
     * showCourse shows them again when present.
     */
    private fun showCourseHideLoading(
        riv_courseImg: LazRoundImageView,
        tv_course_name: LazText,
        tv_course_coach: LazText,
        tv_course_time: TextView,
        tv_course_state: IconButton,
        iv_course_state: Button,tv_course_tags:TextView
    ) {
        riv_courseImg.finishLoadAnim()
        tv_course_name.finishLoadAnim()
        tv_course_coach.finishLoadAnim()
        tv_course_time.visibility = View.VISIBLE
        tv_course_state.visibility = View.VISIBLE
        iv_course_state.visibility = View.VISIBLE
        tv_course_tags.visibility = View.GONE
    }

    /**
     * Starts the loading animations and hides or blanks the other views that showCourse may have
     * filled, so a recycled card shows no earlier course's prices, label or tags.
     */
    private fun showCourseShowLoading(
        riv_courseImg: LazRoundImageView,
        tv_course_name: LazText,
        tv_course_coach: LazText,
        tv_course_time: TextView,
        tv_course_state: IconButton,
        iv_course_state: Button, tv_courseImgMask: ImageView,
        v_content: ViewGroup, tv_course_price: TextView, tv_course_oldPrice: TextView, tv_course_afterCouponPrice: TextView, tv_groupDance_red_label: TextView, tv_course_phone: TextView, tv_course_tags: TextView
    ) {
        riv_courseImg.startLoadAnim()
        tv_course_name.startLoadAnim()
        tv_course_coach.startLoadAnim()
        tv_course_time.visibility = View.INVISIBLE
        tv_course_state.visibility = View.GONE
        iv_course_state.visibility = View.GONE
        tv_courseImgMask.visibility = View.INVISIBLE
        v_content.setBackgroundResource(R.drawable.home_bg_list_item)
        tv_course_price.text = ""
        tv_course_oldPrice.text = ""
        tv_course_afterCouponPrice.text = ""
        tv_course_afterCouponPrice.visibility = View.GONE
        tv_groupDance_red_label.visibility = View.GONE
        tv_course_phone.visibility = View.GONE
        tv_course_tags.visibility = View.GONE
    }

    /**
     * Greyed card with the image mask and a disabled button carrying the given label.
     */
    private fun showCourseShowDisable(
        tv_courseImgMask: ImageView,
        v_content: ViewGroup, tv_course_price: TextView, iv_course_state: Button,
        label: String
    ) {
        tv_courseImgMask.visibility = View.VISIBLE
        v_content.setBackgroundResource(R.drawable.home_bg_list_item_disable)
        tv_course_price.setTextColor(Color.parseColor("#FF909090"))
        iv_course_state.text = label
        iv_course_state.setTextColor(Color.parseColor("#B6B7B7"))
        iv_course_state.setBackgroundResource(R.drawable.home_button_not_reservation)
        iv_course_state.isEnabled = false
    }

    /**
     * Same look as showCourseShowDisable, but with a fixed label.
     */
    private fun showCourseShowReserved(
        tv_courseImgMask: ImageView,
        v_content: ViewGroup, tv_course_price: TextView, iv_course_state: Button
    ) {
        tv_courseImgMask.visibility = View.VISIBLE
        v_content.setBackgroundResource(R.drawable.home_bg_list_item_disable)
        tv_course_price.setTextColor(Color.parseColor("#FF909090"))
        iv_course_state.text = "已结束"
        iv_course_state.setTextColor(Color.parseColor("#B6B7B7"))
        iv_course_state.setBackgroundResource(R.drawable.home_button_not_reservation)
        iv_course_state.isEnabled = false
    }

    /**
     * Enabled card with no mask, using the accent color on both price and button, with the given
     * label.
     */
    private fun showCourseShowNormal(
        tv_courseImgMask: ImageView,
        v_content: ViewGroup, tv_course_price: TextView, iv_course_state: Button, label: String
    ) {
        tv_courseImgMask.visibility = View.INVISIBLE
        v_content.setBackgroundResource(R.drawable.home_bg_list_item)
        tv_course_price.setTextColor(Color.parseColor("#FF00C3AA"))
        iv_course_state.text = label
        iv_course_state.setTextColor(Color.parseColor("#FF00C3AA"))
        iv_course_state.setBackgroundResource(R.drawable.home_button_reservation)
        iv_course_state.isEnabled = true
    }

    /**
     * Same as showCourseShowNormal but with a fixed label; the button stays enabled, so taps still
     * reach the child click listener.
     */
    private fun showCourseShowHaveReserved(
        tv_courseImgMask: ImageView,
        v_content: ViewGroup, tv_course_price: TextView, iv_course_state: Button
    ) {
        tv_courseImgMask.visibility = View.INVISIBLE
        v_content.setBackgroundResource(R.drawable.home_bg_list_item)
        tv_course_price.setTextColor(Color.parseColor("#FF00C3AA"))
        iv_course_state.text = "已预约"
        iv_course_state.setTextColor(Color.parseColor("#FF00C3AA"))
        iv_course_state.setBackgroundResource(R.drawable.home_button_reservation)
        iv_course_state.isEnabled = true

    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }
}
