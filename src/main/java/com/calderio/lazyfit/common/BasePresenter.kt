/*
 * Base fragment for presenters. isInit stays true until the first onResume, and parent returns the
 * parent fragment, else the activity, else null.
 */
package com.calderio.lazyfit.common

open class BasePresenter : WithLifecycleFragment(){
    protected var isInit = true
    override fun onResume() {
        super.onResume()
        isInit = false
    }

    protected val parent: Any?
        get() {
            var view: Any? = null
            if (parentFragment != null) {
                view = parentFragment
            } else if (activity != null) {
                view = activity
            }
            return view
        }
}
