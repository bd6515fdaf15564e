/*
 * Builds a bottom popup for rating a coach, with stars, a prompt, a grid of checkable labels, a
 * comment field and an upload button, all from one CommonPopupWindow layout. Each star change
 * looks up the matching CoachCommentBean in data, shows its description and swaps the grid's
 * labels. Label checks collect type codes into mSelectLabelList, which the grid adapter and the
 * upload click share. Upload hands the rating, that list and the trimmed text to the registered
 * callback, and each dismissal resets the stars, text and visibility.
 */
package com.calderio.lazyfit.ui.reservationhistory

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.calderio.data.dto.CoachCommentBean
import com.calderio.data.dto.LabelBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.widget.CommonPopupWindow
import com.calderio.reserver.weiget.LazyRatingBar
import com.calderio.reserver.weiget.MyGridView

import java.util.LinkedList

/**
 * 公开课教练评价底部弹窗
 */
class EvaluationPublicBottomSheet(val context: Context, val data: ArrayList<CoachCommentBean>?) {

    val mPopup: CommonPopupWindow
    /**
     * Holds the type codes of the checked labels; it is cleared on every rating change because the
     * label set changes with the rating.
     */
    val mSelectLabelList = LinkedList<String>()
    var ratingNumber = 0
    /**
     * Lets the first rating change swap the tips for the form while later changes skip that step;
     * onDismiss sets it back to false.
     */
    var isShow = false
    private var uploadDataInterface: onUploadDataInterface? = null
    fun setUploadDataInterface(uploadDataInterface: onUploadDataInterface?) {
        this.uploadDataInterface = uploadDataInterface
    }

    init {
        mPopup = CommonPopupWindow.Builder(context)
                .setView(R.layout.popup_public_coach_rating)
                .setAnimationStyle(R.style.Animation_dialog_bottom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.5f)
                .create()
        ///  initial mPopup elements
        val ratingBar = mPopup.view.findViewById<LazyRatingBar>(R.id.ratingBar_coach)
        val rationBarPromt = mPopup.view.findViewById<TextView>(R.id.tv_coach_grade_prompt)
        val tx_evaluation_tips = mPopup.view.findViewById<TextView>(R.id.tx_evaluation_tips)
        val et_coach_evaluation = mPopup.view.findViewById<EditText>(R.id.et_coach_evaluation)
        val ll_bottom = mPopup.view.findViewById<LinearLayout>(R.id.ll_bottom)
        val bt_upload = mPopup.view.findViewById<Button>(R.id.bt_upload_coach_rating)
        val gridView = mPopup.view.findViewById<MyGridView>(R.id.gridView_coach_grade)
        val imgBt_close = mPopup.view.findViewById<ImageButton>(R.id.imgBt_arrow_close)
        //////  GridView intial
        val adapter = GridAdapter(ArrayList<LabelBean>())
        gridView.adapter = adapter
        /**
         * onListener
         */
        ratingBar.setOnRatingChangeListener(object : LazyRatingBar.OnRatingChangeListener {
            override fun onRatingChange(rating: Float) {
                /**
                 * once rating > 0 , the bottom part show and change rating prompt and rating label
                 */
                if (!isShow) {
                    isShow = true
                    ll_bottom.visibility = View.VISIBLE
                    tx_evaluation_tips.visibility = View.GONE
                }

                //////////  change ui
                ratingNumber = rating.toInt()
                rationBarPromt.text = data!![(ratingNumber-1)].description!!
                // Selections from the previous star level are dropped, so codes no longer shown in
                // the grid are not uploaded.
                mSelectLabelList.clear()
                adapter.labels = data[ratingNumber - 1].label!!
                adapter.notifyDataSetChanged()
            }
        })
        bt_upload.setOnClickListener {
            /**
             * pass the rating data to the upload callback
             */
            if (null != uploadDataInterface) uploadDataInterface?.onUploadData(ratingNumber.toFloat(), mSelectLabelList, et_coach_evaluation.text.toString().trim())
            Log.d("TAG", mSelectLabelList.toString())
        }
        imgBt_close.setOnClickListener { dismiss() }
        // Runs on every dismissal, including the close button, and restores zero stars, a hidden
        // form, visible tips and empty text.
        mPopup.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                ratingBar.setStar(0f)
                ll_bottom.visibility = View.GONE
                tx_evaluation_tips.visibility = View.VISIBLE
                et_coach_evaluation.text.clear()
                isShow = false
            }
        })
    }

    fun setBackGroundLevel(level: Float) {
        mPopup.setBackGroundLevel(level)
    }

    fun showAtLocation(parent: View, gravity: Int, offx: Int, offy: Int) {
        mPopup.showAtLocation(parent, gravity, offx, offy)
    }

    fun dismiss() {
        mPopup.dismiss()
    }

    /**
     * Receives the whole-number rating as a Float, the checked label type codes and the trimmed
     * comment.
     */
    interface onUploadDataInterface {
        fun onUploadData(ratingNumber: Float, selectLabelList: List<String>, evaluation: String)
    }

    /**
     * customize adapter
     */
    inner class GridAdapter(var labels: ArrayList<LabelBean>) : BaseAdapter() {

        override fun getItem(pos: Int): Any {
            return labels[pos]
        }

        override fun getItemId(pos: Int): Long {
            return pos.toLong()
        }

        override fun getCount(): Int {
            return labels.size
        }

        override fun getView(pos: Int, view: View?, viewGroup: ViewGroup?): View {

            // A new CheckBox is inflated on each call and the recycled view is ignored, so a row's
            // checked state comes only from mSelectLabelList.
            val checkBox = LayoutInflater.from(context).inflate(R.layout.item_popup_coach_rating, viewGroup, false) as CheckBox
            // The state is restored before the listener is attached, so restoring it does not add
            // the same type code again.
            checkBox.isChecked = mSelectLabelList.contains(labels[pos].typeCode)
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) mSelectLabelList.add(labels[pos].typeCode)
                else mSelectLabelList.remove(labels[pos].typeCode)
            }
            checkBox.text = labels[pos].typeName
            return checkBox
        }
    }

}
