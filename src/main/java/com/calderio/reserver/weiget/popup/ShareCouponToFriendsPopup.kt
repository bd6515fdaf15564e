/*
 * A full-screen popup that shows a coupon cover image, title and text, and reports taps on the
 * cover to the host through OnShareToFriendClickListener. The host fills it through
 * setShareCouponPopupCover and setShareCouponTitleAndContent once initView has bound the views. It
 * can also turn the dimmed backdrop on or off with setBackground.
 */
package com.calderio.reserver.weiget.popup

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.reserver.R
import com.bumptech.glide.Glide

class ShareCouponToFriendsPopup(context: Context) : BasePopup(context) {
    /**
     * The views are nullable, so the safe-call setters do nothing before initView binds them.
     */
    private var tv_share_coupon_content: TextView? = null
    private var tv_share_coupon_title: TextView? = null
    private var iv_share_coupon_cover: ImageView? = null
    private var cl_share_to_friend:ConstraintLayout?=null

    private var onShareToFriendClickListener: OnShareToFriendClickListener? = null

    fun setOnShareToFriendClickListener(onShareToFriendClickListener: OnShareToFriendClickListener) {
        this.onShareToFriendClickListener = onShareToFriendClickListener
    }

    interface OnShareToFriendClickListener {
        fun shareToFriend()
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onShareClick(view: View?) {
        // With no listener set the tap does nothing, and the popup stays open.
        if (onShareToFriendClickListener != null) onShareToFriendClickListener!!.shareToFriend()
    }

    override fun getAnimStyle(): Int {
        return 0
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getInitHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getInitWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getIsInitTouchable(): Boolean {
        return true
    }

    override fun getIsInternalMask(): Boolean {
        return false
    }

    override fun getIsShowAnim(): Boolean {
        return false
    }

    override fun getIsShowMask(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.reserver_popup_share_to_friends
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun initView(view: View) {
        // The button under this id closes the popup; sharing is started only by tapping the cover
        // image.
        view.findViewById<Button>(R.id.btn_popup_share_to_friend).setOnClickListener { onCloseClick(it) }
        iv_share_coupon_cover = view.findViewById<ImageView>(R.id.iv_popup_share_to_friend)
        tv_share_coupon_title = view.findViewById<TextView>(R.id.tv_share_coupon_title)
        tv_share_coupon_content = view.findViewById<TextView>(R.id.tv_share_coupon_content)
        iv_share_coupon_cover?.setOnClickListener { onShareClick(it) }

        cl_share_to_friend=view.findViewById<ConstraintLayout>(R.id.cl_share_to_friend)
    }

    fun setBackground(bgVisiable:Boolean){
        // True gives the container a translucent backdrop colour; false makes it transparent.
        // Before initView this has no effect.
        cl_share_to_friend?.setBackgroundColor(if (bgVisiable) Color.parseColor("#66000000") else Color.TRANSPARENT)
    }


    /**
     * 设置分享图片封面
     */
    fun setShareCouponPopupCover(imgUrl: String?) {
        // The same image serves as placeholder and error, so a null or failing URL still shows the
        // default cover. The cover view must already be bound, because of the non-null assertion.
        Glide.with(mContext).load(imgUrl).placeholder(R.mipmap.reserver_img_pop_big).error(R.mipmap.reserver_img_pop_big).into(iv_share_coupon_cover!!)
    }


    /**
     * 设置标题和内容
     */
    fun setShareCouponTitleAndContent(
        title: String?,
        content: String?
    ) {
        // A null title or content becomes an empty string, so text from an earlier call is
        // cleared.
        tv_share_coupon_title?.text = title ?: ""
        tv_share_coupon_content?.text = content ?: ""
    }

    }
