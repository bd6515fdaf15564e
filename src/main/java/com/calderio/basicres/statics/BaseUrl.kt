/*
 * Holds one set of base URLs for every backend the app talks to, chosen by environment. Callers
 * run initUrl with an Env once; it copies the matching private constants into the public lateinit
 * fields. An optional lazyfit.server system property then rewrites each of those fields so that
 * only its path is kept under a new origin. Every other reader takes the public fields afterwards,
 * and reading any of them before initUrl throws UninitializedPropertyAccessException. A later
 * initUrl call overwrites all sixteen fields.
 */
package com.calderio.basicres.statics

object BaseUrl {
    /**
     * Each service has one constant per environment, and only the public fields further down are
     * visible outside; initUrl decides which variant each field gets.
     */
    private const val HOST_TEST: String = "https://devgate.appcloud.example/api/app/v3/"
    private const val HOST_PRE: String = "https://preapis.appcloud.example/api/app/v3/"
    private const val HOST_PRE3: String = "https://pre3gate.appcloud.example/api/app/v3/"
    private const val HOST_RELEASE: String = "https://apis.appcloud.example/api/app/v3/"
    private const val HOST_DEV: String = "https://testapis.appcloud.example/api/app/v3/"

    /**
     * These use the same hosts as the v3 group and differ only in the final path segment, so a v2
     * call and a v3 call in one environment reach the same server.
     */
    private const val HOST_TEST_V2: String = "https://devgate.appcloud.example/api/app/v2/"
    private const val HOST_PRE_V2: String = "https://preapis.appcloud.example/api/app/v2/"
    private const val HOST_PRE3_V2: String = "https://pre3gate.appcloud.example/api/app/v2/"
    private const val HOST_RELEASE_V2: String = "https://apis.appcloud.example/api/app/v2/"
    private const val HOST_DEV_V2: String = "https://testapis.appcloud.example/api/app/v2/"

    private const val FACE_TEST: String = "https://devface.appcloud.example/"
    private const val FACE_PRE: String = "https://preface.appcloud.example/"
    private const val FACE_PRE3: String = "https://pre3face.appcloud.example/"
    private const val FACE_RELEASE: String = "https://face.appcloud.example/"
    private const val FACE_DEV: String = "https://devface.appcloud.example/"

    private const val FOOD_TEST: String = "https://devgate.appcloud.example/lazyFood/"
    private const val FOOD_PRE: String = "https://preapis.appcloud.example/lazyFood/"
    private const val FOOD_PRE3: String = "https://pre3gate.appcloud.example/lazyFood/"
    private const val FOOD_RELEASE: String = "https://fd1.appcloud.example/"
    private const val FOOD_DEV: String = "https://testapis.appcloud.example/lazyFood/"

    private const val H5_TESE: String = "https://tsssr.appcloud.example/"
    private const val H5_PRE: String = "https://pressr.appcloud.example/"
    private const val H5_PRE3: String = "https://pre3ssr.appcloud.example/"
    private const val H5_RELEASE: String = "https://ssr.appcloud.example/"
    private const val H5_DEV: String = "https://devssr.appcloud.example/"

    private const val HOST_H5_PRE: String = "https://preh5.appcloud.example/"
    private const val HOST_H5_DEV: String = "https://devh5.appcloud.example/"
    private const val HOST_H5_RELEASE: String = "https://h5.appcloud.example/"

    private const val CLOUD_TEST: String = "https://devgate.appcloud.example/"
    private const val CLOUD_PRE: String = "https://preapis.appcloud.example/"
    private const val CLOUD_PRE3: String = "https://pre3gate.appcloud.example/"
    private const val CLOUD_RELEASE: String = "https://apis.appcloud.example/"
    private const val CLOUD_DEV: String = "https://testapis.appcloud.example/"

    private const val TRACK_TEST: String = "http://192.168.19.136:8890/"
    /**
     * The non-test tracking hosts reuse the cloud gateway roots, so TRACK equals CLOUD in every
     * environment except TEST.
     */
    private const val TRACK_PRE: String = CLOUD_PRE
    private const val TRACK_PRE3: String = CLOUD_PRE3
    private const val TRACK_RELEASE: String = CLOUD_RELEASE
    private const val TRACK_DEV: String = CLOUD_DEV

