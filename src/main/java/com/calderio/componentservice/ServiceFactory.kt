package com.calderio.componentservice

import com.calderio.componentservice.activities.ActivitiesService
import com.calderio.componentservice.app.AppService
import com.calderio.componentservice.auth.AuthService
import com.calderio.componentservice.face.FaceService
import com.calderio.componentservice.food.FoodService
import com.calderio.componentservice.home.HomeService
import com.calderio.componentservice.map.MapService
import com.calderio.componentservice.onlineclassroom.OnlineClassroomService
import com.calderio.componentservice.picture.PictureService
import com.calderio.componentservice.qiyukf.QiyukfService
import com.calderio.componentservice.rebellion.RebellionService
import com.calderio.componentservice.reserver.ReserverService
import com.calderio.componentservice.third.ThirdPartyService
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.componentservice.user.UserService

/**
 * Process-wide registry of component service implementations. Every slot stays null until its
 * setter runs, so each getter can return null and callers must handle that.
 */
class ServiceFactory private constructor() {
    @JvmField var userService: UserService? = null
    @JvmField var authService: AuthService? = null
    @JvmField var qiyukfService: QiyukfService? = null
    @JvmField var thirdPartyService: ThirdPartyService? = null
    @JvmField var appService: AppService? = null
    @JvmField var reserverService: ReserverService? = null
    @JvmField var trackService: TrackerService? = null
    @JvmField var homeService: HomeService? = null
    @JvmField var foodService: FoodService? = null
    @JvmField var rebellionService: RebellionService? = null
    @JvmField var faceService: FaceService? = null
    @JvmField var pictureService: PictureService? = null
    @JvmField var activitiesService: ActivitiesService? = null
    @JvmField var onlineClassroomService: OnlineClassroomService? = null
    @JvmField var mapService: MapService? = null

    companion object {
        /**
         * Lazily creates the single instance on first read. The creation check has no lock of its
         * own and relies on callers going through get().
         */
        private var instance: ServiceFactory? = null
            get() {
                if (field == null) {
                    field = ServiceFactory()
                }
                return field
            }

        /**
         * Synchronized on the companion so that two threads calling get() first cannot each create
         * a separate ServiceFactory.
         */
        @Synchronized
        fun get(): ServiceFactory {
            // Never throws, because the instance getter assigns the field before returning it.
            return instance!!
        }
    }

    fun getUserService(): UserService? {
        return userService
    }

    /**
     * Replaces any earlier registration; the last call wins. The parameter is non-null, so a
     * registered service cannot be cleared back to null. The other setters follow the same rule.
     */
    fun setUserService(userService: UserService) {
        this.userService = userService
    }

    fun getAuthService(): AuthService? {
        return authService
    }

    fun setAuthService(authService: AuthService) {
        this.authService = authService
    }

    fun getQiyukfService(): QiyukfService? {
        return qiyukfService
    }

    fun setQiyukfService(qiyukfService: QiyukfService) {
        this.qiyukfService = qiyukfService
    }

    fun getThirdPartyService(): ThirdPartyService? {
        return thirdPartyService
    }

    fun setThirdPartyService(thirdPartyService: ThirdPartyService) {
        this.thirdPartyService = thirdPartyService
    }

    fun getAppService(): AppService? {
        return appService
    }

    fun setAppService(appService: AppService) {
        this.appService = appService
    }

    fun getReserverService(): ReserverService? {
        return reserverService
    }

    fun setReserverService(reserverService: ReserverService) {
        this.reserverService = reserverService
    }

    /**
     * Returns the value stored by setTrackerService.
     */
    fun getTrackService(): TrackerService? {
        return trackService
    }

    fun setTrackerService(trackService: TrackerService) {
        this.trackService = trackService
    }

    fun getHomeService(): HomeService? {
        return homeService
    }

    fun setHomeService(homeService: HomeService) {
        this.homeService = homeService
    }

    fun getFoodService(): FoodService? {
        return foodService
    }

    fun setFoodService(foodService: FoodService) {
        this.foodService = foodService
    }

    fun getRebellionService(): RebellionService? {
        return rebellionService
    }

    fun setRebellionService(rebellionService: RebellionService) {
        this.rebellionService = rebellionService
    }

    fun getFaceService(): FaceService? {
        return faceService
    }

    fun setFaceService(faceService: FaceService) {
        this.faceService = faceService
    }

    fun getPictureService(): PictureService? {
        return pictureService
    }

    fun setPictureService(pictureService: PictureService) {
        this.pictureService = pictureService
    }

    fun getActivitiesService(): ActivitiesService? {
        return activitiesService
    }

    fun setActivitiesService(activitiesService: ActivitiesService) {
        this.activitiesService = activitiesService
    }

    fun getOnlineClassroomService(): OnlineClassroomService? {
        return onlineClassroomService
    }

    fun setOnlineClassroomService(onlineClassroomService: OnlineClassroomService) {
        this.onlineClassroomService = onlineClassroomService
    }
}
