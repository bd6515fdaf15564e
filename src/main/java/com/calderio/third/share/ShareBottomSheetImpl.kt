/*
 * Shows a bottom sheet dialog with WeChat friend, WeChat moments, QQ friend, Qzone and cancel
 * entries. onCreate copies four show flags from the fragment arguments into base-class fields
 * before the view exists, because onViewCreated reads those fields to decide visibility. Click
 * handling is not done here: each entry gets the matching listener already held by
 * ShareBottomSheet, so callers must set those listeners before the view is created.
 */
package com.calderio.third.share

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calderio.componentservice.third.ShareBottomSheet
import com.calderio.third.R

class ShareBottomSheetImpl:ShareBottomSheet(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the four flags keep the base class values. A missing key in a present
        // bundle reads as false, which hides that entry.
        arguments?.apply {
            isShowWeFriend = getBoolean("isShowWeFriend")
            isShowWeCircle = getBoolean("isShowWeCircle")
            isShowQQFriend = getBoolean("isShowQQFriend")
            isShowQzone = getBoolean("isShowQzone")
        }
    }

    /**
     * A BottomSheetDialog replaces the default dialog so the inflated layout slides up from the
     * bottom, using this fragment's theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //弹窗布局
        return inflater.inflate(R.layout.third_dialog_share,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lookup uses a non-null TextView type, so an ID missing from third_dialog_share
        // fails on the first setOnClickListener below.
        val tx_invite_wecharFriend = view.findViewById<TextView>(R.id.tx_invite_wechatfriend)
        val tx_invite_wecharCircle = view.findViewById<TextView>(R.id.tx_invite_wechatcircle)
        val tx_invite_qqfriend = view.findViewById<TextView>(R.id.tx_invite_qqfriend)
        val tx_invite_qqcircle = view.findViewById<TextView>(R.id.tx_invite_qqcircle)
        val tx_invite_cancel = view.findViewById<TextView>(R.id.tx_invite_cancel)

        //微信好友点击监听
        tx_invite_wecharFriend.setOnClickListener(onWeFriendButtonClickListener)
        //微信朋友圈点击监听
        tx_invite_wecharCircle.setOnClickListener(onWeCircleButtonClickListener)
        //QQ好友点击监听
        tx_invite_qqfriend.setOnClickListener(onqqFriendButtonClickListener)
        //QQ空间点击监听
        tx_invite_qqcircle.setOnClickListener(onqqCircleButtonClickListener)
        //取消点击监听
        tx_invite_cancel.setOnClickListener(onCancelButtonClickListener)

        // GONE rather than INVISIBLE lets the remaining entries close up with no empty slots. The
        // cancel entry has no flag and is always shown.
        tx_invite_wecharFriend.visibility = if (isShowWeFriend) View.VISIBLE else View.GONE
        tx_invite_wecharCircle.visibility = if (isShowWeCircle) View.VISIBLE else View.GONE
        tx_invite_qqfriend.visibility = if (isShowQQFriend) View.VISIBLE else View.GONE
        tx_invite_qqcircle.visibility = if (isShowQzone) View.VISIBLE else View.GONE
    }

}
