/*
 * Loads a page of home evaluations through WebService and publishes the result to LiveData for
 * observers. Both fetch methods run the same query on Dispatchers.IO, then post either the page or
 * an error message. They differ in which LiveData receives the page and where a thrown exception's
 * message goes.
 */
package com.calderio.home.ui.good_feedback

import androidx.lifecycle.MutableLiveData
import com.calderio.basicres.base.BaseViewModel
import com.calderio.home.http.WebService
import com.calderio.home.models.HomeEvaluationPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GoodFeedbackViewModel : BaseViewModel(), GoodFeedbackContract.ViewModel {
    val evaluationPage = MutableLiveData<HomeEvaluationPage>()
    val commonFail = MutableLiveData<String>()

    val initData = MutableLiveData<HomeEvaluationPage>()
    val initDataFail = MutableLiveData<String>()

    override fun fetchGoodEvaluation(pageNo: Int, pageSize: Int, type: Int?) {
        launchOnUITryCatch(
            {
                // The query runs on the IO dispatcher. The LiveData .value writes below happen
                // only after withContext returns to the caller's context.
                val result = withContext(Dispatchers.IO) {
                    WebService.instance
                            .queryHomeEvaluationByClass(pageNo, pageSize, type)
                }
                if(!result.isOK()){
                    initDataFail.value = result.msg
                }else{
                    evaluationPage.value = result.data
                }
            },
            {
                commonFail.value = it.message
            },
            {

            },
            true
        )
    }

    override fun fetchInitData(pageNo: Int, pageSize: Int, type: Int?) {
        launchOnUITryCatch({
            val result = withContext(Dispatchers.IO){
                WebService.instance
                        .queryHomeEvaluationByClass(pageNo, pageSize, type)
            }
            if(!result.isOK()){
                initDataFail.value = result.msg
            }else{
                initData.value = result.data
            }
        },{
            // Exceptions from the initial load go to initDataFail, the same LiveData that receives
            // a server-side failure message.
            initDataFail.value = it.message
        },{

        },true)
    }


}
