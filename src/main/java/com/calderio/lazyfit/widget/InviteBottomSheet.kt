/*
 * Shows a bottom-sheet dialog built from the dialog_invitefriend layout, with six text buttons
 * whose click handlers come from the caller. Each setter only stores a handler in a field. The
 * handlers are attached to the buttons once, in onViewCreated, after onCreateView has inflated the
 * layout. A caller therefore sets every handler it needs before the sheet is shown.
 */
package com.calderio.lazyfit.widget

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.calderio.lazyfit.R

class InviteBottomSheet :BottomSheetDialogFragment(){
    /**
     * Each handler field stays null until its setter runs, and a null handler leaves the matching
     * text view with no click action of its own.
     */
    private var onWeFriendButtonClickListener: View.OnClickListener? = null
    fun setOnWeFriendButtonClickListener(onWeFriendButtonClickListener: View.OnClickListener?) {
        this.onWeFriendButtonClickListener = onWeFriendButtonClickListener
    }
    private var onWeCircleButtonClickListener:View.OnClickListener? = null
    fun setOnWeCircleButtonClickListener(onWeCircleButtonClickListener: View.OnClickListener?) {
        this.onWeCircleButtonClickListener = onWeCircleButtonClickListener
    }
    private var onqqFriendButtonClickListener:View.OnClickListener? = null
    fun setOnqqFriendButtonClickListener(onqqFriendButtonClickListener: View.OnClickListener?) {
        this.onqqFriendButtonClickListener = onqqFriendButtonClickListener
    }
    private var onqqCircleButtonClickListener:View.OnClickListener? = null
    fun setOnqqCircleButtonClickListener(onqqCircleButtonClickListener: View.OnClickListener?) {
        this.onqqCircleButtonClickListener = onqqCircleButtonClickListener
    }
    private var onSinaButtonClickListener:View.OnClickListener? = null
    fun setOnSinaButtonClickListener(onSinaButtonClickListener: View.OnClickListener?) {
        this.onSinaButtonClickListener = onSinaButtonClickListener
    }
    /**
     * The sheet never dismisses itself when cancel is tapped. Closing it is left to the handler
     * supplied here, if there is one.
     */
    private var onCancelButtonClickListener:View.OnClickListener? = null
    fun setOnCancelButtonClickListener(onCancelButtonClickListener: View.OnClickListener?) {
        this.onCancelButtonClickListener = onCancelButtonClickListener
    }
    /**
     * The layout is inflated without attaching it to the container, because the fragment adds the
     * returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.dialog_invitefriend,container,false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup is cast to TextView. A missing id, or a view of another type in
        // dialog_invitefriend, throws here when the sheet opens.
        var bt_wefriend : TextView = view!!.findViewById(R.id.tx_invite_wechatfriend) as TextView
        var bt_wecircle : TextView = view!!.findViewById(R.id.tx_invite_wechatcircle) as TextView
        var bt_qqfriend : TextView = view!!.findViewById(R.id.tx_invite_qqfriend) as TextView
        var bt_qqcircle : TextView = view!!.findViewById(R.id.tx_invite_qqcircle) as TextView
        var bt_sina : TextView = view!!.findViewById(R.id.tx_invite_sinaweibo) as TextView
        var bt_cancel : TextView = view!!.findViewById(R.id.tx_invite_cancel) as TextView
        // The handler fields are read only at this point. A setter called after the view exists
        // changes the field but leaves the already-wired buttons as they were.
        bt_wefriend.setOnClickListener(onWeFriendButtonClickListener)
        bt_wecircle.setOnClickListener(onWeCircleButtonClickListener)
        bt_qqfriend.setOnClickListener(onqqFriendButtonClickListener)
        bt_qqcircle.setOnClickListener(onqqCircleButtonClickListener)
        bt_sina.setOnClickListener(onSinaButtonClickListener)
        bt_cancel.setOnClickListener(onCancelButtonClickListener)
    }

}
