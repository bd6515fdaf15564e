/*
 * Holds the venue details a host screen passes in and turns the view's clicks into navigation
 * through the router. bindData must run before start or any click handler, because those
 * dereference the stored venue with !!. start pushes the avatar, button type and venue info only
 * once isInit is set. The view comes from the parent on attach, and the router is built lazily
 * from the activity on first use.
 */
package com.calderio.lazyfit.ui.gymvenue

import android.content.Context
import com.calderio.data.dto.StudioVenueDetailsBean
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

class GymVenuePresenter : BasePresenter(),
    GymVenueContracts.Presenter, GymVenueContracts.InteractorOutput {
    /**
     * Stays null until onAttach, so the view calls in start do nothing before then.
     */
    var mView: GymVenueContracts.View? = null

    val mInteractor: GymVenueContracts.Interactor by lazy {
        GymVenueInteractor(this)
    }
    val mRouter: GymVenueContracts.Router by lazy {
        // Created on the first navigation call, so activity must be non-null by then.
        GymVenueRouter(activity!!)
    }
    var mVenue: StudioVenueDetailsBean? = null
    /**
     * Starts at -1 meaning no course clicked; only onCourseItemClick updates it.
     */
    var mLastPosition:Int = -1
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = parent as GymVenueContracts.View
    }

    override fun bindData(venue:StudioVenueDetailsBean) {
        mVenue = venue
    }

    override fun start() {
        if (isInit) {
            // Reads the cached user stored in Hawk under the "user" key.
            mView?.showUserAvatar(Hawk.get<UserBean>("user").definedPhoto)
            mView?.showGoFitOrBuyCardButton(mVenue!!.venuesType)
            mView?.shoVenueInfo(mVenue!!)
        }
    }

    override fun onUserAvatarClick() {
        mRouter.routingMe()
    }

    override fun onCourseItemClick(pos: Int) {
        mLastPosition = pos
        // pos indexes venuesDetailsCourseMap, so pos 2 sends the id of the third course.
        mRouter.routingCourseDetails(mVenue!!.venuesDetailsMap!!.studioName!!,mVenue!!.venuesDetailsCourseMap!![pos].id)
    }

    override fun onGetCoachButtonClick(courseIdList:ArrayList<Int>) {
        mRouter.routingGetCoach(mVenue!!.venuesDetailsMap!!.studioName!!,courseIdList)
    }

    override fun onWorkoutButtonClick() {
        // venuesType 1 opens trial course selection; any other value, including a null venue, goes
        // to buy card.
        if (mVenue?.venuesType == 1) {
            mRouter.routingSelectTrialCourse(mVenue!!.venuesDetailsMap!!.studioName!!,
                    mVenue!!.venuesDetailsCourseMap!!)
        }else{
            mRouter.routingBuyCard()
        }
    }
}
