/*
 * Loads the home screen's data and publishes it through LiveData fields that the view reads via
 * the getters. requestHomeData starts a round of nine counted requests. Each private loader stores
 * its result under its own key in the shared data map or records errorMsg. It then bumps
 * requestEndCount and calls isRequestFinish, which publishes the map or the last error once the
 * count reaches requestUrlCount. The other entry points issue independent coroutine or RxJava
 * calls and turn failures into an error string or an HttpResult carrying status and msg.
 */
package com.calderio.home.ui.home

import com.calderio.basicres.base.BaseViewModel
import com.calderio.basicres.base.rx.BaseObserver
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.models.home.GiveCouponForNew
import com.calderio.basicres.models.home.NewUserData
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.AuthService
import com.calderio.home.http.WebService
import com.calderio.home.models.BodyBean
import com.calderio.home.models.CoachPreOrderList
import com.calderio.home.models.RecordUrl
import kotlinx.coroutines.withContext
import java.util.HashMap
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import io.reactivex.schedulers.Schedulers

class HomeViewModel : BaseViewModel(), HomeContract.ViewModel {

    /**
     * Holds the city list under key "city", written by requestConfigData; failures go to
     * initDataError instead.
     */
    private val configData = MutableLiveData<Map<String, Any>>()

    private val initDataError = MutableLiveData<String>()

    private val homeData = MutableLiveData<Map<String, Any>>()

    /**
     * Receives the last recorded error of a home round, and also getIsNewUser's failure message,
     * so observers get both through one channel.
     */
    private val initHomeDataError = MutableLiveData<String>()

    /**
     * Receives a map with keys "setFace" and "lazyCoin", and only when both checks in
     * checksetFaceOrLazyboin succeed.
     */
    private val faceNLazyCoinCheckResult = MutableLiveData<Map<String, Any>>()

    private val uploadTreadmillResult = MutableLiveData<HttpResult<Any>>()

    private val recordUrl = MutableLiveData<HttpResult<RecordUrl>>()

    private val updatePushResult = MutableLiveData<HttpResult<Any>>()

    private val pushAuthority = MutableLiveData<Map<String, Any>>()

    private val coachPreOrderList = MutableLiveData<HttpResult<CoachPreOrderList>>()

    private val cancelOrderResult = MutableLiveData<HttpResult<Any>>()

    private val getIsNewUser = MutableLiveData<NewUserData>()

    private val mExceptionMsg = MutableLiveData<String>()

    // 已结束的首页请求数，等于 requestUrlCount 时表示本轮首页请求全部结束
    private var requestEndCount: Int = 9

    /**
     * Nine is seven loaders that add one each, plus fetchHomeData, which adds two. requestEndCount
     * also starts at nine, so the first requestHomeData call passes its guard.
     */
    private val requestUrlCount: Int = 9

    /**
     * Shared by all loaders of a round. Each failure overwrites it, so the last failing request
     * decides the message, and any non-null value stops the data map from being published.
     */
    private var errorMsg: String? = null
    /**
     * Replaced with a new map at the start of each round; the loaders use !! on it, so
     * requestHomeData must run before them.
     */
    private var data: HashMap<String, Any>? = null

    /**
     * The network call runs on Dispatchers.IO, but the map and counter are changed only after
     * withContext returns, back in the launching coroutine. An OK result is stored under
     * "studioList"; otherwise its msg becomes errorMsg.
     */
    private fun getAllStudioByCityKt(cityId: String, latitude: String,
                                     longitude: String) {
        launchOnUITryCatch({
            val result = withContext(Dispatchers.IO) {
                WebService.instance.getAllStudioByCityKt(cityId, latitude, longitude)
            }
            if (!result.isOK()) {
                errorMsg = result.msg
            } else {
                data!!["studioList"] = result.data!!
            }
        }, // 异常处理
                {
                    errorMsg = it.message ?: it.toString()
                }, // 收尾
                {
                    // Counting in the finishing lambda makes the request count toward the round
                    // whether it succeeded or failed. A loader whose count is never added keeps
                    // the round open, and requestHomeData then ignores every later call.
                    requestEndCount++
                    isRequestFinish()
                }, true)
    }

    private fun getBannerNAlert(version: String, uid: String,
                                cityId: String) {
        launchOnUITryCatch({
            val result = withContext(Dispatchers.IO) {
                bannerReq(version, uid, cityId)
            }
            if (!result.isOK()) {
                errorMsg = result.msg
            } else {
                data!!["banner"] = result.data!!
            }
        }, // 异常处理
                {
                    errorMsg = it.message ?: it.toString()
                }, // 收尾
                {
                    requestEndCount++
                    isRequestFinish()
                }, true)
    }

