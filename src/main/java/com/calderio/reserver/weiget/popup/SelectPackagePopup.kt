/*
 * Shows the user's course packages in a popup list and reports which one they pick. setPopupData
 * fills the title and rows, and setSelectPosition moves the "picked" marker.
 * PackageAdapter.convert draws each row and reads the popup's selectPosition. Tapping a usable row
 * stores its position, passes the item to onItemClickListener and dismisses the popup; the "not
 * use" button dismisses it and passes null instead. Tapping a row's activity tip opens a detail
 * page through ARouter. setPopupData and setSelectPosition depend on the views and adapter that
 * initView binds.
 */
package com.calderio.reserver.weiget.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.reserver.R
import com.calderio.reserver.models.PageQueryItem
import java.text.SimpleDateFormat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlin.jvm.functions.Function1
import kotlin.Unit
import com.google.gson.JsonObject
import com.alibaba.android.arouter.launcher.ARouter

class SelectPackagePopup(context: Context) : BasePopup(context) {
    /**
     * Receives the chosen package, or null when the user declines to use any package; if unset, a
     * pick still dismisses the popup.
     */
    var onItemClickListener: ((PageQueryItem?) -> Unit)? = null
    private lateinit var mPopupTitle: TextView
    private lateinit var mAdapter: PackageAdapter
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var btClose: View
    /**
     * Adapter position of the marked row; -1 matches no layoutPosition, so no row shows the picked
     * marker.
     */
    private var selectPosition = -1

    override fun getLayoutResId(): Int {
        return R.layout.reserver_popup_select_package
    }

