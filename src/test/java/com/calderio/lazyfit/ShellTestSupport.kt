package com.calderio.lazyfit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.calderio.stubserver.StubServer
import org.robolectric.Shadows.shadowOf
import unnamed.NavigationTracker
import unnamed.RouteAction
import unnamed.RouteRegistry

/** The loopback server stand-in for the app's hosts, started before the Application (BaseUrl reads lazyfit.server). */
object ShellServer {
    private val own: StubServer get() = com.calderio.stubserver.SuiteServer.server
    /** Points the app's hosts at this server again: other test classes point them at theirs. */
    val server: StubServer get() = own.useForApp()
}

/** Each test starts from an empty route stack (the navigator is process-wide). */
fun resetRoutes() {
    RouteRegistry.clear()
    NavigationTracker.routeAction = RouteAction.NONE
}

/** Runs the main looper until [done] or 5 s (network answers arrive on background threads). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The activity that [from] started next (null if none within 5 s). */
fun nextStarted(from: Activity): Intent? {
    var next: Intent? = null
    idleUntil { shadowOf(from).peekNextStartedActivity().also { next = it } != null }
    return shadowOf(from).nextStartedActivity ?: next
}
