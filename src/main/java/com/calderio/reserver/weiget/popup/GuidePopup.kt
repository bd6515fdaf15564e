package com.calderio.reserver.weiget.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.reserver.R

/**
 * Fixed 263dp by 100dp hint box with no mask or outside touch.
 */
class GuidePopup(context: Context) : BasePopup(context) {
    private lateinit var onGetClickListener: OnGetClickListener
    private lateinit var tv_msg: TextView
    private lateinit var tv_getIt: TextView


    override val layoutResId: Int
        get() = R.layout.popup_guide_reserver
    override val showAnimResId: Int
        get() = 0
    override val hideAnimResId: Int
        get() = 0
    override val animStyle: Int
        get() = 0
    override val isShowAnim: Boolean
        get() = false
    override val isInitTouchable: Boolean
        get() = false
    override val isShowMask: Boolean
        get() = false
    override val isInternalMask: Boolean
        get() = false
    override val initWidth: Int
        get() = SizeUtils.dp2px(263f)
    override val initHeight: Int
        get() = SizeUtils.dp2px(100f)

    override fun initView(view: View) {
        tv_msg = view.findViewById(R.id.tv_hint_box_content)
        tv_getIt = view.findViewById(R.id.tv_hint_box_get)
    }

    /**
     * Needs the views from initView. Tapping the button only calls the listener; the popup stays
     * open unless the listener dismisses it.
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
