/*
 * Shows the food order list in a recycler view inside a refresh layout and hands every user action
 * to the presenter: pull to refresh, load more, row tap, operation button, toolbar back and
 * hardware back. The presenter answers through the View methods, swapping in a list and stopping
 * the refresh or load-more indicator. Which presenter method an operation button reaches depends
 * on the tag the adapter set on it while binding the row.
 */
package com.calderio.food.ui.goodorder

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.calderio.food.R
import com.calderio.food.base.old.BaseActivity
import com.calderio.food.databinding.ActivityGoodOrderBinding
import com.calderio.food.models.GoodOrderBean
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.ArrayList

/**
 * V ———— 订单列表V层
 */
class GoodOrderActivity : BaseActivity<ActivityGoodOrderBinding>(),
    GoodOrderContracts.View {
    override val trackPageName = "good_order_activity"

    val mAdapter = GoodOrderAdapter(R.layout.item_good_order, arrayListOf())
    /**
     * Built on first access; the cast expects bindPresenter to return something implementing
     * GoodOrderContracts.Presenter, otherwise that first access throws a ClassCastException.
     */
    val mPresenter by lazy { bindPresenter(GoodOrderPresenter(this)) as GoodOrderContracts.Presenter }

    override fun getActivity() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound before onStart, so that its onStart loads the orders.
        mPresenter

        // 设置布局刷新的监听事件
        binding.smartLayout.setOnRefreshListener {
            mPresenter.onRefreshOrderData()
        }
        binding.smartLayout.setOnLoadMoreListener {
            mPresenter.onLoadMoreOrderData()
        }
        binding.mRecyclerView.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = mAdapter
            mAdapter.bindToRecyclerView(it)
            // The empty view is inflated against the recycler view without being attached, so it
            // takes the recycler view's layout params.
            mAdapter.emptyView =
                LayoutInflater.from(this).inflate(R.layout.recycler_order_null, it, false)
        }

        // Both listeners are property initializers that ran while the activity was constructed, so
        // they are already set here even though they are declared further down.
        mAdapter.onItemClickListener = itemClickListener
        mAdapter.onItemChildClickListener = itemChildClickListener

        binding.tbResOrder.setLeftClickListener {
            mPresenter.onBackButtonClick()
        }
    }

    /**
     * 系统回退键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key, so the default finish does not run and leaving the
        // screen is up to the presenter.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.onBackButtonClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun showGoodsOrder(list: ArrayList<GoodOrderBean.GoodOrderItemBean>) {
        // The whole adapter list is replaced, so after a load more the list passed in must still
        // hold the earlier pages or they vanish.
        mAdapter.replaceData(list)
    }

    override fun finishLoadMore() {
        binding.smartLayout.finishLoadMore()
    }

    override fun finishRefresh() {
        binding.smartLayout.finishRefresh()
    }

    val itemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
        mPresenter.onGoToOrderDetail(position)
    }

    val itemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
        when (view.id) {
            R.id.bt_do_operation -> {
                // A tag other than these two constants does nothing.
                if (view.tag == GoodOrderAdapter.ACTION_TO_PAY) { // 去支付
                    mPresenter.onToPayButtonClick(position)
                } else if (view.tag == GoodOrderAdapter.ACTION_BUY_AGAIN) { // 再来一单
                    mPresenter.onBuyAgainButtonClick(position)
                }
            }
        }
    }
}
