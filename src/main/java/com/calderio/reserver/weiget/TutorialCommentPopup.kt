/*
 * Drives a popup where a user rates a tutorial with an overall star bar and three category star
 * bars (course content, coach service, environment), ticks tag labels shown in a grid, and types a
 * free-text evaluation. initView binds the views and rating listeners, and setLabelsData must come
 * after it because it assigns the grid adapter and stores the three category items and the
 * per-star descriptions. Each category rating looks up that category's labels for the chosen star
 * count, and refreshLabels merges the three lists into the grid. Ticked labels collect their
 * typeCode in mSelectLabelList. The upload button checks the three category ratings and hands
 * everything to uploadDataInterface, and dismissing the popup clears all ratings and labels.
 */
package com.calderio.reserver.weiget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.reserver.R
import com.calderio.reserver.models.CommentStarRating
import com.calderio.reserver.models.LazyEvaluationLabelBean

import java.util.LinkedList

class TutorialCommentPopup(val context: Context) : BasePopup(context) {

    /**
     * Starts with an empty list in init; refreshLabels later points its labels at mLabelsTotal.
     */
    private var adapter:GridAdapter
    private lateinit var gridView_tutorial_grade: MyGridView
    private lateinit var et_tutorial_evaluation:EditText

    /**
     * Holds the typeCode of every ticked grid label in tick order. Any category or overall rating
     * change clears it, because the grid is rebuilt and old selections no longer match.
     */
    private val mSelectLabelList = LinkedList<String>()
    /**
     * Labels for the star count currently chosen in each category; mLabelsTotal is their
     * concatenation in content, service, environment order and is what the grid shows.
     */
    private val mLabelsContent = ArrayList<LazyEvaluationLabelBean.ItemListBean.LabelListBean.LabelBean>()
    private val mLabelsService = ArrayList<LazyEvaluationLabelBean.ItemListBean.LabelListBean.LabelBean>()
    private val mLabelsEnvironment = ArrayList<LazyEvaluationLabelBean.ItemListBean.LabelListBean.LabelBean>()
    private val mLabelsTotal = ArrayList<LazyEvaluationLabelBean.ItemListBean.LabelListBean.LabelBean>()
    /**
     * Each of these three lists holds at most one item, stored at index 0 by setLabelsData; the
     * rating and upload handlers read only that index.
     */
    private val mItemListContent = ArrayList<LazyEvaluationLabelBean.ItemListBean>()
    private val mItemListService = ArrayList<LazyEvaluationLabelBean.ItemListBean>()
    private val mItemListEnvironment = ArrayList<LazyEvaluationLabelBean.ItemListBean>()
    /**
     * Indexed by overall star count minus one, so 3 stars reads the entry at index 2.
     */
    private val mDescriptionList = ArrayList<LazyEvaluationLabelBean.DescriptionListBean>()
    /**
     * Reused on every upload and passed by reference to the callback; resetRatings clears it on
     * dismiss.
     */
    private val uploadRatingStars = ArrayList<CommentStarRating>()

    private lateinit var ratingBar: LazyRatingBar
    private lateinit var ratingBar_tutorial_course_content:LazyRatingBar
    private lateinit var ratingBar_tutorial_coach_service:LazyRatingBar
    private lateinit var ratingBar_tutorial_environment:LazyRatingBar
    private lateinit var tx_evaluation_tips:TextView
    private lateinit var tv_tutorial_grade_prompt:TextView
    private lateinit var bt_upload_tutorial_rating:TextView
    private lateinit var ll_three_star_rate:LinearLayout

    /**
     * A value of 0 in any of these four means not yet rated; onUploadClick rejects 0 in the three
     * category ratings.
     */
    private var ratingNumber: Int = 0
    private var ratingNumberContent = 0
    private var ratingNumberService = 0
    private var ratingNumberEnvironment = 0
    private lateinit var tv_comment_course_content:TextView
    private lateinit var tv_comment_coach_service:TextView
    private lateinit var tv_comment_environment:TextView


