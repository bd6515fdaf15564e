/*
 * Keeps one lazily created ServiceFactory holding a mutable slot for each component service
 * interface. Registration code stores an implementation through a setXxx method or the property
 * setter, and callers later read it back through getXxx or the property. Nothing here fills the
 * slots, so a read yields a usable service only after the matching setter has run on the shared
 * instance. Every slot except mapService has two access paths, the Kotlin property and a
 * hand-written get/set pair, and both use the same backing field.
 */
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
 * The properties read and write the same slots with the typing of a Java getter: an unset slot
 * reads as null (x == null holds, x!! and x.call() throw).
 */
class ServiceFactory private constructor() {
    /**
     * Returns null typed as T. Because T is erased, the cast is never checked at run time, so each
     * slot below starts out holding null even though its declared type is non-null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unset(): T = null as T

    var userService: UserService = unset()
        @JvmName("userService") get
        @JvmName("userService") set
    var authService: AuthService = unset()
        @JvmName("authService") get
        @JvmName("authService") set
    var qiyukfService: QiyukfService = unset()
        @JvmName("qiyukfService") get
        @JvmName("qiyukfService") set
    var thirdPartyService: ThirdPartyService = unset()
        @JvmName("thirdPartyService") get
        @JvmName("thirdPartyService") set
    var appService: AppService = unset()
        @JvmName("appService") get
        @JvmName("appService") set
    var reserverService: ReserverService = unset()
        @JvmName("reserverService") get
        @JvmName("reserverService") set
    var trackerService: TrackerService = unset()
        @JvmName("trackerService") get
        @JvmName("trackerService") set
    var homeService: HomeService = unset()
        @JvmName("homeService") get
        @JvmName("homeService") set
    var foodService: FoodService = unset()
        @JvmName("foodService") get
        @JvmName("foodService") set
    var rebellionService: RebellionService = unset()
        @JvmName("rebellionService") get
        @JvmName("rebellionService") set
    var faceService: FaceService = unset()
        @JvmName("faceService") get
        @JvmName("faceService") set
    var pictureService: PictureService = unset()
        @JvmName("pictureService") get
        @JvmName("pictureService") set
    var activitiesService: ActivitiesService = unset()
        @JvmName("activitiesService") get
        @JvmName("activitiesService") set
    var onlineClassroomService: OnlineClassroomService = unset()
        @JvmName("onlineClassroomService") get
        @JvmName("onlineClassroomService") set

    /**
     * Unlike the slots above, this one keeps the default JVM accessors getMapService/setMapService
     * and has no hand-written pair. It also starts as null.
     */
    var mapService: MapService = unset()

    /**
     * Read-only alias with no storage of its own, exposed to Java as trackService(). It returns
     * whatever was last stored in the trackerService slot.
     */
    val trackService: TrackerService
        @JvmName("trackService") get() = trackerService

    companion object {
        /**
         * Reading this property runs the getter, which creates the instance on first access, so
         * every read returns a non-null value.
         */
        private var instance: ServiceFactory? = null
            get() {
                if (field == null) {
                    field = ServiceFactory()
                }
                return field
            }

        /**
         * Synchronized on the companion, so concurrent first calls create only one instance, and
         * the !! cannot fail because the getter of instance has just filled it. Only creation is
         * guarded this way: the slots are read and written without this lock.
         */
        @Synchronized
        fun get(): ServiceFactory {
            return instance!!
        }
    }

    /**
     * Returns the field as is. Kotlin adds no null check on return values, so a Java caller
     * receives null if setUserService has not run yet, and every getXxx below behaves the same
     * way.
     */
    fun getUserService(): UserService {
        return userService
    }

    /**
     * The parameter is non-null and the function is public, so Kotlin checks it on entry and a
     * null passed from Java throws instead of clearing the slot. The same holds for every setter
     * below and for the property setters, so once filled, a slot can only be replaced.
     */
    fun setUserService(userService: UserService) {
        this.userService = userService
    }

    fun getAuthService(): AuthService {
        return authService
    }

    fun setAuthService(authService: AuthService) {
        this.authService = authService
    }

    fun getQiyukfService(): QiyukfService {
        return qiyukfService
    }

    fun setQiyukfService(qiyukfService: QiyukfService) {
        this.qiyukfService = qiyukfService
    }

    fun getThirdPartyService(): ThirdPartyService {
        return thirdPartyService
    }

    fun setThirdPartyService(thirdPartyService: ThirdPartyService) {
        this.thirdPartyService = thirdPartyService
    }

    fun getAppService(): AppService {
        return appService
    }

    fun setAppService(appService: AppService) {
        this.appService = appService
    }

    fun getReserverService(): ReserverService {
        return reserverService
    }

    fun setReserverService(reserverService: ReserverService) {
        this.reserverService = reserverService
    }

    /**
     * Reads the trackerService slot under a different name than its setter. From Java the tracker
     * is read through getTrackService(), trackService() or trackerService(), and it is stored
     * through setTrackerService().
     */
    fun getTrackService(): TrackerService {
        return trackerService
    }

    fun setTrackerService(trackerService: TrackerService) {
        this.trackerService = trackerService
    }

    fun getHomeService(): HomeService {
        return homeService
    }

    fun setHomeService(homeService: HomeService) {
        this.homeService = homeService
    }

    fun getFoodService(): FoodService {
        return foodService
    }

    fun setFoodService(foodService: FoodService) {
        this.foodService = foodService
    }

    fun getRebellionService(): RebellionService {
        return rebellionService
    }

    fun setRebellionService(rebellionService: RebellionService) {
        this.rebellionService = rebellionService
    }

    fun getFaceService(): FaceService {
        return faceService
    }

    fun setFaceService(faceService: FaceService) {
        this.faceService = faceService
    }

    fun getPictureService(): PictureService {
        return pictureService
    }

    fun setPictureService(pictureService: PictureService) {
        this.pictureService = pictureService
    }

    fun getActivitiesService(): ActivitiesService {
        return activitiesService
    }

    fun setActivitiesService(activitiesService: ActivitiesService) {
        this.activitiesService = activitiesService
    }

    fun getOnlineClassroomService(): OnlineClassroomService {
        return onlineClassroomService
    }

    fun setOnlineClassroomService(onlineClassroomService: OnlineClassroomService) {
        this.onlineClassroomService = onlineClassroomService
    }
}
