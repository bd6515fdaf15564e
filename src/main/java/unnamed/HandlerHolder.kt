/*
 * Holds an optional primary route and a native delegate defaulting to DefaultActivityRoute.
 */
package unnamed

import com.pelnedex.yamato.natives.DefaultActivityRoute

open class HandlerHolder {

    var primary: ActivityRoute? = null

    var nativeDelegate: ActivityRoute = DefaultActivityRoute()
}
