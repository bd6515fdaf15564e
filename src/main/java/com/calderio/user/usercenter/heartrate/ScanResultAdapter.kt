/*
 * Binds each HeartRateBean to a list row, switching it among a connect label, a connecting
 * animation and a checked state with a battery gauge, according to connectStatus. The view fields
 * are reassigned at the start of every convert call, so they always point at the row being bound.
 * Each bind first resets shared parts (battery hidden, drawable cleared) before the status branch
 * sets visibility.
 */
package com.calderio.user.usercenter.heartrate

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.basicres.utils.LogUtils
import com.calderio.user.R
import com.calderio.user.models.HeartRateBean

import java.util.ArrayList

import pl.droidsonroids.gif.GifImageView

class ScanResultAdapter(layoutId: Int, datas: ArrayList<HeartRateBean>) : BaseQuickAdapter<HeartRateBean, BaseViewHolder>(layoutId, datas) {
    private lateinit var tv_bt_name: TextView
    private lateinit var tv_bt_connect: TextView
    private lateinit var tv_battery_progress: TextView
    private lateinit var giv: GifImageView
    private lateinit var pgb_battery: ProgressBar
    private lateinit var ll_battery: ConstraintLayout
    /**
     * Copied from the item on each bind; -1 means no battery reading is available.
     */
    private var mPowerLevel = -1
    override fun convert(helper: BaseViewHolder, item: HeartRateBean?) {
        tv_bt_name = helper.getView(R.id.tv_bt_name)
        tv_bt_connect = helper.getView(R.id.tv_bt_connect)
        tv_battery_progress = helper.getView(R.id.tv_battery_progress)
        giv = helper.getView(R.id.giv)
        pgb_battery = helper.getView(R.id.pgb_battery)
        ll_battery = helper.getView(R.id.ll_battery)
        // Reset on every bind so a recycled row never keeps a previous item's battery gauge.
        ll_battery.visibility = View.GONE
        // item is asserted non-null; a null item throws here.
        tv_bt_name.text = item!!.bleDevice.device.name
        tv_bt_connect.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        mPowerLevel = item.batteryPower
        LogUtils.d("jdoe", "mPowerLevel ----- > $mPowerLevel  ${item.connectStatus}")
        // A status other than the three constants leaves the row with the defaults set above:
        // battery hidden and the connect text unchanged.
        when (item.connectStatus) {
            DISCONNECT -> {
                ll_battery.visibility = View.GONE
                tv_bt_connect.visibility = View.VISIBLE
                giv.visibility = View.GONE
                tv_bt_connect.text = "连接"
                tv_bt_connect.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            }
            CONNECTING -> {
                ll_battery.visibility = View.GONE
                giv.visibility = View.VISIBLE
                tv_bt_connect.visibility = View.GONE
            }
            CONNECTED -> {
                tv_bt_connect.visibility = View.VISIBLE
                giv.visibility = View.GONE
                tv_bt_connect.text = ""
                tv_bt_connect.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_ic_checked_exchange, 0, 0, 0)
                // A level of -1 hides the gauge, though the percentage text below is still set.
                if (mPowerLevel != -1) {
                    ll_battery.visibility = View.VISIBLE
                } else {
                    ll_battery.visibility = View.GONE
                }
                // Example: 50 falls in 21..99, so progress is 50 − 13 = 37 on the normal drawable.
                // 100 uses the full drawable with progress 0. 15 uses the low drawable with
                // progress 15. Values outside 0..100, such as -1, keep the previous drawable and
                // progress.
                when (mPowerLevel) {
                    in 21..99 -> {
                        pgb_battery.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.layer_battery_normal)
                        pgb_battery.progress = mPowerLevel - 13
                    }
                    100 -> {
                        pgb_battery.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_icon_battery_green_full)
                        pgb_battery.progress = 0
                    }
                    in 0..20 -> {
                        pgb_battery.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.layer_battery_lower)
                        pgb_battery.progress = mPowerLevel
                    }
                }
                tv_battery_progress.text = "$mPowerLevel%"
            }
        }
    }

    companion object {

        /**
         * Compared against HeartRateBean.connectStatus in convert to choose the row layout.
         */
        const val DISCONNECT = 0
        const val CONNECTING = 1
        const val CONNECTED = 2

    }
}
