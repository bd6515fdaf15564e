/*
 * Fills the action-success dialog's view, attaching close and confirm listeners that both just
 * dismiss it. It stores the prompt TextView on the fragment and chooses the prompt text from the
 * presenter's current action tag, so the presenter must already hold the tag of the action that
 * just finished when this view is built.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.calderio.lazyfit.R
import com.calderio.lazyfit.widget.CommonDialogFragment

class ActionSuccessDialogViewInterface(val fragment: ReservationCourseFragment) :
        CommonDialogFragment.ViewInterface {
    override fun getChildView(view: View?, layoutResId: Int) {
        view!!.findViewById<ImageButton>(R.id.imgBt_arrow_close).setOnClickListener(
                ActionSuccessCloseListener(this)
        )

        view.findViewById<Button>(R.id.bt_popup_action_success).setOnClickListener(
                ActionSuccessConfirmListener(this)
        )
        // The field is overwritten each time this view is built, and the branches below write
        // through it, so it must be assigned before the tag check.
        fragment.tv_action_prompt = view.findViewById<TextView>(R.id.tv_popup_course_action_prompt)
        // The prompt text depends on which action was just completed
        val currentActionTag = fragment.mPresenter.getCurrentActionTag()
        // Only three tags are matched (reservation, cancel reservation, retire); for any other
        // tag, the text defined in the layout stays unchanged.
        if(currentActionTag == PublicRecyclerAdapter.ACTION_RESERVATION){
            fragment.tv_action_prompt!!.text = "预约成功"
        }else if(currentActionTag == PublicRecyclerAdapter.ACTION_CANCEL_RESERVATION){
            fragment.tv_action_prompt!!.text = "取消预约成功"
        }else if(currentActionTag == PublicRecyclerAdapter.ACTION_RETIRE){
            fragment.tv_action_prompt!!.text = "退课成功"
        }
    }
}
