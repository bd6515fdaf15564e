/*
 * A full-screen gallery of picture URLs shown in a ViewPager2. A spacer sized to the status bar
 * keeps content below it. An "n/total" indicator follows page scrolling. The back button
 * dismisses. The detail link runs onClickToDetail and then dismisses. setNewData must run after
 * initView because it dereferences the pager. It creates the adapter on first use, replaces its
 * list, attaches it, and then jumps to the page for the given index.
 */
package com.calderio.home.ui.home.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.github.chrisbanes.photoview.PhotoView
import com.calderio.basicres.utils.BarUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.home.R

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bumptech.glide.Glide

class GymPicturePopup constructor(context: Context,private var data: List<String>? = null,index:Int = 0) : BasePopup(context) {
    override fun getLayoutResId(): Int {
        return R.layout.home_popup_near_gym_picture
    }

    private var mViewPage2: ViewPager2? = null
    private var mTvIndicator: TextView? = null
    private var onClickToDetail: (() -> Unit)? = null
    private var mAdapter: ViewPagerAdapter? = null

    override fun initView(mPopupView: View) {
        val bt_navBack = mPopupView.findViewById<IconButton>(R.id.bt_navBack)
        val tv_nearbyGym_toDetail = mPopupView.findViewById<TextView>(R.id.tv_nearbyGym_toDetail)
        val status_bar_space = mPopupView.findViewById<View>(R.id.status_bar_space)
        mTvIndicator = mPopupView.findViewById(R.id.tv_nearbyGym_pictureIndicator)
        mViewPage2 = mPopupView.findViewById(R.id.vp2_nearGym_pictures)
        // onPageScrolled fires continuously while swiping with the leftmost visible page as
        // position. Position 2 of 5 pictures gives "3/5", so the label changes as soon as the next
        // page takes over.
        mViewPage2!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                mTvIndicator?.text = "${position + 1}/${mAdapter?.itemCount}"
            }
        })
        // getFullScreen returns true, so without this spacer the top bar would sit under the
        // status bar.
        status_bar_space.layoutParams.height = BarUtils.getStatusBarHeight()

        bt_navBack.setOnClickListener {
            dismiss()
        }
        tv_nearbyGym_toDetail.setOnClickListener {
            onClickToDetail?.invoke()
            dismiss()
        }
    }

    fun setNewData(pictures: List<String>, index: Int) {
        this.data = pictures
        // The adapter is created once and reused. Later calls only swap its list through
        // setNewData.
        if (mAdapter == null) {
            mAdapter = ViewPagerAdapter(pictures)
        }
        mAdapter!!.setNewData(pictures)
        mViewPage2!!.adapter = mAdapter

        // index counts from the second picture (NearbyGym reports adapter position - 1, and the
        // first picture opens the studio), so the page shown is index + 1.
        if (index + 1 < data!!.size) {
            mViewPage2!!.currentItem = index+1
            mTvIndicator?.text = "${index+2}/${mAdapter!!.itemCount}"
        }
    }

    fun setOnClickToDetail(onClickToDetail: (() -> Unit)?) {
        this.onClickToDetail = onClickToDetail
    }

    override fun getAnimStyle(): Int {
        return 0
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getInitHeight(): Int {
        return MATCH_PARENT
    }

    override fun getInitWidth(): Int {
        return MATCH_PARENT
    }

    override fun getIsInitTouchable(): Boolean {
        return true
    }

    override fun getIsInternalMask(): Boolean {
        return false
    }

    override fun getIsShowAnim(): Boolean {
        return true
    }

    override fun getIsShowMask(): Boolean {
        return false
    }

    override fun getFullScreen(): Boolean {
        return true
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    inner class ViewPagerAdapter(list: List<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.home_item_popup_gym_picture, list) {
        override fun convert(helper: BaseViewHolder?, item: String?) {
            val photoView: PhotoView = helper!!.getView(R.id.photoView)
            // A null URL is passed to Glide as an empty string.
            Glide.with(mContext).load(item ?: "").into(photoView)
        }
    }
}
