/*
 * Pages the user's messages and marks them read. Every list request goes through onLoadData, which
 * bumps mCurrentPage before asking the view model. The reply comes back on the LiveData observed
 * in onCreat, where handleUserMsgListResult appends it to mUserMsgList. Refresh, load more and
 * that handler share the page counters and the list, so a refresh clears both before loading.
 * Marking a message goes out through onInformationChecked and returns on a second LiveData that
 * hides the red point.
 */
package com.calderio.user.usercenter.usermessage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.user.models.ArrayResult
import com.calderio.user.models.UserMsgBean
import com.orhanobut.logger.Logger

class UserMessagePresenter(val mView: UserMessageContract.View) : BasePresenter(),UserMessageContract.Presenter{
	var mTotalPage = 0
	var mTotalCount = 0
	var mCurrentPage = 0
	val mPageSize: Int = 10
	var mUserMsgList= arrayListOf<UserMsgBean>()
	var mLoadStatus = 0 // 0为默认状态，1为下拉刷新状态，2为加载更多的状态

	private val viewModel: UserMessageContract.ViewModel by lazy { createViewModel() }

	override fun onCreat() {
		super.onCreat()
		mUserMsgList.clear()
		mLoadStatus=0
		mCurrentPage=0
		onLoadData()
		// The request is sent before observing, which works because the reply arrives later on the
		// main thread; getUserMsg must still run before then, as it creates the LiveData the reply
		// is posted to.
		viewModel.getUserMsg().observe(mView as BaseActivity<*>, Observer{
			handleUserMsgListResult(it)
		})
		viewModel.updateMsgState().observe(mView as BaseActivity<*>, Observer{
			handleUpdateMsgStateResult(it)
		})
	}

	//处理更改消息状态后获得的HttpResult<Object>类型数据
	private fun handleUpdateMsgStateResult(result:HttpResult<Any>){
		if (result.isOK){
			mView.hideRedPoint()
		}else{
			(mView as BaseActivity<*>).showToast(result.msg.toString())
		}
	}

	override fun onRefresh() {
		mUserMsgList.clear()
		mLoadStatus=1  // 1为下拉刷新的状态
		mCurrentPage=0
		onLoadData()
	}

	override fun onLoadMore() {
		Logger.i("mCurrentPage == $mCurrentPage mTotalPage === $mTotalPage")
		// Stops once the held items reach the server's total; after page 1 of a 25-item list, 10
		// are held, so it loads page 2.
		if (mUserMsgList.size >= mTotalCount){
			mView.showToast("没有更多数据")
			mView.showLoadMoreEnd()
		}else{
			mLoadStatus=2 // 2 为加载更多的状态
			onLoadData()
		}
	}

	override fun onLoadData() {
		// Pre-increment, so page 0 after a reset becomes a request for page 1.
		viewModel.requestUserMsg(++mCurrentPage,mPageSize)
	}

	override fun onInformationChecked(msgId: Int, state: Int) {
		viewModel.requestUpdateMsgState(msgId,state)
	}



	private fun onRequestMessageList(refresh: Boolean) {

	}

	private fun createViewModel(): UserMessageViewModel {
		return if (mView is Fragment) {
			mView.run {
				ViewModelProviders.of(this).get(UserMessageViewModel::class.java)
			}
		} else {
			(mView as FragmentActivity).run {
				ViewModelProviders.of(this).get(UserMessageViewModel::class.java)
			}
		}
	}


	//将服务器获得的消息数据进行处理
	private fun handleUserMsgListResult(result: HttpResult<ArrayResult<UserMsgBean>>) {
		// mLoadStatus only decides which loading indicator is closed, on success and failure alike.
		// It is not reset here and keeps its value until the next refresh or load more.
		when(mLoadStatus){
			0 -> (mView as BaseActivity<*>).hideLoading()
			1 -> mView.showFinishRefresh()
			2 -> mView.showLoadMoreEnd()
		}
		if (result.isOK) {
			val data = result.data
			// A successful reply without data empties the list and counters and shows an empty
			// page.
			if (data == null) {
				mTotalPage = 0
				mCurrentPage = 0
				mTotalCount = 0
				mUserMsgList.clear()
				mView.showMessageData(mUserMsgList, true)
			} else {
				mTotalCount = data.totalCount
				mTotalPage = data.totalPages
				// The page number is taken from the server, replacing the local count.
				mCurrentPage = data.pageNum
				mUserMsgList.addAll(data.resultList)
				mView.showMessageData(mUserMsgList, true)
			}
		} else {
			// Rolls back the increment from onLoadData, so the next attempt asks for the same
			// page; a failed page 2 leaves 1, and load more retries 2.
			mCurrentPage--
			if (result.status != RetrofitException.Companion.ERROR.NETWORD_ERROR) {
				mView.showToast(result.msg.toString())
			}
			onNetWorkError(result.status)
		}

	}

	//根据result.status的值判别网络错误的类型
	private fun onNetWorkError(status: Int) {
		when (status) {
			RetrofitException.Companion.ERROR.HTTP_ERROR -> {
				// HTTP错误不作处理
			}
			RetrofitException.Companion.ERROR.NETWORD_ERROR -> {
				//更换root视图 网络中断
				mView.showNetworkError()
			}
		}
	}

}
