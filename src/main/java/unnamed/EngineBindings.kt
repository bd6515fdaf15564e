package unnamed

import android.app.Activity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/** A Flutter route: its engine type, its url, its index and its params. */
class RouteUrl(val engine: String, val route: String, val flags: Int) {
    private var params: Map<String, Any?> = emptyMap()

    /** The id the engine for this route is cached under. */
    val engineId: String
        get() = "$engine:$route"

    fun setParams(params: Map<String, Any?>) {
        this.params = params
    }

    fun toMap(): Map<String, Any> = mapOf("url" to route, "index" to flags, "params" to params)
}

/** Reads the route of the intent that opened an activity. */
object RouteUrlResolver {
    fun fromIntent(intent: android.content.Intent?): RouteUrl {
        val meta = IntentExtras.launchMetaOf(intent)
        return RouteUrl(meta?.type ?: JsBridgeMode.FLUTTER.value, meta?.url ?: "/", meta?.index ?: 0)
    }
}

/** Handlers by name; the Disposable that put returns removes the handler again. */
class HandlerMap<K, V> {
    private val map = HashMap<K, V>()

    fun get(key: K): V? = map[key]

    fun put(key: K, value: V): Disposable {
        map[key] = value
        return Disposables.fromAction { if (map[key] === value) map.remove(key) }
    }

    fun clear() = map.clear()
}

/**
 * Joins a Flutter page host (activity or fragment) to its engine: the "yamato" channels, the
 * NavigationBridge toward the page, and the page's navigation calls to NavigationTracker
 * (push, pop, popTo, notify).
 */
class EngineBindings(
    private val owner: Activity,
    private val engineId: String,
    private val route: RouteUrl?,
    private val cacheEngine: Boolean
) {
    constructor(owner: Activity, engineId: String, routeInfo: LaunchMeta?) :
        this(owner, engineId, routeInfo?.let { RouteUrl(it.type, it.url, it.index) }, false)

    private val channel = EventChannelBridge()
    private val bridge = NavigationBridge(channel)
    private var engine: FlutterEngine? = null
    private var attached = false

    /** The engine SdkInitializer started under this id, taken once; else a new one. */
    fun provideEngine(): FlutterEngine = engine ?: (FlutterEngineCache.getInstance().get(engineId)
        ?.also { FlutterEngineCache.getInstance().remove(engineId) } ?: FlutterEngine(owner)).also { engine = it }

    fun eventChannel(): NavigationBridge = bridge

    fun onCreate() = attach()

    fun onDestroy() = detach()

    fun attach() {
        if (attached) return
        attached = true
        val messenger = provideEngine().dartExecutor.binaryMessenger
        if (cacheEngine && route != null) FlutterEngineCache.getInstance().put(route.engineId, provideEngine())
        channel.startMethodChannel(messenger)
        channel.startEventChannel(messenger)
        channel.registerHandler("push") { args, reply ->
            NavigationTracker.PushRouter.push(
                JsBridgeMode.fromType(args?.get("type") as String?), args?.get("url") as String, args["params"], null
            ) { reply(it) }
        }
        channel.registerHandler("pop") { args, reply ->
            NavigationTracker.PopRouter.popRoute(args?.get("params"), (args?.get("index") as Number?)?.toInt()) { reply(it) }
        }
        channel.registerHandler("popTo") { args, reply ->
            NavigationTracker.PopToRouter.popTo(
                args?.get("url") as String?, (args?.get("type") as String?)?.let { JsBridgeMode.fromType(it) },
                (args?.get("index") as Number?)?.toInt()
            ) { reply(it) }
        }
        channel.registerHandler("notify") { args, reply ->
            NavigationTracker.RouteSender.sendRoute(
                args?.get("name") as String, args["url"] as String?,
                (args["type"] as String?)?.let { JsBridgeMode.fromType(it) },
                (args["index"] as Number?)?.toInt(), args["params"]
            ) { reply(it) }
        }
    }

    fun detach() {
        if (!attached) return
        attached = false
        channel.dispose()
        if (cacheEngine && route != null) FlutterEngineCache.getInstance().remove(route.engineId)
    }
}
