/*
 * Groups the screen's contracts: the presenter loads data and opens web pages, the view shows data
 * or failure, and the view model runs the request.
 */
package com.calderio.home.ui.tutorial.tutorialintro

import com.calderio.basicres.base.BaseView

class TutorialIntroContact {
    interface Presenter{
        fun initData()
        fun toH5Page(url:String?,title:String?)
    }
    interface View :BaseView{
        fun showTutorialIntroInfo(data: Map<String, Any>)
        fun initFail(msg:String)
    }

    interface ViewModel{
        fun requestTutorialIntroInfo()
    }
}
