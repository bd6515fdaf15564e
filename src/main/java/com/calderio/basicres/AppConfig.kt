/*
 * Holds the fully qualified class names of each module's layer class, grouped into arrays.
 * moduleApps lists all fourteen names. moduleAppsBefore holds nine and moduleAppsAfter holds six,
 * with User in both, so together they cover exactly moduleApps.
 */
package com.calderio.basicres

object AppConfig {
    /**
     * The names are plain strings, so the compiler does not catch a moved or renamed layer class;
     * each string must be updated by hand.
     */
    private const val Auth = "com.calderio.auth.AuthLayer"
    private const val Home = "com.calderio.home.HomeLayer"
    private const val Reserver = "com.calderio.reserver.ReserverLayer"
    private const val User = "com.calderio.user.UserLayer"
    private const val Picture = "com.calderio.picture.PictureLayer"
    private const val Third = "com.calderio.third.ThirdPartyLayer"
    private const val Face = "com.calderio.face.FaceLayer"
    private const val Activities = "com.calderio.activities.ActivitiesLayer"
    private const val Food = "com.calderio.food.FoodLayer"
    private const val Qiyukf = "com.calderio.qiyukf.QiyukfLayer"
    private const val TrackerLayer = "com.calderio.tracker.TrackerLayer"
    private const val OnlineClassroom = "com.calderio.onlineclassroom.OnlineClassroomLayer"
    private const val Rebellion = "com.calderio.web.rebellion.app.RebellionLayer"
    private const val Map = "com.calderio.map.MapLayer"
    val moduleApps = arrayOf(
        Auth,
        Home,
        Reserver,
        User,
        Picture,
        Third,
        Face,
        Activities,
            Food,
            Qiyukf,
            TrackerLayer,
            OnlineClassroom,
            Rebellion,
            Map
    )

    val moduleAppsBefore = arrayOf(
        Auth,
        Home,
        Reserver,
        User,
        Picture,
        Activities,
        Food,
        OnlineClassroom,
        Rebellion
    )

    /**
     * User also appears in moduleAppsBefore, so code that walks both arrays meets it twice.
     */
    val moduleAppsAfter = arrayOf(
        User,
        Third,
        Face,
        Qiyukf,
        TrackerLayer,
        Map
    )

}
