/*
 * Hosts the app's three main pages behind a bottom radio bar, handles barcode scan results that
 * open a body-test page, and routes navigation that arrives through new intents. onCreate
 * registers a push alias from the stored user and fills mFragments, reusing fragments the
 * FragmentManager restored by class-name tag or creating new ones. It adds only the first page,
 * then wires the radio group to setFragment. setFragment hides the page at prePosition and adds or
 * shows the chosen one, so prePosition must always name the page on screen. A successful scan is
 * parsed into a BodyBean, sent to BodyModel for a record URL, and opens BodyTestDetailActivity,
 * while onNewIntent selects a tab and hands that tab's fragment arguments.
 */
package com.calderio.lazyfit.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.widget.RadioButton

import cn.jpush.android.api.JPushInterface
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.zxing.integration.android.IntentIntegrator
import com.calderio.data.dto.BodyBean
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.RecordUrl
import com.calderio.data.dto.UserBean
import com.calderio.data.model.BodyModel
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.ui.bodytestdetail.BodyTestDetailActivity
import com.calderio.lazyfit.ui.discover.DiscoverFragment
import com.calderio.lazyfit.ui.home.HomeFragment
import com.calderio.lazyfit.ui.reservationcourse.ReservationCourseFragment
import com.calderio.auth.utils.DeviceUuidFactory
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import me.shihao.library.XRadioGroup

class MainActivity : BaseActivity() {
    // 再按一次退出程序
    private var firstTime: Long = 0
    /**
     * Index into mFragments of the page currently shown; it starts at 0 because onCreate shows
     * home first.
     */
    var prePosition = 0
    /**
     * Index order matches the switch cases below: 0 home, 1 discover, 2 reservation.
     */
    private val mFragments = arrayOfNulls<Fragment>(3)//存放主页三个主fragment(home、discover和reservation)
    private val mRadioGroup: XRadioGroup by bindView(R.id.radioGroup_bottombar)
    private val radioBt_page_main: RadioButton by bindView(R.id.radioBt_page_main)
    private val radioBt_page_discover: RadioButton by bindView(R.id.radioBt_page_discover)
    private val radioBt_page_reservation: RadioButton by bindView(R.id.radioBt_page_reservation)
    /**
     * Incremented after each setAlias call, so every alias request gets its own sequence number.
     */
    var sequence = 1 //JPush设置别名时使用的序列号
    /**
     * Kept so that a new body-URL request can cancel the previous one, and so that onDestroy can
     * release it.
     */
    private var bodyUrlDisposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        setStatusBarGradiant()

        setJPushAlias()

