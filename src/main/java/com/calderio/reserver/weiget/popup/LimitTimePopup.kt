/*
 * Presents an ActivityList entry as a full-screen popup over a mask, with no animation. The popup
 * holds a top image, a title, a scrolling text and a confirm button that dismisses it. initView
 * binds the views and must run first, because notifyData writes to the lateinit fields. notifyData
 * loads the image asynchronously through Glide, while the title, text and button color are set
 * immediately.
 */
package com.calderio.reserver.weiget.popup

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.componentservice.onlineclassroom.ActivityList
import com.calderio.reserver.R
import com.makeramen.roundedimageview.RoundedImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition

class LimitTimePopup(context: Context) : BasePopup(context) {
    private lateinit var mLayoutView: RelativeLayout
    private lateinit var mTopImageView: RoundedImageView
    private lateinit var mTextView: TextView
    private lateinit var mTitleView: TextView
    private lateinit var mSureView: TextView

    override fun getLayoutResId(): Int =
        R.layout.reserver_popup_time_limit
    override fun getShowAnimResId(): Int =
        0
    override fun getHideAnimResId(): Int =
        0
    override fun getAnimStyle(): Int =
        0
    override fun getIsShowAnim(): Boolean =
        false
    override fun getIsInitTouchable(): Boolean =
        true
    override fun getIsShowMask(): Boolean =
        true
    override fun getIsInternalMask(): Boolean =
        false
    override fun getInitWidth(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT
    override fun getInitHeight(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT


    override fun initView(view: View) {
        mLayoutView = view.findViewById(R.id.popup_time_limit_layout)
        mTopImageView = view.findViewById(R.id.popup_time_limit_image)
        mTitleView = view.findViewById(R.id.popup_time_limit_title)
        mTextView = view.findViewById(R.id.popup_time_limit_text)
        // Lets a long label scroll inside the text view instead of being cut off at the view's
        // height.
        mTextView.movementMethod = ScrollingMovementMethod.getInstance()

        mSureView = view.findViewById(R.id.popup_time_limit_sure)
        mSureView.setOnClickListener {
            dismiss()
        }
    }

    fun notifyData(details: ActivityList) {
        // Loads into a SimpleTarget so the drawable is applied by hand. On failure, the bundled
        // reserver_popup_time_limit_img is shown instead, so a failed load still leaves an image
        // in place.
        Glide.with(mContext).load(details.popBgImg).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                mTopImageView.setImageDrawable(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                mTopImageView.setImageResource(R.mipmap.reserver_popup_time_limit_img)
            }
        })
        mTitleView.text = details.popTitle
        // Removes only the exact "<br />" tag and puts nothing in its place, so the lines it
        // separated run together. A null popLabel sets the text to null.
        mTextView.text = details.popLabel?.replace("<br />", "")

        // Requires the button background to be a GradientDrawable, or the cast throws.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse; a value
        // such as "#ff6600" tints the button fill with that color.
        val drawable = mSureView.background as GradientDrawable
        drawable.setColor(Color.parseColor(details.popBtnColor))
    }

    private fun setBoldText(text: String) {
        val spannableString = SpannableString(text)
        val boldSpan = StyleSpan(Typeface.BOLD)

        // Text from index 24 to the end is shown in bold
        spannableString.setSpan(boldSpan, 24, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTextView.text = spannableString
    }
}
