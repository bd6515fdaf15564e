/*
 * Shows a full-screen launch advertisement with a skip countdown, then opens the main screen.
 * initData reads the ad item from StaticConfig and loads its image with Glide. Once the image
 * shows, the action button appears and the item for the main screen is built; if the image fails
 * or there is no item, the main screen opens at once. The countdown coroutine starts in onStart,
 * is cancelled in onStop, and resumes from the last shown second after a restart. Tapping the
 * button opens the main screen with ADS_FLAG, while tapping the countdown text or reaching zero
 * opens it plainly, and both paths cancel the countdown and click subscription first.
 */
package com.calderio.lazyfit.advertisement

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jakewharton.rxbinding2.view.RxView
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.ImageUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.lazyfit.databinding.ActivityAdvertisementBinding
import com.calderio.lazyfit.model.AdsBean
import com.calderio.lazyfit.staticconfig.StaticConfig
import com.calderio.lazyfit.tracker.MainTracker
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.RouteDispatcher
import unnamed.JsBridgeMode
import java.util.concurrent.TimeUnit

class AdvertisementActivity : BaseActivity<ActivityAdvertisementBinding>() {
    /**
     * Starting second for the countdown, replaced in init by StaticConfig.ADS_DURATION when that
     * is set.
     */
    private var countdownSecond: Int = 5
    /**
     * Last second shown on screen, so a restarted activity resumes where it stopped instead of
     * starting over.
     */
    private var lastCountDownSecond = 5
    private var task: Job? = null
    private val mCompositeDisposable = CompositeDisposable()
    private var adsInfoFromLaunch: AdsBean.ItemListBean? = null
    private var adsInfoToMain: AdsBean.ItemListBean? = null
    private var mDisposableClick: Disposable? = null
    /**
     * Set in onRestart and never reset, so every later onStart resumes from lastCountDownSecond.
     */
    private var isRestart = false

    override fun fitsSystemBarsByDefault(): Boolean = false

    override val hasExtraTrackData: Boolean = false

    override val trackPageName: String
        get() = TrackerService.TrackPName.AD_ACTIVITY


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * 将广告页的入参数据 整合成 首页所需要的广告入参数
     */
    private fun combineDataToMain(bean: AdsBean.ItemListBean) {
        // Only called from onResourceReady, so it is filled by the time the action button becomes
        // visible.
        adsInfoToMain = AdsBean.ItemListBean(
            bean.title,
            bean.linkUrl,
            bean.id,
            bean.featureUrl,
            bean.appInfo,
            bean.linkType,
            bean.shoudleLogin
        )
    }

    /**
     * 广告页完结倒计时
     */
    private fun finishCountdown() {
        // Disposes the button click subscription, so clicks arriving after a route are ignored.
        mCompositeDisposable.clear()
        task?.cancel()
    }

