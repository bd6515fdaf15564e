/*
 * Hosts the order list screen as a passive view. It wires up the refresh layout, the back button
 * and the list adapter so that every user action is forwarded to the presenter. The presenter
 * calls back through the View methods to replace rows, stop the refresh or load-more spinners,
 * toggle loading and show errors. The presenter is a fragment attached lazily on first access,
 * which onCreate forces before it registers any listeners. Row taps open the order detail by
 * position, while the action button's tag, set by the adapter, decides between paying and
 * reordering; the hardware back key and the toolbar arrow take the same presenter path.
 */
package com.calderio.lazyfit.ui.goodorder

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.Toolbar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.calderio.data.dto.GoodOrderBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.ArrayList
import java.util.Random

class GoodOrderActivity : BaseActivity(), GoodOrderContracts.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_activity_good_order)
        addToolbarShadows(findViewById(R.id.tb_res_order) as Toolbar)
        setStatusBarGradiant()

        // Reading the lazy property runs the fragment transaction now, so the presenter is
        // attached while the activity is still being created rather than on the first refresh or
        // click.
        mPresenter
        smart_layout.setOnRefreshListener {
            // The layout keeps spinning until the presenter calls finishRefresh; the same holds
            // for load-more and finishLoadMore.
            mPresenter.onRefreshOrderData()
        }
        smart_layout.setOnLoadmoreListener {
            mPresenter.onLoadMoreOrderData()
        }

        //设置返回按钮
        imgBt_arrow_back.setOnClickListener {
            mPresenter.onBackButtonClick()
        }

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
        mAdapter.bindToRecyclerView(mRecyclerView)
        // Inflated with the list as parent so it gets fitting layout params, but not attached; the
        // adapter shows it while its data list is empty.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.recycler_order_null, mRecyclerView, false))
        mAdapter.setOnItemClickListener(itemClickListener)
        mAdapter.setOnItemChildClickListener(itemChildClickListener)
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, including when coming back from another screen, so
        // presenter.start runs again each time.
        mPresenter.start()
    }

    //点击事件
    val itemClickListener = object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            //订单详情
            mPresenter.onGoToOrderDetail(position)
        }

    }

    //Item 点击事件
    val itemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            when (view?.id) {
                R.id.bt_do_operation -> {
                    val tag = view.tag
                    // The tag is the String the adapter put on this button for the row's status; a
                    // row whose tag matches neither constant does nothing on click.
                    if(tag == GoodOrderAdapter.ACTION_TO_PAY){
                        //我要付款
                        mPresenter.onToPayButtonClick(position)
                    }else if(tag == GoodOrderAdapter.ACTION_BUY_AGAIN){
                        //再来一单
                        mPresenter.onBuyAgainButtonClick(position)
                    }
                }
            }
        }

    }

    // Presenter 以 Fragment 的形式挂载到当前 Activity
    val mPresenter: GoodOrderContracts.Presenter by lazy {
        val fragmentClass = GoodOrderPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Both casts throw if the fragment returned is not a GoodOrderPresenter.
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        trans.commit()
        fragment as GoodOrderPresenter
    }

    val imgBt_arrow_back: ImageButton by bindView(R.id.imgBt_arrow_back)
    val smart_layout: SmartRefreshLayout by bindView(R.id.smart_layout)
    val mRecyclerView: RecyclerView by bindView(R.id.recyclerView_order)
    val mAdapter = GoodOrderAdapter(R.layout.item_good_order, arrayListOf())
    val random = Random().nextInt(48)

    override fun showGoodsOrder(goodOrders: ArrayList<GoodOrderBean.GoodOrderItemBean>) {
        // Swaps the whole list, so for load-more the presenter must pass all rows loaded so far,
        // not only the new page.
        mAdapter.replaceData(goodOrders)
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

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the activity does not finish on its own;
            // leaving is up to the presenter.
            mPresenter.onBackButtonClick()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
