/*
 * Shows the user's orders as a refreshable, pageable list with tabs for order types 0 to 3. Every
 * tap, refresh and load-more goes to UserOrderPresenter, which calls back through the View methods
 * here to fill the adapter and end the refresh or load-more animations. The list is reloaded in
 * onStart, so each return to the screen fetches fresh data.
 */
package com.calderio.user.usercenter.userorder

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.basicres.widget.refresh.LazFooter
import com.calderio.basicres.widget.refresh.LazHeader
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityOrderBinding
import com.calderio.user.models.MyOrderBean

@Route(path = "/user/userOrder")
class UserOrderActivity : BaseActivity<UserActivityOrderBinding>(),UserOrderContract.View {
    /**
     * Built during construction, with this activity as its view, before onCreate runs.
     */
    private val mPresenter: UserOrderContract.Presenter = bindPresenter(UserOrderPresenter(this)) as UserOrderContract.Presenter
    private var mAdapter = UserOrderAdapter(R.layout.user_item_order)
    override val activity: Activity
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // 如果是待付款或者待签到状态下转入,则直接点亮对应的按钮
        when(getIntExtra("orderstate",0)){
            1 -> binding.rbToPay.isChecked=true
            2 -> binding.rbToPayed.isChecked=true
        }
        initTab()
        binding.rootView.setRefreshClickListener(onRootViewClickListener)
    }

    private fun initTab() {
        binding.rgUserOrderTopTab.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                R.id.rb_to_all_order -> mPresenter.onSwitchOrderType(0)
                R.id.rb_to_pay -> mPresenter.onSwitchOrderType(1)
                R.id.rb_to_payed -> mPresenter.onSwitchOrderType(2)
                R.id.rb_to_close -> mPresenter.onSwitchOrderType(3)
            }
        }
    }

    private fun initView() {
        //修改statusbar的颜色
        val window = this.window
        // 状态栏使用深色图标
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(this,R.color.white_colorPrimaryDark_v23)
        binding.ibNavBackOrder.setOnClickListener { finish() }
        mAdapter.initLoadData()
        binding.rvOrderContent.adapter = mAdapter
        binding.rvOrderContent.layoutManager = LinearLayoutManager(this)
        // Shown by the adapter whenever the order list is empty.
        mAdapter.setEmptyView(R.layout.user_layout_order_empty_view,binding.rvOrderContent)
        //item或者某个view被点击
        mAdapter.setOnItemClickListener{ _, _, position ->  mPresenter.onGoToOrderDetailClick(position) }
        // Only the cancel and pay buttons are handled; other child view ids are ignored.
        mAdapter.setOnItemChildClickListener{ _, view, position ->
            when(view.id){
                R.id.tv_order_to_cancel -> mPresenter.onCancelOrderButtonClick(position)
                R.id.tv_order_to_pay -> mPresenter.onToPayButtonClick(position)
            }
        }

        binding.srlOrderContent.setRefreshHeader(LazHeader(this))
        binding.srlOrderContent.setRefreshFooter(LazFooter(this))
        binding.srlOrderContent.setOnLoadMoreListener { mPresenter.onLoadMore() }

        // A pull to refresh reloads the list and also calls refreshCountdown on the presenter.
        binding.srlOrderContent.setOnRefreshListener {
            mPresenter.onRefresh()
            mPresenter.refreshCountdown()
        }

    }




    override fun onPause() {
        super.onPause()
        mPresenter.refreshCountdown()
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start, including the first one after onCreate and each return from
        // another screen.
        mPresenter.onRefresh()
    }

    override val trackPageName: String get() = TrackerService.TrackPName.ORDER

    override val hasExtraTrackData: Boolean get() = false

    override fun showOrderData(orderList: ArrayList<MyOrderBean>) {
        mAdapter.replaceData(orderList)
    }

    override fun showLoading() {
        mAdapter.initLoadData()
    }

    override fun showCancelOrderDialog() {
        // The button labelled as confirming cancellation is wired through setCancelButton and is
        // the one that calls onCancelOrderConfirmed; the other button only closes the dialog.
        AlertDialog.Builder(this@UserOrderActivity)
                .setContent("确认取消订单吗？")
                .setCancelButton("确认取消") { dialog ->
                    dialog.dismiss()
                    mPresenter.onCancelOrderConfirmed()
                }
                .setConfirmButtonAndColor("再想想", "#00C3AA") { dialog -> dialog.dismiss() }
                .show()
    }

    override fun showLoadMoreEnd() {
        binding.srlOrderContent.finishLoadMoreWithNoMoreData()
    }

    override fun showNetworkError() {
        super.showNetworkError()
        // Switches the root view to its error state; its refresh click, set in onCreate, retries
        // through onRefresh.
        binding.rootView.setRootViewState(RootView.State.Error)
    }

    /**
     * A property initialiser, so it is set at construction and is already non-null when onCreate
     * passes it to the root view.
     */
    private val onRootViewClickListener: RootView.onRefreshClickListener = RootView.onRefreshClickListener {
        mPresenter.onRefresh()
    }

    override fun finishLoadMore() {
        binding.srlOrderContent.finishLoadMore()
    }

    override fun finishRefresh() {
        binding.srlOrderContent.finishRefresh()
    }
}
