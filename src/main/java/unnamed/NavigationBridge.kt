/*
 * Turns navigation requests into named outgoing calls on an EventChannelBridge and converts each
 * reply into a Boolean? callback. push, pop, popTo, showFragment, hideFragment and switchIsTopView
 * each send one call and pass a Boolean reply through. Any other reply becomes false, except for
 * pop, where it becomes null. onNotify instead emits a one-way event and reports true at once.
 * Because sendEvent only fires its callback on a success reply, an error or an unimplemented call
 * never invokes the callback here.
 */
package unnamed

import android.util.Log

class NavigationBridge(
    private val channel: EventChannelBridge
) {
    /**
     * Sends "hideFragment" with no arguments.
     */
    fun hideFragment(
        callback: Function1<Boolean?, Unit>
    ) {
        channel.sendEvent(
            "hideFragment",
            emptyMap(),
            { handleHideResult(callback, it) }
        )
    }

    /**
     * Reports true whether or not a listener received the event.
     */
    fun onNotify(
        data: Map<String, Any?>?,
        callback: Function1<Boolean?, Unit>
    ) {
        Logger.log(Log.INFO, Logger.tag(), "onNotify channel data $data")
        channel.emitEvent("__onNotify__", data)
        callback(true)
    }

    /**
     * The data map is sent unchanged as the call arguments, as in popTo, push and showFragment.
     */
    fun pop(data: Map<String, Any?>, callback: Function1<Boolean?, Unit>) {
        channel.sendEvent(
            "pop",
            data,
            { handlePopResult(callback, it) }
        )
    }

    fun popTo(data: Map<String, Any?>, callback: Function1<Boolean?, Unit>) {
        channel.sendEvent(
            "popTo",
            data,
            { handlePopToResult(callback, it) }
        )
    }

    fun push(data: Map<String, Any?>, callback: Function1<Boolean?, Unit>) {
        channel.sendEvent(
            "push",
            data,
            { handlePushResult(callback, it) }
        )
    }

    fun showFragment(
        data: Map<String, Any?>,
        callback: Function1<Boolean?, Unit>
    ) {
        channel.sendEvent(
            "showFragment",
            data,
            { handleShowResult(callback, it) }
        )
    }

    /**
     * The flag is wrapped as {value=true} or {value=false}.
     */
    fun switchIsTopView(
        value: Boolean,
        callback: Function1<Boolean?, Unit>
    ) {
        channel.sendEvent(
            "switchIsTopView",
            mapOf("value" to value),
            { handleSwitchResult(callback, it) }
        )
    }

    private fun handleHideResult(
        callback: Function1<Boolean?, Unit>,
        value: Any?
    ) {
        when(value) {
            is Boolean -> callback(value)
            else -> callback(false)
        }
    }

    /**
     * Unlike the other handlers, a reply that is not a Boolean, such as null or a string, gives
     * null rather than false.
     */
    private fun handlePopResult(
        callback: Function1<Boolean?, Unit>,
        value: Any?
    ) {
        when(value) {
            is Boolean -> callback(value)
            else -> callback(null)
        }
    }

    private fun handleSwitchResult(
        callback: Function1<Boolean?, Unit>,
        value: Any?
    ) {
        when(value) {
            is Boolean -> callback(value)
            else -> callback(false)
        }
    }

    private fun handleShowResult(
        callback: Function1<Boolean?, Unit>,
        value: Any?
    ) {
        when (value) {
            is Boolean -> callback(value)
            else -> callback(false)
        }
    }

    private fun handlePushResult(
        callback: Function1<Boolean?, Unit>,
        value: Any?
    ) {
        when(value) {
            is Boolean -> callback(value)
            else -> callback(false)
        }
    }

    private fun handlePopToResult(
        callback: Function1<Boolean?, Unit>,
        value: Any?
    ) {
        when(value) {
            is Boolean -> callback(value)
            else -> callback(false)
        }
    }
}