    private const val HEARTRATE_TEST: String = "http://devdv.appcloud.example/"
    private const val HEARTRATE_PRE: String = "http://predv.appcloud.example/"
    private const val HEARTRATE_RELEASE: String = "http://dv.appcloud.example/"

    private const val LYGAME_PRE: String = "https://pregameh5.appcloud.example/"
    private const val LYGAME_DEV: String = "https://devgameh5.appcloud.example/"
    private const val LYGAME_RELEASE: String = "https://gameh5.appcloud.example/"
    lateinit var LYGAME: String

    /**
     * Unlike the other entries, these values carry a fragment after '#'. The override in initUrl
     * keeps that fragment because it keeps everything from the first slash after the host.
     */
    private const val LYAI_PRE: String = "https://prechat.appcloud.example/app/club/#/today"
    private const val LYAI_DEV: String = "https://devchat.appcloud.example/app/club/#/today"
    private const val LYAI_RELEASE: String = "https://chat.appcloud.example/app/club/#/today"
    lateinit var LYAI: String

    /**
     * These roots have no path at all, so under the lazyfit.server override they become exactly
     * the trimmed origin with nothing after it.
     */
    private const val HOMEPATH_PRE: String = "https://pre-usrhome-app.appcloud.example"
    private const val HOMEPATH_DEV: String = "https://dev-usrhome-app.appcloud.example"
    private const val HOMEPATH_RELEASE: String = "https://usrhome-app.appcloud.example"
    lateinit var HOMEPATH: String

    private const val MODPATH_PRE: String = "https://preh5.appcloud.example/mod"
    private const val MODPATH_DEV: String = "https://devh5.appcloud.example/mod"
    private const val MODPATH_RELEASE: String = "https://h5.appcloud.example/mod"
    lateinit var MODPATH: String

    private const val USRMY_PRE: String = "https://pre-usrmy-app.appcloud.example"
    private const val USRMY_DEV: String = "https://dev-usrmy-app.appcloud.example"
    private const val USRMY_RELEASE: String = "https://usrmy-app.appcloud.example"
    lateinit var USRMY: String

    private const val USRDATAVIS_PRE: String = "https://pre-usrdatavis-app.appcloud.example"
    private const val USRDATAVIS_DEV: String = "https://dev-usrdatavis-app.appcloud.example"
    private const val USRDATAVIS_RELEASE: String = "https://usrdatavis-app.appcloud.example"
    lateinit var USRDATAVIS: String

    private const val USRPLAN_PRE: String = "https://pre-plan-app.appcloud.example"
    private const val USRPLAN_DEV: String = "https://dev-plan-app.appcloud.example"
    private const val USRPLAN_RELEASE: String = "https://plan-app.appcloud.example"
    lateinit var USRPLAN: String

    /**
     * Public fields are lateinit with no default: they hold nothing until initUrl runs, and any
     * access before then throws.
     */
    lateinit var HOST: String
    lateinit var HOST_V2: String
    lateinit var FACE: String
    lateinit var FOOD: String
    lateinit var H5: String
    lateinit var CLOUD: String
    lateinit var TRACK: String
    lateinit var HEARTRATE: String
    lateinit var HOST_H5: String

