/*
 * Fragment base providing an RxLifecycle whose onDestory runs as the view is destroyed.
 */
package com.calderio.lazyfit.common

import androidx.fragment.app.Fragment

import cn.nekocode.kotgo.component.rx.RxLifecycle

open class WithLifecycleFragment : Fragment(), RxLifecycle.Impl {
    override val rxLifecycle: RxLifecycle = RxLifecycle()

    override fun onDestroyView() {
        rxLifecycle.onDestory()
        super.onDestroyView()
    }
}