    override fun initView(contentView: View) {
        mPopupTitle = contentView.findViewById(R.id.tv_popup_title)
        mRecyclerView = contentView.findViewById(R.id.rv_select_package_can)
        btClose = contentView.findViewById(R.id.bt_notUser_package)
        contentView.findViewById<IconButton>(R.id.bt_popup_close)
            .setOnClickListener { view -> onCloseClick(this,view) }
        btClose.setOnClickListener { view -> onNotUseClick(this, view) }
        // Starts with an empty list; rows arrive through setPopupData.
        mAdapter = PackageAdapter(R.layout.reserver_item_package, ArrayList())
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onPackageItemClick(
                this@SelectPackagePopup,
                adapter,
                view,
                position
            )
        }
        // Child clicks fire only for views registered with addOnClickListener in convert, here
        // just ll_act_tip_layout.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            onTipLayoutClick(
                adapter,
                view,
                position
            )
        }
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mAdapter
    }
    
    /**
     * Inner so convert can compare each row against the popup's selectPosition.
     */
    inner class PackageAdapter(layoutResId: Int, data: MutableList<PageQueryItem>?) :
        BaseQuickAdapter<PageQueryItem, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: PageQueryItem) {
            val usableStatus =
                item.usableStatus
            // Any status other than 1, including null, gets the greyed style, matching the rule in
            // onPackageItemClick that only status 1 is selectable.
            if (usableStatus == null || usableStatus != 1) {
                helper.getView<View>(R.id.iv_package_bg)
                    .setBackgroundResource(R.drawable.reserver_package_notuse_bg)
                helper.getView<TextView>(R.id.tv_package_tag).setBackgroundResource(R.drawable.reserver_package_nottag_bg)
            } else {
                helper.getView<View>(R.id.iv_package_bg)
                    .setBackgroundResource(R.drawable.reserver_package_canuse_bg)
                helper.getView<TextView>(R.id.tv_package_tag).setBackgroundResource(R.drawable.reserver_package_tag_bg)
            }
            val extTrainLimitPrice =
                item.extTrainLimitPrice
            // A limit price that converts to 0.0 (for example "0" or "0.00") means no amount
            // limit; any other value is shown after a yuan sign.
            if (extTrainLimitPrice?.toDouble() == 0.0) {
                helper.setText(R.id.tv_package_value, "不限金额")
            } else {
                helper.setText(R.id.tv_package_value, "¥" + item.extTrainLimitPrice)
            }
            helper.setText(R.id.tv_package_content, item.equityName)
            val usableNum = item.usableNum
            // Either marker means unlimited uses: usableNum -1, or originTotalNum 999; otherwise
            // the count reads as "共" + usableNum + "张", e.g. "共3张".
            if (usableNum != null && usableNum == -1) {
                helper.setText(R.id.tv_package_count, "不限次数")
            } else {
                val originTotalNum =
                    item.originTotalNum
                if (originTotalNum != null && originTotalNum == 999) {
                    helper.setText(R.id.tv_package_count, "不限次数")
                } else {
                    helper.setText(R.id.tv_package_count, "共" + item.usableNum + "张")
                }
            }
            helper.setText(R.id.tv_package_source, item.remark.toString())
            val trainCourseTypes =
                item.trainCourseTypes
            // setGone(id, true) shows the view, so the course-restriction line appears only when
            // the type string contains "1000002"; a null type leaves the visibility as it was.
            if (trainCourseTypes != null) {
                helper.setGone(
                    R.id.tv_package_expire_class,
                    trainCourseTypes.indexOf("1000002", 0, false) >= 0
                )
            }
            // The wider wording (hot and non-hot courses allowed) needs the hot flag "1" and a
            // type exactly equal to "1000002"; every other combination gets the non-hot-only text.
            if ((item.extTrainIsHot == "1") && (item.trainCourseTypes == "1000002")) {
                helper.setText(R.id.tv_package_expire_class, "课程限制：人气课、非人气课可用")
            } else {
                helper.setText(R.id.tv_package_expire_class, "课程限制：仅非人气课可用")
            }
            helper.setText(
                R.id.tv_package_expire_type,
                "适用课程类型：" + (item.fitCourseTag ?: "-")
            )
            // The date row is visible only with an expiry time, so the 0 fallback below only
            // formats text on a hidden view.
            helper.setGone(R.id.tv_package_expire_date, item.expireTime != null)
            val ret = TimeUtils.millis2String(
                item.expireTime?.toLong() ?: 0,
                SimpleDateFormat("yyyy-MM-dd")
            )
            helper.setText(R.id.tv_package_expire_date, "有效期至：$ret")
            helper.setGone(R.id.tv_package_expire_studio, item.extTrainLimitStudioNames != null)
            helper.setText(R.id.tv_package_expire_studio, "适用门店：${item.extTrainLimitStudioNames}")
            // Only the row whose layout position equals selectPosition shows the picked icon.
            helper.setGone(R.id.iv_package_picked, helper.layoutPosition == selectPosition)
            if (item.expireTime != null) {
                helper.setGone(R.id.tv_package_time_remaining, true)
                // whole days left until expiry, counting the current day
                val remaining = item.expireTime!!.toLong() - System.currentTimeMillis()
                val days = if (remaining < 0) 0L else remaining / 86400000 + 1
                helper.setText(R.id.tv_package_time_remaining, "剩${days}天")
                helper.setGone(R.id.tv_package_time_remaining, days > 0)
            } else {
                helper.setGone(R.id.tv_package_time_remaining, false)
            }
            // Registers the tip layout so that taps on it reach onTipLayoutClick rather than the
            // row click.
            helper.addOnClickListener(R.id.ll_act_tip_layout)
            val engineCourseDetailVO =
                item.engineCourseDetailVO
            // The tip shows only when the activity status is 1 and the detail list is non-empty.
            // It takes the last entry's end time, which needs at least 10 characters or substring
            // throws. For example, "2030-01-31 23:59" becomes "2030.01.31".
            if (engineCourseDetailVO != null) {
                val status =
                    engineCourseDetailVO.status
                if (status != null && status == 1) {
                    val engineCourseDetailListVOS =
                        engineCourseDetailVO.engineCourseDetailListVOS
                    if (engineCourseDetailListVOS != null
                        && engineCourseDetailListVOS.isNotEmpty()
                    ) {
                        helper.setGone(R.id.ll_act_tip_layout, true)
                        val engineCourseDetailVOS =
                            engineCourseDetailListVOS[engineCourseDetailListVOS.size - 1]
                        val endTimeStr =
                            engineCourseDetailVOS.endTimeStr
                        var substring = endTimeStr.substring(0, 10)
                        substring = substring.replace("-", ".")
                        helper.setText(
                            R.id.tv_act_tip_text,
                            substring + " " + "前耗完赠" + engineCourseDetailVOS.rewardName
                        )
                        // Returning here skips the hide below; every other path hides the tip, so
                        // a recycled row never keeps a stale one.
                        return
                    }
                }
            }
            helper.setGone(R.id.ll_act_tip_layout, false)
        }
    }

    /**
     * The title shows count as passed in, not the list size; null entries are dropped before the
     * list reaches the adapter.
     */
    fun setPopupData(count: Int, list: List<PageQueryItem?>) {
        mPopupTitle.text = "可用课包$count" + "张"
        mAdapter.setNewData(list.filterNotNull())
    }

    /**
     * Rebinds every row so the marker moves from the old row to the new one.
     */
    fun setSelectPosition(selectPosition: Int) {
        this.selectPosition = selectPosition
        mAdapter.notifyDataSetChanged()
    }

    override fun getInitHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getInitWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getIsInternalMask(): Boolean {
        return false
    }

    override fun getIsShowMask(): Boolean {
        return true
    }

    override fun getIsInitTouchable(): Boolean {
        return true
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getIsShowAnim(): Boolean {
        return true
    }

    override fun getAnimStyle(): Int {
        return R.style.popup_anim
    }

    companion object {
        private fun onCloseClick(popup: SelectPackagePopup, view: View) {
            popup.dismiss()
        }

        /**
         * Passing null tells the listener that no package is to be used.
         */
        private fun onNotUseClick(popup: SelectPackagePopup, view: View) {
            popup.dismiss()
            if (popup.onItemClickListener != null) {
                popup.onItemClickListener?.invoke(null)
            }
        }

        private fun onPackageItemClick(popup:SelectPackagePopup, adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            val item = (adapter.getItem(position) as PageQueryItem)
            val usableStatus =
                item.usableStatus
            // Taps on rows whose status is not 1 do nothing: the selection stays the same and the
            // popup stays open.
            if (usableStatus != null && usableStatus == 1) {
                popup.selectPosition = position
                adapter.notifyDataSetChanged()
                if (null != popup.onItemClickListener) {
                    popup.onItemClickListener?.invoke(adapter.getItem(position) as PageQueryItem)
                }
                popup.dismiss()
            }
        }

        private fun onTipLayoutClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View?,
            position: Int
        ) {
            // Both the link query and the JSON param carry the same equityId; the tip is visible
            // only when engineCourseDetailVO is present, which is what supplies that id.
            if (view!!.id == R.id.ll_act_tip_layout) {
                val packageItem = adapter.getItem(position) as PageQueryItem
                val params = JsonObject()
                params.addProperty("equityId", packageItem.engineCourseDetailVO?.equityId)
                ARouter
                    .getInstance()
                    .build("/rebellion/activity")
                    .withString(
                        "linkUrl", BaseUrl.MODPATH + "/completeGiftActDetail" +
                                "?equityId=" + packageItem.engineCourseDetailVO?.equityId
                    )
                    .withString("param", params.toString())
                    .navigation()
            }
        }

    }

}
