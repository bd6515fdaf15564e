/*
 * Shows a guide box with a message and an acknowledge action, sized at a fixed 263 by 100 dp
 * converted to pixels, with no mask or animation. initView only binds the two text views.
 * setGuideInfo then sets the message and the action, so it must be called after initView.
 */
package com.calderio.reserver.weiget.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.reserver.R

class GuidePopup(context: Context) : BasePopup(context) {
    private lateinit var onGetClickListener: OnGetClickListener
    private lateinit var tv_msg: TextView
    private lateinit var tv_getIt: TextView


    override fun getLayoutResId(): Int =
        R.layout.popup_guide_reserver
    override fun getShowAnimResId(): Int =
        0
    override fun getHideAnimResId(): Int =
        0
    override fun getAnimStyle(): Int =
        0
    override fun getIsShowAnim(): Boolean =
        false
    override fun getIsInitTouchable(): Boolean =
        false
    override fun getIsShowMask(): Boolean =
        false
    override fun getIsInternalMask(): Boolean =
        false
    override fun getInitWidth(): Int =
        SizeUtils.dp2px(263f)
    override fun getInitHeight(): Int =
        SizeUtils.dp2px(100f)

    override fun initView(view: View) {
        tv_msg = view.findViewById(R.id.tv_hint_box_content)
        tv_getIt = view.findViewById(R.id.tv_hint_box_get)
    }

    /**
     * The action only forwards to the given listener and does not dismiss, so closing the box is
     * left to the listener. Calling this again replaces both the message and the click handler.
     */
    fun setGuideInfo(guideMsg: String, onGetClickListener: OnGetClickListener) {
        this.onGetClickListener = onGetClickListener
        tv_msg.text = guideMsg
        tv_getIt.setOnClickListener {
            onGetClickListener.onGetClick()
        }
    }

    interface OnGetClickListener {
        fun onGetClick()
    }
}
