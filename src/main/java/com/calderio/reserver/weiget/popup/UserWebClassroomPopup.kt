/*
 * A bottom popup offering two ways to hand an online classroom link to another device: copy it to
 * the clipboard, or send it through the third-party share service with a thumbnail. The host must
 * call setShareData first. Both actions ignore taps while the link is null or empty, and each
 * dismisses the popup once started. For sharing, the thumbnail is loaded from the image URL with
 * Glide and shrunk by compressPic until size/1024, rounded down, is at most 32. It falls back to
 * the launcher icon when the URL is empty or loading fails.
 */
package com.calderio.reserver.weiget.popup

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
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.componentservice.ServiceFactory
import com.calderio.reserver.R
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.Glide

/**
 * 使用网上课堂
 */
class UserWebClassroomPopup(context: Context) : BasePopup(context) {
    private var tv_copy_link: TextView?=null
    private var tv_send_link_to_wetchat: TextView?=null
    private var onShowToastListener: OnShowToastListener?=null
    private var mLink:String?=null
    /**
     * Used to reach the clipboard service and to load the default thumbnail. It is null until
     * setShareData.
     */
    private var mActivity: Activity?=null
    private var mTitle: String?=null
    private var mImgUrl:String?=null
    private var mDescription:String?=null

    fun setOnShowToastListener(onShowToastListener: OnShowToastListener) {
        this.onShowToastListener = onShowToastListener
    }


    override fun getAnimStyle(): Int {
        return R.style.popup_anim
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getInitHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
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
        return true
    }

    override fun getIsShowMask(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.reserver_popup_use_web_classroom
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun initView(view: View) {
        view.findViewById<ImageView>(R.id.iv_user_web_cancel).setOnClickListener { onCancelClick(it) }
        tv_send_link_to_wetchat=view.findViewById<TextView>(R.id.tv_send_link_to_wetchat)
        tv_copy_link=view.findViewById<TextView>(R.id.tv_copy_link)
        tv_send_link_to_wetchat?.setOnClickListener { onSendToWechatClick(it) }
        tv_copy_link?.setOnClickListener { onCopyLinkClick(it) }
    }

    private fun onCopyLinkClick(view: View) {
        // Copying needs a link; without one the tap is ignored and the popup stays open.
        if (!mLink.isNullOrEmpty()){
            setClipBroad()
            dismiss()
        }
    }

    private fun onSendToWechatClick(view: View) {
        if (!mLink.isNullOrEmpty()){
            // The image load is asynchronous, so the share call may run after the popup has been
            // dismissed.
            setShareImg()
            dismiss()
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun setClipBroad(){
        // The clipboard is looked up through mActivity, so setShareData must have supplied an
        // activity.
        val clipboardManager=mActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mData=ClipData.newPlainText("text",mLink)
        clipboardManager.setPrimaryClip(mData)
        // The host decides how the hint is shown.
        onShowToastListener?.showPopupClipHint("链接已复制，快粘贴到电脑/平板上的浏览器打开～")
    }


    private fun setShareImg() {
        //图片地址为空或加载失败时使用默认图
        val defaultByteArray =  ImageUtils.bitmap2Bytes(
            ImageUtils.getBitmap(mActivity!!,
                R.mipmap.ic_launcher
            ), Bitmap.CompressFormat.PNG
        )!!
        if (!mImgUrl.isNullOrEmpty()) {
            Glide.with(mContext)
                .load(mImgUrl)

                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        val mWxFileBytes = ImageUtils.drawable2Bytes(resource, Bitmap.CompressFormat.JPEG)!!
                        // Size is in whole KB. For example, 40,000 bytes gives 39, which is above
                        // 32, so the image is compressed; 33,000 bytes gives 32 and is sent as is.
                        val currsize = mWxFileBytes.size / 1024
                        if (currsize > 32) {
                            shareToWechatFriends(compressPic(mWxFileBytes))
                        } else {
                            shareToWechatFriends(mWxFileBytes)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        LogUtils.d("jdoe","onLoadFailed 1 -->")
                        shareToWechatFriends(defaultByteArray)
                    }
                })
        } else {
             shareToWechatFriends(defaultByteArray)
        }

    }

    private fun compressPic(mWxFileBytes: ByteArray) : ByteArray{
        // Scales the bitmap to 70% on each side, about 49% of the pixels, and re-encodes it as
        // JPEG.
        val bmp = ImageUtils.bytes2Bitmap(mWxFileBytes)
        val bitmap =
            ImageUtils.compressByScale(bmp!!, 0.7f, 0.7f, true)
        val compressBytes = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG)
        val currSize = compressBytes!!.size / 1024
        // Each round starts from the previous round's bytes, so the image keeps shrinking by 0.7
        // per side until the check passes.
        if (currSize > 32) {
            return compressPic(compressBytes!!)
        } else {
            return compressBytes!!
        }
    }



    /**
     * 分享链接到微信好友/群
     */
    private fun shareToWechatFriends(byteArray: ByteArray) {
        // The title becomes empty when null, and the description falls back to a default text.
        // mLink was checked non-empty before setShareImg ran.
        ServiceFactory.get().thirdPartyService!!.shareMedia2WXFriend(
            mLink!!,
            mTitle?:"",
            mDescription?:"快快进教室上课吧～",
            byteArray
        )


    }



    /**
     * Lets the host show the copy confirmation text.
     */
    interface OnShowToastListener{
        fun showPopupClipHint(message: String)
    }

    /**
     * 设置分享数据
     */
    fun setShareData(link:String?,title:String?,activity: Activity?,description:String?,imgUrl:String?){
        // Only stores the values; nothing is loaded or shared until the user taps an action.
        mLink=link
        mActivity=activity
        mTitle=title
        mDescription=description
        mImgUrl=imgUrl
    }
}
