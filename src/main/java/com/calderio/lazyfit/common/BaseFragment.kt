package com.calderio.lazyfit.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

/**
 * Base for the tab fragments: Rx work is tied to its view's lifecycle, and its presenters are
 * headless child fragments.
 */
open class BaseFragment : WithLifecycleFragment() {

    /**
     * Reuses the child fragment under tag unless it is missing or detached; this only adds to
     * trans, the caller must commit.
     */
    fun <T : Fragment> checkAndAddFragment(trans: FragmentTransaction, containerId: Int, tag: String, fragmentClass: Class<T>, args: Bundle? = null): T {
        var fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment?.isDetached ?: true) {
            fragment = Fragment.instantiate(requireContext(), fragmentClass.canonicalName, args)
            trans.add(containerId, fragment, tag)
        }
        @Suppress("UNCHECKED_CAST")
        return fragment as T
    }
}
