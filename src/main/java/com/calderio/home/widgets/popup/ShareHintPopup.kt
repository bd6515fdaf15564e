/*
 * Shows a fixed-size hint popup, 91 by 45 dp converted to pixels, that only inflates its layout.
 * It has no animation and no mask, and it is not touchable when it is created.
 */
package com.calderio.home.widgets.popup

import android.content.Context
import android.view.View
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.home.R

class ShareHintPopup(context: Context) : BasePopup(context) {
    /**
     * Nothing is bound here, so the popup shows its layout exactly as inflated.
     */
    override fun initView(view: View) {}

    override fun getLayoutResId(): Int {    return R.layout.home_popup_share_hint}
    override fun getInitWidth(): Int {    return SizeUtils.dp2px(91f)}
    override fun getInitHeight(): Int {    return SizeUtils.dp2px(45f)}
    override fun getAnimStyle(): Int {    return 0}
    override fun getIsShowAnim(): Boolean {    return false}
    override fun getShowAnimResId(): Int {    return 0}
    override fun getHideAnimResId(): Int {    return 0}
    override fun getIsShowMask(): Boolean {
        return false
    }
    override fun getIsInitTouchable(): Boolean {    return false}
    override fun getIsInternalMask(): Boolean {
        return false
    }
}