    private fun initData() {
        adsInfoFromLaunch = StaticConfig.ADS_INFO_LAUNCH
        adsInfoFromLaunch?.let {
            // Prefers imageArray when it is non-empty and otherwise falls back to featureUrl.
            val imageUrl = if (it.imageArray?.isNotEmpty() == true) {
                it.imageArray
            } else {
                it.featureUrl
            }
            Glide.with(this@AdvertisementActivity)

                .load(imageUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        LogUtils.d("adlog", "AdvertisementActivity--->onLoadFailed")
                        routingMainActivity()
                    }

                    override fun onResourceReady(
                        resource: Drawable, transition: Transition<in Drawable>?
                    ) {
                        // The loaded resource may not be a BitmapDrawable; only bitmaps are scaled.
                        val bitmapDrawable = resource as? BitmapDrawable
                        val bitmap = bitmapDrawable?.bitmap

                        // Only bitmaps at least 2000 pixels wide are scaled down, and narrower
                        // images or non-bitmap drawables are shown unchanged.
                        if (bitmap != null && bitmap.width >= 2000) {

                            // Factor that brings the width to 1440, e.g. a 2400-wide bitmap gives
                            // 1440/2400 = 0.6, passed for both axes.
                            val r = 1440f / bitmap.width;

                            val scaledBitmap: Bitmap = ImageUtils.scale(
                                bitmap, r, r
                            )
                            binding.advertise.setImageBitmap(scaledBitmap)
                        } else {
                            binding.advertise.setImageDrawable(resource)
                        }
                        binding.btnTv.visibility = View.VISIBLE
                        // Safe to unwrap because the load only starts inside the non-null let
                        // block for this same field.
                        combineDataToMain(adsInfoFromLaunch!!)
                    }

                })
        } ?: routingMainActivity()
    }

    // 初始化view
    private fun initView() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Hidden until the image is ready, so the ad cannot be tapped before it is shown.
        binding.btnTv.visibility = View.GONE
        initData()
        RxView.clicks(binding.btnTv)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                    mDisposableClick = d
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                    LogUtils.d("adlog", "onComplete------->")

                }

                override fun onNext(t: Any) {
                    adsInfoFromLaunch?.let {
                        MainTracker.appLoadingStartAd(it.id)
                    }
                    toCommentWeb()

                }
            })
        // The countdown text also acts as the skip button.
        binding.countDownTx.setOnClickListener {
            routingMainActivity()
        }

    }

    /**
     * 转入主页
     */
    private fun routingMainActivity() {
        LogUtils.d("adlog", "routingMainActivity------->")
        finishCountdown()
        RouteDispatcher.route(
            JsBridgeMode.NATIVE,
            "/main/" + "MainActivity"
        )
        finish()

    }

    /**
     * 转入主界面 并加载web
     */
    private fun routingMainActivity2Web() {
        LogUtils.d("adlog", "routingMainActivity2Web------->")
        finishCountdown()
        // Hands the rebuilt ad item to the main screen through shared static state, alongside the
        // ADS_FLAG parameter.
        StaticConfig.ADS_INFO_LAUNCH = adsInfoToMain
        val paramsMap: MutableMap<String, Any> = HashMap()
        paramsMap["ADS_FLAG"] = 1
        RouteDispatcher.route(
            JsBridgeMode.NATIVE,
            "/main/" + "MainActivity",
            paramsMap
        )
        finish()
    }

    private suspend fun showCountDown(second: Int) {
        // The coroutine runs on GlobalScope's default dispatcher, so the text update must switch
        // to the main thread.
        withContext(Dispatchers.Main) {
            binding.countDownTx.text = "跳过 $second"
        }
    }

    private fun startCountdown() {
        // With a duration of 5, a first run shows 5 down to 0, while a run after stopping at 3
        // shows 3 again and counts on.
        if (isRestart) {
            countdownSecond = lastCountDownSecond
        }
        // Cancels any earlier job so only one countdown runs at a time.
        task?.cancel()
        // GlobalScope is not tied to the activity, so only the cancels in onStop, onDestroy and
        // finishCountdown stop this loop.
        task = GlobalScope.launch {
            for (i in countdownSecond downTo 0) {
                lastCountDownSecond = i
                showCountDown(i)
                // At 0 it routes immediately without waiting, about countdownSecond seconds after
                // the start.
                if (i == 0) {
                    routingMainActivity()
                } else {
                    delay(1000L)
                }
            }
        }
    }

    override fun onDestroy() {
        finishCountdown()
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        isRestart = true
    }

    override fun onStop() {
        // Pauses the countdown while the activity is hidden, and lastCountDownSecond keeps the
        // position.
        task?.cancel()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        startCountdown()
    }

    private fun toCommentWeb() {
        routingMainActivity2Web()
    }

    init {
        val adDuration=StaticConfig.ADS_DURATION
        // A null or blank duration falls back to 5 seconds for both the start value and the resume
        // value.
        countdownSecond = if (adDuration.isNullOrBlank()) 5 else adDuration.toInt()
        lastCountDownSecond = if (adDuration.isNullOrBlank()) 5 else adDuration.toInt()
    }

}
