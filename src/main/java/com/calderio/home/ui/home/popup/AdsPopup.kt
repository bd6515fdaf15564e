/*
 * A full-screen advertising popup with no mask and no animation. Tapping either the view_ads view
 * or the close button calls onCloseListener and then dismisses. What a tap on the picture does is
 * left to the caller through setAdsClickListener. setAdsPictureUrl loads the image through Glide
 * and makes view_ads visible only once the drawable is ready. Both setters dereference fields set
 * in initView, so they require initView to have run first.
 */
package com.calderio.home.ui.home.popup

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.home.R
import com.makeramen.roundedimageview.RoundedImageView

import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget

class AdsPopup constructor(context: Context) : BasePopup(context) {

    private var view: View? = null
    private var bt_ads: Button? = null
    var onCloseListener: (() -> Unit)? = null
    private var riv_ads: RoundedImageView? = null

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
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.home_popup_ads
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun initView(mPopupView: View) {
        // With clipping disabled the PopupWindow may extend beyond the screen bounds, for example
        // under the status bar.
        isClippingEnabled = false
        view = mPopupView.findViewById<View>(R.id.view_ads)
        bt_ads = mPopupView.findViewById(R.id.bt_close_ads)
        riv_ads = mPopupView.findViewById(R.id.riv_ads)
        // Closing from the view_ads view and from the button behaves the same: the listener runs
        // before dismiss.
        view!!.setOnClickListener { view: View? ->
            onCloseListener?.invoke()
            dismiss()
        }
        bt_ads!!.setOnClickListener { view: View? ->
            onCloseListener?.invoke()
            dismiss()
        }
    }

    fun setAdsClickListener(clickListener: View.OnClickListener) {
        riv_ads!!.setOnClickListener(clickListener)

    }

    fun setAdsPictureUrl(url: String) {
        Glide.with(mContext).load(url).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                riv_ads!!.setImageDrawable(resource)
                // Visibility is changed only in this callback. If the load fails, onResourceReady
                // is never called and view_ads keeps whatever visibility the layout gave it.
                view!!.visibility = View.VISIBLE
            }
        })
    }
}
