/*
 * Runs the face-enrolment network calls for a screen and publishes each outcome as LiveData for
 * the view to observe. Each public method takes an Observable from the WebService singleton, runs
 * it on the io scheduler, moves delivery to the main thread and sets the matching backing field.
 * Results that are not successful (status other than 1, or isOK false) go through the same
 * observer's onError. There, RetrofitException turns them into an error object holding only a code
 * and message, so observers always get a value and must check its status. No call order is
 * enforced, but uploadFaceUserPhoto and uploadUserFace publish to the same field, so the latest to
 * finish wins.
 */
package com.calderio.face.recognition

import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.componentservice.auth.UserBean
import com.calderio.basicres.http.HttpResultV2
import com.calderio.face.http.WebService
import com.calderio.face.models.Cookie
import com.calderio.face.models.FaceUserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModel

class FaceRecognitionViewModel : ViewModel(), FaceRecognitionContract.ViewModel {

    /**
     * Backing fields are mutable only inside this class; each one is written solely from an
     * observer callback that runs on the main thread, which is what LiveData's value setter
     * requires.
     */
    private val _userInfoResult = MutableLiveData<HttpResult<UserBean>>()
    private val _userAvatarFile = MutableLiveData<HttpResultV2<ByteArray?>>()
    private val _faceServiceCookieData = MutableLiveData<HttpResultV2<Cookie?>>()

    /**
     * Unlike the other fields, this one may hold a non-success server result as is, because
     * createFaceUserInfoNew does not filter on status.
     */
    private val _createFaceUserResultNew = MutableLiveData<HttpResultV2<Int?>>()
    private val _createFaceUserResult = MutableLiveData<HttpResultV2<FaceUserInfo?>>()
    /**
     * Shared by uploadFaceUserPhoto and uploadUserFace, so a view observing it cannot tell which
     * call produced the latest value.
     */
    private val _upLoadFaceUserPhotoResult = MutableLiveData<HttpResultV2<Int?>>()
    private val _upLoadFaceUserAvatarResult = MutableLiveData<HttpResultV2<Int?>>()


    /**
     * The overrides expose the backing fields as read-only LiveData, so views can observe but
     * never post results themselves.
     */
    override val userInfoResult: LiveData<HttpResult<UserBean>>
        get() = _userInfoResult
    override val userAvatarFile: LiveData<HttpResultV2<ByteArray?>>
        get() = _userAvatarFile

    override val faceServiceCookieData: LiveData<HttpResultV2<Cookie?>>
        get() = _faceServiceCookieData

    override val createFaceUserResultNew: LiveData<HttpResultV2<Int?>>
        get() = _createFaceUserResultNew

    override val createFaceUserResult: LiveData<HttpResultV2<FaceUserInfo?>>
        get() = _createFaceUserResult

    override val upLoadFaceUserPhotoResult: LiveData<HttpResultV2<Int?>>
        get() = _upLoadFaceUserPhotoResult

    override val uploadFaceUserAvatarResult: LiveData<HttpResultV2<Int?>>
        get() = _upLoadFaceUserAvatarResult

