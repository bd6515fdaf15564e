/*
 * Connects Android code to a Flutter side over two platform channels, named by prefixing
 * channelName with "_method_" and "_event_". Incoming method calls are looked up by name among
 * registered handlers, and each handler answers through a reply function. Outgoing calls go
 * through sendEvent, while one-way events go through emitEvent to the sink the Flutter side
 * supplies when it starts listening. startMethodChannel has to run before calls flow either way,
 * and startEventChannel plus a listen from Flutter before emitEvent delivers anything.
 */
package unnamed

import android.util.Log
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.disposables.Disposable

class EventChannelBridge(
    val channelName: String = "yamato"
) {
    /**
     * dispose only removes the call handler and keeps this reference, so sendEvent still sends
     * after dispose.
     */
    private var methodChannel: MethodChannel? = null
    private var eventChannel: EventChannel? = null
    /**
     * Keeps the stream handler rather than a sink, because the sink only arrives later, in
     * onListen.
     */
    private var eventSink: EventStreamHandler? = null
    private val handlers = HandlerMap<
        String,
        Function2<Map<String, Any?>?, Function1<Any?, Unit>, Unit>
    >()

    private fun handleMethodCall(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        // An unregistered method name is answered with result.notImplemented(), and no handler runs.
        val handler = handlers.get(call.method)
            ?: run {
                result.notImplemented()
                return
            }

        // The cast and the handler call share this try, so a non-map argument or an exception
        // thrown before the handler returns is answered with result.error and an empty code;
        // anything thrown later from asynchronous work is not caught here.
        try {
            @Suppress("UNCHECKED_CAST")
            val args = call.arguments as Map<String, Any?>?
            handler.invoke(args) {
                // The handler may call this reply function later or from another place; the value
                // goes straight to result.success.
                notifySuccess(result, it)
            }
        } catch (e: Exception) {
            result.error("", e.message, e.localizedMessage)
        }
    }

    private fun notifySuccess(
        result: MethodChannel.Result,
        value: Any?
    ) {
        result.success(value)
    }

    /**
     * The channels and the event sink are left in place, so emitEvent keeps working after this.
     */
    fun dispose() {
        methodChannel?.setMethodCallHandler(null)
        handlers.clear()
    }

    fun sendEvent(
        name: String,
        arguments: Map<String, Any?> = emptyMap(),
        callback: Function1<Any?, Unit>? = null
    ) {
        // Does nothing before startMethodChannel. The callback only fires on a success reply,
        // because MethodResultAdapter ignores error and notImplemented.
        methodChannel?.invokeMethod(
            name,
            arguments,
            MethodResultAdapter(callback, name)
        )
    }

    fun registerHandler(
        name: String,
        handler: Function2<Map<String, Any?>?, Function1<Any?, Unit>, Unit>
    ): Disposable {
        return handlers.put(name, handler)
    }

    fun emitEvent(
        name: String,
        arguments: Map<String, Any?>?
    ) {

        // The map is copied, so the caller's map is unchanged and a caller's "__event_name__" key
        // is overwritten; for example, ("open", {id=1}) sends {id=1, __event_name__=open}, and a
        // null map sends {__event_name__=open}.
        val event = arguments?.toMutableMap()?.apply {
            this["__event_name__"] = name
        } ?: mapOf(
            "__event_name__" to name
        )
        // The event is dropped silently until onListen has stored a sink.
        eventSink?.sink?.success(event)
    }

    fun startEventChannel(
        messenger: BinaryMessenger
    ) {
        // With the default channelName this channel is "_event_yamato"; each call replaces the
        // channel and its handler.
        eventChannel = EventChannel(
            messenger,
            "_event_".plus(channelName)
        )
        val handler = EventStreamHandler()
        eventSink = handler
        eventChannel?.setStreamHandler(handler)
    }

    fun startMethodChannel(
        messenger: BinaryMessenger
    ) {
        methodChannel = MethodChannel(
            messenger,
            "_method_".plus(channelName)
        ).also {
            // Routes every incoming call on "_method_" plus channelName to handleMethodCall.
            it.setMethodCallHandler(this::handleMethodCall)
        }
    }

    private class MethodResultAdapter(
        private val callback: Function1<Any?, Unit>?,
        private val eventName: String
    ): MethodChannel.Result {
        /**
         * The empty let turns the result into Unit, so success returns Unit whether or not a
         * callback was given.
         */
        override fun success(result: Any?) = callback?.invoke(result).let { }

        override fun error(
            code: String,
            message: String?,
            details: Any?
        ) {}

        override fun notImplemented() {}
    }

    private class EventStreamHandler: EventChannel.StreamHandler {
        /**
         * Null until onListen stores the sink; onCancel does not reset it.
         */
        var sink: EventChannel.EventSink? = null

        override fun onListen(
            arguments: Any?,
            events: EventChannel.EventSink?
        ) {
            sink = events
            Logger.log(Log.VERBOSE, Logger.tag(), "onListen arguments is: $arguments, events is: $events")
        }

        override fun onCancel(arguments: Any?) {
            Logger.log(Log.VERBOSE, Logger.tag(), "onCancel arguments is: $arguments")
        }
    }
}
