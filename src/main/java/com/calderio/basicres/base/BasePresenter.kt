/*
 * Gives every LifecycleCallback method an empty body, so subclasses override only the events they
 * need, and builds ViewModels scoped to whichever fragment or activity the view is.
 */
package com.calderio.basicres.base

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.calderio.basicres.base.BaseViewModel

open class BasePresenter : LifecycleCallback {
    override fun onCreat() {
    }

    override fun onCreateView() {
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    /**
     * Inline and reified so T::class.java is available; a view that is neither a Fragment nor a
     * FragmentActivity throws ClassCastException.
     */
    inline fun <reified T : BaseViewModel> setViewModel(view: BaseView): T {
        return if (view is Fragment) {
            ViewModelProviders.of(view).get(T::class.java)
        } else {
            ViewModelProviders.of(view as FragmentActivity).get(T::class.java)
        }
    }
}
