/*
 * Loads user-center data over RxJava and exposes each result as LiveData of HttpResult for a view
 * to observe. Every request subscribes on the io scheduler, delivers on the main thread and adds
 * its Disposable to one shared CompositeDisposable, which onCleared clears. Two of the requests
 * merge several web calls with Observable.zip into one combined bean. The getters hand back the
 * same holders each time, so a view can observe before or after calling the matching request; a
 * value appears only once that request delivers.
 */
package com.calderio.user.usercenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calderio.basicres.base.rx.BaseObserver
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.auth.UserBean
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.AssessCountBean
import com.calderio.user.models.GiveCouponForNew
import com.calderio.user.models.LazyBeanAndLkCombineBean
import com.calderio.user.models.LazyPointBean
import com.calderio.user.models.MermberPrivateBean
import com.calderio.user.models.TrainingReportCountBean
import com.calderio.user.models.UserCenterCountCombineBean
import com.calderio.user.models.UserLKVipInfoBean

import java.util.ArrayList

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers

class UserCenterViewModel : ViewModel(),
  UserCenterContract.ViewModel {
  /**
   * The coupon, private-member and user-data requests also post failures into their holders as an
   * HttpResult with only status and msg set, so observers must check the result rather than assume
   * data is present.
   */
  private var userInfo = MutableLiveData<HttpResult<UserBean>>()
  private var memberPrivateBean = MutableLiveData<HttpResult<ArrayList<MermberPrivateBean>>>()
  private val userCountCombine = MutableLiveData<HttpResult<UserCenterCountCombineBean>>()
  private val lazyBeanAndLkCombineBean =
    MutableLiveData<HttpResult<LazyBeanAndLkCombineBean>>()
  private var giveCouponForNew = MutableLiveData<HttpResult<GiveCouponForNew>>()
  /**
   * Collects every subscription made below so that in-flight requests can be disposed when the
   * ViewModel goes away and no callback writes LiveData afterwards.
   */
  private val disposables = CompositeDisposable()

  override fun onCleared() {
    // clear disposes all held subscriptions but, unlike dispose, leaves the container usable.
    disposables.clear()
    super.onCleared()
  }

  override fun getGiveCouponNew(): LiveData<HttpResult<GiveCouponForNew>> {
    return giveCouponForNew
  }

  override fun getLazyBeanAndLkCombineBean(): LiveData<HttpResult<LazyBeanAndLkCombineBean>> {
    return lazyBeanAndLkCombineBean
  }

  override fun getUserCenterCountCombine(): LiveData<HttpResult<UserCenterCountCombineBean>> {
    return userCountCombine
  }

  override fun getUserData(): LiveData<HttpResult<UserBean>> {
    return userInfo
  }

  override fun isPrivateMember(): LiveData<HttpResult<ArrayList<MermberPrivateBean>>> {
    return memberPrivateBean
  }

  override fun requestGiveCouponNew() {
    // OK responses are posted as they are; anything else goes through onError, so server failures
    // and transport errors reach observers in the same shape.
    UserCenterWebService.getInstance().getGiveCouponForNew()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : Observer<HttpResult<GiveCouponForNew>> {
        override fun onSubscribe(d: Disposable) {
          disposables.add(d)
        }

        override fun onNext(t: HttpResult<GiveCouponForNew>) {
          if (t.isOK) {
            giveCouponForNew.value = t
            LogUtils.log(3, LogUtils.TAG, "requestGiveCouponNew === " + t)
          } else {
            // Calls this observer's own onError directly, wrapping the non-OK status and msg in a
            // ServerException; the stream itself does not error.
            onError(ServerException(t.status, t.msg))
          }
        }

        override fun onError(e: Throwable) {
          LogUtils.log(3, LogUtils.TAG, "e === " + e.message)
          // Builds a result without data from the code and message that
          // RetrofitException.retrofitException derives from the throwable, and posts it so
          // observers see the failure.
          val result = HttpResult<GiveCouponForNew>()
          val throwable = RetrofitException.retrofitException(e)
          result.status = throwable.code
          result.msg = throwable.message
          giveCouponForNew.value = result
        }

        override fun onComplete() {

        }

      })
  }

  override fun requestIsPrivateMember() {
    // Same flow as requestGiveCouponNew, posting into memberPrivateBean.
    UserCenterWebService.getInstance().isPrivateMember()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : Observer<HttpResult<ArrayList<MermberPrivateBean>>> {
        override fun onSubscribe(d: Disposable) {
          disposables.add(d)
        }

        override fun onNext(t: HttpResult<ArrayList<MermberPrivateBean>>) {
          if (t.isOK) {
            memberPrivateBean.value = t
          } else {
            onError(ServerException(t.status, t.msg))
          }
        }

        override fun onError(e: Throwable) {
          Logger.i("e === " + e.message)
          val result = HttpResult<ArrayList<MermberPrivateBean>>()
          val throwable = RetrofitException.retrofitException(e)
          result.status = throwable.code
          result.msg = throwable.message
          memberPrivateBean.value = result
        }

        override fun onComplete() {

        }

      })
  }

  override fun requestLazyBeanAndLkCombineBean() {
    // zip waits for one emission from each call and pairs them; if either call errors, the stream
    // errors and the combiner never runs. The subscribeOn below the zip moves the subscriptions to
    // both calls onto the io scheduler.
    Observable.zip(
      UserCenterWebService.getInstance().getMyLazyBeans(),
      UserCenterWebService.getInstance().getUserLKVipInfo(),
      { myLazyBeanInfo: HttpResult<LazyPointBean>, userLKVipInfoBean: HttpResult<UserLKVipInfoBean> ->
        val result = HttpResult<LazyBeanAndLkCombineBean>()
        // When both calls fail, this first check wins, so the lazy-bean status and msg are
        // reported. On success, status 0 and an empty msg are written, and onNext still tests
        // isOK.
        if (myLazyBeanInfo.isOK && userLKVipInfoBean.isOK)
        {
          result.status = 0
          // The casts need non-null data on OK results; a null would throw inside the combiner and
          // end in onError instead.
          result.data =
            LazyBeanAndLkCombineBean(
              myLazyBeanInfo.data as LazyPointBean,
              userLKVipInfoBean.data as UserLKVipInfoBean
            )
          result.msg = ""
        } else if (!myLazyBeanInfo.isOK) {
          result.status = myLazyBeanInfo.status
          result.msg = myLazyBeanInfo.msg
        } else if (!userLKVipInfoBean.isOK) {
          result.status = userLKVipInfoBean.status
          result.msg = userLKVipInfoBean.msg
        }
        result
      })
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : Observer<HttpResult<LazyBeanAndLkCombineBean>> {
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
          disposables.add(d)
        }

        override fun onNext(t: HttpResult<LazyBeanAndLkCombineBean>) {
          if (t.isOK) {
            lazyBeanAndLkCombineBean.value = t
          } else {
            onError(ServerException(t.status, t.msg))
          }
        }

        // Only reads the message, so a failed or non-OK combined result leaves
        // lazyBeanAndLkCombineBean without a new value.
        override fun onError(e: Throwable) {
          e.message
        }

      })
  }

  override fun requestUserCenterCountCombine() {
    // Combines the unread-message count, the assessment count and the training-report count, and
    // builds the bean only when all three are OK.
    Observable.zip(UserCenterWebService.getInstance().checkMsgUnRead(),
      UserCenterWebService.getInstance().getUserCountAsses(),
      UserCenterWebService.getInstance().getTrainingReportCount(),
      { resultBean: HttpResult<Int>,
        assessCountBeanHttpResult: HttpResult<AssessCountBean>,
        trainingReportCountBeanHttpResult: HttpResult<TrainingReportCountBean> ->
        val result = HttpResult<UserCenterCountCombineBean>()
        // Failure precedence follows argument order: if the assess and training calls both fail,
        // only the assess status and msg are kept.
        if (resultBean.isOK
          && assessCountBeanHttpResult.isOK
          && trainingReportCountBeanHttpResult.isOK
        ) {
          result.status = 0
          // A null data on an OK result makes these casts throw, which ends in onError.
          result.data = UserCenterCountCombineBean(
            resultBean.data as Int,
            assessCountBeanHttpResult.data as AssessCountBean,
            trainingReportCountBeanHttpResult.data as TrainingReportCountBean
          )
          result.msg = ""
        } else if (!resultBean.isOK) {
          result.status = resultBean.status
          result.msg = resultBean.msg
        } else if (!assessCountBeanHttpResult.isOK) {
          result.status = assessCountBeanHttpResult.status
          result.msg = assessCountBeanHttpResult.msg
        } else if (!trainingReportCountBeanHttpResult.isOK) {
          result.status = trainingReportCountBeanHttpResult.status
          result.msg = trainingReportCountBeanHttpResult.msg
        }
        result
      }).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : Observer<HttpResult<UserCenterCountCombineBean>> {
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
          disposables.add(d)
        }

        override fun onNext(t: HttpResult<UserCenterCountCombineBean>) {
          if (t.isOK) {

            userCountCombine.value = t
          } else {
            onError(ServerException(t.status, t.msg))
          }
        }

        // As in requestLazyBeanAndLkCombineBean, failures are not posted, so userCountCombine
        // keeps its previous value.
        override fun onError(e: Throwable) {
          e.message
        }

      })
  }

  override fun requestUserData() {
    // Uses BaseObserver's callbacks instead of a raw Observer; both success and failure end up in
    // userInfo.
    UserCenterWebService.getInstance().getUserData()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : BaseObserver<UserBean>("") {
        override fun onFail(t: RetrofitException.ResponeThrowable?) {
          Logger.i("e === " + t?.message)
          val result = HttpResult<UserBean>()
          // The !! requires onFail to receive a non-null throwable.
          result.status = t!!.code
          result.msg = t.message
          userInfo.value = result
        }

        override fun onSuccess(t: HttpResult<UserBean>) {
          userInfo.value = t
        }

        override fun dOnCompleted() {
        }

        override fun dOnSubscribe(d: Disposable) {
          // Registers the subscription like the others so that onCleared cancels it.
          disposables.add(d)
        }

      })
  }
}