    /**
     * There is no isOK check here: whatever data comes back is stored, and null data is replaced
     * by GiveCouponForNew(null). So the "giveCouponForNew" key is present whenever the call
     * returns without throwing.
     */
    private fun getGiveCouponForNew() {
        launchOnUITryCatch({
            val result = withContext(Dispatchers.IO) {
                WebService.instance.getGiveCouponForNew()
            }
            data!!["giveCouponForNew"] = result.data ?: GiveCouponForNew(null)
        }, {
            errorMsg = it.message ?: it.toString()
        }, { // 收尾
            requestEndCount++
            isRequestFinish()
        }, true)
    }

    /**
     * Receives requestHomeData's studioId as parentId and stores the result under "indexConfig".
     */
    private fun getIndexConfigKt(parentId: Int) {
        launchOnUITryCatch({
            val result = withContext(Dispatchers.IO) {
                WebService.instance.getIndexConfigKt(parentId)
            }
            if (!result.isOK()) {
                errorMsg = result.msg
            } else {
                data!!["indexConfig"] = result.data!!
            }
        }, // 异常处理
                {
                    errorMsg = it.message ?: it.toString()
                }, // 收尾
                {
                    requestEndCount++
                    isRequestFinish()
                }, true)
    }

    private fun getLazyCourseOrder() {
        launchOnUITryCatch({
            val result = withContext(Dispatchers.IO) {
                WebService.instance.getLazyCourseOrder()
            }
            if (!result.isOK()) {
                errorMsg = result.msg
            } else {
                data!!["lazyCourseOrder"] = result.data!!
            }
        }, // 异常处理
                {
                    errorMsg = it.message ?: it.toString()
                }, // 收尾
                {
                    requestEndCount++
                    isRequestFinish()
                }, true)
    }

    private fun getPopularActivityList(version: String) {
        launchOnUITryCatch({
            val result = withContext(Dispatchers.IO) {
                WebService.instance.getPopularActivityList(version)
            }
            if (!result.isOK()) {
                errorMsg = result.msg
            } else {
                data!!["hotAct"] = result.data!!
            }
        }, { // 异常处理
            errorMsg = it.message ?: it.toString()
        }, { // 收尾
            requestEndCount++
            isRequestFinish()
        }, true)
    }

    /**
     * When the user is not logged in, no request is made and "isNewUserData" stays absent from the
     * map. The finishing lambda still counts this loader, so the round can complete.
     */
    private fun initIsNewUser() {
        launchOnUITryCatch({
            val authService: AuthService? = ServiceFactory.get().authService
            if (authService!!.isLogin()) {
                val result = withContext(Dispatchers.IO) {
                    WebService.instance.getIsNewUser()
                }
                data!!["isNewUserData"] = result.data!!
            }
        }, {
            errorMsg = it.message ?: it.toString()
        }, { // 收尾
            requestEndCount++
            isRequestFinish()
        }, true)
    }

    /**
     * Called after every counted completion, it does nothing until the count matches. With eight
     * requests finished the count is 8 and it returns; the ninth makes it 9, and the map or error
     * is published at that point.
     */
    private fun isRequestFinish() {
        if (requestEndCount != requestUrlCount) return
        if (errorMsg != null) {
            initHomeDataError.setValue(errorMsg)
        } else {
            homeData.setValue(data)
        }
    }

