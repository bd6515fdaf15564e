/*
 * Turns activity start and stop callbacks into app-wide foreground and background signals, and
 * delivers them to the RebellionWebViewHost most recently marked current. A counter of started
 * activities decides each transition: a rise from zero to one sends "foreground", and a fall back
 * to zero sends "background". Hosts are held only by weak references, both per activity in a weak
 * map and as the single current host, so the dispatcher never keeps a page alive. The companion's
 * install must register the callbacks before anything is counted, and hosts use bindHost,
 * markCurrent and clearCurrent to enter or leave.
 */
package com.calderio.rebellion.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.WeakHashMap

internal class RebellionAppStatusDispatcher {

    /**
     * Keys are weak, so entries for finished activities can drop out, and onActivityDestroyed also
     * removes them. Values are weak too, so the map never keeps a host alive.
     */
    private val hostByActivity = WeakHashMap<Activity, WeakReference<RebellionWebViewHost>>()
    /**
     * This is the only target of dispatchForeground and dispatchBackground. When it is null or its
     * host has been collected, the signal is dropped without any error.
     */
    private var currentHostRef: WeakReference<RebellionWebViewHost>? = null
    /**
     * Counts activities between onStart and onStop. For example, if A and B start the count is 2,
     * and stopping A leaves 1, so no background signal is sent until B also stops.
     */
    private var startedActivityCount = 0

    fun bindHost(activity: Activity, host: RebellionWebViewHost) {
        hostByActivity[activity] = WeakReference(host)
        markCurrentHost(host)
    }

    fun markCurrentHost(host: RebellionWebViewHost) {
        currentHostRef = WeakReference(host)
    }

    fun clearCurrentHost(host: RebellionWebViewHost) {
        // The identity check stops a host being torn down from clearing a newer host that has
        // already taken over through markCurrentHost.
        if (currentHostRef?.get() === host) {
            currentHostRef = null
        }
    }

    fun onActivityStarted(activity: Activity) {
        // The first started activity means the app has come to the foreground.
        val shouldDispatchForeground = startedActivityCount == 0
        startedActivityCount += 1
        if (shouldDispatchForeground) {
            dispatchForeground()
        }
    }

    fun onActivityStopped(activity: Activity) {
        // Keeps the count from going below zero when a stop arrives with no start counted before
        // it, such as when install ran after an activity had already started.
        if (startedActivityCount > 0) {
            startedActivityCount -= 1
        }
        val host = hostByActivity[activity]?.get()
        // No started activity left: the app has gone to the background.
        if (startedActivityCount == 0) {
            // The current host gets the background signal but is not cleared, so the same host
            // receives the next foreground signal.
            dispatchBackground()
        } else {
            // While other activities are still started, the stopped activity's host steps down.
            // The next host to resume then becomes current through markCurrent.
            if (host != null) {
                clearCurrentHost(host)
            }
        }
    }

    fun onActivityDestroyed(activity: Activity) {
        val host = hostByActivity.remove(activity)?.get()
        if (host != null) {
            clearCurrentHost(host)
        }
    }

    fun dispatchForeground() {
        currentHostRef?.get()?.notifyAppStatus("foreground")
    }

    fun dispatchBackground() {
        currentHostRef?.get()?.notifyAppStatus("background")
    }

    companion object {

        private val shared = RebellionAppStatusDispatcher()
        /**
         * Makes install idempotent, so a second call cannot register a second set of callbacks and
         * double every count.
         */
        private var installed = false

        fun install(application: Application) {
            if (installed) {
                return
            }
            installed = true
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

                override fun onActivityStarted(activity: Activity) {
                    shared.onActivityStarted(activity)
                }

                override fun onActivityResumed(activity: Activity) {}

                override fun onActivityPaused(activity: Activity) {}

                override fun onActivityStopped(activity: Activity) {
                    shared.onActivityStopped(activity)
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

                override fun onActivityDestroyed(activity: Activity) {
                    shared.onActivityDestroyed(activity)
                }
            })
        }

        fun bindHost(activity: Activity, host: RebellionWebViewHost) {
            shared.bindHost(activity, host)
        }

        fun markCurrent(host: RebellionWebViewHost) {
            shared.markCurrentHost(host)
        }

        fun clearCurrent(host: RebellionWebViewHost) {
            shared.clearCurrentHost(host)
        }
    }
}
