/*
 * Displays a user's coupons in three status tabs, each tab label carrying a count, and acts as the
 * View of the coupon screen's contract. onCreate connects the tab group, the list and the rules
 * link to the presenter. The presenter is a fragment that is attached the first time it is
 * accessed. onStart asks the presenter to start, and the presenter then drives the screen through
 * the show and hide callbacks below, including a reusable retry dialog for network failures.
 */
package com.calderio.lazyfit.ui.mycoupon

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toolbar
import com.calderio.data.dto.MoneyCoupon
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.CommonDialogFragment
import me.shihao.library.XRadioGroup

class MyCouponActivity : BaseActivity(), MyCouponContracts.View {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_coupon)
        val imgBt_arrow_back = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(imgBt_arrow_back)
        addToolbarShadows(findViewById<View>(R.id.tb_coupon) as Toolbar)
        setStatusBarGradiant()
        // Touching mPresenter here runs its lazy block, so the presenter fragment is added during
        // onCreate before any listener can call it. Inside apply, the bare calls such as
        // onSwitchCouponType resolve to the presenter.
        mPresenter.apply {
            // Tab ids map to indexes 0, 1 and 2, the same codes the interactor documents as coupon
            // status. Any other id is ignored.
            mRadioGroup.setOnCheckedChangeListener { _, i ->
                when (i) {
                    R.id.radioBt_coupon_notused -> onSwitchCouponType(0)
                    R.id.radioBt_coupon_used -> onSwitchCouponType(1)
                    R.id.radioBt_coupon_timeout -> onSwitchCouponType(2)
                    else -> { }
                }
            }
            mRecycleView.layoutManager = LinearLayoutManager(this@MyCouponActivity)
            mRecycleView.adapter = mAdapter
            mAdapter.bindToRecyclerView(mRecycleView)
            // The empty layout is inflated against the list as its parent but not attached, so its
            // layout params fit the list. It is then handed to the adapter.
            mAdapter.setEmptyView(LayoutInflater.from(this@MyCouponActivity).inflate(R.layout.recycler_coupon_null, mRecycleView, false))
            tx_coupon_rules.setOnClickListener { onCouponRulesButtonClick() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so coming back to this screen runs the
        // presenter's start logic again.
        mPresenter.start()
    }

    override fun showNotUsedCouponCount(notUsedCount: Int) {
        val prefixStr = "未使用"
        // A count of 3 gives 未使用（3), with a full-width opening bracket and an ASCII closing one.
        // The two methods below build their labels the same way.
        radioBt_coupon_notused.text = prefixStr + "（$notUsedCount" + ")"
    }

    override fun showTimeOutCouponCount(timeOutCount: Int) {
        val prefixStr = "已过期"
        radioBt_coupon_timeout.text = prefixStr + "（$timeOutCount" + ")"
    }

    override fun showUsedCouponCount(usedCount: Int) {
        val prefixStr = "已使用"
        radioBt_coupon_used.text = prefixStr + "（$usedCount" + ")"
    }

    /**
     * Initialized on first access. The presenter fragment is added through checkAndAddFragment
     * with no arguments and its canonical class name as the tag. The transaction is committed
     * before the fragment is cast to the presenter type.
     */
    val mPresenter: MyCouponContracts.Presenter by lazy {
        val args: Bundle? = null
        val fragmentClass = MyCouponPresenter::class.java
        Log.d("TAG", "fragment_class ${fragmentClass.canonicalName}")
        val trans = supportFragmentManager.beginTransaction()
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, args) as BasePresenter
        trans.commit()
        fragment as MyCouponPresenter
    }

    val mRecycleView by bindView<RecyclerView>(R.id.recyclerView_coupon)
    val mRadioGroup by bindView<XRadioGroup>(R.id.radioGroup_coupon)
    val radioBt_coupon_notused by bindView<RadioButton>(R.id.radioBt_coupon_notused)
    val radioBt_coupon_timeout by bindView<RadioButton>(R.id.radioBt_coupon_timeout)
    val radioBt_coupon_used by bindView<RadioButton>(R.id.radioBt_coupon_used)
    /**
     * Starts with an empty list, and showCurrentCouponList replaces it with each new list.
     */
    val mAdapter: CouponAdapter = CouponAdapter(R.layout.item_coupon, ArrayList<MoneyCoupon>())
    val tx_coupon_rules by bindView<TextView>(R.id.tx_coupon_rules)

    override fun showCurrentCouponList(data: MutableList<MoneyCoupon>) {
        // Kotlin's != compares lists by contents, so a list equal to the one already shown is
        // skipped and the adapter is left untouched.
        if (data != mAdapter.data) {
            mAdapter.replaceData(data)
        }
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
     * Built on the first network error and reused for every later one.
     */
    var dialog_network_error: CommonDialogFragment? = null
    override fun showNetworkErrorDialog() {
        if (dialog_network_error == null) {
            dialog_network_error = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_refresh_common)
                    .setDialogStyle(R.style.progress_dialog)
                    .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                        override fun getChildView(view: View?, layoutResId: Int) {
                            val bt_refresh: Button = view!!.findViewById<Button>(R.id.bt_refresh)
                            // Dismisses the dialog, then asks the presenter to reload.
                            bt_refresh.setOnClickListener {
                                dialog_network_error?.dismiss()
                                mPresenter.onRefreshOrderData()
                            }
                        }
                    })
                    .create()
        }
        // Shown with the same fixed tag on every call, including when the instance already exists.
        dialog_network_error!!.show(supportFragmentManager, "dialog_network_error")
    }
}