    /**
     * Each branch assigns all sixteen public fields, which the override loop below relies on,
     * since it calls get() on every one of them.
     */
    fun initUrl(env: Env) {
        when (env) {
            Env.TEST -> {
                // TEST mixes sources: the API, face, food, H5, cloud and tracking hosts use TEST
                // constants, while HOST_H5 and the game, AI, home, my, datavis, plan and mod pages
                // take the DEV constants.
                HOST = HOST_TEST
                HOST_V2 = HOST_TEST_V2
                FACE = FACE_TEST
                FOOD = FOOD_TEST
                H5 = H5_TESE
                HOST_H5 = HOST_H5_DEV
                CLOUD = CLOUD_TEST
                TRACK = TRACK_TEST
                HEARTRATE = HEARTRATE_TEST
                LYGAME = LYGAME_DEV
                LYAI = LYAI_DEV
                HOMEPATH = HOMEPATH_DEV
                USRMY = USRMY_DEV
                USRDATAVIS = USRDATAVIS_DEV
                USRPLAN = USRPLAN_DEV
                MODPATH = MODPATH_DEV

            }
            Env.PRE -> {
                HOST = HOST_PRE
                HOST_V2 = HOST_PRE_V2
                FACE = FACE_PRE
                FOOD = FOOD_PRE
                H5 = H5_PRE
                HOST_H5 = HOST_H5_PRE
                CLOUD = CLOUD_PRE
                TRACK = TRACK_PRE
                HEARTRATE = HEARTRATE_PRE
                LYGAME = LYGAME_PRE
                LYAI = LYAI_PRE
                HOMEPATH = HOMEPATH_PRE
                USRMY = USRMY_PRE
                USRDATAVIS = USRDATAVIS_PRE
                USRPLAN = USRPLAN_PRE
                MODPATH = MODPATH_PRE

            }
            Env.RELEASE -> {
                // RELEASE takes the RELEASE variant of every field; its food host is a bare domain
                // root with no lazyFood path, unlike the other environments.
                HOST = HOST_RELEASE
                HOST_V2 = HOST_RELEASE_V2
                FACE = FACE_RELEASE
                FOOD = FOOD_RELEASE
                H5 = H5_RELEASE
                HOST_H5 = HOST_H5_RELEASE
                CLOUD = CLOUD_RELEASE
                TRACK = TRACK_RELEASE
                HEARTRATE = HEARTRATE_RELEASE
                LYGAME = LYGAME_RELEASE
                LYAI = LYAI_RELEASE
                HOMEPATH = HOMEPATH_RELEASE
                USRMY = USRMY_RELEASE
                USRDATAVIS = USRDATAVIS_RELEASE
                USRPLAN = USRPLAN_RELEASE
                MODPATH = MODPATH_RELEASE

            }
            Env.DEV -> {
                // DEV matches TEST for the page hosts but uses the DEV constants for the API,
                // face, food, H5, cloud and tracking hosts; its heart-rate host is the same one
                // TEST uses.
                HOST = HOST_DEV
                HOST_V2 = HOST_DEV_V2
                FACE = FACE_DEV
                FOOD = FOOD_DEV
                H5 = H5_DEV
                HOST_H5 = HOST_H5_DEV
                CLOUD = CLOUD_DEV
                TRACK = TRACK_DEV
                HEARTRATE = HEARTRATE_TEST
                LYGAME = LYGAME_DEV
                LYAI = LYAI_DEV
                HOMEPATH = HOMEPATH_DEV
                USRMY = USRMY_DEV
                USRDATAVIS = USRDATAVIS_DEV
                USRPLAN = USRPLAN_DEV
                MODPATH = MODPATH_DEV
            }
        }
        // -Dlazyfit.server=http://127.0.0.1:PORT points every host above at a local stand-in
        // server, each URL keeping its own path.
        System.getProperty("lazyfit.server")?.let { origin ->
            listOf(::HOST, ::HOST_V2, ::FACE, ::FOOD, ::H5, ::HOST_H5, ::CLOUD, ::TRACK, ::HEARTRATE,
                ::LYGAME, ::LYAI, ::HOMEPATH, ::USRMY, ::USRDATAVIS, ::USRPLAN, ::MODPATH).forEach {
                // Drops the scheme; if a URL had no '://', substringAfter returns it whole, and
                // the whole string is then treated as host plus path.
                val rest = it.get().substringAfter("://")
                it.set(origin.trimEnd('/') + rest.substring(rest.indexOf('/').let { i -> if (i < 0) rest.length else i }))
            }
        }
    }

    //可扩展
    enum class Env {
        /**
         * Any constant added here needs a branch in initUrl that sets every public field, because
         * the override loop reads all of them and an unset lateinit field throws.
         */
        TEST, PRE, RELEASE, DEV
    }
}
