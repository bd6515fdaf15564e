/*
 * Shows a splash screen for about two seconds, then routes by comparing the running app version
 * with the one saved in Hawk. getStarted starts an RxJava countdown. Its completion is delivered
 * on the main thread and calls checkIsFirstInstall. onStop disposes the countdown and clears the
 * field, so the next onStart starts it again from the beginning. A matching saved version goes
 * straight to LauncherActivity, and either route finishes this activity.
 */
package com.calderio.lazyfit.ui.bootload

import android.content.Intent
import android.os.Bundle

import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.ui.boot.BootActivity
import com.calderio.lazyfit.ui.launcher.LauncherActivity
import com.calderio.lazyfit.util.PackageUtil
import com.orhanobut.hawk.Hawk

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * description:引导启动页
 */
class BootLoadActivity : BaseActivity() {

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_boot_load)
        getStarted()
    }

    override fun onStart() {
        super.onStart()
        // After onCreate the field is already set, so this only restarts a countdown that onStop
        // cancelled.
        if (disposable == null) getStarted()
    }

    override fun onStop() {
        disposable?.dispose()
        disposable = null
        super.onStop()
    }

    private fun getStarted() {
        val count = 2
        // interval emits 0, 1 and 2 at 0 s, 1 s and 2 s, and take(3) ends the stream after the
        // third. map turns these into 2, 1 and 0, which the empty onNext ignores; only onComplete
        // acts.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1.toLong())
                .map { aLong -> count - aLong }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {},
                        {},
                        { checkIsFirstInstall() }
                )
    }

    private fun checkIsFirstInstall() {
        var versionName: String? = PackageUtil.getAppVersionName(this)
        var localversion: String? = Hawk.get("versionName")
        // No saved version marks a first run; in that case, and when the saved version differs,
        // the current version is saved before the introduction is shown.
        if (localversion == null) {
            Hawk.put("versionName", versionName)
            routingBootActivity()
        } else {
            if (versionName == localversion) {
                routingLauncherActivity()
            } else {
                Hawk.put("versionName", versionName)
                routingBootActivity()
            }
        }
    }

    private fun routingBootActivity() {

        var intent: Intent = Intent(this, BootActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun routingLauncherActivity() {

        var intent: Intent = Intent(this, LauncherActivity::class.java)
        startActivity(intent)
        finish()
    }

}
