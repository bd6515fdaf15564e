package com.pelnedex.yamato.natives

import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import unnamed.EngineBindings
import unnamed.IntentExtras

/**
 * Flutter activity for Yamato pages.
 */
class YamatoFlutterActivity : FlutterActivity() {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, YamatoFlutterActivity::class.java)
        }
    }

    /**
     * Engine bindings for this activity, created on first use from the intent extras.
     */
    private val engineHolder = lazy {
        val engineId = IntentExtras.engineId(intent)
        val routeInfo = IntentExtras.routeInfo(intent)
        EngineBindings(owner = this, engineId = engineId, routeInfo = routeInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engineBindings.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Bindings are released only after FlutterActivity has finished its own teardown.
        engineBindings.onDestroy()
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine {
        return engineBindings.provideEngine()
    }

    val engineBindings: EngineBindings
        get() = engineHolder.value

    /**
     * Sends a notify event with [data] (an empty map when null).
     */
    fun notifyFlutter(
        data: Map<String, Any?>?,
        onResult: (Boolean) -> Unit
    ) {
        // A null payload is sent as an empty map, so the Flutter side always receives a map.
        engineBindings.eventChannel()
            .onNotify(data ?: emptyMap()) { onResult(it ?: false) }
    }

    /**
     * Sends a pop event with [data] (an empty map when null).
     */
    fun popFlutter(
        data: Map<String, Any?>?,
        onResult: (Boolean) -> Unit
    ) {
        engineBindings.eventChannel()
            .pop(data ?: emptyMap()) { onResult(it ?: false) }
    }

    /**
     * Sends a pop-to event with [data] (an empty map when null).
     */
    fun dispatchRouteEvent(
        data: Map<String, Any?>?,
        onResult: (Boolean) -> Unit
    ) {
        // This sends popTo, not push.
        engineBindings.eventChannel()
            .popTo(data ?: emptyMap()) { onResult(it ?: false) }
    }

    /**
     * Sends a push event with [data] (an empty map when null).
     */
    fun dispatchRouteEventAlt(
        data: Map<String, Any?>?,
        onResult: (Boolean) -> Unit
    ) {
        // This sends push.
        engineBindings.eventChannel()
            .push(data ?: emptyMap()) { onResult(it ?: false) }
    }
}
