/*
 * Drives the coach-evaluation screen: it keeps the course being rated, the chosen star rating and
 * the selected label codes, and turns view events into interactor calls. start loads the label
 * list and shows the coach, rating changes update the hint texts, and label taps edit the
 * selection by index into the loaded list. Submitting joins the selection and sends it with the
 * rating. Each result callback hides loading and shows a message, and a successful upload routes
 * away.
 */
package com.calderio.lazyfit.ui.reservationevaluation

import android.content.Context

import com.calderio.data.dto.CoachLabelBean
import com.calderio.data.dto.CourseHistoryBean
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

import java.util.LinkedList

class ReservationEvaluationPresenter : BasePresenter(), ReservationEvaluationContracts.Presenter, ReservationEvaluationContracts.InteractorOutput {
    var course: CourseHistoryBean? = null
    var mView: ReservationEvaluationContracts.View? = null
    val mInteractor:ReservationEvaluationContracts.Interactor by lazy { ReservationEvaluationInteractor(this) }
    /**
     * Built on first use from activity!!, so it must not be touched before the presenter is
     * attached.
     */
    val mRouter:ReservationEvaluationContracts.Router by lazy { ReservationEvaluationRouter(activity!!) }
    // The page shows five stars until they are touched, so five is sent until then.
    var ratingNumber:Float = 5F
    var mCoachLabelList:List<CoachLabelBean>?=null
    val mSelectLabelList = LinkedList<String>()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = parent as ReservationEvaluationContracts.View
    }

    override fun bindData(courseHistory: CourseHistoryBean) {
        course = courseHistory
    }
    override fun start() {
        if (isInit) {
            mInteractor.getCoachLabelList()
            mView!!.showCoachInfo(course)
        }
    }
    override fun onSelectRatingBar(ratingNum: Float) {
        ratingNumber = ratingNum
        // The rating is truncated, so 4.5 shows the four-star texts; values outside 1 to 5 leave
        // the texts unchanged.
        when(ratingNumber.toInt()){
            1 ->{
                mView!!.showStarLarge("差评，我要投诉")
                mView!!.showStarSmall("")
            }
            2 ->{
                mView!!.showStarLarge("不满意")
                mView!!.showStarSmall("")
            }
            3 ->{
                mView!!.showStarLarge("一般")
                mView!!.showStarSmall("")
            }
            4 ->{
                mView!!.showStarLarge("满意")
                mView!!.showStarSmall("夸夸教练吧")
            }
            5 ->{
                mView!!.showStarLarge("非常满意")
                mView!!.showStarSmall("夸夸教练吧")
            }
        }
    }

    override fun onAddLabel(pos: Int) {
        // Needs the label list loaded first; adding the same position twice stores its code twice,
        // and remove drops only one copy.
        mSelectLabelList.add(mCoachLabelList!![pos].typeCode)
    }

    override fun onRemoveLabel(pos: Int) {
        mSelectLabelList.remove(mCoachLabelList!![pos].typeCode)
    }

    override fun onUpLoadEvaluation(content: String) {
        mView?.showLoading()
        val uid = (Hawk.get("user") as UserBean).uid
        val scheduleId = course!!.scheduleId
        val cid = course!!.cid
        var label = ""
        // Selected codes A and B give A,B, with a trailing comma; no selection gives an empty
        // string.
        for (item in mSelectLabelList) {
            label+="$item,"
        }
        mInteractor.upLoadEvaluationOfCoach(scheduleId,uid,cid,ratingNumber.toInt(),label,content)
    }

    override fun getCoachLabelListSuccess(coachLabelList: List<CoachLabelBean>) {
        mView?.hideLoading()
        mCoachLabelList = coachLabelList
        mView?.showEvaluationLabels(coachLabelList)
    }

    override fun getCoachLabelListError(msg: String) {
        mView?.hideLoading()
        mView?.showError(msg)
    }

    override fun upLoadEvaluationSuccess() {
        mView?.hideLoading()
        mView!!.showError("评价成功！")
        mRouter.routingReservationHistory()
    }

    override fun upLoadEvaluationError(msg: String) {
        mView?.hideLoading()
        mView?.showError(msg)
    }
}
