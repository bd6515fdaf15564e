/*
 * Shows a paged, filterable list of orders and passes the user's actions to a presenter that this
 * screen hosts as a fragment. Tab changes, pull-to-refresh, load-more, row taps and row buttons
 * each become one presenter call. The presenter answers through the View methods, which replace
 * the adapter data, stop the refresh indicators, toggle loading, show toasts or open one of two
 * dialogs. The presenter is created in onCreate before any listener is set, so no callback is the
 * first to create it, and start is called on every onStart.
 */
package com.calderio.lazyfit.ui.myorder

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Toolbar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.calderio.data.dto.MyOrderBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.CommonDialogFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.ArrayList

import me.shihao.library.XRadioGroup

/***
 * 我的订单界面
 */

class MyOrderActivity : BaseActivity(), MyOrderContracts.View {

    /**
     * Built on first access: the presenter fragment is obtained through checkAndAddFragment,
     * tagged with its canonical class name, the transaction is committed, and the result is cast
     * to MyOrderPresenter.
     */
    val mPresenter: MyOrderContracts.Presenter by lazy {
        val fragmentClass = MyOrderPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        val framgnet = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        trans.commit()
        framgnet as MyOrderPresenter
    }
    val smart_layout: SmartRefreshLayout by bindView(R.id.smart_layout)
    val mRecyclerView: RecyclerView by bindView(R.id.recyclerView_order)
    val mRadioGroup: XRadioGroup by bindView(R.id.radioGroup_order)
    /**
     * Starts with an empty list; its contents change only through showCurrentOrderList.
     */
    private val mAdapter: OrderAdapter = OrderAdapter(R.layout.item_order, ArrayList<MyOrderBean>())

    /**
     * Each dialog is built the first time it is shown and kept, so later shows reuse the same
     * instance.
     */
    var dialog_network_error: CommonDialogFragment? = null
    var dialog_toReservationCourse: CommonDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_order)

        addBackAction(findViewById<View>(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById<View>(R.id.tb_order) as Toolbar)
        setStatusBarGradiant()

        // 提前创建 presenter
        mPresenter

        // Maps each tab to the type code sent to the presenter: all is 0, not paid 1, invalid 3
        // and done 4; any other id sends nothing.
        mRadioGroup.setOnCheckedChangeListener { xRadioGroup, i ->
            when (i) {
                R.id.radioBt_order_all -> mPresenter.onSwitchOrderType(0)
                R.id.radioBt_order_not_pay -> mPresenter.onSwitchOrderType(1)
                R.id.radioBt_order_invalid -> mPresenter.onSwitchOrderType(3)
                R.id.radioBt_order_done -> mPresenter.onSwitchOrderType(4)
            }
        }

        smart_layout.setOnRefreshListener { mPresenter.onRefreshOrderData() }
        smart_layout.setOnLoadmoreListener { mPresenter.onLoadMoreOrderData() }

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter

        // 获取空布局view,必须调用，否则空布局不会显示(若没有数据项的条件下)
        mAdapter.bindToRecyclerView(mRecyclerView)
        // Inflated with the RecyclerView as parent but not attached, so the adapter can place it
        // itself when the list is empty.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.recycler_order_null, mRecyclerView, false))

        mAdapter.onItemClickListener = itemClickListener
        mAdapter.onItemChildClickListener = itemChildClickListener
    }

    /**
     * Both listeners are property initializers, so they already exist when onCreate hands them to
     * the adapter; the adapter position is passed on as the list index.
     */
    val itemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        mPresenter.onGoToOrderDetail(position)
    }
    val itemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        when (view.id) {
            R.id.bt_course_again -> {
                // One button serves two actions, and the tag on the view picks which; a tag
                // matching neither constant does nothing.
                var action = view.tag
                if (action == OrderAdapter.ACTION_TO_PAY) {
                    // 立即支付
                    mPresenter.onToPayButtonClick(position)
                } else if (action == OrderAdapter.ACTION_BUY_AGAIN) {
                    // 再次购买
                    mPresenter.onBuyAgainButtonClick(position)
                }
            }
            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Called again each time the screen returns to the foreground, not only on first launch.
        mPresenter.start()
    }

    override fun showCurrentOrderList(data: ArrayList<MyOrderBean>) {
        mAdapter.replaceData(data)
    }

    override fun finishLoadMore() {
        smart_layout.finishLoadmore()
    }

    override fun finishRefresh() {
        smart_layout.finishRefresh()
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

    override fun showNetworkErrorDialog() {
        if (dialog_network_error == null) {
            dialog_network_error = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_refresh_common)
                    .setDialogStyle(R.style.progress_dialog)
                    .setChildViewAction { view, layoutResId ->
                        val bt_refresh = view.findViewById<View>(R.id.bt_refresh) as Button
                        // Dismisses before refreshing; a later showNetworkErrorDialog shows this
                        // same dialog again.
                        bt_refresh.setOnClickListener {
                            dialog_network_error?.dismiss()
                            mPresenter.onRefreshOrderData()
                        }
                    }
                    .create()
        }
        // The non-null assertion holds because the branch above assigns the field whenever it is
        // null.
        dialog_network_error!!.show(supportFragmentManager, "dialog_network_error")
    }

    override fun showToReservationCourseDialog() {
        if (dialog_toReservationCourse == null) {
            dialog_toReservationCourse = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_to_reservationcourse)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setChildViewAction { view, layoutResId ->
                        view.findViewById<View>(R.id.imgBt_arrow_close).setOnClickListener {
                            dialog_toReservationCourse!!.dismiss()
                        }
                        view.findViewById<View>(R.id.bt_popup_action_detail).setOnClickListener {
                            dialog_toReservationCourse!!.dismiss()
                            // Dismisses first, then lets the presenter handle the confirmation.
                            mPresenter.onToReservationCourseComfirmClick()
                        }
                    }
                    .create()
        }
        dialog_toReservationCourse!!.show(supportFragmentManager, "dialog_toCourseDetail")
    }
}
