/*
 * Shows a bottom popup where the user rates a coach with a star bar and ticks labels from data,
 * then hands both to a listener. The init block builds the popup once and connects the rating bar
 * to ratingNumber, the grid's check boxes to mSelectLabelList, and the upload button to
 * uploadDataInterface. showAtLocation, setBackGroundLevel and dismiss only forward to mPopup.
 * uploadDataInterface must be set before upload is pressed, or the tap does nothing.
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
import android.widget.GridView
import android.widget.ImageButton
import com.calderio.data.dto.CoachLabelBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.widget.CommonPopupWindow
import com.calderio.reserver.weiget.LazyRatingBar
import java.util.LinkedList

class EvaluationBottomSheet(val context: Context, val data: List<CoachLabelBean>) {
    val mPopup: CommonPopupWindow

    /**
     * Holds the typeCode of each ticked label in the order it was ticked. It is never cleared
     * here, so ticks carry over to the next showing and getView redraws those boxes as checked.
     */
    val mSelectLabelList = LinkedList<String>()
    var uploadDataInterface: onUploadDataInterface? = null
    /**
     * Starts at 0 and changes only through the rating bar's change listener.
     */
    var ratingNumber = 0F
    init {
        mPopup = CommonPopupWindow.Builder(context)
                .setView(R.layout.popup_coach_rating)
                .setAnimationStyle(R.style.Animation_dialog_bottom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.5f)
                .create()

        val ratingBar = mPopup.view.findViewById<LazyRatingBar>(R.id.ratingBar_coach)
        val bt_upload = mPopup.view.findViewById<Button>(R.id.bt_upload_coach_rating)
        val gridView = mPopup.view.findViewById<GridView>(R.id.gridView_coach_grade)
        val imgBt_close = mPopup.view.findViewById<ImageButton>(R.id.imgBt_arrow_close)
        gridView.adapter = GridAdapter()
        ratingBar.setOnRatingChangeListener {
            ratingNumber = it
        }
        bt_upload.setOnClickListener {
            // Passes the live list, not a copy, so the receiver sees any later tick changes unless
            // it copies the list itself.
            uploadDataInterface?.onUploadData(ratingNumber,mSelectLabelList)
            Log.d("TAG", "$mSelectLabelList")
        }
        imgBt_close.setOnClickListener {
            dismiss()
        }
        // Only the stars are reset on dismiss; ticked labels stay in mSelectLabelList.
        mPopup.setOnDismissListener {
            ratingBar.setStar(0F)
        }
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

    interface onUploadDataInterface {
        fun onUploadData(ratingNumber: Float,selectLabelList: List<String>)
    }

    inner class GridAdapter : BaseAdapter() {
        override fun getCount(): Int {
            return data.size
        }

        override fun getItem(position: Int): Any {
            // Returns the position itself, not the bean, so any caller that needs the label must
            // index data directly.
            return position
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // convertView is not reused, so every call inflates a new CheckBox whose state comes from mSelectLabelList.
            val inflate = LayoutInflater.from(context).inflate(R.layout.item_popup_coach_rating,parent,false)
            val view = inflate as CheckBox
            // The checked state is set before the listener is attached, so restoring an existing
            // tick does not add its typeCode a second time.
            view.isChecked = mSelectLabelList.contains(data[position].typeCode)
            view.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    mSelectLabelList.add(data[position].typeCode)
                } else {
                    mSelectLabelList.remove(data[position].typeCode)
                }
            }
            view.text = data[position].typeName
            return view
        }

    }
}
