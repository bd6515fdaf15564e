/*
 * Runs the account-binding screen, which has one text view each for the wechat, QQ and weibo
 * bindings. Clicks on these views go to a presenter, and the presenter redraws each view as bound
 * or unbound through the View callbacks below. The presenter is a fragment that is added to this
 * activity the first time mPresenter is read, so onCreate reads it before wiring listeners and
 * onStart then calls its start. The activity also shows error toasts, toggles the loading view,
 * reuses one dialog that asks for a mobile number to be bound first, and hands activity results to
 * the presenter.
 */
package com.calderio.lazyfit.ui.accountbind

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toolbar

import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.CommonDialogFragment

/**
 * 账号绑定Activity
 *
 */

class AccountBindActivity() : BaseActivity(), AccountBindContracts.View {
    /**
     * Built on first access. It opens a new transaction, passes container 0, the presenter's
     * canonical class name, its class and no arguments to checkAndAddFragment, commits, and
     * returns the fragment cast to AccountBindPresenter. Later reads reuse that same instance.
     */
    val mPresenter: AccountBindContracts.Presenter by lazy {
        val fragment_class: Class<AccountBindPresenter> = AccountBindPresenter::class.java
        Log.d("TAG", "fragment_class " + fragment_class.canonicalName)
        val trans: FragmentTransaction = supportFragmentManager.beginTransaction()
        val framgnet = checkAndAddFragment(trans, 0, fragment_class.canonicalName, fragment_class, null) as BasePresenter
        trans.commit()
        return@lazy framgnet as AccountBindPresenter
    }

    /**
     * Created by the first showBindMobileDialog call and kept, so later calls show the same dialog
     * instead of building another.
     */
    var bindMobileDialog: CommonDialogFragment? = null

    val tx_accountbind_wechat: TextView by bindView(R.id.tx_accountbind_wechat)
    val tx_accountbind_qq: TextView by bindView(R.id.tx_accountbind_qq)
    val tx_accountbind_weibo: TextView by bindView(R.id.tx_accountbind_weibo)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accountbind)
        setStatusBarGradiant()

        addBackAction(findViewById<View>(R.id.imgBt_arrow_back))

        addToolbarShadows(findViewById<View>(R.id.tb_accountbind) as Toolbar)

        // Reading the lazy property here adds the presenter fragment during onCreate, before any
        // click listener or onStart can use it.
        mPresenter
        tx_accountbind_wechat.setOnClickListener {
            mPresenter.onWechatBindClick()
        }
        tx_accountbind_qq.setOnClickListener {
            mPresenter.onQQBindClick()

        }
        tx_accountbind_weibo.setOnClickListener {
            mPresenter.onWeiboBindClick()
        }

    }

    override fun onStart() {
        super.onStart()
        mPresenter.start()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }

    override fun showBindMobileDialog() {
        if (bindMobileDialog == null) {
            bindMobileDialog = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_course_action_error)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                        // Wires the inflated dialog layout. Both buttons dismiss through the
                        // stored bindMobileDialog field, and the bind button then passes control
                        // to the presenter's onBindMobileButtonClick.
                        override fun getChildView(view: View, layoutResId: Int) {
                            view.findViewById<ImageButton>(R.id.imgBt_arrow_close)
                                    .setOnClickListener { bindMobileDialog!!.dismiss() }
                            val tv_prompt = view.findViewById<TextView>(R.id.tv_popup_course_action_prompt)
                            tv_prompt.text = "需要您先绑定手机号，再行绑定\n对您造成的不便敬请谅解！"
                            val bt_bindMobile = view.findViewById<Button>(R.id.bt_popup_action_error)
                            bt_bindMobile.text = "去绑定"
                            bt_bindMobile.setOnClickListener {
                                bindMobileDialog!!.dismiss()
                                mPresenter.onBindMobileButtonClick()
                            }
                        }

                    }).create()
        }
        // Shown under the fixed tag "bindMobileDialog" on every call, whether the dialog was just
        // built or reused.
        bindMobileDialog?.show(supportFragmentManager,"bindMobileDialog")
    }

    //已绑定qq状态
    override fun showBindQQSuccess() {
        // Bound state: the view is selected and disabled so the label can't start another bind.
        // Each unbound method reverses all three properties for its platform.
        tx_accountbind_qq.text = "已绑定"
        tx_accountbind_qq.isSelected = true
        tx_accountbind_qq.isEnabled = false
    }

    //未绑定qq状态
    override fun showUnBindQQSuccess() {
        tx_accountbind_qq.text = "+ 绑定"
        tx_accountbind_qq.isSelected = false
        tx_accountbind_qq.isEnabled = true

    }

    //已绑定微信
    override fun showBindWechatSuccess() {
        tx_accountbind_wechat.text = "已绑定"
        tx_accountbind_wechat.isSelected = true
        tx_accountbind_wechat.isEnabled = false
    }

    //未绑定微信
    override fun showUnBindWechatSuccess() {
        tx_accountbind_wechat.text = "+ 绑定"
        tx_accountbind_wechat.isSelected = false
        tx_accountbind_wechat.isEnabled = true
    }

    //已绑定微博
    override fun showBindWeiboSuccess() {
        tx_accountbind_weibo.text = "已绑定"
        tx_accountbind_weibo.isSelected = true
        tx_accountbind_weibo.isEnabled = false
    }

    //未绑定微博
    override fun showUnBindWeiboSuccess() {
        tx_accountbind_weibo.text = "+ 绑定"
        tx_accountbind_weibo.isSelected = false
        tx_accountbind_weibo.isEnabled = true
    }

    /**
     * Every result goes to onQQResult with its request code, result code and data unfiltered,
     * whichever screen produced it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mPresenter.onQQResult(requestCode, resultCode, data)
    }


}
