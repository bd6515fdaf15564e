/*
 * Declares the three roles of the modify-user-info screen: a ViewModel that pairs request methods
 * with LiveData holders, a Presenter that receives the screen's user actions, and a View,
 * extending BaseView, through which results come back.
 */
package com.calderio.user.usercenter.userdetail.userdetailmodify

import android.app.Activity
import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.auth.UserBean
import com.calderio.user.models.LazyBeansChange

class ModifyUserInfoContract {
    interface ViewModel {
        fun getLatestUserInfo(): LiveData<HttpResult<UserBean>>

        fun requestLazyBeansChange(pageIndex: Int)

        fun getLazyBeansChange(): LiveData<HttpResult<ArrayList<LazyBeansChange>>>

        fun getHealthGradesList(): LiveData<HttpResult<UserBean.DictMapBean>>

        fun requestHealthGradesList()

        fun updateUserInfo(updateProperty: String, updateNewVal: String, typeCode: String)
    }

    interface Presenter {

        fun onBackClick(activity: Activity)

        fun onUpdateNicknameClick(activity: Activity, nickname: String)

        fun getHealthList()

        /**
         * property names the field to change, such as "healthGoals" or "healthGrade", and typeCode
         * is its new value.
         */
        fun onUpdateHealthGoals(activity: Activity, property: String, typeCode: String)

    }

    interface View : BaseView {

        fun showHealthGradesListError(errorMsg: String)

        fun showHealthGradesListSuccess(healthgradeBean: UserBean.DictMapBean)

        fun updateUserInfoSuccess()
    }

}