        // Looking fragments up by class-name tag reuses the ones restored after recreation, so a
        // second copy is not stacked on top of them.
        mFragments[0] = supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) ?: HomeFragment.newInstance()
        mFragments[1] = supportFragmentManager.findFragmentByTag(DiscoverFragment::class.java.name) ?: DiscoverFragment.newInstance()
        mFragments[2] = supportFragmentManager.findFragmentByTag(ReservationCourseFragment::class.java.name) ?: ReservationCourseFragment.newInstance()

        //获取第一个加载Fragment
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Home is added only when it is not already attached, as after a restore; otherwise the
        // commit carries no operations.
        if (fragmentManager.findFragmentByTag(mFragments[0]!!.javaClass.name) == null) {
            fragmentTransaction.add(R.id.frameLayout_content, mFragments[0]!!, mFragments[0]!!.javaClass.name)
        }
        fragmentTransaction.commit()

        //设置按钮点击事件监听
        mRadioGroup.setOnCheckedChangeListener(object : XRadioGroup.OnCheckedChangeListener {
            // i is the id of the newly checked button; ids not listed here are ignored.
            override fun onCheckedChanged(xRadioGroup: XRadioGroup, i: Int) {
                when (i) {
                    R.id.radioBt_page_main -> setFragment(0)
                    R.id.radioBt_page_discover -> setFragment(1)
                    R.id.radioBt_page_reservation -> setFragment(2)
                }
            }
        })
    }

    /**
     * 根据位置选中底部对应的按钮，从而切换到对应的页面
     */
    private fun setFragmentById(position: Int) {
        // Checking a button fires the group listener, which calls setFragment, so this switches
        // pages through the same path as a tap; positions outside 0..2 change nothing.
        when (position) {
            0 -> radioBt_page_main.isChecked = true
            1 -> radioBt_page_discover.isChecked = true
            2 -> radioBt_page_reservation.isChecked = true
        }
    }


    /**
     * 设置显示的Fragment
     */
    private fun setFragment(position: Int) {
        LogUtils.e("setFragment   position： $position")
        // Example: going from home (prePosition 0) to reservation (2) for the first time hides
        // home, adds reservation under its class-name tag and sets prePosition to 2; a later
        // return to 2 only shows it.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        //隐藏上一个界面
        if (supportFragmentManager.findFragmentByTag(mFragments[prePosition]!!.javaClass.name) != null) {
            fragmentTransaction.hide(mFragments[prePosition]!!)
        }
        //将要显示的界面
        if (supportFragmentManager.findFragmentByTag(mFragments[position]!!.javaClass.name) == null) {
            fragmentTransaction.add(R.id.frameLayout_content, mFragments[position]!!, mFragments[position]!!.javaClass.name)
        } else {
            fragmentTransaction.show(mFragments[position]!!)
        }
        fragmentTransaction.commit()
        // Updated after the commit so the next call hides the page just shown.
        prePosition = position
    }


    /**
     * 设置JPush别名
     */
    private fun setJPushAlias() {
        // Reads the user saved in Hawk under "user"; when it is absent, the activity shows a
        // re-login toast and closes itself.
        val user = Hawk.get<UserBean>("user")
        if (user != null) {
            val deviceUid = DeviceUuidFactory(this).deviceUuid.toString()
            val uid = user.uid.toString()
            // The alias is the uid joined to the last six characters of the device UUID string;
            // for example, uid 42 with a UUID ending in a1b2c3 gives 42_a1b2c3.
            val mobileCode = deviceUid.substring(deviceUid.length - 6)
            JPushInterface.setAlias(this, sequence++, "${uid}_${mobileCode}")
        } else {
            showToast("身份失效，请重新登录")
            finish()
        }
    }

    //#############################会员扫码获取扫码结果部分#############################################################

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the scanner's request code is handled here; other results go only to the
        // superclass.
        when (requestCode) {
            IntentIntegrator.REQUEST_CODE//MainActivity用来接收IntentIntegrator发起的扫码结果
            -> if (resultCode == Activity.RESULT_OK) {
                val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                if (scanResult != null) {
                    val content = scanResult.contents
                    if (content != null) {
                        val result = scanResult.contents
                        LogUtils.e("扫描成功：$result")
                        try {
                            // Malformed JSON throws and lands in the catch, which shows the same
                            // not-recognized toast as blank ids.
                            val bodyBean = Gson().fromJson(result, BodyBean::class.java)
                            // Both scanid and deviceid must be non-empty before any request is
                            // made.
                            if (bodyBean.scanid == "" || bodyBean.deviceid == "") {
                                //俩都需要不为空，属于第一层过滤
                                showToast("暂未识别出扫描的二维码")
                            } else {
                                showToast("扫描成功，正在前往体测中心，请稍候....")
                                // The uid comes from the stored user, read again at this point.
                                val user = Hawk.get<UserBean>("user")
                                getBodyUrl(user.uid, bodyBean)
                            }
                        } catch (e: Exception) {
                            showToast("暂未识别出扫描的二维码")
                        }
                    } else {
                        showToast("内容为空")
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                showToast("取消扫描")
            }
        }
    }

    /**
     * 根据BodyBean（在parse中提取出来的 scanid 和 设备码 deviceid ）的信息，获取返回的体测url
     */
    private fun getBodyUrl(uid: Long, bodyBean: BodyBean) {
        // Builds the request body as a JSON string with the keys uid, scanId and deviceId.
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("scanId", bodyBean.scanid)
        jsonObj.addProperty("deviceId", bodyBean.deviceid)
        val param = jsonObj.toString()
        LogUtils.e("getBodyUrl param： $param")
        // Disposing the previous subscription drops an earlier request that is still pending, so
        // only the latest scan's result opens a page.
        bodyUrlDisposable?.dispose()
        // The network call runs on the IO scheduler, and onUI delivers results on the UI thread,
        // where the toasts and startActivity happen.
        bodyUrlDisposable = BodyModel.getBodyUrl(param).subscribeOn(Schedulers.io()).onUI()
                .subscribe({ result: HttpResult<RecordUrl> ->
                    LogUtils.e("getBodyUrl result： $result")
                    // On success the detail page opens with the returned record URL; any error
                    // shows a failure toast and logs the message.
                    routingBodyTestDetail(result.result.recorde_url!!)
                }) { e: Throwable ->
                    showToast("进入体测中心失败！")
                    LogUtils.e("getBodyUrl error：" + e.message)
                }
    }

    private fun routingBodyTestDetail( recorde_url : String ) {
        val intent = Intent(this, BodyTestDetailActivity::class.java)
        // Passed under the key recorde_url for the detail activity to read.
        intent.putExtra("recorde_url", recorde_url)
        startActivity(intent)
    }

    //############################onNewIntent重接收满足传值跳转部分#####################################################################
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see these extras instead of the
        // launch intent.
        setIntent(intent)
        LogUtils.e("onNewIntent: setFragmentById :  " + intent!!.getIntExtra("currentPage", 0))
        // currentPage defaults to 0, so an intent without it returns to home.
        setFragmentById(intent.getIntExtra("currentPage", 0))
        // Arguments are set on the cached fragment right after the tab switch is requested.
        when (intent.getIntExtra("currentPage", 0)) {
            1
            -> if (intent.getIntExtra("isToParty", 0) == 1) {//跳转到餐饮页面
                LogUtils.e("MainActivity onNewIntent: 传递中  跳转到餐饮页面")
                val bundle = Bundle()
                bundle.putInt("isToParty", 1)
                bundle.putBoolean("isClearData", intent.getBooleanExtra("isClearData", false))
                bundle.putParcelableArrayList("againGoods", intent.getParcelableArrayListExtra("againGoods"))
                mFragments[1]!!.arguments = bundle
            } else {//跳转到活动页面
                LogUtils.e("MainActivity onNewIntent: 传递中  跳转到活动页面")
                val bundle = Bundle()
                bundle.putInt("isToParty", 0)
                mFragments[1]!!.arguments = bundle
            }
            2 //跳转到预约课程页面
            -> {
                val bundle = Bundle()
                // orderNum is null when the extra is absent.
                bundle.putString("orderNum", intent.getStringExtra("orderNum"))
                mFragments[2]!!.arguments = bundle
            }
        }
    }

    override fun onDestroy() {
        // Disposing before super keeps a late network callback from reaching a destroyed activity.
        bodyUrlDisposable?.dispose()
        super.onDestroy()
    }

    //两次返回键间隔在2秒内则退出程序
    override fun onBackPressed() {
        // Example: presses at 10000 ms and 11500 ms are 1500 ms apart, within 2000, so the process
        // exits; a second press at 13000 ms would instead show the hint again and reset firstTime.
        if (System.currentTimeMillis() - firstTime > 2000) {
            showToast("再按一次退出程序")
            firstTime = System.currentTimeMillis()
        } else {
            System.exit(0)
        }
    }
}
