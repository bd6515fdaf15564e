/*
 * Shows the user's messages in a pull-to-refresh list and forwards refresh, load-more, detail and
 * read-state events to a presenter that lives as a fragment of this activity. The presenter is
 * created on the first read of mPresenter, which onCreate forces before wiring the listeners.
 * start runs again on every onStart. Results come back through the View methods: showMsg swaps the
 * whole list, and finishRefresh and finishLoadMore stop the refresh layout's indicators.
 */
package com.calderio.lazyfit.ui.usermsg

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toolbar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calderio.data.dto.UserMsgBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class UserMsgActivity:BaseActivity(), UserMsgContracts.View {
    /**
     * Gets the presenter fragment through checkAndAddFragment, keyed by its class's canonical
     * name, then commits the transaction. commit() is scheduled rather than run at once, so the
     * fragment's attach callbacks may not have happened when this block returns.
     */
    val mPresenter: UserMsgContracts.Presenter by lazy {
        val args: Bundle? = null
        val fragment_class = UserMsgPresenter::class.java
        Log.d("TAG", "fragment_class " + fragment_class.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        val fragment = checkAndAddFragment(trans, 0, fragment_class.canonicalName, fragment_class, args) as BasePresenter
        trans.commit()
        fragment as UserMsgPresenter
    }
    val smart_layout: SmartRefreshLayout by bindView(R.id.smart_layout)
    val mRecyclerView: RecyclerView by bindView(R.id.rv_user_msg)
    /**
     * Starts with an empty list, so the empty view shows until showMsg supplies data.
     */
    val mMsgRvAdapter: UserMsgAdapter = UserMsgAdapter(R.layout.item_usermsg_order_list,ArrayList<UserMsgBean>())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_usermsg)
        val toolbar = findViewById<View>(R.id.tb_usermsg) as Toolbar
        addToolbarShadows(toolbar)
        val imgBt_arrow_back = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(imgBt_arrow_back)
        setStatusBarGradiant()
        // Touching the lazy property attaches the presenter fragment
        mPresenter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mMsgRvAdapter
        mMsgRvAdapter.bindToRecyclerView(mRecyclerView)

        // Inflated with no parent; the adapter displays it whenever its data list is empty.
        mMsgRvAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.recycler_usermsg_null,null,false))

        mMsgRvAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                when(view?.id){
                    // Only taps on the detail child view are forwarded, with the item's adapter
                    // position.
                    R.id.tx_usermsg_detail->mPresenter.onDetailInformationChecked(position)
                }
            }

        })

        mMsgRvAdapter.setOnInformationItem(object : UserMsgAdapter.OnInformationItem{
            override fun onInfomationItemChecked(id: Int, inforStatus: Int) {
                // Passes the id and status straight from the adapter's callback to the presenter.
                mPresenter.onInformationChecked(id,inforStatus)
            }
        })

        smart_layout.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter.onRefreshUserMsgData()
            }
        })

        smart_layout.setOnLoadmoreListener(object : OnLoadmoreListener{
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                mPresenter.onLoadMoreUserMsgData()
            }
        })

    }

    override fun onStart() {
        super.onStart()
        // Runs on each return to the foreground, not only on first creation.
        mPresenter.start()
    }

    override fun showMsg(allMsg: ArrayList<UserMsgBean>) {
        // Replaces the adapter's entire contents, so each call must carry the full list to show,
        // including earlier pages after a load-more.
        mMsgRvAdapter.replaceData(allMsg)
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

}
