/*
 * Offers two share channels in a popup whose artwork is either bundled drawables or images loaded
 * remotely with Glide. initView caches the views, setChannelClickListener attaches click handlers
 * that forward to the listener and then dismiss, and setShareContent fills in the text and images.
 * Both setters dereference the cached views with !!, so they need initView to have run with a
 * non-null view first.
 */
package com.calderio.home.widgets.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.home.R
import com.calderio.home.models.CourseCardCode
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ShareWithGiftPopup (context: Context) : BasePopup(context) {
    private var cl_share_to_friend: ImageView? = null
    private var cl_share_to_circle: ImageView? = null

    private var tv_share_popup_content: TextView? = null

    private var cl_share_popup_bg: ConstraintLayout? = null
    private var iv_share_with_gift_top: ImageView? = null

    private var onChannelClickListener :OnChannelClickListener?= null
    override fun initView(view: View?) {
        // When view is null no views are cached, and the later !! dereferences in the setters
        // would then fail.
        if (view != null) {
            cl_share_to_friend = view.findViewById(R.id.cl_share_to_friend)
            cl_share_to_circle = view.findViewById(R.id.cl_share_to_circle)
            tv_share_popup_content = view.findViewById(R.id.tv_share_popup_content)
            cl_share_popup_bg = view.findViewById(R.id.cl_share_popup_bg)
            iv_share_with_gift_top = view.findViewById(R.id.iv_share_with_gift_top)
        }
    }

    /**
     * Clicks are registered here rather than in initView, so the channel buttons have no handler
     * until this is called.
     */
    fun setChannelClickListener(channelClickListener:OnChannelClickListener){
        this.onChannelClickListener = channelClickListener
        // The listener is notified before the popup dismisses itself, and the circle button below
        // follows the same order.
        cl_share_to_friend!!.setOnClickListener {
            onShareToFriendClick()
            dismiss()
        }
        cl_share_to_circle!!.setOnClickListener {
            onShareToCircleClick()
            dismiss()
        }
    }

    fun setShareContent(info:CourseCardCode){
        tv_share_popup_content!!.text = info.content
        // A null backgroundUrl selects the bundled artwork. Otherwise the background colour and
        // all three images come from the model.
        if(info.backgroundUrl==null){
            iv_share_with_gift_top?.setImageResource(R.drawable.bg_share_with_gift)
            cl_share_to_friend?.setImageResource(R.drawable.btn_share_with_gift_tof)
            cl_share_to_circle?.setImageResource(R.drawable.btn_share_with_gift_toc)
        }else{
            (cl_share_popup_bg?.background as GradientDrawable).setColor(Color.parseColor(info.colour))
            // Each load hands its result to a SimpleTarget that sets the drawable on one view, so
            // the images appear asynchronously and independently of one another.
            Glide.with(mContext)
                    .load(info.backgroundUrl)
                    .into(object:SimpleTarget<Drawable>(){
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {iv_share_with_gift_top?.setImageDrawable(resource)}})

            Glide.with(mContext)
                    .load(info.buttonOneUrl)
                    .into(object:SimpleTarget<Drawable>(){
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {cl_share_to_friend?.setImageDrawable(resource)}})
            Glide.with(mContext)
                    .load(info.buttonTwoUrl)
                    .into(object:SimpleTarget<Drawable>(){
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {cl_share_to_circle?.setImageDrawable(resource)}})
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.home_popup_share
    }

    override fun getInitWidth(): Int {
        return LinearLayout.LayoutParams.MATCH_PARENT
    }

    override fun getInitHeight(): Int {
        return LinearLayout.LayoutParams.WRAP_CONTENT
    }

    override fun getAnimStyle(): Int {
        return R.style.popup_anim
    }

    override fun getIsShowAnim(): Boolean {
        return true
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getIsShowMask(): Boolean {
        return true
    }

    override fun getIsInitTouchable(): Boolean {
        return true
    }

    override fun getIsInternalMask(): Boolean {
        return false
    }

    /**
     * The listener is set before either click handler is registered, so this runs only after
     * setChannelClickListener.
     */
    private fun onShareToFriendClick(){
        onChannelClickListener!!.onShareToFriend()
    }

    private fun onShareToCircleClick(){
        onChannelClickListener!!.onShareToCircle()
    }

    /**
     * Implementers learn which channel was tapped; the popup closes itself right after the call.
     */
    interface OnChannelClickListener {
        fun onShareToFriend()
        fun onShareToCircle()
    }
}