    /**
     * Fetches the user for the given token and posts either the server result or a converted error
     * to userInfoResult; the token is passed through unchanged.
     */
    override fun refreshUserInfo(userToken: String) {
        WebService
                .getInstance()
                .refreshUserInfo(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<UserBean>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // Success here is decided by isOK on the legacy HttpResult type, not by the
                    // status == 1 check used by the HttpResultV2 calls below.
                    override fun onNext(t: HttpResult<UserBean>) {
                        if (t.isOK())
                            _userInfoResult.value = t
                        else
                            onError(ServerException(t.status, t.msg))
                    }

                    override fun onError(e: Throwable) {
                        e.toString()
                        // Both transport failures and ServerExceptions raised from onNext end up
                        // here. The posted status is whatever code RetrofitException derives, so
                        // it need not equal the server's original status.
                        val retrofitException = RetrofitException.retrofitException(e)
                        // A fresh result with no data is built, so observers must read status and
                        // msg rather than expect a UserBean.
                        val errorResult = HttpResult<UserBean>()
                        errorResult.status = retrofitException.code
                        errorResult.msg = retrofitException.message
                        _userInfoResult.value = errorResult
                    }
                })
    }

    /**
     * Downloads the avatar at the given URL and posts its raw bytes; there is no server envelope,
     * so success is synthesised here.
     */
    override fun downloadAvatar(url: String) {
        WebService
                .getInstance()
                .downloadAvatar(url)
                .subscribeOn(Schedulers.io())
                .map { it.bytes() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ByteArray> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: ByteArray) {
                        val result = HttpResultV2<ByteArray?>()
                        // Status 1 is set by hand so that observers can use the same success test
                        // as for the HttpResultV2 calls; any download or read failure goes to
                        // onError instead.
                        result.status = 1
                        result.data = t
                        _userAvatarFile.value = result
                    }

                    override fun onError(e: Throwable) {
                        e.toString()
                        val retrofitException = RetrofitException.retrofitException(e)
                        val errorResult = HttpResultV2<ByteArray?>()
                        errorResult.status = retrofitException.code
                        // HttpResultV2 carries its message in errorMsg, where the legacy type
                        // above uses msg.
                        errorResult.errorMsg = retrofitException.message
                        _userAvatarFile.value = errorResult
                    }
                })

    }


    /**
     * Creates the face user and sends the photo in one request; direction and addInfoStr may be
     * null and are passed to WebService unchanged.
     */
    override fun createFaceUserInfoNew(userId: String,
                                       direction: String?,
                                       addInfoStr: String?, photo: ByteArray, fileName: String) {
        WebService
                .getInstance()
                .createFaceUserInfoNew(userId, direction, addInfoStr, photo, fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResultV2<Int?>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // No status check: a server result with status 0, for example, is posted as it
                    // arrived, and only transport-level failures reach onError.
                    override fun onNext(t: HttpResultV2<Int?>) {
                        _createFaceUserResultNew.value = t
                    }

                    override fun onError(e: Throwable) {
                        val retrofitException = RetrofitException.retrofitException(e)
                        val errorResult = HttpResultV2<Int?>()
                        errorResult.status = retrofitException.code
                        errorResult.errorMsg = retrofitException.message
                        _createFaceUserResultNew.value = errorResult
                    }
                })
    }

    /**
     * Creates the face user without a photo and posts the FaceUserInfo on success.
     */
    override fun createFaceUserInfo(userId: String,
                                    direction: String?,
                                    addInfoStr: String?) {
        WebService
                .getInstance()
                .createFaceUserInfo(userId, direction, addInfoStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResultV2<FaceUserInfo?>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: HttpResultV2<FaceUserInfo?>) {
                        // Only status 1 counts as success; any other status, such as 2 with
                        // errorMsg set, is rethrown as a ServerException so it is posted in the
                        // same shape as a network error.
                        if (t.status == 1)
                            _createFaceUserResult.value = t
                        else
                            onError(ServerException(t.status, t.errorMsg))

                    }

                    override fun onError(e: Throwable) {
                        e.toString()
                        val retrofitException = RetrofitException.retrofitException(e)
                        val errorResult = HttpResultV2<FaceUserInfo?>()
                        errorResult.status = retrofitException.code
                        errorResult.errorMsg = retrofitException.message
                        _createFaceUserResult.value = errorResult
                    }
                })
    }

    /**
     * Uploads one face photo; direction is a Long here, while the create calls take it as a
     * nullable String.
     */
    override fun uploadFaceUserPhoto(userId: String,
                                     direction: Long,
                                     imageSource: String?,
                                     imageAffine: String?,
                                     image: ByteArray,
                                     imageName: String) {
        WebService
                .getInstance()
                .uploadFaceUserPhoto(userId, direction, imageSource, imageAffine, image, imageName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResultV2<Int?>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: HttpResultV2<Int?>) {
                        // Same status filter as createFaceUserInfo, so this field only ever holds
                        // status 1 or a converted error.
                        if (t.status == 1)
                            _upLoadFaceUserPhotoResult.value = t
                        else
                            onError(ServerException(t.status, t.errorMsg))
                    }

                    override fun onError(e: Throwable) {
                        e.toString()
                        val retrofitException = RetrofitException.retrofitException(e)
                        val errorResult = HttpResultV2<Int?>()
                        errorResult.status = retrofitException.code
                        errorResult.errorMsg = retrofitException.message
                        _upLoadFaceUserPhotoResult.value = errorResult
                    }
                })
    }

    /**
     * Mirrors uploadFaceUserPhoto but hits the avatar endpoint and posts to
     * uploadFaceUserAvatarResult.
     */
    override fun uploadFaceUserAvatar(userId: String,
                                      direction: Long,
                                      imageSource: String?,
                                      imageAffine: String?,
                                      image: ByteArray,
                                      imageName: String) {
        WebService
                .getInstance()
                .uploadFaceUserAvatar(userId, direction, imageSource, imageAffine, image, imageName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResultV2<Int?>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: HttpResultV2<Int?>) {
                        if (t.status == 1)
                            _upLoadFaceUserAvatarResult.value = t
                        else
                            onError(ServerException(t.status, t.errorMsg))
                    }

                    override fun onError(e: Throwable) {
                        e.toString()
                        val retrofitException = RetrofitException.retrofitException(e)
                        val errorResult = HttpResultV2<Int?>()
                        errorResult.status = retrofitException.code
                        errorResult.errorMsg = retrofitException.message
                        _upLoadFaceUserAvatarResult.value = errorResult
                    }
                })
    }

    /**
     * Asks the face service for its stored cookie and posts it to faceServiceCookieData; a
     * status-1 result may still carry null data, since the type allows it.
     */
    override fun queryFaceServiceCookieStore() {
        WebService
                .getInstance()
                .queryFaceServiceCookieStore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResultV2<Cookie?>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: HttpResultV2<Cookie?>) {
                        // A non-1 status is turned into an error object, so observers never see
                        // the server's own failing result, only the converted code and message.
                        if (t.status == 1) _faceServiceCookieData.value = t
                        else onError(ServerException(t.status, t.errorMsg))
                    }

                    override fun onError(e: Throwable) {
                        e.toString()
                        val retrofitException = RetrofitException.retrofitException(e)
                        val errorResult = HttpResultV2<Cookie?>()
                        errorResult.status = retrofitException.code
                        errorResult.errorMsg = retrofitException.message
                        _faceServiceCookieData.value = errorResult
                    }
                })

    }

    /**
     * Uploads the photo and the avatar for one user in a single call. The photo name is sent as
     * the image source for both, and no affine data is sent. The combined result, or the failure,
     * is posted to upLoadFaceUserPhotoResult, as uploadFaceUserPhoto posts its own.
     */
    override fun uploadUserFace(userId: String,
                                direction: Long,
                                photo: ByteArray,
                                photoName:String,
                                avatar: ByteArray
            ,
                                avatarName:String) {
        // zip waits for one emission from each upload and pairs them, so the combined value is
        // emitted only after both requests have answered.
        Observable.zip(
                WebService
                        .getInstance()
                        .uploadFaceUserPhoto(userId, direction, photoName, null, photo, photoName),
                WebService
                        .getInstance()
                        .uploadFaceUserAvatar(userId, direction, photoName, null, avatar, avatarName),
                { photoResult: HttpResultV2<Int?>, avatarResult: HttpResultV2<Int?> ->
                    //Preferentially return result status error
                    if (photoResult.status != 1) photoResult else avatarResult
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResultV2<Int?>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // No status filter here: the combiner has already picked the failing side when
                    // there is one, so a non-1 status can be posted as is.
                    override fun onNext(t: HttpResultV2<Int?>) {
                        _upLoadFaceUserPhotoResult.value = t
                    }

                    // If either upload errors at the transport level, zip fails as a whole and the
                    // other result is discarded; the converted error goes to the shared
                    // photo-result field.
                    override fun onError(e: Throwable) {
                        val retrofitException = RetrofitException.retrofitException(e)
                        val errorResult = HttpResultV2<Int?>()
                        errorResult.status = retrofitException.code
                        errorResult.errorMsg = retrofitException.message
                        _upLoadFaceUserPhotoResult.value = errorResult
                    }
                })
    }


}
