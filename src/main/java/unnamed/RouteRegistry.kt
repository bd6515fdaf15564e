package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference

enum class RouteAction { NONE, PUSH, POP, POPPING, POP_TO, POPPING_TO }

class PopToException(message: String) : RuntimeException(message)

/** Builds the intent that opens a page. */
interface PageBuilder {
    fun build(context: Context): Intent
}

/** A page builder that names its activity class as a property. */
interface ActivityRoute : PageBuilder {
    val activityClz: Class<out Activity>
}

/** The builder a module registers for a route path; by default it opens getActivityClz(). */
interface IntentBuilder : PageBuilder {
    fun getActivityClz(): Class<out Activity>

    override fun build(context: Context): Intent = Intent(context, getActivityClz())
}

/** Native pages told of notify events (see NavigationTracker.RouteSender). */
interface NotifyListener {
    fun onNotify(name: String, params: Map<String, Any?>?)
}

/**
 * The launch data of one route. params is the flat map carried in the intent under
 * NAVIGATION_ROUTE_SETTINGS: the caller's params plus the route's url, type and index.
 */
class LaunchMeta(val type: String, val url: String, val index: Int) {
    var params: Map<String, Any?> = emptyMap()
        @JvmName("settingsMap") get
        @JvmName("setSettingsMap") set(value) {
            field = HashMap(value).apply {
                put(KEY_URL, url)
                put(KEY_TYPE, type)
                put(KEY_INDEX, index)
            }
        }

    val routeName: String
        get() = url

    fun getParams(): Map<String, Any?> = params
    fun params(): Map<String, Any?> = params
    fun paramMap(): Map<String, Any?> = params
    fun extraMap(): Map<String, Any?> = params
    fun getExtras(): Map<String, Any?> = params
    fun requestId(): Int = index

    override fun toString(): String = "LaunchMeta(type=$type, url=$url, index=$index, params=$params)"

    companion object {
        const val KEY_URL = "NAVIGATION_ROUTE_URL"
        const val KEY_TYPE = "NAVIGATION_ROUTE_TYPE"
        const val KEY_INDEX = "index"
    }
}

/** Reads the yamato launch data that PushRouter put into an intent. */
object IntentExtras {
    @JvmStatic
    fun launchMetaOf(intent: Intent?): LaunchMeta? {
        @Suppress("UNCHECKED_CAST")
        val settings = intent?.getSerializableExtra("NAVIGATION_ROUTE_SETTINGS") as? Map<String, Any?> ?: return null
        val url = settings[LaunchMeta.KEY_URL] as? String ?: return null
        val type = settings[LaunchMeta.KEY_TYPE] as? String ?: return null
        val index = (settings[LaunchMeta.KEY_INDEX] as? Number)?.toInt() ?: return null
        return LaunchMeta(type, url, index).apply { params = settings }
    }

    @JvmStatic fun fromIntent(intent: Intent?): LaunchMeta? = launchMetaOf(intent)
    @JvmStatic fun from(intent: Intent?): LaunchMeta? = launchMetaOf(intent)
    @JvmStatic fun parse(intent: Intent?): LaunchMeta? = launchMetaOf(intent)
    @JvmStatic fun extract(intent: Intent?): LaunchMeta? = launchMetaOf(intent)
    @JvmStatic fun getParams(intent: Intent?): LaunchMeta? = launchMetaOf(intent)
    @JvmStatic fun routeInfo(intent: Intent?): LaunchMeta? = launchMetaOf(intent)

    @JvmStatic
    fun pageIdOf(intent: Intent?): String = intent?.getStringExtra("NAVIGATION_PAGE_ID") ?: "none"

    @JvmStatic
    fun engineId(intent: Intent?): String = intent?.getStringExtra("NAVIGATION_ROUTE_ENTRYPOINT") ?: "main"
}

fun Intent.launchMeta(): LaunchMeta? = IntentExtras.launchMetaOf(this)

/** Turns route params (a Map, a JSON object or JSON text) into a HashMap with String keys. */
object ParamEncoder {
    @JvmStatic
    fun encode(params: Any?): HashMap<String, Any?> {
        val out = HashMap<String, Any?>()
        when (params) {
            null -> {}
            is Map<*, *> -> params.forEach { (k, v) -> out[k.toString()] = v }
            is JSONObject -> params.keys().forEach { out[it] = unwrap(params.opt(it)) }
            is String -> if (params.isNotBlank()) encode(JSONObject(params)).let { out.putAll(it) }
            else -> out["params"] = params
        }
        return out
    }

    private fun unwrap(v: Any?): Any? = when (v) {
        is JSONObject -> encode(v)
        is JSONArray -> (0 until v.length()).map { unwrap(v.opt(it)) }
        JSONObject.NULL -> null
        else -> v
    }
}

class RouteEntry(val pageId: String, val meta: LaunchMeta, val clazz: Class<out Activity>) {
    var activityRef: WeakReference<out Activity>? = null
    var callback: Function1<Any?, Unit>? = null
    var entrypoint: String = "_"
    var fromEntrypoint: String = "_"

    override fun toString(): String = "RouteEntry(pageId=$pageId, meta=$meta, entrypoint=$entrypoint)"
}

/** The stack of open routes, bottom first. */
object RouteRegistry {
    private val stack = ArrayList<RouteEntry>()

    fun routes(): List<RouteEntry> = ArrayList(stack)
    fun size(): Int = stack.size
    fun top(): RouteEntry? = stack.lastOrNull()
    fun push(entry: RouteEntry) { stack.add(entry) }
    fun removeTop() { if (stack.isNotEmpty()) stack.removeAt(stack.size - 1) }
    fun remove(entry: RouteEntry) { stack.remove(entry) }
    fun findByIndex(index: Int): RouteEntry? = stack.lastOrNull { it.meta.index == index }
    fun findByRoute(url: String, type: JsBridgeMode): RouteEntry? =
        stack.lastOrNull { it.meta.url == url && it.meta.type == type.value() }

    /** Keeps only the routes whose index is at most [index]. */
    fun truncateTo(index: Int) { stack.removeAll { it.meta.index > index } }

    internal fun clear() { stack.clear() }
}

/** Yamato log output. */
object Logger {
    @JvmStatic
    fun tag(): String = "Yamato"

    @JvmStatic
    fun log(level: Int, tag: String, msg: String) {
        Log.println(level, tag, msg)
    }
}
