/*
 * Shows a bottom-sheet dialog from the dialog_sharefriend layout with four text buttons, each
 * wired to a click handler the caller supplies. Setters only store the handlers. onViewCreated
 * attaches them once, after inflation, so the handlers must be set before the sheet is shown. No
 * cancel control is wired here.
 */
package com.calderio.lazyfit.widget

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.calderio.lazyfit.R

class ShareBottomSheet :BottomSheetDialogFragment(){
    /**
     * Each handler stays null until its setter is called, and a null handler leaves its button
     * without a click action.
     */
    private var onWeFriendButtonClickListener:View.OnClickListener? =null
    fun setOnWeFriendButtonClickListener(onWeFriendButtonClickListener: View.OnClickListener?) {
        this.onWeFriendButtonClickListener = onWeFriendButtonClickListener
    }
    private var onWeCircleButtonClickListener: View.OnClickListener? =null
    fun setOnWeCircleButtonClickListener(onWeCircleButtonClickListener: View.OnClickListener?) {
        this.onWeCircleButtonClickListener = onWeCircleButtonClickListener
    }
    private var onqqFriendButtonClickListener:View.OnClickListener? =null
    fun setOnqqFriendButtonClickListener(onqqFriendButtonClickListener: View.OnClickListener?) {
        this.onqqFriendButtonClickListener = onqqFriendButtonClickListener
    }
    private var onqqCircleButtonClickListener:View.OnClickListener? =null
    fun setOnqqCircleButtonClickListener(onqqCircleButtonClickListener: View.OnClickListener?) {
        this.onqqCircleButtonClickListener = onqqCircleButtonClickListener
    }
    /**
     * The view is inflated unattached, and the fragment places the returned root in the dialog.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      return inflater!!.inflate(R.layout.dialog_sharefriend,container,false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These ids share their names with the invite sheet but are looked up in
        // dialog_sharefriend. Each must exist there as a TextView, or the cast throws.
        var bt_wefriend : TextView = view!!.findViewById(R.id.tx_invite_wechatfriend) as TextView
        var bt_wecircle : TextView = view!!.findViewById(R.id.tx_invite_wechatcircle) as TextView
        var bt_qqfriend : TextView = view!!.findViewById(R.id.tx_invite_qqfriend) as TextView
        var bt_qqcircle : TextView = view!!.findViewById(R.id.tx_invite_qqcircle) as TextView
        // The handlers are captured here only once, so a setter called later does not reach these
        // buttons.
        bt_wefriend.setOnClickListener(onWeFriendButtonClickListener)
        bt_wecircle.setOnClickListener(onWeCircleButtonClickListener)
        bt_qqfriend.setOnClickListener(onqqFriendButtonClickListener)
        bt_qqcircle.setOnClickListener(onqqCircleButtonClickListener)
    }
}
