/*
 * Shows a full-screen city picker that slides in from the top over a mask, lists cities in a
 * RecyclerView and marks one of them as the current city. Callers load it through setCitys and
 * then change its state with showCurrCity, showInLocation and the service-close methods. All of
 * these unwrap mAdapter, so initView must have run first. The inner RvAdapter holds the current
 * city and styles each row by comparing city codes. A row tap reports the city to the
 * OnSelectCityListener, stores it as current, redraws the rows and dismisses the popup.
 */
package com.calderio.home.ui.home.popup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calderio.basicres.models.home.City
import com.calderio.basicres.models.home.Citys
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.basicres.widget.decoration.LinearItemDivider
import com.calderio.home.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LocationPopup(context: Context) : BasePopup(context) {
    private var lLayout_service_close: LinearLayout? = null
    private var tv_toSetting: TextView? = null
    private var tv_inLocation: TextView? = null
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: RvAdapter? = null


    /**
     * These overrides answer BasePopup's configuration queries: mask shown, touchable, top push-in
     * and push-out animations, and full width and height.
     */
    override fun getLayoutResId(): Int = R.layout.home_popup_location

    override fun getIsInternalMask(): Boolean = true

    override fun getIsShowMask(): Boolean = true

    override fun getIsInitTouchable(): Boolean = true

    override fun getIsShowAnim(): Boolean = true

    override fun getAnimStyle(): Int = 0

    override fun getShowAnimResId(): Int = R.anim.home_popup_top_push_in

    override fun getHideAnimResId(): Int = R.anim.home_popup_top_push_out

    override fun getInitWidth(): Int = MATCH_PARENT

    override fun getInitHeight(): Int = MATCH_PARENT

    override fun initView(mPopupView: View) {
        lLayout_service_close = mPopupView.findViewById(R.id.lLayout_service_close)
        tv_toSetting = mPopupView.findViewById(R.id.tv_toSetting)
        tv_inLocation = mPopupView.findViewById(R.id.tv_inLocation)

        mRecyclerView = mPopupView.findViewById(R.id.rv_popup_location)
        mRecyclerView?.layoutManager = LinearLayoutManager(mContext)
        mAdapter = RvAdapter(R.layout.home_item_popup_location, mutableListOf())
        // Taps do nothing while no OnSelectCityListener is set. Otherwise the city is reported and
        // stored as current, and notifyDataSetChanged re-runs convert so the highlight moves
        // before the popup closes.
        mAdapter!!.setOnItemClickListener { adapter, _, position ->
            if (selectCityListener != null) {
                val city = mAdapter!!.data[position]

                setCurrCity(city)

                adapter.notifyDataSetChanged()
                dismiss()
            }
        }
        mRecyclerView?.adapter = mAdapter
        mRecyclerView?.addItemDecoration(LinearItemDivider(mContext, LinearLayoutManager.VERTICAL, 2, Color.parseColor("#f5f5f5")))
        // The settings link closes the popup and then opens this app's details page through
        // toSetting.
        tv_toSetting!!.setOnClickListener {
            dismiss()
            toSetting()
        }

    }


    /**
     * Receives row taps; while it is null, item clicks are ignored.
     */
    private var selectCityListener: OnSelectCityListener? = null

    fun setOnSelectCityListener(listener: OnSelectCityListener) {
        this.selectCityListener = listener
    }

    /**
     * Rebuilds the rows: curr goes first only when list does not already contain it (by City
     * equality), and every entry of list follows. Example: list [A, B] with curr C gives [C, A,
     * B], while curr A gives [A, B]. The locating text is hidden and curr is marked current before
     * setNewData refreshes the rows.
     */
    fun setCitys(citys: Citys) {
        tv_inLocation?.visibility = View.GONE
        val list = mutableListOf<City>()

        // The current city is shown first when it is not part of the list
        if (!citys.list.contains(citys.curr)) {
            list.add(citys.curr)
        }

        mAdapter!!.setCurrentCity(citys.curr)
        list.addAll(citys.list)
        mAdapter!!.setNewData(list)
    }

    /**
     * Moves the highlight without changing the rows; if no row shares city's code, no row is
     * highlighted.
     */
    fun showCurrCity(city: City) {
        mAdapter!!.setCurrentCity(city)
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * Shows the locating text and clears the current city, so convert draws every row in the
     * highlighted style.
     */
    fun showInLocation() {
        tv_inLocation?.visibility = View.VISIBLE
        mAdapter!!.clearCurrentCity()
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * Only toggles the lLayout_service_close block; hideLocationServiceClose reverses it.
     */
    fun showLocationServiceClose() {
        lLayout_service_close?.visibility = View.VISIBLE
    }

    fun hideLocationServiceClose() {
        lLayout_service_close?.visibility = View.GONE
    }

    /**
     * The listener is told before the city is stored as current; the caller redraws the rows
     * afterwards.
     */
    private fun setCurrCity(city: City) {
        selectCityListener?.onSelectCity(city)
        mAdapter!!.setCurrentCity(city)

    }

    /**
     * 去系统设置页面
     */
    private fun toSetting() {
        // Opens the system app-details settings screen for this app's own package, started from
        // mContext.
        val localIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        localIntent.data = Uri.parse("package:" + mContext.packageName)
        mContext.startActivity(localIntent)
    }

    /**
     * Each row's itemView must itself be a TextView, because convert casts it directly.
     */
    inner class RvAdapter(i: Int, mutableList: MutableList<City>) : BaseQuickAdapter<City, BaseViewHolder>(i, mutableList) {
        private var currCity: City? = null

        override fun convert(holder: BaseViewHolder?, item: City?) {
            val tv = holder!!.itemView as TextView

            // Without a current city every item is shown in the selected style
            if (currCity == null || item!!.code == currCity!!.code) {
                // In highlighted rows, status 1 or 2 shows the bare name and any other status
                // appends the parenthesized suffix; the location and check drawables and the
                // accent colour are set as well.
                when (item!!.status) {
                    1 -> tv.text = item.name
                    2 -> tv.text = item.name
                    else -> tv.text = item.name + "（暂未开通）"
                }
                tv.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.home_ic_location), null, mContext.resources.getDrawable(R.drawable.ic_checked), null)
                tv.setTextColor(Color.parseColor("#00C3AA"))
            } else {
                // Non-current rows always show the bare name whatever their status, and they clear
                // both drawables and the accent colour that a recycled view may still carry.
                tv.text = item!!.name
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                tv.setTextColor(Color.parseColor("#303030"))
            }
        }

        /**
         * Only stores the city; callers must notify the adapter for the rows to redraw.
         */
        fun setCurrentCity(currCity: City) {
            this.currCity = currCity
        }

        fun clearCurrentCity() {
            this.currCity = null
        }

        fun getCurrentCity(): City? {
            return currCity
        }

    }

    /**
     * onSelectCity has an empty default body, so implementers may leave it out.
     */
    interface OnSelectCityListener {
        fun onSelectCity(currCity: City) {}
    }


}
