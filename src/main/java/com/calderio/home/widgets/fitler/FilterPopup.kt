/*
 * Base class shared by the course filter popups. It fixes the BasePopup settings to a full-width,
 * full-height, touchable popup with an internal mask and top push-in and push-out animation
 * resources. It also holds the listener that subclasses call with the chosen filter's id and name.
 */
package com.calderio.home.widgets.fitler

import android.content.Context
import android.view.ViewGroup
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.home.R

/**
 * 课程过滤筛选组件
 */
abstract class FilterPopup : BasePopup {
  constructor(context: Context) : super(context)


  /**
   * Null until set; the subclasses ignore item taps while it is null.
   */
  var selectFilterListener: OnSelectFilterListener? = null;

  override fun getAnimStyle(): Int {
    return 0;
  }

  override fun getHideAnimResId(): Int {
    return R.anim.home_popup_top_push_out;
  }

  override fun getInitHeight(): Int {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  override fun getInitWidth(): Int {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  override fun getIsInitTouchable(): Boolean {
    return true;
  }

  override fun getIsInternalMask(): Boolean {
    return true;
  }

  override fun getIsShowAnim(): Boolean {
    return true;
  }

  override fun getIsShowMask(): Boolean {
    return true;
  }

  override fun getShowAnimResId(): Int {
    return R.anim.home_popup_top_push_in;
  }

  /**
   * Equivalent to assigning selectFilterListener directly.
   */
  fun setSelectListener(toSelectListener: OnSelectFilterListener) {
    this.selectFilterListener = toSelectListener;
  }

  interface OnSelectFilterListener {
    /**
     * Receives the tapped item's id and display name. The course popups call it before they
     * dismiss; the studio popup calls it after dismissing.
     */
    fun selectFilter(filterId: Int, filterName: String)
  }
}
