/*
 * Collects a course rating in a popup that fills the screen width and wraps its height. The rating
 * comes from either a star bar or a pair of satisfied/unsatisfied buttons, together with optional
 * labels ticked in a grid and free text, and is handed to a listener. initView binds every widget
 * and registers a dismiss reset, and setCourseType must run after it because it dereferences those
 * views with !!. setCourseType picks the layout for course type 1, 3 or 13 and wires the handlers
 * that swap the labels shown by GridAdapter. Checked label codes gather in mSelectLabelList, which
 * is cleared whenever the label set changes, and the upload button passes everything to
 * uploadDataInterface.
 */
package com.calderio.reserver.weiget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.reserver.R
import com.calderio.reserver.models.CoachCommentBean
import com.calderio.reserver.models.LabelBean
import java.util.LinkedList

class CommentClassPopup(val context: Context) : BasePopup(context) {
    /**
     * Whole-number score sent on upload. The type-3 star listener truncates the rating into it,
     * the type-13 listener stores it, and the satisfaction buttons set it to 1 or 5. It starts at
     * 0.
     */
    var ratingNumber: Int = 0
    /**
     * Receiver of the upload button's data; while null, pressing upload does nothing.
     */
    var uploadDataInterface: onUploadDataInterface? = null
    var et_coach_evaluation: EditText? = null
    var iv_satisfy: ImageView? = null
    var iv_unsatisfy: ImageView? = null
    var rationBarPromt: TextView? = null
    var tx_evaluation_tips: TextView? = null
    var rb_satisfy: TextView? = null
    var rb_unsatisfy: TextView? = null
    var ll_bottom: LinearLayout? = null
    var ll_comment_satisfy: LinearLayout? = null
    var ll_comment_unsatisfy: LinearLayout? = null
    var ll_comment_is_satisfy: LinearLayout? = null
    var ll_online_class: LinearLayout? = null //线上课程展示部分
    var gridView: MyGridView? = null
    var ratingBar: LazyRatingBar? = null
    var tv_comment_popup_course_name: TextView? = null
    var tv_coach_grade_prompt: TextView? = null
    var bt_upload_coach_rating: TextView? = null
    /**
     * Type codes of the checked labels, in the order they were checked. Anything that replaces
     * adapter.labels clears it first, so codes from the previous label set are dropped.
     */
    val mSelectLabelList = LinkedList<String>()
    /**
     * One adapter instance is reused for the whole popup; only its labels list is swapped.
     */
    var adapter: GridAdapter = GridAdapter(ArrayList<LabelBean>())
    var mType: Int = 1
    /**
     * Which satisfaction button was pressed last; setSatisfyButton reads it to decide which button
     * to highlight.
     */
    var isSatisfy: Boolean = false
    /**
     * Whether the type-3 star listener has already revealed the bottom section. The dismiss
     * listener resets it so the first rating of the next showing reveals it again.
     */
    var isShow: Boolean = false

    override fun getIsInternalMask(): Boolean {
        return false
    }

    override fun getInitWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getInitHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutResId(): Int {
        return R.layout.resever_activity_detail_comment_popup_layout
    }

    override fun getIsInitTouchable(): Boolean {
        return false
    }

    override fun getAnimStyle(): Int {
        return R.style.PopupAnimation

    }

