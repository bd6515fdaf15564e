/*
 * Declares how the set-course view model, presenter and view talk to each other. The view model
 * sends requests and exposes results as LiveData, and the view receives the loaded list.
 */
package com.calderio.home.ui.setcourse

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.home.models.IndexConfigBean

class SetCourseContract{
    interface ViewModel{
        fun requestIndexConfig(type:Int)
        fun getIndexConfig(): LiveData<HttpResult<List<IndexConfigBean>>>
    }

    interface Presenter{
    }

    interface View: BaseView {
        fun showSetCourse(bean:List<IndexConfigBean>)
    }
}
