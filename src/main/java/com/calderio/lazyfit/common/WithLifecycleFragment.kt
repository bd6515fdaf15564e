package com.calderio.lazyfit.common

import android.support.v4.app.Fragment

import cn.nekocode.kotgo.component.rx.RxLifecycle

open class WithLifecycleFragment : Fragment(), RxLifecycle.Impl {
    override val lifecycle: RxLifecycle = RxLifecycle()

    override fun onDestroyView() {
        // Signals the end of the lifecycle before super tears down the view.
        lifecycle.onDestory()
        super.onDestroyView()
    }
}
