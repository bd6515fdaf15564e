/*
 * Fetches the tutorial intro data off the main thread and publishes the result or the error
 * through two LiveData fields that the presenter observes.
 */
package com.calderio.home.ui.tutorial.tutorialintro

import androidx.lifecycle.MutableLiveData
import com.calderio.basicres.base.BaseViewModel
import com.calderio.home.http.WebService
import com.calderio.home.models.TutorialIntroBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TutorialIntroViewModel : BaseViewModel(), TutorialIntroContact.ViewModel {
    val tutorialIntroInfoData = MutableLiveData<Map<String,Any>>()
    val initDataError  =  MutableLiveData<String>()

    override fun requestTutorialIntroInfo() {

        launchOnUITryCatch(
            {
                // The request runs on the IO dispatcher, and the LiveData values are set
                // afterwards in the launching context.
                var tutorialIntroResponse = withContext(Dispatchers.IO){
                    WebService.instance.getTutorialIntroInfo()
                }
                // A non-OK response sends its msg to initDataError. Otherwise the data, or an
                // empty TutorialIntroBean when it is null, is wrapped under the key
                // tutorialIntroInfo.
                if (!tutorialIntroResponse.isOK)
                    initDataError.value = tutorialIntroResponse.msg
                else {
                    val data = HashMap<String,Any>().apply { put("tutorialIntroInfo", tutorialIntroResponse.data?:TutorialIntroBean()) }
                    tutorialIntroInfoData.value = data
                }
            },{
                // A thrown error reports its message, which may be null.
                initDataError.value = it.message
            },{

            },true)
    }

}