    /**
     * The request runs on Schedulers.io and is delivered on the main thread. Any error is
     * converted by RetrofitException.retrofitException into a code and message in a fresh
     * HttpResult, so cancelOrderResult carries one value type for both outcomes.
     */
    override fun cancelPreOrder(orderNo: Long) {

        WebService.instance.cancelPreOrder(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Any>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: HttpResult<Any>) {
                        cancelOrderResult.setValue(t)
                    }

                    override fun onError(e: Throwable) {
                        val cancelOrderResult = HttpResult<Any>()
                        val res = RetrofitException.retrofitException(e)
                        cancelOrderResult.status = res.code
                        cancelOrderResult.msg = res.message
                        this@HomeViewModel.cancelOrderResult.setValue(cancelOrderResult)
                    }

                    override fun onComplete() {

                    }
                })

    }

    /**
     * The two checks run in sequence: the lazy coin request is made only after the face request
     * succeeds. The first non-OK result posts its msg to mExceptionMsg and ends the block without
     * publishing a map.
     */
    override fun checksetFaceOrLazyboin(uid: String, event: Int) {

        launchOnUITryCatch({
            val setFaceResult = withContext(Dispatchers.IO) {
                setFaceReq(uid)
            }
            if (!setFaceResult.isOK()) {
                mExceptionMsg.setValue(setFaceResult.msg)
                return@launchOnUITryCatch
            }
            val lazyCoinResult = withContext(Dispatchers.IO) {
                lazyCoinReq(event)
            }
            if (!lazyCoinResult.isOK()) {
                mExceptionMsg.setValue(lazyCoinResult.msg)
                return@launchOnUITryCatch
            }

            val paramMap = HashMap<String, Any>()
            paramMap["setFace"] = setFaceResult.data!!
            paramMap["lazyCoin"] = lazyCoinResult.data!!

            faceNLazyCoinCheckResult.setValue(paramMap)


        }, {
            // Thrown exceptions go through the same RetrofitException conversion as the Rx error
            // paths.
            val res = RetrofitException.retrofitException(it)
            mExceptionMsg.setValue(res.message)
        }, {}, true)

    }

    /**
     * These getters return the MutableLiveData fields themselves.
     */
    fun getCancelOrderResult() = cancelOrderResult

    fun getCoachPreOrderList() = coachPreOrderList

    fun getConfigData() = configData

    fun getFaceNLazyCoinCheckResult() = faceNLazyCoinCheckResult

    fun getGetIsNewUser() = getIsNewUser

    fun getHomeData() = homeData

    fun getInitDataError() = initDataError

    fun getInitHomeDataError() = initHomeDataError

    /**
     * Standalone new-user check outside the counted home round; it returns before launching
     * anything when the user is not logged in.
     */
    override fun getIsNewUser() {
        val authService: AuthService? = ServiceFactory.get().authService
        if (!authService!!.isLogin()) return
        launchOnUITryCatch({
            val result = withContext(Dispatchers.IO) {
                WebService.instance.getIsNewUser()
            }
            getIsNewUser.setValue(result.data!!)
        }, {
            initHomeDataError.setValue(it.message)
        }, {}, true)
    }

    fun getMExceptionMsg() = mExceptionMsg

    fun getPushAuthority() = pushAuthority

    fun getRecordUrl() = recordUrl

    fun getUpdatePushResult() = updatePushResult

    fun getUploadTreadmillResult() = uploadTreadmillResult

    /**
     * This subscription is added to disposables, so onCleared disposes it and its callbacks stop
     * once the ViewModel is cleared.
     */
    override fun queryCoachPreOrder() {

        WebService.instance.queryCoachPreOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<CoachPreOrderList>> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<CoachPreOrderList>) {
                        coachPreOrderList.setValue(t)
                    }

                    override fun onError(e: Throwable) {
                        val coachPreOrderList = HttpResult<CoachPreOrderList>()
                        val res = RetrofitException.retrofitException(e)
                        coachPreOrderList.status = res.code
                        coachPreOrderList.msg = res.message
                        this@HomeViewModel.coachPreOrderList.setValue(coachPreOrderList)
                    }

                    override fun onComplete() {
                    }
                })


    }

    /**
     * latitude may be null and is passed to getCitys as is. A non-OK result posts msg to
     * initDataError and returns before configData is set.
     */
    override fun requestConfigData(version: String, latitude: String?, longitude: String) {
        launchOnUITryCatch({
            val result = withContext(Dispatchers.IO) { WebService.instance.getCitys(latitude, longitude) }
            if (!result.isOK()) {
                initDataError.setValue(result.msg)
                return@launchOnUITryCatch
            }
            val paramMap = HashMap<String, Any>()
            paramMap["city"] = result.data!!
            configData.setValue(paramMap)

        }, {
            initDataError.setValue(it.message)

        }, {}, true)
    }

    /**
     * The guard ignores calls while a round is in progress. requestEndCount equals requestUrlCount
     * only before the first round and after all nine counts of the previous one. The counter,
     * errorMsg and data are reset before any loader is launched, because the loaders write to
     * them.
     */
    override fun requestHomeData(version: String,
                                 uid: String,
                                 cityId: String,
                                 latitude: String,
                                 longitude: String, studioId: Int) {

        if (requestEndCount != requestUrlCount) return
        requestEndCount = 0
        errorMsg = null
        data = HashMap()
        fetchHomeData()
        getBannerNAlert(version, uid, cityId)
        getGiveCouponForNew()
        getIndexConfigKt(studioId)
        getLazyCourseOrder()
        getAllStudioByCityKt(cityId, latitude, longitude)
        getPopularActivityList(version)
        initIsNewUser()
    }

    /**
     * The result is wrapped under "pushAuthority"; the catch and finishing lambdas are empty, so a
     * failure publishes nothing.
     */
    override fun requestPushAuthority(pageLocation: Int) {
        launchOnUITryCatch({
            val result = withContext(Dispatchers.IO) { WebService.instance.getPushAuthority(pageLocation) }
            val paramMap = HashMap<String, Any>()
            paramMap["pushAuthority"] = result.data!!
            pushAuthority.setValue(paramMap)
        }, {}, {}, true)
    }

    /**
     * The string payload is wrapped in an Observable and flatMapped through
     * UploadTreadmillData(uid) to produce the upload request. Successes and failures both end up
     * in uploadTreadmillResult.
     */
    override fun upLoadTreadmillData(uid: String, data: String) {

        Observable.just(data)
                .flatMap(UploadTreadmillData(uid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Any>("") {
                    override fun dOnCompleted() {
                    }

                    override fun dOnSubscribe(nk: Disposable?) {
                    }

                    // The failure's code and message are copied into a fresh HttpResult, so
                    // observers read status and msg the same way as for a success.
                    override fun onFail(throwable: RetrofitException.ResponeThrowable?) {
                        val uploadTreadmillResult = HttpResult<Any>()
                        uploadTreadmillResult.status = throwable!!.code
                        uploadTreadmillResult.msg = throwable.message
                        this@HomeViewModel.uploadTreadmillResult.setValue(uploadTreadmillResult)

                    }

                    override fun onSuccess(result: HttpResult<Any>?) {
                        this@HomeViewModel.uploadTreadmillResult.setValue(result)
                    }

                })

    }

    /**
     * The argument 1 is passed to updatePushAuthorityNormal unchanged; the reply or a converted
     * error reaches updatePushResult.
     */
    override fun updatePushAuthority() {
        WebService.instance.updatePushAuthorityNormal(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Any>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: HttpResult<Any>) {
                        updatePushResult.setValue(t)
                    }

                    override fun onError(e: Throwable) {
                        val updatePushResult = HttpResult<Any>()
                        val res = RetrofitException.retrofitException(e)
                        updatePushResult.status = res.code
                        updatePushResult.msg = res.message
                        this@HomeViewModel.updatePushResult.setValue(updatePushResult)
                    }

                    override fun onComplete() {
                    }
                })
    }

    override fun uploadBodyTestData(bodyBean: BodyBean) {

        WebService.instance.uploadBodyTestResult(bodyBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<RecordUrl>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // A reply that is not OK is passed to onError as a ServerException with its
                    // status and msg. Server rejections and transport errors therefore both reach
                    // recordUrl through the same conversion and are logged.
                    override fun onNext(t: HttpResult<RecordUrl>) {
                        if (t.isOK()) {
                            recordUrl.setValue(t)
                            LogUtils.log(3, LogUtils.TAG, "uploadBodyTestData === $t")
                        } else
                            onError(ServerException(t.status, t.msg))
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                        val result = HttpResult<RecordUrl>()
                        val res = RetrofitException.retrofitException(e)
                        result.status = res.code
                        result.msg = res.message
                        recordUrl.setValue(result)
                    }

                    override fun onComplete() {
                    }
                })
    }


    /**
     * The home request and the training course request run one after the other, because
     * trainingCourses takes the home result. A non-OK home result records its msg and skips the
     * second request, yet the finishing lambda still adds two.
     */
    private fun fetchHomeData() {
        launchOnUITryCatch({
            val result = withContext(Dispatchers.IO) {
                WebService.instance.getHomeData()
            }
            if (!result.isOK()) {
                errorMsg = result.msg
                return@launchOnUITryCatch
            }
            // Home data is stored before the training request. A failed training request therefore
            // leaves "homeData" in the map, though the round then publishes errorMsg instead.
            data!!["homeData"] = result.data!!
            val trainingCourse = withContext(Dispatchers.IO) {
                trainingCourses(result)
            }
            if (!trainingCourse.isOK()) {
                errorMsg = trainingCourse.msg
            } else {
                data!!["trainingCourses"] = trainingCourse.data!!
            }
        }, {
            errorMsg = it.message ?: it.toString()
        }, {
            // 首页数据与训练课程共两个请求
            requestEndCount += 2
            isRequestFinish()
        }, true)
    }

    /**
     * Property initializers run during construction, so this field exists before any method can
     * subscribe, even though it is declared below them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Disposing before super.onCleared stops tracked subscriptions from calling setValue after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