    /**
     * Receives the upload payload; onUploadClick always passes 1 as isAnonymous.
     */
    interface onUploadDataInterface {
        fun onUploadData(
                ratingStar: Int,
                ratingStars: java.util.ArrayList<CommentStarRating>,
                selectTagList: MutableList<String>,
                evaluation: String,
                isAnonymous: Int
            )
    }

    var uploadDataInterface: onUploadDataInterface? = null


    init {
        adapter = GridAdapter(arrayListOf())
    }

    inner class GridAdapter(var labels: ArrayList<LazyEvaluationLabelBean.ItemListBean.LabelListBean.LabelBean>) : BaseAdapter() {
        override fun getCount(): Int {
            return labels.size
        }

        override fun getItem(position: Int): Any {
            return labels[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Inflates a new view on every call without reusing convertView, so the layout's root must
         * be a CheckBox for the cast to succeed, and its checked state comes from the layout.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view = LayoutInflater.from(context).inflate(R.layout.popup_category_sub_item, parent, false)
            val checkBox = view as CheckBox
            // Adds the label's typeCode when ticked and removes its first match when unticked.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    mSelectLabelList.add(labels[position].typeCode)
                } else {
                    mSelectLabelList.remove(labels[position].typeCode)
                }
            }
            checkBox.text = labels[position].typeName
            return checkBox
        }

    }

    override fun getLayoutResId() = R.layout.reserver_popup_comment_tutorial

    override fun initView(view: View) {

        val iv_cancel = view.findViewById<ImageView>(R.id.iv_reserver_cancel)
        ratingBar = view.findViewById(R.id.ratingBar_tutorial)
        ratingBar_tutorial_course_content = view.findViewById(R.id.ratingBar_tutorial_course_content)
        ratingBar_tutorial_coach_service = view.findViewById(R.id.ratingBar_tutorial_coach_service)
        ratingBar_tutorial_environment = view.findViewById(R.id.ratingBar_tutorial_environment)
        tx_evaluation_tips = view.findViewById(R.id.tx_evaluation_tips)
        tv_tutorial_grade_prompt = view.findViewById(R.id.tv_tutorial_grade_prompt)
        bt_upload_tutorial_rating = view.findViewById(R.id.bt_upload_tutorial_rating)
        ll_three_star_rate = view.findViewById(R.id.ll_three_star_rate)
        gridView_tutorial_grade = view.findViewById(R.id.gridView_tutorial_grade)
        et_tutorial_evaluation = view.findViewById(R.id.et_tutorial_evaluation)
        tv_comment_course_content = view.findViewById(R.id.tv_comment_course_content)
        tv_comment_coach_service = view.findViewById(R.id.tv_comment_coach_service)
        tv_comment_environment = view.findViewById(R.id.tv_comment_environment)


        iv_cancel.setOnClickListener { onCancelClick(it) }
        // Resetting on dismiss means the next time the popup is shown it starts from no ratings
        // and no labels.
        setOnDismissListener { resetRatings() }
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The overall bar starts with a -20dp right margin; onOverallRatingChanged switches it to
        // -57dp and resetRatings restores -20dp.
        params.setMargins(0, SizeUtils.dp2px(20f), SizeUtils.dp2px(-20f), SizeUtils.dp2px(11f))
        ratingBar.layoutParams = params
        //总评分
        ratingBar.setOnRatingChangeListener {
            onOverallRatingChanged(it)
        }
        //课程内容评分
        ratingBar_tutorial_course_content.setOnRatingChangeListener {
            onContentRatingChanged(it)
        }
        //教练服务得分
        ratingBar_tutorial_coach_service.setOnRatingChangeListener {
            onServiceRatingChanged(it)
        }
        //环境得分
        ratingBar_tutorial_environment.setOnRatingChangeListener {
            onEnvironmentRatingChanged(it)
        }
    }

    /**
     * The float rating is truncated to whole stars and used as a 1-based index into labelList,
     * e.g. 4 stars loads labelList[3]. It expects setLabelsData to have stored an environment item
     * and a rating of at least 1.
     */
    private fun onEnvironmentRatingChanged(rating: Float) {
        val stars=rating.toInt()
        ratingNumberEnvironment = stars
        // Every selection is dropped, including content and service labels, since refreshLabels
        // rebuilds the whole grid.
        mSelectLabelList.clear()
        mLabelsEnvironment.clear()
        mLabelsEnvironment.addAll(mItemListEnvironment[0].labelList[stars - 1].label)//添加对应评分的子标签
        refreshLabels()

    }

    /**
     * Works like the environment handler but for course content: 2 stars loads labelList[1] of the
     * content item.
     */
    private fun onContentRatingChanged(rating: Float) {
        val stars=rating.toInt()
        ratingNumberContent = stars
        mSelectLabelList.clear()
        mLabelsContent.clear()
        mLabelsContent.addAll(mItemListContent[0].labelList[stars - 1].label)//添加对应评分的子标签
        refreshLabels()

    }

    /**
     * Works like the environment handler but for coach service, using the service item.
     */
    private fun onServiceRatingChanged(rating: Float) {
        val stars=rating.toInt()
        ratingNumberService = stars
        mSelectLabelList.clear()
        mLabelsService.clear()
        mLabelsService.addAll(mItemListService[0].labelList[stars - 1].label)//添加对应评分的子标签
        refreshLabels()

    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Shows the category rating row and moves the overall bar's margin. Only a rating of exactly 5
     * changes the category bars. Any other value keeps the category ratings and just changes the
     * prompt; for example 3 stars sets ratingNumber to 3 and shows mDescriptionList[2].
     */
    private fun onOverallRatingChanged(rating: Float) {
        ratingNumber = rating.toInt()
        tx_evaluation_tips.visibility = View.GONE
        ll_three_star_rate.visibility = View.VISIBLE
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, SizeUtils.dp2px(20f), SizeUtils.dp2px(-57f), SizeUtils.dp2px(11f))
        ratingBar.layoutParams = params
        if (rating == 5f) {
            ratingBar_tutorial_course_content.setStar(5f)
            ratingBar_tutorial_coach_service.setStar(5f)
            ratingBar_tutorial_environment.setStar(5f)

            ratingNumberContent = 5
            ratingNumberService = 5
            ratingNumberEnvironment = 5

            // Clears first so that labels loaded by earlier category ratings are not added a
            // second time next to the five-star ones.
            clearAllLabels()

            mLabelsContent.addAll(mItemListContent[0].labelList[ratingNumber - 1].label)
            mLabelsService.addAll(mItemListService[0].labelList[ratingNumber - 1].label)
            mLabelsEnvironment.addAll(mItemListEnvironment[0].labelList[ratingNumber - 1].label)
            refreshLabels()
        }
        // Runs for every overall rating and expects a value from 1 to the size of
        // mDescriptionList.
        tv_tutorial_grade_prompt.text = mDescriptionList[ratingNumber - 1].description
    }

    /**
     * Returns the popup to its first-shown state: default margin, all bars at zero, empty grid,
     * tips visible, category row hidden and all counters at 0.
     */
    private fun resetRatings() {
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, SizeUtils.dp2px(20f), SizeUtils.dp2px(-20f), SizeUtils.dp2px(11f))
        ratingBar.layoutParams = params
        ratingBar.setStar(0f)
        ratingBar_tutorial_course_content.setStar(0f)
        ratingBar_tutorial_coach_service.setStar(0f)
        ratingBar_tutorial_environment.setStar(0f)
        clearAllLabels()
        refreshLabels()
        tx_evaluation_tips.visibility = View.VISIBLE
        ll_three_star_rate.visibility = View.GONE
        ratingNumber = 0
        ratingNumberContent = 0
        ratingNumberService = 0
        ratingNumberEnvironment = 0
        uploadRatingStars.clear()
    }

    /**
     * Rebuilds the combined list in place and assigns the same instance to the adapter each time,
     * then redraws the grid.
     */
    private fun refreshLabels() {
        mLabelsTotal.clear()
        mLabelsTotal.addAll(mLabelsContent)
        mLabelsTotal.addAll(mLabelsService)
        mLabelsTotal.addAll(mLabelsEnvironment)
        adapter.labels=mLabelsTotal
        adapter.notifyDataSetChanged()
    }

    /**
     * Empties the selection and all four label lists but leaves the category items and
     * descriptions, so later ratings can reload labels.
     */
    private fun clearAllLabels() {
        mSelectLabelList.clear()
        mLabelsTotal.clear()
        mLabelsContent.clear()
        mLabelsService.clear()
        mLabelsEnvironment.clear()
    }


    //添加评论数据
    fun setLabelsData(tutorialLabelsBean: LazyEvaluationLabelBean?){
        // Binds the adapter on every call. It reads itemList entries 0, 1 and 2 as content,
        // service and environment, so it needs at least three items. A null bean keeps the earlier
        // data but still wires the upload button.
        gridView_tutorial_grade.adapter=adapter
        if(tutorialLabelsBean!=null){
            mItemListContent.clear()
            mItemListContent.add(tutorialLabelsBean.itemList[0])
            mItemListService.clear()
            mItemListService.add(tutorialLabelsBean.itemList[1])
            mItemListEnvironment.clear()
            mItemListEnvironment.add(tutorialLabelsBean.itemList[2])

            tv_comment_course_content.text=tutorialLabelsBean.itemList[0].typeName
            tv_comment_coach_service.text=tutorialLabelsBean.itemList[1].typeName
            tv_comment_environment.text=tutorialLabelsBean.itemList[2].typeName

            mDescriptionList.clear()
            mDescriptionList.addAll(tutorialLabelsBean.descriptionList)
        }
        // The upload button only responds after setLabelsData has run.
        bt_upload_tutorial_rating.setOnClickListener { onUploadClick(it) }
    }



    /**
     * Checks content, then service, then environment, and shows a toast for the first one still at
     * 0. The overall rating is not checked. The popup is not dismissed here.
     */
    private fun onUploadClick(view: View) {
        if (ratingNumberContent == 0) {
            Toast.makeText(mContext, "请为课程内容打分", Toast.LENGTH_SHORT).show()
            return
        } else if (ratingNumberService == 0) {
            Toast.makeText(mContext, "请为教练服务打分", Toast.LENGTH_SHORT).show()
            return
        } else if (ratingNumberEnvironment == 0) {
            Toast.makeText(mContext, "请为环境场景打分", Toast.LENGTH_SHORT).show()
            return
        }

        // Cleared first so that repeated taps send exactly three entries, each pairing a category
        // item id with its star count.
        uploadRatingStars.clear()
        uploadRatingStars.add(CommentStarRating(mItemListContent[0].id, ratingNumberContent))
        uploadRatingStars.add(CommentStarRating(mItemListService[0].id, ratingNumberService))
        uploadRatingStars.add(CommentStarRating(mItemListEnvironment[0].id, ratingNumberEnvironment))
        // Sends the live selection list and the trimmed evaluation text, so the receiver sees any
        // later changes to mSelectLabelList.
        uploadDataInterface?.onUploadData(ratingNumber, uploadRatingStars, mSelectLabelList, et_tutorial_evaluation.text.toString().trim(),1)
    }

    /**
     * The popup spans the full width and is as tall as its content.
     */
    override fun getInitWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getInitHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Asks BasePopup for a mask that is not internal, with no touch at start, and with a show
     * animation taken from R.style.PopupAnimation.
     */
    override fun getIsShowMask(): Boolean = true

    override fun getIsInternalMask(): Boolean = false


    override fun getIsInitTouchable(): Boolean = false

    override fun getIsShowAnim(): Boolean = true

    override fun getShowAnimResId(): Int = 0

    override fun getHideAnimResId(): Int = 0

    override fun getAnimStyle(): Int = R.style.PopupAnimation
}
