/*
 * Bottom popup for picking a phone area code from two fixed rows: mainland ("86") and Hong Kong
 * ("852"). initView binds both row containers and a close button. Tapping a row recolors the text
 * in both rows, shows the tapped row's last child and hides the other's, reports the code to the
 * listener, stores it in areaCode and dismisses. The close button dismisses without reporting. The
 * remaining overrides give BasePopup its layout, size, mask and animation settings.
 */
package com.calderio.auth.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.calderio.auth.R
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.basicres.widget.iconbutton.IconButton

class AreaCodePopup(context: Context) : BasePopup(context) {
    /**
     * isUpdate is true only when the tapped code differs from the previous choice. For example,
     * with areaCode at "86", tapping Hong Kong gives select("852", true) and tapping mainland
     * gives select("86", false).
     */
    interface OnSelectAreaListener {
        fun select(code: String, isUpdate: Boolean)
    }

    private val MAINLAND = "86"
    private val HONGKONG = "852"

    private var mainLand: FrameLayout? = null
    private var hongKong: FrameLayout? = null
    private var bt_popup_close: IconButton? = null
    private var onSelectAreaListener: OnSelectAreaListener? = null
    /**
     * Starts at mainland and is written after the listener call, so the isUpdate comparison sees
     * the previous choice.
     */
    private var areaCode = MAINLAND

    override fun getLayoutResId(): Int {
        return R.layout.login_popup_area_code
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun initView(view: View) {
        mainLand = view.findViewById(R.id.fl_china_mainland)
        hongKong = view.findViewById(R.id.fl_china_hong_kong)
        bt_popup_close = view.findViewById(R.id.bt_popup_close)
        // The !! calls assume the layout holds all three ids; a missing one throws during
        // initView.
        bt_popup_close!!.setOnClickListener {
            dismiss()
        }

        mainLand!!.setOnClickListener {
            mainLand?.let {
                it.children.forEach { view ->
                    if (view is TextView) {
                        view.setTextColor(Color.parseColor("#FF00C3AA"))
                    }
                }
                // Guards getChildAt on an empty row; the last child, whatever its type, is made
                // visible on the tapped row and gone on the other.
                if (it.childCount > 0) {
                    it.getChildAt(it.childCount - 1).visibility = View.VISIBLE
                }
            }

            hongKong?.let {
                it.children.forEach { view ->
                    if (view is TextView) {
                        view.setTextColor(Color.parseColor("#FF333333"))
                    }
                }

                if (it.childCount > 0) {
                    it.getChildAt(it.childCount - 1).visibility = View.GONE
                }
            }

            // With no listener set, the tap still updates areaCode and dismisses.
            onSelectAreaListener?.select(MAINLAND,areaCode != MAINLAND)
            areaCode = MAINLAND
            dismiss()
        }

        // Same steps as the mainland handler with the roles swapped, so color or visibility
        // changes must be made in both.
        hongKong!!.setOnClickListener {
            hongKong?.let {
                it.children.forEach { view ->
                    if (view is TextView) {
                        view.setTextColor(Color.parseColor("#FF00C3AA"))
                    }
                }
                if (it.childCount > 0) {
                    it.getChildAt(it.childCount - 1).visibility = View.VISIBLE
                }
            }

            mainLand?.let {
                it.children.forEach { view ->
                    if (view is TextView) {
                        view.setTextColor(Color.parseColor("#FF333333"))
                    }
                }

                if (it.childCount > 0) {
                    it.getChildAt(it.childCount - 1).visibility = View.GONE
                }
            }

            onSelectAreaListener?.select(HONGKONG,areaCode != HONGKONG)
            areaCode = HONGKONG
            dismiss()

        }
    }

    override fun getIsShowAnim(): Boolean {
        return true;
    }

    override fun getIsShowMask(): Boolean {
        return true;
    }

    override fun getIsInternalMask(): Boolean {
        return false;
    }

    override fun getAnimStyle(): Int {
        return R.style.popup_anim;
    }

    override fun getInitWidth(): Int {
        return MATCH_PARENT;
    }

    override fun getInitHeight(): Int {
        // A fixed 228 dp, converted to pixels for the screen density.
        return SizeUtils.dp2px(228f);
    }

    override fun getIsInitTouchable(): Boolean {
        return true;
    }

    fun setOnSelectAreaListener(listener: OnSelectAreaListener) {
        this.onSelectAreaListener = listener
    }
}
