/*
 * Binds a mixed list of search results into a RecyclerView. Each bean's itemType picks one of six
 * row layouts, and convert fills that row from the matching field of the bean: doctor, coach,
 * groupCourse, smallClass or headerName. Rows are recycled, so the doctor, coach, course and
 * tutorial branches reset the padding, visibility, text and colors they touch on every bind.
 * Group-course rows set their reservation look through four helpers that style the mask, card,
 * price and button together. Tutorial rows use smaller helpers, one per widget.
 */
package com.calderio.home.ui.search

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.basicres.widget.lazview.LazText
import com.calderio.home.R
import com.calderio.home.models.SearchListItemBean

import com.chad.library.adapter.base.util.MultiTypeDelegate
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide

class SearchAdapter(list: List<SearchListItemBean>) :
	BaseQuickAdapter<SearchListItemBean, BaseViewHolder>(list) {
	init {
		// The row type comes from the bean itself, not from its position, so whoever builds the
		// list decides which layout each entry uses.
		multiTypeDelegate = object : MultiTypeDelegate<SearchListItemBean>() {
			override fun getItemType(t: SearchListItemBean): Int {
				return t.itemType
			}
		}
		// Item types: 0 header, 1 doctor, 2 coach, 3 group course, 4 tutorial, 9 "more" footer
		multiTypeDelegate.registerItemType(0, R.layout.home_item_search_head)
			.registerItemType(1, R.layout.home_item_doctor)
			.registerItemType(3, R.layout.home_item_group_dance)
			.registerItemType(4, R.layout.home_item_tutorial)
			.registerItemType(2, R.layout.home_item_coach)
            .registerItemType(9,R.layout.home_item_search_more)

	
	}


    /**
     * Appends to the existing data and redraws every row, so header margins and first-row padding
     * are worked out again from the new positions.
     */
    fun addMore(showList: List<SearchListItemBean>) {
        data.addAll(showList);
        notifyDataSetChanged()

    }

	/**
	 * Runs on every bind, including for recycled views. Inside the lets, item is the view holder
	 * and data is the bean.
	 */
	override fun convert(helper: BaseViewHolder, t: SearchListItemBean) {
		helper.let { item ->
			t.let { data ->
				when (item.itemViewType) {
					0 -> {
						// A header below another section gets an 8dp gap above it. The first
						// header is set back to zero because a recycled view may still carry the
						// gap from a lower position.
						if(item.adapterPosition != 0){
							val params: RecyclerView.LayoutParams = item.itemView.layoutParams as RecyclerView.LayoutParams
							params.topMargin = SizeUtils.dp2px(8f)
						} else {
							(item.itemView.layoutParams as RecyclerView.LayoutParams).topMargin = 0
						}
						item.setText(R.id.tv_search_head, data.headerName)
					}

					1 -> {
                        // Only the row at position 0 drops its side padding and keeps 6dp on top.
                        // For example, a doctor row first in the list sits flush with 6dp on top,
                        // while the same row at position 3 gets 16dp sides and 12dp top and
                        // bottom.
                        if(item.adapterPosition == 0){
                            item.itemView.setPadding(0,SizeUtils.dp2px(6f),0,0)
                        } else {
                            // Other rows get back the padding of their layout, which a recycled first row lost.
                            item.itemView.setPadding(SizeUtils.dp2px(16f),SizeUtils.dp2px(12f),SizeUtils.dp2px(16f),SizeUtils.dp2px(12f))
                        }
						val doctorAv = item.getView<ImageView>(R.id.civ_doctorAv)
						// Avatar taps are reported as child clicks to the adapter's child-click
						// listener, not as row clicks.
						item.addOnClickListener(R.id.civ_doctorAv)

						val requestManager = Glide.with(mContext)
						// doctor is asserted non-null, so a type-1 bean without a doctor throws
						// during binding.
						requestManager.load(data.doctor!!.avatar)
							.into(doctorAv)

						item.setText(R.id.tv_doctorName, data.doctor!!.realityName)
						item.setText(R.id.tv_doctor_unitPrice, "¥ ${data.doctor!!.unitPrice}")

						// The personal profile wins over the brief introduction. If both are null
						// or empty, the no-profile string is shown.
						val dec = if (data.doctor!!.personalprofile.isNullOrEmpty()) {
							data.doctor!!.briefIntroduction
						} else {
							data.doctor!!.personalprofile
						}
						item.setText(R.id.tv_doctorDec, if (dec.isNullOrEmpty()) mContext.getText(R.string.home_coach_noProfile) else dec)
						// For example, score 4.8 and 120 orders show as "4.8分  120单".
						item.setText(R.id.tv_doctorInfo, "${data.doctor!!.commentScore}分  ${data.doctor!!.orderCount}单")
					}
					2 -> {
                        // Same padding rule, avatar click and profile fallback as the doctor row,
                        // reading from coach instead.
                        if(item.adapterPosition == 0){
                            item.itemView.setPadding(0,SizeUtils.dp2px(6f),0,0)
                        } else {
                            item.itemView.setPadding(SizeUtils.dp2px(16f),SizeUtils.dp2px(12f),SizeUtils.dp2px(16f),SizeUtils.dp2px(12f))
                        }
						val coachAv = item.getView<ImageView>(R.id.civ_coachAv)
						item.addOnClickListener(R.id.civ_coachAv)

						val requestManager = Glide.with(mContext)
						requestManager.load(data.coach!!.avatar)
							.into(coachAv)

						item.setText(R.id.tv_coachName, data.coach!!.realityName)
						item.setText(R.id.tv_coach_unitPrice, "¥ ${data.coach!!.unitPrice}")

						val desc = if (data.coach!!.personalprofile.isNullOrEmpty()) {
							data.coach!!.briefIntroduction
						} else {
							data.coach!!.personalprofile
						}
						item.setText(R.id.tv_coachDesc, if (desc.isNullOrEmpty()) mContext.getText(R.string.home_coach_noProfile) else desc)
						item.setText(R.id.tv_coachInfo, "${data.coach!!.commentScore}分  ${data.coach!!.orderCount}单")
					}

					3 -> {
                        // Course rows that are not first use 8dp vertical padding instead of 12dp.
                        if(item.adapterPosition == 0){
                            item.itemView.setPadding(0,SizeUtils.dp2px(6f),0,0)
                        } else {
                            item.itemView.setPadding(SizeUtils.dp2px(16f),SizeUtils.dp2px(8f),SizeUtils.dp2px(16f),SizeUtils.dp2px(8f))
                        }
						val courseItem = data.groupCourse
						val reserveButton = item.getView<Button>(R.id.bt_course_reservation)
						val stateIconButton = item.getView<IconButton>(R.id.icBt_course_state)
						val coursTagButton = item.getView<TextView>(R.id.tv_course_tags_new)
						val coursePriceTagButton = item.getView<TextView>(R.id.tv_course_price)

						val courseImgMask = item.getView<ImageView>(R.id.iv_courseImgMask)
						val contentView = item.getView<ViewGroup>(R.id.view_content)

						val priceText = item.getView<TextView>(R.id.tv_course_oldPrice);
						val priceLabelText = item.getView<TextView>(R.id.tv_groupDance_red_label);

						item.addOnClickListener(R.id.bt_course_reservation)

						// The tag is hidden first and shown again below only when tags are
						// present.
						coursTagButton.visibility = View.GONE

						// groupCourse is asserted non-null here, and the later plain uses of
						// courseItem rely on that.
						if (!courseItem!!.displayPrice.isNullOrEmpty()) {
							priceText.setText("\u00a5 " + courseItem.displayPrice)
							priceText.visibility = View.VISIBLE
							// Strike-through is added to the existing paint flags. For example,
							// displayPrice "99" shows as a struck "¥ 99".
							priceText.paintFlags = priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
						} else {
							priceText.visibility = View.GONE
						}
						if (!courseItem.priceLabel.isNullOrEmpty()) {
							priceLabelText.visibility = View.VISIBLE
							priceLabelText.setText(courseItem.priceLabel)
						} else {
							priceLabelText.visibility = View.GONE
						}

						val requestManager = Glide.with(mContext)
						requestManager.load(courseItem.bgimage).into(item.getView<ImageView>(R.id.riv_courseImg))

						// The start and end millis go through Date and back to millis before
						// millis2HourMin formats them into the "start-end" text.
						val startTime = TimeUtils.millis2Date(courseItem.courseStartTime)
						val endDate = TimeUtils.millis2Date(courseItem.courseEndTime)
						val startMill = startTime.time
						val endMill = endDate.time
						val startHourMin = TimeUtils.millis2HourMin(startMill)
						val endTime = TimeUtils.millis2HourMin(endMill)
						item.setText(R.id.tv_course_time, "$startHourMin-$endTime")
						item.setText(R.id.tv_course_name, courseItem.courseTitle)
						item.setText(R.id.tv_course_coach, courseItem.coachAndViceNames)
						item.setText(R.id.tv_course_price, "¥ ${courseItem.showPrice}")


						// The drawable is cleared before the check, so a recycled row that showed
						// the popularity icon loses it when this course has no tags.
						coursTagButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
						if (!courseItem.tags.isNullOrEmpty()) {
							coursTagButton.visibility = View.VISIBLE
							coursTagButton.setText(courseItem.tags)
							// The icon goes on the left side, and only when isPopularityCourse
							// equals 1; null or any other value gives no icon.
							coursTagButton.setCompoundDrawablesWithIntrinsicBounds(
								if (courseItem.isPopularityCourse != null
									&& courseItem.isPopularityCourse == 1
								) R.drawable.home_ic_popularity
								else 0, 0, 0, 0
							)
						} else {
							coursTagButton.visibility = View.GONE
						}

						// An ordered course overrides courseState: it shows 已预约 in the open style
						// and hides the state icon.
						if (courseItem.ordered == true) {
							showHaveReserved(
								courseImgMask,
								contentView,
								coursePriceTagButton,
								reserveButton
							)
							stateIconButton.visibility = View.GONE
						} else {
							// Each listed state picks the state icon and one style helper. An
							// unlisted state leaves these views as the recycled row had them.
							when (courseItem.courseState) {
								2 -> {
									// leftNum is asserted non-null. The red icon shows once half
									// or fewer of the places remain: with number 20, leftNum 10
									// shows it and leftNum 11 hides it.
									if (courseItem.leftNum!! <= courseItem.number / 2) {
										stateIconButton.visibility = View.VISIBLE
										stateIconButton.setTextColor(Color.parseColor("#FF6262"))
										stateIconButton.setText(mContext.getText(R.string.icon_list_tag_jz))
									} else {
										stateIconButton.visibility = View.GONE
									}
									showNormal(
										courseImgMask,
										contentView,
										coursePriceTagButton,
										reserveButton,
										"预约"
									)
								}
								// States 3 and 8 share the grey icon and the enabled open style,
								// and differ only in the button text.
								3 -> {
									stateIconButton.visibility = View.VISIBLE
									stateIconButton.setTextColor(Color.parseColor("#C8C8C8"))
									stateIconButton.setText(mContext.getText(R.string.icon_list_tag_my))
									showNormal(
										courseImgMask,
										contentView,
										coursePriceTagButton,
										reserveButton,
										"等位"
									)
								}
								// showReserved always writes 已结束 and disables the button, whatever
								// this state means.
								4 -> {
									stateIconButton.visibility = View.GONE
									showReserved(
										courseImgMask,
										contentView,
										coursePriceTagButton,
										reserveButton
									)
								}
								// State 5 gets the same closed look with 结束 as the text.
								5 -> {
									stateIconButton.visibility = View.GONE
									showDisable(
										courseImgMask,
										contentView,
										coursePriceTagButton,
										reserveButton,
										"结束"
									)
								}
								8 -> {
									stateIconButton.visibility = View.VISIBLE
									stateIconButton.setTextColor(Color.parseColor("#C8C8C8"))
									stateIconButton.setText(mContext.getText(R.string.icon_list_tag_my))
									showNormal(
										courseImgMask,
										contentView,
										coursePriceTagButton,
										reserveButton,
										"等位中"
									)
								}
								else -> {}
							}
						}
					}
					4 -> {
                        if(item.adapterPosition == 0){
                            item.itemView.setPadding(0,SizeUtils.dp2px(6f),0,0)
                        } else {
                            item.itemView.setPadding(SizeUtils.dp2px(16f),SizeUtils.dp2px(10f),SizeUtils.dp2px(16f),SizeUtils.dp2px(10f))
                        }
						// smallClass is asserted non-null at its first use below.
						val smallClassBean = t.smallClass

						val headImage = item.getView<LazRoundImageView>(R.id.lriv_tutorial_bg);
						val btn = item.getView<LazText>(R.id.tv_tutorial_reserve);
						val price = item.getView<LazText>(R.id.tv_tutorial_price);
						val priceTag = item.getView<LazText>(R.id.tv_tutorial_price_tag);
						val discount = item.getView<LazText>(R.id.tv_tutorial_discount)
						val time = item.getView<LazText>(R.id.tv_tutorial_time)
						val courseName = item.getView<LazText>(R.id.tv_tutorial_course_name)
						val pointTwo = item.getView<TextView>(R.id.tv_tutorial_point_two)
						val coaches = item.getView<TextView>(R.id.tv_tutorial_coaches)
						val state = item.getView<TextView>(R.id.tv_course_state)
						val tag = item.getView<TextView>(R.id.tv_tutorial_course_tag)
						val maskView = item.getView<LazRoundImageView>(R.id.lriv_tutorial_bg_mask)

						item.addOnClickListener(R.id.tv_tutorial_reserve)

						// These resets undo whatever a recycled row showed. The price tag, state
						// label and tag are then set again from the bean.
						btn.visibility = View.VISIBLE
						priceTag.visibility = View.GONE
						state.visibility = View.GONE

						tag.visibility = View.GONE

						val requestManager = Glide.with(mContext)
						requestManager.load(smallClassBean!!.bgimage)
							.into(headImage)
						courseName.text = smallClassBean.courseTitle
						time.text = "${TimeUtils.millis2HourMin(smallClassBean.courseStartTime)}" +
								"-${TimeUtils.millis2HourMin(smallClassBean.courseEndTime)}"
						price.text = "¥ ${smallClassBean.price}"
						// The strike-through is always applied, but the discount only shows when
						// displayPrice is present.
						discount.paintFlags = discount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
						if (smallClassBean.displayPrice.isNullOrEmpty()) {
							discount.visibility = View.GONE
						} else {
							discount.text = "¥ ${smallClassBean.displayPrice}"
							discount.visibility = View.VISIBLE
						}
						if (smallClassBean.tags.isNullOrEmpty()) {
							tag.visibility = View.GONE
						} else {
							tag.visibility = View.VISIBLE
							tag.text = smallClassBean.tags
						}
						if (smallClassBean.priceLabel.isNullOrEmpty()) {
							// An empty label hides the price tag and clears its text.
							showPriceTagStatus(priceTag, false, "")
						} else {
							showPriceTagStatus(priceTag, true, smallClassBean.priceLabel!!)
						}
						// An ordered class overrides courseState: the button stays enabled with
						// 已预约 and the state label is hidden.
						if (smallClassBean.ordered) {
							showReserveStatus(btn, "已预约", true)
							showCourseStatus(state, this, false, false)
						} else {
							// The flags for showCourseStatus are visible and then full. States 3
							// and 8 show 满员, state 9 shows 紧张, and the others hide the label. Only
							// states 4 and 5 disable the button.
							when (smallClassBean.courseState) {
								2 -> {
									showCourseStatus(state, this, false, false)
									showReserveStatus(btn, "预约", true)
									showMaskColor(maskView, true)
								}
								3 -> {
									showCourseStatus(state, this, true, true)
									showReserveStatus(btn, "等位", true)
									showMaskColor(maskView, false)
								}
								4 -> {
									showCourseStatus(state, this, false, false)
									showReserveStatus(btn, "已结束", false)
									showMaskColor(maskView, true)
								}
								5 -> {
									showCourseStatus(state, this, false, false)
									showReserveStatus(btn, "已结束", false)
									showMaskColor(maskView, false)
								}
								8 -> {
									showCourseStatus(state, this, true, true)
									showReserveStatus(btn, "等位中", true)
									showMaskColor(maskView, true)
								}
								9 -> {
									showCourseStatus(state, this, true, false)
									showReserveStatus(btn, "预约", true)
									showMaskColor(maskView, true)
								}
							}
						}
						// Coach names are set for every tutorial row, whether it is ordered or
						// not.
						showCoaches(pointTwo, coaches, smallClassBean.coachAndViceNames);
					}


                    // The footer reuses headerName as its text.
                    9 ->{
                        item.setText(R.id.tv_searchList_more,data.headerName);
                    }

					else -> {}
				}
			}
		}
	}


	/**
	 * Enabled is written together with the text, so a recycled button never keeps the wrong
	 * clickable state.
	 */
	private fun showReserveStatus(btn: LazText, text: String, isEnable: Boolean) {
		btn.text = text
		btn.isEnabled = isEnable
	}

	/**
	 * The separator and the names are shown or hidden together, and both null and empty hide them.
	 */
	private fun showCoaches(pointTwo: TextView, coaches: TextView, coachAndViceNames: String?) {
		if (coachAndViceNames.isNullOrEmpty()) {
			pointTwo.visibility = View.GONE
			coaches.visibility = View.GONE
		} else {
			pointTwo.visibility = View.VISIBLE
			coaches.visibility = View.VISIBLE
			coaches.text = coachAndViceNames
		}
	}

	private fun showPriceTagStatus(
		priceTagBtn: LazText,
		visible: Boolean,
		priceTag: String
	) {
		priceTagBtn.visibility = if (visible) View.VISIBLE else View.GONE
		priceTagBtn.text = priceTag
	}

	/**
	 * The mask is never hidden, only recolored: true gives the translucent black, false the
	 * translucent grey.
	 */
	private fun showMaskColor(maskView: LazRoundImageView, visible: Boolean) {
		maskView.setBackgroundColor(
			if (visible) {
				Color.parseColor("#66000000")
			} else {
				Color.parseColor("#80666666")
			}
		)
	}

	/**
	 * free picks both the drawable and the text: true gives the full drawable with 满员, false the
	 * nervous drawable with 紧张. visible only controls whether the label shows. The adapter is
	 * passed in only to reach its mContext.
	 */
	private fun showCourseStatus(
		state: TextView,
		searchAdapter: SearchAdapter,
		visible: Boolean,
		free: Boolean
	) {
		state.setBackground(
			if (free) {
				ContextCompat.getDrawable(searchAdapter.mContext, R.drawable.home_tag_tutorial_full)
			} else {
				ContextCompat.getDrawable(searchAdapter.mContext, R.drawable.home_tag_tutorial_nervous)
			}
		)
		state.text = if (free) "满员" else "紧张"
		state.visibility = if (visible) View.VISIBLE else View.GONE
	}

	/**
	 * All four course helpers set the same four views, so the last one called defines the row's
	 * look. showNormal and showHaveReserved give the open style, while showReserved and
	 * showDisable give the closed one.
	 */
	private fun showNormal(
		courseImgMask: ImageView,
		contentView: ViewGroup,
		coursePriceTagButton: TextView,
		reserveButton: Button,
		string: String
	) {
		courseImgMask.visibility = View.INVISIBLE
		contentView.setBackgroundResource(R.drawable.home_bg_list_item)
		coursePriceTagButton.setTextColor(Color.parseColor("#FF00C3AA"))
		reserveButton.text = string
		reserveButton.setTextColor(Color.parseColor("#FF00C3AA"))
		reserveButton.setBackgroundResource(R.drawable.home_button_reservation)
		reserveButton.isEnabled = true
	}

	/**
	 * Unlike showDisable, this helper has a fixed button text that ignores the state.
	 */
	private fun showReserved(
		courseImgMask: ImageView,
		contentView: ViewGroup,
		coursePriceTagButton: TextView,
		reserveButton: Button
	) {
		courseImgMask.visibility = View.VISIBLE
		contentView.setBackgroundResource(R.drawable.home_bg_list_item_disable)
		coursePriceTagButton.setTextColor(Color.parseColor("#FF909090"))
		reserveButton.text = "已结束"
		reserveButton.setTextColor(Color.parseColor("#B6B7B7"))
		reserveButton.setBackgroundResource(R.drawable.home_button_not_reservation)
		reserveButton.isEnabled = false
	}

	private fun showDisable(
		courseImgMask: ImageView,
		contentView: ViewGroup,
		coursePriceTagButton: TextView,
		reserveButton: Button,
		string: String
	) {
		courseImgMask.visibility = View.VISIBLE
		contentView.setBackgroundResource(R.drawable.home_bg_list_item_disable)
		coursePriceTagButton.setTextColor(Color.parseColor("#FF909090"))
		reserveButton.text = string
		reserveButton.setTextColor(Color.parseColor("#B6B7B7"))
		reserveButton.setBackgroundResource(R.drawable.home_button_not_reservation)
		reserveButton.isEnabled = false
	}

	/**
	 * Matches showNormal with the text fixed to 已预约. The button stays enabled, so taps on an
	 * ordered course still reach the child-click listener.
	 */
	private fun showHaveReserved(
		courseImgMask: ImageView,
		contentView: ViewGroup,
		coursePriceTagButton: TextView,
		reserveButton: Button
	) {
		courseImgMask.visibility = View.INVISIBLE
		contentView.setBackgroundResource(R.drawable.home_bg_list_item)
		coursePriceTagButton.setTextColor(Color.parseColor("#FF00C3AA"))
		reserveButton.text = "已预约"
		reserveButton.setTextColor(Color.parseColor("#FF00C3AA"))
		reserveButton.setBackgroundResource(R.drawable.home_button_reservation)
		reserveButton.isEnabled = true
	}


}
