/*
 * Shows one order passed in the launching intent, lets the user act on it through a presenter, and
 * shares a link to WeChat or QQ. The presenter is a fragment created lazily; onCreate reads it
 * first so it exists before bindData, and onStart then calls start. The presenter drives the
 * screen back through the View methods: showOrderDetail fills the labels and picks the button
 * layout, and showButtonPayStyle starts a per-second countdown on the pay button. shareFriend
 * stores the link in SHARE_URL, which all four share paths read at send time, and onDestroy
 * disposes the countdown subscription.
 */
package com.calderio.lazyfit.ui.orderdetails

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toolbar

import com.calderio.data.dto.MyOrderBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.ImageUtil
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.CommonDialogFragment
import com.calderio.lazyfit.widget.ShareBottomSheet
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class OrderDetailsActivity : BaseActivity(), OrderDetailsContracts.View {
    /**
     * The presenter is a fragment added under its canonical class name as the tag and committed at
     * once. The casts assume checkAndAddFragment returns an OrderDetailsPresenter.
     */
    val mPresenter: OrderDetailsContracts.Presenter by lazy {
        val fragment_class = OrderDetailsPresenter::class.java
        Log.d("TAG", "fragment_class " + fragment_class.canonicalName)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val tag = fragment_class.canonicalName
        val f = checkAndAddFragment(fragmentTransaction, 0, tag, fragment_class, null) as BasePresenter
        fragmentTransaction.commit()
        return@lazy f as OrderDetailsPresenter
    }

    val tx_course_name by bindView<TextView>(R.id.tx_course_name)
    val tx_order_buy_time by bindView<TextView>(R.id.tx_order_buy_time)
    val tx_order_course_address by bindView<TextView>(R.id.tx_order_course_address)
    val tx_order_course_coach by bindView<TextView>(R.id.tx_order_course_coach)
    val tx_order_course_discount by bindView<TextView>(R.id.tx_order_course_discount)
    val tx_order_course_price by bindView<TextView>(R.id.tx_order_course_price)
    val tx_order_valid by bindView<TextView>(R.id.tx_order_valid)
    val tx_order_id by bindView<TextView>(R.id.tx_order_id)

    val bt_payment_confirm by bindView<Button>(R.id.bt_payment_confirm)
    val bt_payment_cancel by bindView<Button>(R.id.bt_payment_cancel)

    /**
     * Holds the countdown subscription from onCountDown so that onDestroy can stop it.
     */
    var mDisposable: Disposable? = null
    /**
     * Built on the first showToReservationCourseDialog call and reused after that.
     */
    var dialog_toReservationCourse: CommonDialogFragment? = null

    /**
     * Built once by shareFriend; its click listeners call the share methods of this activity.
     */
    private var shareBottomSheet: ShareBottomSheet? = null
    /**
     * Default share link, replaced only when shareFriend gets a non-empty URL.
     */
    var SHARE_URL = "https://www.fitshare.example/"
    /**
     * Image link used only by share2Qzone.
     */
    var SHARE_QQZONE_URL = "https://cdn.fitshare.example/logo192x192.png"
    val TITLE = "我有一次免费健身的机会，想和你一起分享！"
    val CONTENT = "健身，也要享乐主义"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_details)
        setStatusBarGradiant()
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById<View>(R.id.tb_userinfo) as Toolbar)

        // 提前初始化 presenter
        mPresenter
        // Reads the order under the extra key "order" and hands it to the presenter before any
        // button can be clicked.
        val bean: MyOrderBean = intent.getParcelableExtra("order")
        this.mPresenter.bindData(bean)

        // Both buttons only forward clicks, because their labels change with the order state. The
        // presenter decides what each click means.
        bt_payment_confirm.setOnClickListener{mPresenter.onPaymentConfirmButtonClick()}
        bt_payment_cancel.setOnClickListener{mPresenter.onPaymentCancelButtonClick()}
    }

    override fun onStart() {
        super.onStart()
        mPresenter.start()
    }

    override fun showOrderDetail(orderBean: MyOrderBean) {
        tx_course_name.text = orderBean.courseOrderName
        tx_order_course_address.text = orderBean.studioName
        tx_order_course_coach.text = orderBean.coachRealityName

        // payType 5 shows a fixed coupon label; any other payType shows the cashCoupon amount, so
        // cashCoupon 10 gives "¥10" followed by the coupon suffix.
        if (orderBean.payType == 5) {
            tx_order_course_discount.text = "团操券"
        } else {
            tx_order_course_discount.text = "¥" + orderBean.cashCoupon + "代金券"
        }

        tx_order_course_price.text = "¥" + orderBean.price

        tx_order_valid.text = orderBean.createTime
        tx_order_id.text = orderBean.orderNum

        // Status 2 or 4 hides the cancel button unless payType is 1, 2 or 4, in which case it is
        // relabelled for sharing. Status 1 keeps it with the cancel label. Every other status
        // hides it. For example, status 4 with payType 3 hides the cancel button. All three
        // branches give the confirm button the same label that the countdown ends with.
        if (orderBean.orderStatus == 2 || orderBean.orderStatus == 4) {
            if (orderBean.payType != 1 && orderBean.payType != 2 && orderBean.payType != 4) {
                bt_payment_cancel.visibility = View.GONE
            } else {
                bt_payment_cancel.text = "分享红包"
            }
            bt_payment_confirm.text = "再来一单"
        } else if (orderBean.orderStatus == 1) {
            bt_payment_cancel.text = "取消订单"
            bt_payment_confirm.text = "再来一单"
        } else {
            bt_payment_cancel.visibility = View.GONE
            bt_payment_confirm.text = "再来一单"
        }
    }

    /**
     * Enables the pay button before the countdown starts, so it is clickable during the countdown.
     */
    override fun showButtonPayStyle(second: Int) {
        bt_payment_confirm.isEnabled = true
        onCountDown(second)
    }

    private fun onCountDown(second: Int) {
        val count = second
        // interval emits 0, 1, 2… starting at once, take keeps count + 1 ticks, and map turns them
        // into count…0. For second = 125 the first tick shows 2 minutes and 5 seconds and the last
        // shows 0. Completion then sets the final label. For second = 0 there is one tick showing
        // 0 and then completion.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1L) // 设置次数
                .map { t -> count - t } // 把0...发送的值 转换为count...0的值
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t -> bt_payment_confirm.text = "去支付（剩余" + t / 60 + "分" + t % 60 + "秒）" }, {
                    // 出错时不处理
                }, { bt_payment_confirm.text = "再来一单" })
    }

    override fun setPayButtonEnable() {
        bt_payment_confirm.isEnabled = true
    }

    override fun setPayButtonDisable() {
        bt_payment_confirm.isEnabled = false
    }

    override fun showButtonInvalidStyle() {
        bt_payment_confirm.text = "再来一单"
    }


    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    /**
     * An empty shareUrl keeps whatever link was stored before, so the default or an earlier link
     * is used.
     */
    override fun shareFriend(shareUrl: String) {
        if (shareUrl != "") {
            SHARE_URL = shareUrl
        }
        LogUtils.e("分享 SHARE_URL: $SHARE_URL")
        // The sheet is created only on the first call; later calls show the same instance again.
        if (shareBottomSheet == null) {
            shareBottomSheet = ShareBottomSheet().apply {
                setOnWeFriendButtonClickListener(View.OnClickListener {
                    share2WeFriend()
                })
                setOnWeCircleButtonClickListener(View.OnClickListener {
                    share2WeCircle()
                })
                setOnqqFriendButtonClickListener(View.OnClickListener {
                    share2QQFriend()
                })

                setOnqqCircleButtonClickListener(View.OnClickListener {
                    share2Qzone()
                })
            }
        }
        shareBottomSheet!!.show(supportFragmentManager, "avatarBottomSheet")
    }

    /**
     * Sends to the timeline scene. share2WeFriend differs only in using the session scene.
     */
    private fun share2WeCircle() {
        val req: SendMessageToWX.Req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = createWechatMessage()
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        App.WXAPI.sendReq(req)
        shareBottomSheet?.dismiss()
    }

    private fun share2WeFriend() {
        val req: SendMessageToWX.Req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = createWechatMessage()
        req.scene = SendMessageToWX.Req.WXSceneSession
        App.WXAPI.sendReq(req)
        shareBottomSheet?.dismiss()
    }

    /**
     * Reads SHARE_URL when called, so it uses the latest link from shareFriend. The thumbnail is
     * the launcher icon turned into bytes by ImageUtil.
     */
    private fun createWechatMessage(): WXMediaMessage {
        val wxWebpageObject: WXWebpageObject = WXWebpageObject()
        wxWebpageObject.webpageUrl = SHARE_URL

        val wxMediaMessage: WXMediaMessage = WXMediaMessage(wxWebpageObject)
        wxMediaMessage.title = TITLE
        wxMediaMessage.description = CONTENT


        wxMediaMessage.thumbData = ImageUtil.bmpToByteArray(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher), true)
        return wxMediaMessage
    }

    /**
     * Produces the type followed by the current time in milliseconds, or only the time when type
     * is null, so repeated shares get different transaction ids.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * Unlike the QQ friend share, this adds the image link as a one-element list under "imageUrl"
     * and sets "cflag".
     */
    private fun share2Qzone() {
        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", TITLE)
        params.putString("summary", CONTENT)
        params.putString("targetUrl", SHARE_URL)
        var path_arr = arrayListOf<String>()
        path_arr.add(SHARE_QQZONE_URL)
        params.putStringArrayList("imageUrl", path_arr)
        params.putInt("cflag", 1)
        App.QQAPI.shareToQzone(this, params, QQShareListener())
        shareBottomSheet?.dismiss()
    }

    /**
     * The bundle carries only the title, summary and target link, with no image.
     */
    private fun share2QQFriend() {
        val bundle = Bundle()
        bundle.putInt(
                "req_type",
                1
        )
        bundle.putString("title", TITLE) //要分享的标题
        bundle.putString("summary", CONTENT) //要分享的摘要
        bundle.putString("targetUrl", SHARE_URL)
        App.QQAPI.shareToQQ(this, bundle, QQShareListener())
        shareBottomSheet?.dismiss()
    }

    /**
     * Reports the share result as a toast. A new instance is passed to each share call.
     */
    inner class QQShareListener : IUiListener {

        override fun onCancel() {
            showToast("取消分享")
        }

        override fun onComplete(response: Any) {
            showToast("分享成功")
        }

        override fun onError(uiError: UiError) {
            showToast("分享失败")
        }

    }

    /**
     * Hands the result to the Tencent SDK together with a fresh QQShareListener, whose callbacks
     * show the result toasts.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Tencent.onActivityResultData(requestCode, resultCode, data, QQShareListener());

    }

    /**
     * The dialog is built once. Its close button only dismisses it, while the detail button
     * dismisses it and then tells the presenter. Both handlers reach the dialog through the cached
     * field, which is set by the time they run.
     */
    override fun showToReservationCourseDialog() {
        if (dialog_toReservationCourse == null) {
            dialog_toReservationCourse = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_to_reservationcourse)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                        override fun getChildView(view: View?, layoutResId: Int) {
                            view!!.findViewById<View>(R.id.imgBt_arrow_close).setOnClickListener { dialog_toReservationCourse!!.dismiss() }
                            view.findViewById<Button>(R.id.bt_popup_action_detail).setOnClickListener {
                                dialog_toReservationCourse!!.dismiss()
                                mPresenter.onToReservationCourseComfirmClick()
                            }
                        }
                    })
                    .create()
        }

        dialog_toReservationCourse!!.show(supportFragmentManager, "dialog_toCourseDetail")
    }

    /**
     * Leaving the screen puts the pay button back in its enabled state.
     */
    override fun onStop() {
        super.onStop()
        setPayButtonEnable()
    }

    /**
     * Disposing stops the interval, so no later tick writes to the button after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
            }
        }
    }
}
