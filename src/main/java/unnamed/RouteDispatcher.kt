package unnamed

import android.app.Activity
import android.content.Intent

/**
 * Facade of the yamato navigator (NavigationTracker): push a route, notify a route, pop.
 */
object RouteDispatcher {
    /** Push: opens [url] as a [mode] page; [result] gets what the page returns when it pops. */
    @JvmStatic
    @JvmOverloads
    fun navigate(mode: JsBridgeMode, url: String, params: Any? = null, result: ((Any?) -> Unit)? = null) {
        NavigationTracker.PushRouter.push(mode, url, params, result, null)
    }

    fun route(mode: JsBridgeMode, url: String, params: Any? = null) = navigate(mode, url, params)
    fun push(mode: JsBridgeMode, url: String, params: Any?) = navigate(mode, url, params)
    fun dispatch(mode: JsBridgeMode, url: String, params: Any?) = navigate(mode, url, params)
    fun openRouteWithParams(mode: JsBridgeMode, url: String, params: Any?) = navigate(mode, url, params)

    /** Notify: sends the event [name] to the route [url] of [mode]; [callback] tells if it was delivered. */
    fun navigate(name: String, url: String, mode: JsBridgeMode, params: Map<out String?, Any?>?, callback: (Boolean) -> Unit) {
        NavigationTracker.RouteSender.sendRoute(name, url, mode, null, params) { callback(it ?: false) }
    }

    fun dispatch(name: String, url: String, mode: JsBridgeMode, params: Map<out String?, Any?>?, callback: (Boolean) -> Unit) =
        navigate(name, url, mode, params, callback)

    fun sendNotify(name: String, url: String, mode: JsBridgeMode, params: Map<out String?, Any?>?, callback: (Boolean) -> Unit) =
        navigate(name, url, mode, params, callback)

    fun sendEvent(name: String, url: String, mode: JsBridgeMode, params: Map<out String?, Any?>?, callback: (Boolean) -> Unit) =
        navigate(name, url, mode, params, callback)

    fun openRoute(name: String, url: String, mode: JsBridgeMode) =
        NavigationTracker.RouteSender.sendRoute(name, url, mode)

    /** Pop: closes the top route and hands [params] to whoever pushed it. */
    fun dispatch(params: Any? = null, callback: ((Boolean) -> Unit)? = null) {
        NavigationTracker.PopRouter.popRoute(params, pop = callback)
    }

    fun pop() = dispatch(null, null)

    /** Pops the top route, returning the refresh tag to the page below. */
    fun popWithRefresh(mode: JsBridgeMode, refreshTag: String) = dispatch(mapOf("refreshTag" to refreshTag), null)

    object IntentHandler {
        fun onNewIntent(activity: Activity, intent: Intent) {
            NavigationTracker.PushRouter.onPushIntent(activity, intent)
        }
    }
}
