/*
 * Shows a popup that lists studios in a RecyclerView and passes the user's choice to a registered
 * OnSelectStudioListener. initView sets up the list, its adapter and the close button, and setData
 * then replaces the rows. Tapping a row reports the studio's id, name and coordinates through
 * selectStudio. Tapping the row's location icon asks for map navigation through toMapNavigation.
 * Both paths parse latitude and longitude from strings and do nothing if either one is null or
 * empty.
 */
package com.calderio.home.ui.coach

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.home.R
import com.calderio.home.models.Studio
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide

class CoachStudioPopup(context: Context) : BasePopup(context) {

    private var mRecyclerView: RecyclerView? = null
    private var bt_popup_close: IconButton? = null
    private var itemAdapter: ItemAdapter? = null

    /**
     * Nullable and set only through setOnSelectStudioListener; while it is null, both click
     * handlers return without reading the tapped studio.
     */
    private var onSelectStudioListener: OnSelectStudioListener? = null

    inner class ItemAdapter constructor(layoutResId: Int, data: MutableList<Studio>?)
        : BaseQuickAdapter<Studio, BaseViewHolder>(layoutResId, data) {

        /**
         * Binds one studio row; the location icon is registered as a child-click target, so its
         * taps reach the adapter's OnItemChildClickListener rather than the row click.
         */
        override fun convert(helper: BaseViewHolder, item: Studio) {
            val riv_studioImg = helper.getView<ImageView>(R.id.riv_studioImg)
            Glide.with(mContext).load(item.featureImage).into(riv_studioImg)
            helper.setText(R.id.tv_studio_name, item.studioName)
            helper.setText(R.id.tv_studio_address, item.address)
            helper.setText(R.id.tv_studio_distance, item.distance)
            helper.addOnClickListener(R.id.iconBt_studio_location)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.home_popup_studio;
    }

    override fun getShowAnimResId(): Int {
        return 0;
    }

    override fun getHideAnimResId(): Int {
        return 0;
    }

    override fun getInitWidth(): Int {
        return -1; //match_parent
    }

    override fun getInitHeight(): Int {
        // Height is fixed at 468 dp converted to pixels for the screen density, so a long list
        // scrolls inside the popup instead of making it taller.
        return SizeUtils.dp2px(468f);
    }

    override fun getIsShowMask(): Boolean {
        return true;
    }

    override fun getIsShowAnim(): Boolean {
        return true;
    }

    override fun getAnimStyle(): Int {
        return R.style.popup_anim;
    }

    override fun getIsInternalMask(): Boolean {
        return false;
    }

    override fun getIsInitTouchable(): Boolean {
        return true;
    }

    override fun initView(view: View) {
        mRecyclerView = view.findViewById<RecyclerView>(R.id.rv_select_studio);
        bt_popup_close = view.findViewById(R.id.bt_popup_close);

        // The adapter starts with an empty list and is filled later through setData, which does
        // nothing until this line has run.
        itemAdapter = ItemAdapter(R.layout.home_item_popup_studio, mutableListOf())
        mRecyclerView!!.setAdapter(itemAdapter);
        mRecyclerView!!.setLayoutManager(LinearLayoutManager(mContext));
        bt_popup_close!!.setOnClickListener {
            view: View? -> onCloseButtonClick(view)
        }

        itemAdapter!!.setOnItemClickListener { adapter, view, position ->
            onStudioItemClick(adapter, view, position)
        }
        // Child clicks come only from views registered in convert, which here is just the location
        // icon.
        itemAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            onNavigateButtonClick(adapter, view, position)
        }
    }

    /**
     * 关闭按钮点击事件
     */
    private fun onCloseButtonClick(view: View?) {
        dismiss();
    }

    /**
     * 点击一个门店
     */
    private fun onStudioItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        onSelectStudioListener?.apply {
            val studio = adapter.data[position] as Studio
            val latitude = studio.latitude
            val longitude = studio.longitude
            if (latitude.isNullOrEmpty() || longitude.isNullOrEmpty()) {
                return
            }
            selectStudio(studio.id, studio.studioName, latitude.toDouble(), longitude.toDouble())
        }
    }

    /**
     * 导航按钮点击事件
     */
    private fun onNavigateButtonClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        onSelectStudioListener?.apply {
            val studio = adapter.data[position] as Studio
            val latitude = studio.latitude
            val longitude = studio.longitude
            // Same guard as the row click: a studio without both coordinates produces no
            // navigation request.
            if (latitude.isNullOrEmpty() || longitude.isNullOrEmpty()) {
                return
            }
            toMapNavigation(latitude.toDouble(), longitude.toDouble(), studio.studioName)
        }
    }

    /**
     * Replaces the whole row list through setNewData; a call made while itemAdapter is still null
     * is dropped.
     */
    fun setData(list: MutableList<Studio>) {
        itemAdapter?.apply {
            setNewData(list)
        }
    }

    /**
     * Implemented by the host to react to a picked studio; selectStudio receives the studio's id
     * and name together with its coordinates already parsed to Double.
     */
    interface OnSelectStudioListener {
        fun selectStudio(
                stuid: Int, stuName: String, latitude: Double, longitude: Double
        )

        fun toMapNavigation(latitude: Double, longitude: Double, studioName: String)
    }

    fun setOnSelectStudioListener(listener: OnSelectStudioListener) {
        onSelectStudioListener = listener
    }


}
