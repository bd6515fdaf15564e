package unnamed

import android.app.Application
import android.content.Context

/** The context a module registers its routes under. */
class ModuleContext(val context: Context, val packageName: String)

/** A module that registers route builders. */
interface RouterModule {
    fun onIntentBuilderRegister(moduleContext: ModuleContext)
}

/** Base of every app module: ModuleManager calls onModuleInit, then onIntentBuilderRegister. */
abstract class BaseModule : RouterModule {
    abstract fun getModuleContext(): ModuleContext

    abstract fun onModuleInit()

    fun registerIntentBuilder(url: String, builder: IntentBuilder) {
        ModuleManager.registerIntentBuilder(url, builder)
    }
}

/**
 * Registry of modules and of the page builders they register, by route path. setApplication
 * starts the navigation tracking (NavigationTracker) for the app's activities.
 */
object ModuleManager {
    private val intentBuilders = LinkedHashMap<String, IntentBuilder>()
    private val html5Builders = LinkedHashMap<String, PageBuilder>()
    private val flutterBuilders = LinkedHashMap<String, PageBuilder>()
    private var app: Application? = null

    /** Fallback builders: primary for HTML5 pages (none by default), nativeDelegate for Flutter. */
    val defaultPages = HandlerHolder()

    val registry: ModuleManager get() = this
    val instance: ModuleManager get() = this

    @JvmStatic
    fun setApplication(application: Application) {
        if (app === application) return
        app = application
        application.registerActivityLifecycleCallbacks(NavigationTracker)
    }

    @JvmStatic
    fun registerModule(module: BaseModule, context: Context) {
        module.onModuleInit()
        module.onIntentBuilderRegister(module.getModuleContext())
    }

    fun register(module: BaseModule, context: Context) = registerModule(module, context)
    fun install(module: BaseModule, context: Context) = registerModule(module, context)
    fun application(module: BaseModule, context: Context) = registerModule(module, context)

    fun registerIntentBuilder(url: String, builder: IntentBuilder) {
        intentBuilders[pathOf(url)] = builder
    }

    /** The builder registered for the url's path (query ignored), or null. */
    fun lookup(url: String): IntentBuilder? = intentBuilders[pathOf(url)]

    fun html5Entries(): Set<Map.Entry<String, PageBuilder>> = html5Builders.entries
    fun flutterEntries(): Set<Map.Entry<String, PageBuilder>> = flutterBuilders.entries

    private fun pathOf(url: String): String = url.substringBefore('?')
}
