/*
 * Shows pending-payment coach orders as a prompt and hands its button taps to the host through
 * public callbacks. setOrderList decides the layout. With exactly one order it shows a message
 * with that order's details, plus confirm and cancel buttons, and starts a per-second countdown.
 * With any other count it shows a more-orders row and stops any countdown. Each countdown tick
 * rebuilds the message through initViewData with the remaining time highlighted, and completion
 * calls onInitListener. The buttons read the first order of the stored list, so setOrderList must
 * run before they are tapped.
 */
package com.calderio.home.ui.home.order

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.calderio.home.R
import com.calderio.home.models.CoachPreOrder

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class OrderSureView : RelativeLayout {
    private var list: List<CoachPreOrder>?= null
    var onCloseClick: ((List<CoachPreOrder>?) ->Unit)?= null //关闭点击事件
    var onSureClick: ((CoachPreOrder?) ->Unit)?= null //确认点击事件
    var onMoreClick: ((List<CoachPreOrder>?) ->Unit)?= null //查看更多的点击事件
    var onCancelClick: ((Long?) ->Unit)?= null //取消点击事件
    var onInitListener: (() ->Unit)?= null

    /**
     * Seconds left as rendered. onCountDown sets it, and it drops by one after each tick.
     */
    private var count:Long = 0
    //创建 Observable 对象
    private var mObservable: Observable<Long>? = Observable.interval(
        0,
        1,
        TimeUnit.SECONDS
    )

    /**
     * Current countdown subscription. It is disposed before a new one starts, when several orders
     * are shown, and in finishPayAgainCountdown.
     */
    private var mDisposable: Disposable? = null

    constructor(context: Context): super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Confirm passes the first order, or null when no list has been set. Close and more pass the
     * whole list.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(context).inflate(R.layout.home_order_sure_view, this)
        findViewById<ImageView>(R.id.iv_order_close).setOnClickListener {
            onCloseClick?.invoke(list)
        }
        findViewById<TextView>(R.id.btn_order_sure).setOnClickListener {
            onSureClick?.invoke(list?.get(0))
        }
        findViewById<TextView>(R.id.btn_order_cancel).setOnClickListener {
            onCancelClick?.invoke(list?.get(0)!!.pid)
        }
        findViewById<TextView>(R.id.tv_more_order_btn).setOnClickListener {
            onMoreClick?.invoke(list)
        }
    }

    fun onCountDown(seconds: Long) {
        count = seconds
        // Disposing first keeps an earlier countdown from writing to the text alongside the new
        // one.
        mDisposable?.dispose()
        // take(count + 1) lets ticks 0..count through, so seconds = 3 gives four ticks showing 3,
        // 2, 1, 0 and then completion. The subscriber renders count rather than the mapped value,
        // but both follow the same sequence. Ticks arrive on the main thread so the view can be
        // updated there, and errors are ignored.
        mDisposable =
            mObservable!!.take(count + 1).map { t -> seconds - t }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    initViewData(count)
                    count-=1
                }, {
                }, {
                    //发送onComplete是才初始化页面
                    onInitListener?.invoke()
                })
    }

    fun setOrderList(list: List<CoachPreOrder>){
        this.list = list
        // An empty list takes the else branch as well.
        if (list.size == 1){  //一条待支付订单
            findViewById<TextView>(R.id.tv_order_sure).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_bottom_layout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_more_order).visibility = View.GONE
            onCountDown(list[0].remainingSeconds)
        }else{  //多条待支付订单时
            mDisposable?.dispose()
            findViewById<TextView>(R.id.tv_order_sure).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_bottom_layout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_more_order).visibility = View.VISIBLE
        }
    }

    fun initViewData(seconds: Long) {
        // 显示倒计时 XX：XX
        val startTime = getTimeString(seconds)
        // Any cityId other than that literal, including null, gets the second label.
        var loc = if(list?.get(0)?.cityId.equals("350100000000")) "福州" else "深圳"
        // All details come from the first order. privCourseStartTime is parsed from yyyy-MM-dd
        // HH:mm:ss and rewritten as month, day, hour and minute.
        val msg = "${list?.get(0)?.coachName}教练已为您预约了${
            getTimeString(list?.get(0)?.privCourseStartTime!!, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm")
        }的${ list?.get(0)?.courseOrderName }课程，地点在$loc${ list?.get(0)?.studioName  }请在 ${startTime} 内前往支付"

        // Colours the last place the countdown text appears in the message.
        val spanStartIndex = msg.lastIndexOf(startTime)
        val spanEndIndex = spanStartIndex + startTime.length
        val spannableString = SpannableStringBuilder(msg)
        // 设置字体颜色：绿色
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#00C3AA")), spanStartIndex, spanEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        findViewById<TextView>(R.id.tv_order_sure).setText(spannableString)

    }

    // 位数不足两位时补零
    private fun unitFormat(t: Long): String {
        // Only 0 to 9 gain a leading zero: 5 becomes "05" and 12 stays "12".
        return if (t in 0..9) {
            "0$t"
        } else {
            "" + t
        }
    }

    /**
     * 将秒数格式化为 mm:ss，超过一小时时为 HH:mm:ss
     */
    private fun getTimeString(seconds: Long): String {
        // Zero or negative time shows as 00:00.
        if (seconds <= 0) {
            return "00:00"
        }

        // hour holds whole minutes and minute holds whole hours. For 3725 seconds they are 62 and
        // 1, and second is 5. Since 62 is not under 60, the result is 01:02:05. For 125 seconds
        // the result is 02:05.
        val hour: Long = seconds / 60 // 分
        val minute: Long = seconds / 60 / 60 // 时
        val second: Long = seconds % 60 // 秒
        return if(hour < 60) { // 小于一小时
            val minuteStr = unitFormat(hour) // 分
            val secondStr = unitFormat(second) // 秒
            "$minuteStr:$secondStr"
        }else{  // 大于一小时
            val hourStr = unitFormat(minute) // 时
            val minuteStr = unitFormat(hour % 60) // 分
            val secondStr = unitFormat(second) // 秒
            "$hourStr:$minuteStr:$secondStr"
        }

    }

    private fun getEndTime(createTime: String):Long{
        val sdf = SimpleDateFormat("yyyy-MM-dd HH-mm-ss")
        val start: Date = sdf.parse(createTime, ParsePosition(0))
        val milliSecond = start.time
        return System.currentTimeMillis() - milliSecond - 1 * 60 * 60 * 1000
    }

    /**
     * Parses timeStr with format and writes it out with type, both using the default locale and
     * time zone.
     */
    private fun getTimeString(timeStr: String, format: String, type: String):String {
        val sdf = SimpleDateFormat(format) //"yyyy-MM-dd HH:mm:ss"
        val start: Date = sdf.parse(timeStr)
        val milliSecond = start.time
        val sdf2 = SimpleDateFormat(type)
        return sdf2.format(milliSecond)
    }

    /**
     * 取消倒计时订阅
     */
    fun finishPayAgainCountdown() {
        // Besides ending the current countdown, this drops the interval source that onCountDown
        // subscribes to. Call it only when no further countdown will be started.
        mDisposable?.dispose()
        mObservable = null
    }
}