    override fun getIsShowMask(): Boolean {
        return true
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun getIsShowAnim(): Boolean {
        return true
    }


    /**
     * Every widget field stays null until this runs.
     */
    override fun initView(root: View) {
        val iv_close = root.findViewById<ImageView>(R.id.iv_reserver_cancel)
        ratingBar = root.findViewById<LazyRatingBar>(R.id.ratingBar_coach)
        ll_bottom = root.findViewById<LinearLayout>(R.id.ll_bottom)
        tx_evaluation_tips = root.findViewById<TextView>(R.id.tx_evaluation_tips)
        rationBarPromt = root.findViewById<TextView>(R.id.tv_coach_grade_prompt)
        et_coach_evaluation = root.findViewById<EditText>(R.id.et_coach_evaluation)
        gridView = root.findViewById<MyGridView>(R.id.gridView_coach_grade)
        ll_comment_unsatisfy = root.findViewById<LinearLayout>(R.id.ll_comment_unsatisfy)
        ll_comment_satisfy = root.findViewById<LinearLayout>(R.id.ll_comment_satisfy)
        ll_comment_is_satisfy = root.findViewById<LinearLayout>(R.id.ll_comment_is_satisfy)
        rb_satisfy = root.findViewById<TextView>(R.id.rb_satisfy)
        rb_unsatisfy = root.findViewById<TextView>(R.id.rb_unsatisfy)
        iv_satisfy = root.findViewById<ImageView>(R.id.iv_satisfy)
        iv_unsatisfy = root.findViewById<ImageView>(R.id.iv_unsatisfy)
        bt_upload_coach_rating = root.findViewById<TextView>(R.id.bt_upload_coach_rating)
        ll_online_class = root.findViewById<LinearLayout>(R.id.ll_online_class_content)
        tv_comment_popup_course_name = root.findViewById<TextView>(R.id.tv_comment_popup_course_name)
        // rationBarPromt and tv_coach_grade_prompt are bound to the same id, so both fields point
        // at one view: visibility set through either one and text set through rationBarPromt apply
        // to that single view.
        tv_coach_grade_prompt = root.findViewById<TextView>(R.id.tv_coach_grade_prompt)

        iv_close.setOnClickListener {
            dismiss()
        }
        // On dismiss, clears the stars and the typed text, hides the bottom section, shows the
        // tips again and resets isShow.
        setOnDismissListener {
            ratingBar!!.setStar(0F)
            ll_bottom!!.visibility = View.GONE
            tx_evaluation_tips!!.visibility = View.VISIBLE
            et_coach_evaluation!!.text.clear()
            isShow = false
        }


    }


    /**
     * Shows the course name after a fixed prefix, the same as setCourseName.
     */
    fun showOnlineHint(name: String) {
        tv_comment_popup_course_name!!.text = "完成" + name
    }


    /**
     * @param type 课程类型
     * @param commonTypeList 评论标签
     * */
    fun setCourseType(type: Int, commonTypeList: ArrayList<CoachCommentBean>) {
        // Each call assigns new click and rating listeners that capture this commonTypeList,
        // replacing the ones set by an earlier call.
        mType = type
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "comment type === " + type)
        // The adapter starts with an empty list, so the grid stays empty until a rating or button
        // supplies labels.
        gridView!!.adapter = adapter
        when (mType) {
            // Type 1 uses the satisfaction buttons instead of stars. The bottom section ends up
            // hidden until one of the buttons is pressed.
            1 -> {
                ratingBar!!.visibility = View.GONE
                tx_evaluation_tips!!.visibility = View.VISIBLE
                ll_bottom!!.visibility = View.VISIBLE
                rationBarPromt!!.visibility = View.GONE
                ll_comment_is_satisfy!!.visibility = View.VISIBLE
                tv_coach_grade_prompt!!.visibility = View.GONE
                ll_bottom!!.visibility=View.GONE
                initSatisfyButton()
            }
            // Type 3 shows the stars. The first rating change hides the tips and shows the bottom
            // section and the prompt.
            3 -> {
                ratingBar!!.visibility = View.VISIBLE
                tx_evaluation_tips!!.visibility = View.VISIBLE
                ll_bottom!!.visibility = View.GONE
                ll_comment_is_satisfy!!.visibility = View.GONE

                // The rating is truncated to an Int and used as a 1-based index into
                // commonTypeList, for example 3.0 or 3.7 becomes 3, which reads entry 2.
                // commonTypeList therefore needs one entry per star. An empty description or an
                // empty label list leaves the previous prompt or labels on screen, even though the
                // selections were just cleared.
                ratingBar!!.onRatingChangeListener = { rating ->
                    if (!isShow) {
                        isShow = true
                        ll_bottom!!.visibility = View.VISIBLE
                        tv_coach_grade_prompt!!.visibility = View.VISIBLE
                        tx_evaluation_tips!!.visibility = View.GONE
                    }
                    mSelectLabelList.clear()
                    ratingNumber = rating.toInt()
                    if (!commonTypeList[ratingNumber - 1].description!!.isEmpty()) {
                        rationBarPromt!!.text = commonTypeList[ratingNumber - 1].description
                    }
                    if (!commonTypeList[ratingNumber - 1].label!!.isEmpty()) {
                        adapter.labels = commonTypeList[ratingNumber - 1].label!!
                    }
                    adapter.notifyDataSetChanged()
                }
            }
            // Type 13 shows the online-course section and the bottom section at once. Its rating
            // listener only stores the score and never changes the labels.
            13-> {
                ll_online_class!!.visibility = View.VISIBLE
                tx_evaluation_tips!!.visibility = View.GONE
                ll_comment_is_satisfy!!.visibility = View.GONE
                ll_bottom!!.visibility = View.VISIBLE
                tv_coach_grade_prompt!!.visibility = View.GONE


                ratingBar!!.onRatingChangeListener  = { rating ->
                    ratingNumber = rating.toInt()
                }
            }


        }
        // These button handlers are set for every type, although the buttons are shown only for
        // type 1. Unsatisfied uses the labels of commonTypeList[0] and score 1, satisfied uses
        // commonTypeList[1] and score 5, so the list needs at least two entries before either is
        // pressed.
        ll_comment_unsatisfy!!.setOnClickListener {
            mSelectLabelList.clear()
            adapter.labels = commonTypeList.get(0).label!!
            adapter.notifyDataSetChanged()
            isSatisfy = false
            setSatisfyButton()
            ll_comment_is_satisfy!!.visibility = View.VISIBLE
            tx_evaluation_tips!!.visibility = View.GONE
            ll_bottom!!.visibility = View.VISIBLE
            ratingNumber = 1
        }
        ll_comment_satisfy!!.setOnClickListener {
            mSelectLabelList.clear()
            adapter.labels = commonTypeList.get(1).label!!
            adapter.notifyDataSetChanged()
            isSatisfy = true
            setSatisfyButton()
            ll_comment_is_satisfy!!.visibility = View.VISIBLE
            tx_evaluation_tips!!.visibility = View.GONE
            ll_bottom!!.visibility = View.VISIBLE
            ratingNumber = 5
        }
        // The cursor is visible only while the field has focus.
        et_coach_evaluation!!.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            et_coach_evaluation!!.isCursorVisible = hasFocus
        }
        et_coach_evaluation!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // The text is trimmed and the last argument is always 1, whatever the course type. The
        // label list is passed as the live mSelectLabelList object, which later clears empty.
        bt_upload_coach_rating!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                uploadDataInterface?.let { it.onUploadData(ratingNumber.toFloat(), mSelectLabelList, et_coach_evaluation!!.text.toString().trim(), 1) }
            }
        })
    }

    /**
     * Highlights the chosen button with white text, its checked icon and an orange background, and
     * resets the other button to grey text and a grey background.
     */
    private fun setSatisfyButton() {
        if (isSatisfy) {
            rb_satisfy!!.setTextColor(Color.WHITE)
            rb_unsatisfy!!.setTextColor(Color.parseColor("#FF9B9B9B"))
            iv_satisfy!!.setImageResource(R.mipmap.ic_sati_checked)
            iv_unsatisfy!!.setImageResource(R.mipmap.ic_satis_unchecked)
            ll_comment_unsatisfy!!.background = ContextCompat.getDrawable(context, R.drawable.reserver_btn_grey_rectangle)
            ll_comment_satisfy!!.background = ContextCompat.getDrawable(context, R.drawable.reserver_btn_orange_rectangle)
        } else {
            rb_unsatisfy!!.setTextColor(Color.WHITE)
            rb_satisfy!!.setTextColor(Color.parseColor("#FF9B9B9B"))
            iv_satisfy!!.setImageResource(R.mipmap.ic_sati_unchecked)
            iv_unsatisfy!!.setImageResource(R.mipmap.ic_satis_checked)
            ll_comment_satisfy!!.background = ContextCompat.getDrawable(context, R.drawable.reserver_btn_grey_rectangle)
            ll_comment_unsatisfy!!.background = ContextCompat.getDrawable(context, R.drawable.reserver_btn_orange_rectangle)
        }
    }

    /**
     * Puts both buttons in the unselected grey state, so neither looks chosen when a type-1 popup
     * opens.
     */
    private fun initSatisfyButton() {
        rb_unsatisfy!!.setTextColor(Color.parseColor("#FF9B9B9B"))
        rb_satisfy!!.setTextColor(Color.parseColor("#FF9B9B9B"))
        iv_satisfy!!.setImageResource(R.mipmap.ic_sati_unchecked)
        iv_unsatisfy!!.setImageResource(R.mipmap.ic_satis_unchecked)
        ll_comment_satisfy!!.background = ContextCompat.getDrawable(context, R.drawable.reserver_btn_grey_rectangle)
        ll_comment_unsatisfy!!.background = ContextCompat.getDrawable(context, R.drawable.reserver_btn_grey_rectangle)
    }


    /**
     * score is the value of ratingNumber, label holds the checked type codes, and evaluation is
     * the trimmed text.
     */
    interface onUploadDataInterface {
        fun onUploadData(score: Float, label: List<String>, evaluation: String, labeType: Int)
    }

    /**
     * Same text as showOnlineHint produces.
     */
    fun setCourseName(name: String) {
        tv_comment_popup_course_name!!.text= "完成" + name
    }
    /**
     * Inner class, so it reaches the popup's context and adds to or removes from mSelectLabelList
     * directly.
     */
    inner class GridAdapter(listInfo: ArrayList<LabelBean>) : BaseAdapter() {
        /**
         * The popup replaces this list as a whole and then calls notifyDataSetChanged so the grid
         * redraws.
         */
        var labels: ArrayList<LabelBean> = listInfo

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
         * A new CheckBox is inflated on every call and convertView is ignored, so each row is
         * created unchecked with its own listener. The listener is attached before the text is set
         * and nothing checks the box here, so no code is added during binding.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val checkBox = LayoutInflater.from(context).inflate(
                    R.layout.popup_category_sub_item, parent, false) as CheckBox
            // Checking adds the row's typeCode and unchecking removes one occurrence of it. For
            // example, checking A, then B, then unchecking A leaves [B].
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    mSelectLabelList.add(labels.get(position).typeCode)
                } else {
                    mSelectLabelList.remove(labels.get(position).typeCode)
                }
            }
            checkBox.text = labels.get(position).typeName
            return checkBox
        }
    }
}
