/*
 * Shows a fixed 263 by 100 dp guide hint with no mask and no animation, built on BasePopup.
 * initView binds the message and confirm text views, and setGuideInfo fills them, so setGuideInfo
 * has to run after initView. Tapping confirm sends the guide-hint update on an io thread, closes
 * the popup and then runs the caller's callback.
 */
package com.calderio.lazyfit.main.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.componentservice.ServiceFactory
import com.calderio.lazyfit.R
import com.calderio.lazyfit.http.WebService
import io.reactivex.schedulers.Schedulers

class GuidePopup(context: Context) : BasePopup(context) {

    private lateinit var tv_msg: TextView
    private lateinit var tv_getIt: TextView

    override fun getShowAnimResId(): Int = 0
    override fun getHideAnimResId(): Int = 0

    override fun getLayoutResId(): Int = R.layout.popup_guide_home

    override fun getInitWidth(): Int = SizeUtils.dp2px(263f)
    override fun getInitHeight(): Int = SizeUtils.dp2px(100f)
    override fun getIsInitTouchable(): Boolean = false
    override fun getIsShowMask(): Boolean = false
    override fun getIsInternalMask(): Boolean = false
    override fun getAnimStyle(): Int = 0
    override fun getIsShowAnim(): Boolean = false

    override fun initView(view: View) {
        tv_msg = view.findViewById(R.id.tv_hint_box_content)
        tv_getIt = view.findViewById(R.id.tv_hint_box_get)
    }

    /**
     * Reading the lateinit views before initView has set them throws
     * UninitializedPropertyAccessException. Each call replaces the click listener set by the one
     * before.
     */
    fun setGuideInfo(guideType: Int, guideText: String, callback: () -> Unit) {
        tv_msg.text = guideText
        // Reports the guide as seen, then closes the popup
        tv_getIt.setOnClickListener {
            // The empty subscribe handlers drop both the result and any error, so dismiss and the
            // callback run at once, without waiting for the server. The !! throws if authService
            // is null.
            WebService.getInstance().updateGuideHint(ServiceFactory.get().authService!!.getUserId(),guideType)
                .subscribeOn(Schedulers.io()).subscribe({}, {})
            dismiss()
            callback.invoke()
        }
    }
}
