/*
 * Defines the three roles of the studio contact screen. The view model holds the fetched list as
 * LiveData of an HttpResult, the presenter starts the fetch, and the view receives only the
 * unwrapped list.
 */
package com.calderio.user.usercenter.studiocontact

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.reserver.models.StudioBean

class StudioContactContract{
    interface View : BaseView{
        fun showStudioContactList(list: List<StudioBean>)
    }
    interface Present{
        fun getStudioBean()
    }
    interface ViewModel{
        val studioBean:LiveData<HttpResult<List<StudioBean>>>
        fun requestStudioBean()
    }
}
