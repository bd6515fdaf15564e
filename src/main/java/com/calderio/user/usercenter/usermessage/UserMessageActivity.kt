/*
 * Shows a paged list of user messages, with pull-to-refresh and load-more handled by
 * UserMessagePresenter. The list starts with placeholder rows. Refresh and load-more gestures, the
 * error view's retry and an EventBus "message" event all become presenter calls. Results come back
 * through the View contract methods. Tapping a status-1 message hides its red point and reports
 * its id and status to the presenter. The EventBus registration made in initView is undone in
 * onDestroy.
 */
package com.calderio.user.usercenter.usermessage

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.widget.refresh.LazFooter
import com.calderio.basicres.widget.refresh.LazHeader
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.componentservice.ServiceFactory
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityMessageBinding
import com.calderio.user.models.UserMsgBean
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/user/userMessage")
class UserMessageActivity : BaseActivity<UserActivityMessageBinding>(), UserMessageContract.View {

    /**
     * Built with this activity as its view during field initialisation, before onCreate runs.
     */
    private val mPresenter: UserMessageContract.Presenter = bindPresenter(UserMessagePresenter(this))
    private var mAdapter: UserMessageAdapter = UserMessageAdapter(R.layout.user_item_message)

    private val onListLoadMoreListener: OnLoadMoreListener = OnLoadMoreListener {
        mPresenter.onLoadMore()
    }
    private val onListRefreshListener: OnRefreshListener = OnRefreshListener {
        mPresenter.onRefresh()
    }
    private val onRootViewClickListener: RootView.onRefreshClickListener =
        RootView.onRefreshClickListener {
            mPresenter.onRefresh()
        }

    private fun initView() {
        val window = window
        val decorView = window.decorView
        // Requests dark status-bar icons over a light status-bar colour; assigning
        // systemUiVisibility replaces any flags set before.
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = option
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)

        binding.ibNavBackUserMessage.setOnClickListener {
            finish()
        }

        binding.rtErrorView.setRefreshClickListener(onRootViewClickListener)
        // Fills the list with placeholder rows before the adapter is attached, so skeleton items
        // show until data arrives.
        mAdapter.initLoadData()
        binding.rvMessageContent.adapter = mAdapter
        binding.rvMessageContent.layoutManager = LinearLayoutManager(this)
        // The empty view only appears when the adapter holds no items; the six placeholder rows
        // keep it hidden during the first load.
        mAdapter.setEmptyView(R.layout.user_layout_message_empty_view, binding.rvMessageContent)

        mAdapter.setOnItemClickListener { _, view, position ->
            val userMessageList = mAdapter.data
            // Placeholder rows hold null and are skipped, so only real messages react to taps.
            if (userMessageList.isNotEmpty() && userMessageList[position] != null) {
                // For status 1 the red point is hidden on the tapped row's view at once. The
                // presenter gets the id and current status to update the message state.
                if (userMessageList[position].inforStatus == 1) {
                    val btRedPoint =
                        view.findViewById<Button>(R.id.bt_message_red_point)
                    btRedPoint.visibility = View.GONE
                    mPresenter.onInformationChecked(
                        userMessageList[position].id,
                        userMessageList[position].inforStatus
                    )
                }
                //邀请有礼消息条，点击跳转活动
                if (userMessageList[position].inforType == 10) {
                    // For type 10, only a non-empty simpleContent opens the page, passed to
                    // toCommonActivity; the activities service must be present or the !! throws.
                    if (!userMessageList[position].simpleContent.isNullOrEmpty()) {
                        ServiceFactory.get().activitiesService!!.toCommonActivity(
                            "邀请有礼",
                            userMessageList[position].simpleContent
                        )
                    }
                }
            }
        }

        binding.srlMessageContent.setRefreshFooter(LazFooter(this))
        binding.srlMessageContent.setRefreshHeader(LazHeader(this))

        // Load-more stays enabled; showLoadMoreEnd only ends the current load-more animation.
        binding.srlMessageContent.setEnableLoadMore(true)
        binding.srlMessageContent.setOnLoadMoreListener(onListLoadMoreListener)
        binding.srlMessageContent.setOnRefreshListener(onListRefreshListener)

        EventBus.getDefault().register(this) // 订阅者注册，必须
    }

    override fun showLoading() {
        mAdapter.initLoadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override val trackPageName: String get() {
        return "user_message"
    }

    override val hasExtraTrackData: Boolean get() = false

    /**
     * Replaces the whole list, placeholders included, so each call must pass every item to
     * display.
     */
    override fun showMessageData(list: List<UserMsgBean?>, isHasMore: Boolean) {
        mAdapter.replaceData(list)
    }

    override fun showNetworkError() {
        super.showNetworkError()
        // Switches the embedded RootView to its error state, whose refresh click calls onRefresh.
        binding.rtErrorView.setRootViewState(RootView.State.Error)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this) // 一定要解除绑定 与注册对应
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(wrap: MessageWrap) {
        // Only the exact text "message" triggers a reload; other wraps, such as the
        // "messageUpdate" this screen posts, are ignored here.
        if (wrap.message == "message") {
            mPresenter.onRefresh()
        }
    }

    override fun showLoadMoreEnd() {
        binding.srlMessageContent.finishLoadMore()
    }

    override fun showFinishRefresh() {
        binding.srlMessageContent.finishRefresh()
    }

    override fun hideRedPoint() {
        // Broadcasts "messageUpdate" to other EventBus subscribers; this activity's own handler
        // ignores it.
        EventBus.getDefault().post(MessageWrap.getInstance("messageUpdate"))
    }

}
