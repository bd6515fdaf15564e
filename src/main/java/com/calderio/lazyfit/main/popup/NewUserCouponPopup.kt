/*
 * Shows a full-screen, masked, touchable popup for a new-user coupon image. initView finds the
 * container and the rounded image and gives both the same close action: run onCloseListener, then
 * dismiss. setCouponGive loads the image from a URL with Glide. When the load succeeds, it puts
 * the image in place and makes the container visible. When it fails, it only writes a log line.
 * Call setCouponGive after initView, because the success path dereferences both views with !!.
 */
package com.calderio.lazyfit.main.popup

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.lazyfit.R
import com.makeramen.roundedimageview.RoundedImageView
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.Glide

class NewUserCouponPopup(context: Context) : BasePopup(context) {

    private var riv_coupon_give: RoundedImageView? = null
    private var cl_give_coupon: ConstraintLayout? = null

    /**
     * Runs before dismiss when either view is tapped. If it is left null, a tap only dismisses.
     */
    var onCloseListener: (() -> Unit)? = null

    override fun initView(view: View) {
        setClippingEnabled(false)
        cl_give_coupon = view.findViewById(R.id.cl_give_coupon)
        riv_coupon_give = view.findViewById(R.id.riv_coupon_give)
        // The views are nullable, so if the layout lacks an id, that view gets no listener and
        // initView still completes.
        cl_give_coupon?.also {
            it.setOnClickListener {
                onCloseListener?.invoke()
                dismiss()
            }
        }
        riv_coupon_give?.also {
            it.setOnClickListener {
                onCloseListener?.invoke()
                dismiss()
            }
        }
    }

    override fun getShowAnimResId(): Int = 0
    override fun getHideAnimResId(): Int = 0

    override fun getLayoutResId(): Int = R.layout.new_user_popup_coupon

    override fun getInitWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getInitHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getIsInitTouchable(): Boolean = true
    override fun getIsShowMask(): Boolean = true
    override fun getIsInternalMask(): Boolean = false
    override fun getAnimStyle(): Int = 0
    override fun getIsShowAnim(): Boolean = false

    // The coupon layout is only shown once its image has loaded
    fun setCouponGive(url: String) {
        Glide.with(mContext)
                .load(url)
                .into(object : SimpleTarget<Drawable>() {
                    // A failed load changes no view, so the container keeps whatever visibility it
                    // had before.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        LogUtils.d("tester", "onLoadFailed 1 -->")
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // The !! throws NullPointerException if initView has not run or the layout
                        // lacks these ids.
                        riv_coupon_give!!.setImageDrawable(resource)
                        cl_give_coupon!!.visibility = View.VISIBLE
                    }

                })
    }
}
