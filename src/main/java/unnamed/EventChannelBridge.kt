package unnamed

class EventChannelBridge(
    val channelName: String = "yamato"
) {
    private var methodChannel: i03? = null
    private var eventChannel: h51? = null
    private var eventSink: EventStreamHandler? = null
    private val handlers = HandlerMap<
        String,
        Callback2<Map<String, Any?>?, Callback1<Any?, Unit>, Unit>
    >()

    private fun handleMethodCall(
        call: vz,
        result: i03.d
    ) {
        // An unregistered method name is answered with result.c(), and no handler runs.
        val handler = handlers.get(call.a)
            ?: run {
                result.c()
                return
            }

        // Only exceptions thrown before handler.invoke returns are reported through result.b, with
        // an empty code.
        try {
            // Arguments that are not a Map fail this cast and are reported as an error.
            @Suppress("UNCHECKED_CAST")
            val args = call.b as Map<String, Any?>?
            handler.invoke(args) {
                notifySuccess(result, it)
            }
        } catch (e: Exception) {
            result.b("", e.message, e.localizedMessage)
        }
    }

    private fun notifySuccess(
        result: i03.d,
        value: Any?
    ) {
        result.a(value)
    }

    /**
     * Passes null where startMethodChannel installed handleMethodCall, so incoming calls stop
     * being dispatched.
     */
    fun dispose() {
        methodChannel?.e(null)
        handlers.clear()
    }

    fun sendEvent(
        name: String,
        arguments: Map<String, Any?> = emptyMap(),
        callback: Callback1<Any?, Unit>? = null
    ) {
        // Does nothing before startMethodChannel. The callback only fires on a success reply,
        // because MethodResultAdapter ignores b and c.
        methodChannel?.d(
            name,
            arguments,
            MethodResultAdapter(callback, name)
        )
    }

    fun registerHandler(
        name: String,
        handler: Callback2<Map<String, Any?>?, Callback1<Any?, Unit>, Unit>
    ): Disposable {
        return handlers.put(name, handler)
    }

    fun emitEvent(
        name: String,
        arguments: Map<String, Any?>?
    ) {

        // Works on a copy, so the caller's map is unchanged. A caller's "__event_name__" entry is
        // overwritten by name.
        val event = arguments?.toMutableMap()?.apply {
            this["__event_name__"] = name
        } ?: mapOf(
            "__event_name__" to name
        )
        // Dropped silently until the listener callback has stored a sink.
        eventSink?.sink?.a(event)
    }

    fun startEventChannel(
        messenger: ll
    ) {
        // With the default name this is "_event_yamato". The method channel is "_method_yamato".
        eventChannel = h51(
            messenger,
            "_event_".plus(channelName)
        )
        val handler = EventStreamHandler()
        eventSink = handler
        eventChannel?.d(handler)
    }

    fun startMethodChannel(
        messenger: ll
    ) {
        methodChannel = i03(
            messenger,
            "_method_".plus(channelName)
        ).also {
            it.e(this::handleMethodCall)
        }
    }

    private class MethodResultAdapter(
        private val callback: Callback1<Any?, Unit>?,
        private val eventName: String
    ): i03.d {
        override fun a(result: Any?) = callback?.invoke(result).let { }

        override fun b(
            code: String,
            message: String?,
            details: Any?
        ) {}

        override fun c() {}
    }

    private class EventStreamHandler: h51.d {
        var sink: h51.b? = null

        override fun a(
            arguments: Any?,
            events: h51.b?
        ) {
            sink = events
            Logger.log(2, Logger.tag(), "onListen arguments is: $arguments, events is: $events")
        }

        override fun b(arguments: Any?) {
            Logger.log(2, Logger.tag(), "onCancel arguments is: $arguments")
        }
    }
}
