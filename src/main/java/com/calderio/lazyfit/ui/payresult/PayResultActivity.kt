/*
 * Shows the outcome of a payment passed in through the launching Intent and decides where the user
 * goes next. onCreate reads the result, order number, price and the launching screen's class name
 * from the extras, then sets the icon, status text and button label. On success it also checks the
 * user cached in Hawk for face photos. The button and the back key both branch on the stored
 * result: success moves on to face setup, MainActivity or MyOrderActivity, and failure just
 * finishes. result, orderNum and activityClazzName are set in onCreate and read later by the click
 * listener and doWithBackAction.
 */
package com.calderio.lazyfit.ui.payresult

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.ui.facerecognition.FaceRecognitionActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.calderio.lazyfit.ui.myorder.MyOrderActivity
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.BabushkaText
import com.orhanobut.hawk.Hawk

class PayResultActivity : BaseActivity() {

    val iv_pay_result_icon: ImageView by bindView(R.id.iv_pay_result_icon)
    val tv_pay_result_price: BabushkaText by bindView(R.id.tv_pay_result_price)
    val tv_pay_result_status: TextView by bindView(R.id.tv_pay_result_status)
    val tx_to_face_detail: TextView by bindView(R.id.tx_to_face_detail)
    val bt_pay_result_back_action: Button by bindView(R.id.bt_pay_result_back_action)

    var result: Boolean = false
    var orderNum: String? = null
    var activityClazzName: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_result)
        addToolbarShadows(findViewById(R.id.tb_pay_result) as Toolbar)
        setStatusBarGradiant()
        result = intent.getBooleanExtra("result", false)
        orderNum = intent.getStringExtra("orderNum")
        // Holds a fully qualified class name, which doWithBackAction loads with Class.forName to
        // pick the back destination.
        activityClazzName = intent.extras.getString("activityClazzName")
        var price = intent.extras.getString("price")

        if (result) {
            iv_pay_result_icon.setImageResource(R.mipmap.ic_payresult_success)
            tv_pay_result_status.text = "支付成功"
            tv_pay_result_price.text = "￥" + price
            // An empty facePhotoId list means the user has no face photo yet, so the button offers
            // face setup and the hint text is shown.
            var user: UserBean = Hawk.get("user")
            if (user.facePhotoId.size==0) {
                bt_pay_result_back_action.text = "设置刷脸"
                tx_to_face_detail.visibility = View.VISIBLE
            }else{
                bt_pay_result_back_action.text = "完成"
            }
        } else {
            iv_pay_result_icon.setImageResource(R.mipmap.ic_payresult_fail)
            tv_pay_result_status.text = "抱歉！支付失败"
            bt_pay_result_back_action.text = "返回"
        }
        bt_pay_result_back_action.setOnClickListener {
            if(result){
                // The user is read from Hawk again at click time, so the check uses the cache as
                // it is when the button is pressed.
                var user: UserBean = Hawk.get("user")
                LogUtils.e("user.facePhotoId.size: "+user.facePhotoId.size)
                if (user.facePhotoId.size == 0) {
                    var intent = Intent(this, FaceRecognitionActivity::class.java)
                    intent.putExtra("fromPayResult", true)
                    intent.putExtra("orderNum", orderNum)
                    startActivity(intent)
                }else{
                    var intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("orderNum", orderNum)
                    // The same extras as in doWithBackAction, so the button and the back key open
                    // MainActivity the same way.
                    intent.putExtra("currentPage", 2)
                    startActivity(intent)
                }
            }else{
                finish()
            }

        }

    }

    /**
     * Back is consumed by returning true and routed through doWithBackAction, while every other
     * key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var flag = false
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doWithBackAction()
            flag = true
        } else
            flag = super.onKeyDown(keyCode, event)
        return flag
    }

    // Returns to the screen that started the payment, or just closes on failure
    private fun doWithBackAction() {
        if(result){
            // On success, a class other than MainActivity or MyOrderActivity starts nothing and
            // leaves this screen open.
            var c = Class.forName(activityClazzName)
            if (c == MainActivity::class.java) {
                var intent = Intent(this, MainActivity::class.java)
                intent.putExtra("orderNum", orderNum)
                intent.putExtra("currentPage", 2)
                startActivity(intent)
            }else if(c == MyOrderActivity::class.java){
                var intent = Intent(this, MyOrderActivity::class.java)
                startActivity(intent)
            }
        }else{
            finish()
        }
    }

}
