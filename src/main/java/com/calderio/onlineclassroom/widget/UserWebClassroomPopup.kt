/*
 * A popup that lets the user open a classroom link elsewhere, either by copying it to the
 * clipboard or by sharing it with a thumbnail through the third-party service. Callers must call
 * setShareData before the buttons are tapped, because both click handlers read the stored link and
 * the activity it supplied. Copying reports back through OnShowToastListener. Sharing first builds
 * thumbnail bytes from the launcher icon, or from an image loaded by Glide and shrunk to at most
 * 32 whole kilobytes, then passes them with the link, title and description to
 * shareToWechatFriends. Each completed action dismisses the popup.
 */
package com.calderio.onlineclassroom.widget

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.calderio.basicres.utils.ImageUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.componentservice.ServiceFactory
import com.calderio.lazyfit.onlineclassroom.R

import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.Glide

class UserWebClassroomPopup(context: Context) : BasePopup(context) {
    /**
     * Optional; when it is unset, copying still works but no hint is shown.
     */
    private var onShowToastListener: OnShowToastListener? = null
    fun setOnShowToastListener(onShowToastListener: OnShowToastListener) {
        this.onShowToastListener = onShowToastListener
    }

    private var mLink:String?=null
    private var mActivity: Activity?=null
    private var mTitle: String?=null
    private var mDescription: String?=null
    private var mImgUrl:String?=null
    /**
     * Only stores the values and checks none of them, so an empty link makes both action buttons
     * do nothing.
     */
    fun setShareData(link:String?, title: String?, activity:Activity?, description:String?, imgUrl:String?) {
        this.mLink=link
        this.mActivity=activity
        this.mTitle=title
        this.mDescription=description
        this.mImgUrl=imgUrl
    }
    private var tv_send_link_to_wetchat: TextView?=null
    private var tv_copy_link: TextView?=null
    /**
     * A fixed width in dp, converted to pixels for the current screen, while the height wraps the
     * layout content.
     */
    override fun getInitWidth(): Int {
        return SizeUtils.dp2px(465f)
    }

    override fun getInitHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getIsShowAnim(): Boolean {
        return true
    }

    override fun getIsInternalMask(): Boolean {
        return false
    }

    override fun getIsShowMask(): Boolean {
        return true
    }

    override fun getIsInitTouchable(): Boolean {
        return true
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getAnimStyle(): Int {
        return R.style.popup_anim
    }

    override fun getLayoutResId(): Int {
        return R.layout.live_popup_use_web_classroom
    }

    override fun initView(popupView: View) {
        popupView.findViewById<ImageView>(R.id.iconBt_navBack).setOnClickListener { v -> onBackClick(v) }
        tv_send_link_to_wetchat = popupView.findViewById(R.id.tv_send_link_to_wetchat)
        tv_copy_link = popupView.findViewById(R.id.tv_copy_link)
        tv_send_link_to_wetchat?.setOnClickListener { v -> onSendLinkClick(v) }
        tv_copy_link?.setOnClickListener { v -> onCopyLinkClick(v) }
    }

    /**
     * When the link is null or empty this does nothing and the popup stays open.
     */
    private fun onCopyLinkClick(v: View) {
        if (!mLink.isNullOrEmpty()){
            setClipBroad()
            dismiss()
        }


    }

    private fun onSendLinkClick(v: View) {
        if (!mLink.isNullOrEmpty()){
            setShareImg()
            dismiss()
        }
    }

    private fun onBackClick(v: View) {
        dismiss()
    }

    private fun setClipBroad() {
        // Uses the activity passed to setShareData, so that call has to come first.
        val cm = mActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager //获取剪贴板管理器
        val clipData = ClipData.newPlainText("text", mLink)
        cm.setPrimaryClip(clipData)
        onShowToastListener?.showPopupClipHint("链接已复制，快粘贴到电脑/平板上的浏览器打开～")
    }

    private fun setShareImg() {
        // The launcher icon, encoded as PNG and built up front so that the no-URL path and a
        // failed load use the same fallback.
        val defaultImgByte = ImageUtils.bitmap2Bytes(ImageUtils.getBitmap(mActivity!!, R.mipmap.ic_launcher), Bitmap.CompressFormat.PNG)!!
        if (!mImgUrl.isNullOrEmpty()) {
            val target: SimpleTarget<Drawable> = object : SimpleTarget<Drawable>() {

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                    val bytes = ImageUtils.drawable2Bytes(resource, Bitmap.CompressFormat.JPEG)!!
                    // Integer division rounds down, so 33,791 bytes gives 32 and is sent
                    // unchanged, while 40,000 bytes gives 39 and goes through compressPic.
                    val size = bytes.size / 1024
                    if (size <= 32) {
                        shareToWechatFriends(bytes)
                    } else {
                        shareToWechatFriends(compressPic(bytes))
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    LogUtils.d("tester", "onLoadFailed 1 -->")
                    shareToWechatFriends(defaultImgByte)
                }
            }
            // Loading is asynchronous, so the share happens later in one of the target's
            // callbacks, not before this method returns.
            Glide.with(mContext).load(mImgUrl).into(target)
        } else {
            shareToWechatFriends(defaultImgByte)
        }
    }

    /**
     * Each pass scales width and height by 0.7, which leaves about 49 percent of the pixels, then
     * re-encodes as JPEG and calls itself again until the result is 32 whole kilobytes or less.
     */
    private fun compressPic(bytes: ByteArray): ByteArray { //重新压缩
        val bitmap = ImageUtils.bytes2Bitmap(bytes)!!
        val compressBitmap = ImageUtils.compressByScale(bitmap, 0.7f, 0.7f, true)
        val compressBytes = ImageUtils.bitmap2Bytes(compressBitmap, Bitmap.CompressFormat.JPEG)!!
        val size = compressBytes.size / 1024
        return if (size > 32) {
            compressPic(compressBytes)
        } else {
            compressBytes
        }
    }

    private fun shareToWechatFriends(shareBytes: ByteArray) {
        // A null title becomes an empty string and a null description becomes a fixed default
        // text; the link must be non-null, which the click handlers check before this point.
        ServiceFactory.get().getThirdPartyService()!!.shareMedia2WXFriend(mLink!!, if (mTitle == null) "" else mTitle!!, if (mDescription == null) "快快进教室上课吧～" else mDescription!!, shareBytes)
    }


    /**
     * Implemented by the host, which decides how the copy confirmation text is shown.
     */
    interface OnShowToastListener {
        fun showPopupClipHint(showText: String?)
    }

}
