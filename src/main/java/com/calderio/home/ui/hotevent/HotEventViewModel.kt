/*
 * Fetches the popular-activity list and publishes every outcome, success or failure, as an
 * HttpResult on a single LiveData. A non-OK response and a thrown exception both go through
 * RetrofitException.retrofitException, which turns them into a status code and message. That lets
 * the presenter handle both kinds of failure by status alone.
 */
package com.calderio.home.ui.hotevent

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseViewModel
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.home.http.WebService
import com.calderio.home.models.HotEventBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData

class HotEventViewModel : BaseViewModel(), HotEventContract.ViewModel {
    /**
     * Only this class writes the value; callers get it through getPopularActivity typed as
     * read-only LiveData.
     */
    private val hotEventBean = MutableLiveData<HttpResult<List<HotEventBean>>>()
    override fun getPopularActivity(): LiveData<HttpResult<List<HotEventBean>>> {
        return hotEventBean
    }

    override fun requestPopularActivity(version: String?) {
        launchOnUITryCatch({
            // Only the network call moves to Dispatchers.IO. The setValue calls that follow must
            // run on the main thread.
            val result = withContext(Dispatchers.IO) {
                WebService.instance.getPopularActivityList(version)
            }
            if (result.isOK()) {
                hotEventBean.setValue(result)
            } else {
                // The server's status and msg are wrapped in a ServerException so they pass
                // through the same code mapping as thrown errors. The status the presenter
                // compares against RetrofitException's error codes is therefore the mapped one.
                val throwable = RetrofitException.retrofitException(ServerException(result.status, result.msg))
                val httpResult = HttpResult<List<HotEventBean>>().apply {
                    status = throwable.code
                    msg = throwable.message
                }
                hotEventBean.setValue(httpResult)
            }
        }, { e ->
            val throwable = RetrofitException.retrofitException(e)
            val httpResult = HttpResult<List<HotEventBean>>().apply {
                status = throwable.code
                msg = throwable.message
            }
            hotEventBean.setValue(httpResult)
        }, {
        }, true)
    }
}
