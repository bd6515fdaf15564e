/*
 * Shows a bottom popup for rating a private coach as good or not good, choosing labels from the
 * matching group in data, adding free text, and sending all three to a listener. Picking a radio
 * button sets ratingNumber to 1 or 0, refills the one grid adapter with that group's labels and
 * clears earlier picks. The first pick after each showing reveals the lower section in place of
 * the tip text. The upload button reads the current state, and dismissing resets the radio group,
 * text and visibility. setUploadDataInterface must be called before upload for the tap to have any
 * effect.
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
import android.widget.RadioGroup
import android.widget.TextView
import com.calderio.data.dto.CoachCommentBean
import com.calderio.data.dto.LabelBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.widget.CommonPopupWindow
import com.calderio.reserver.weiget.MyGridView
import java.util.ArrayList
import java.util.LinkedList

class EvaluationPrivateBottomSheet(val context: Context, val data: ArrayList<CoachCommentBean>?) {
    val mPopup: CommonPopupWindow

    val mSelectLabelList = LinkedList<String>()
    private var uploadDataInterface: onUploadDataInterface? = null
    fun setUploadDataInterface(uploadDataInterface: onUploadDataInterface?) {
        this.uploadDataInterface = uploadDataInterface
    }
    var ratingNumber = 0f
    /**
     * True once a radio button has been picked since the last dismiss; it makes the visibility
     * switch run only once per showing.
     */
    var isShow = false
    init {
        mPopup = CommonPopupWindow.Builder(context)
                .setView(R.layout.popup_private_coach_rating)
                .setAnimationStyle(R.style.Animation_dialog_bottom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.5f)
                .create()

        val rg_coach_label = mPopup.view.findViewById<RadioGroup>(R.id.rg_coach_label)
        val tx_evaluation_tips = mPopup.view.findViewById<TextView>(R.id.tx_evaluation_tips)
        val et_coach_evaluation = mPopup.view.findViewById<EditText>(R.id.et_coach_evaluation)
        val ll_bottom = mPopup.view.findViewById<LinearLayout>(R.id.ll_bottom)
        val bt_upload = mPopup.view.findViewById<Button>(R.id.bt_upload_coach_rating)
        val gridView = mPopup.view.findViewById<MyGridView>(R.id.gridView_coach_grade)
        val imgBt_close = mPopup.view.findViewById<ImageButton>(R.id.imgBt_arrow_close)
        // Starts empty, so the grid shows nothing until a radio button is picked; the same adapter
        // instance is refilled afterwards.
        var adapter = GridAdapter(ArrayList())
        gridView.adapter = adapter
        // Index 0 of data holds the "not good" labels, index 1 the "good" labels
        rg_coach_label.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.rb_label_good -> {
                        if(!isShow){
                            isShow = true
                            ll_bottom.visibility = View.VISIBLE
                            tx_evaluation_tips.visibility = View.GONE
                        }
                        ratingNumber = 1f
                        // This requires data to hold at least two entries whose label lists are
                        // non-null; otherwise this line throws.
                        adapter.labels = data!![1].label!!
                        // Picks from the other group are dropped when the rating changes, so an
                        // upload only carries labels of the chosen rating.
                        mSelectLabelList.clear()
                        adapter.notifyDataSetChanged()
                    }
                    R.id.rb_label_not_good -> {
                        if(!isShow){
                            isShow = true
                            ll_bottom.visibility = View.VISIBLE
                            tx_evaluation_tips.visibility = View.GONE
                        }
                        ratingNumber = 0f
                        adapter.labels = data!![0].label!!
                        mSelectLabelList.clear()
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        })
        bt_upload.setOnClickListener {
            // Sends the live selection list and the trimmed comment; ratingNumber is 0 both before
            // any pick and after a not-good pick.
            uploadDataInterface?.onUploadData(ratingNumber,mSelectLabelList,et_coach_evaluation.text.toString().trim())
            Log.d("TAG", "$mSelectLabelList")
        }
        imgBt_close.setOnClickListener {
            dismiss()
        }
        mPopup.setOnDismissListener {
            // clearCheck reports an id of -1, which matches neither branch, so ratingNumber and
            // mSelectLabelList keep their last values.
            rg_coach_label.clearCheck()
            ll_bottom.visibility = View.GONE
            tx_evaluation_tips.visibility = View.VISIBLE
            et_coach_evaluation.text.clear()
            isShow = false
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
        fun onUploadData(ratingNumber: Float,selectLabelList: List<String>,evaluation: String)
    }

    /**
     * labels is a var so the radio listener can swap in another group and call
     * notifyDataSetChanged without building a new adapter.
     */
    inner class GridAdapter(var labels: ArrayList<LabelBean>) : BaseAdapter() {
        override fun getCount(): Int {
            return labels.size
        }

        override fun getItem(position: Int): Any {
            return labels[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // No checked state is restored here, so every new box starts unticked, which agrees
            // with the list being cleared on each radio change.
            val inflate = LayoutInflater.from(context).inflate(R.layout.item_popup_coach_rating,parent,false)
            val view = inflate as CheckBox
            view.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // The lambda reads the labels property when the box is clicked, so it uses
                    // whichever group the adapter holds at that moment.
                    mSelectLabelList.add(labels[position].typeCode)
                } else {
                    mSelectLabelList.remove(labels[position].typeCode)
                }
            }
            view.text = labels[position].typeName
            return view
        }

    }
}
