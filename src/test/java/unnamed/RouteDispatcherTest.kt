/*
 * Drives RouteDispatcher, the process-wide navigator, under Robolectric. navigate starts an
 * activity for a native route, or for a Flutter route when no Flutter page is on top. When a
 * YamatoFlutterActivity is on top, a Flutter route is pushed into that page over its method
 * channel instead. RouteRegistry keeps the stack of open routes, each with url, params and an
 * index one above the previous top. Each test calls startFrom before any navigation; the test then
 * takes the started intents from the shadow application and creates them by hand. Handlers set on
 * a page's DartExecutor for _method_yamato and _event_yamato play the Flutter side.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.pelnedex.yamato.natives.YamatoActivity
import com.pelnedex.yamato.natives.YamatoFlutterActivity
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouteDispatcherTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun startFrom(): Activity {
        // The navigator is process-wide: each test starts from an empty route stack.
        RouteRegistry.clear()
        // routeAction is set back to NONE so that no action left by an earlier test still counts
        // as in progress; each test relies on its first push going through.
        NavigationTracker.routeAction = RouteAction.NONE
        ModuleManager.setApplication(app)
        // setup() runs the activity through create, start and resume, so a resumed activity exists
        // before the first route is started.
        return Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    // J126: the Flutter hybrid host
    fun flutterRouteOpensFlutterPageThatRegistersAndHearsNotify() {
        startFrom()
        // startFrom leaves the registry empty, so top() is null here and the elvis gives 0 as the
        // base index.
        val indexBefore = RouteRegistry.top()?.meta?.index ?: 0
        RouteDispatcher.navigate(JsBridgeMode.FLUTTER, "/home", mapOf("tab" to 1))

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(YamatoFlutterActivity::class.java.name, intent.component!!.className)
        val meta = IntentExtras.launchMetaOf(intent)!!
        assertEquals("/home", meta.url)
        assertEquals(1, meta.params["tab"])

        // The route is checked only after the page is created; creating the page registers the
        // route with the index one above the previous top.
        val page = Robolectric.buildActivity(YamatoFlutterActivity::class.java, intent).create().get()
        assertEquals("/home", RouteRegistry.top()!!.meta.url)
        assertEquals(indexBefore + 1, RouteRegistry.top()!!.meta.index)

        // The Flutter page listens for events, then sends a notify to every route on the method channel.
        val dart = page.engineBindings.provideEngine().dartExecutor
        val events = ArrayList<Any?>()
        // Every event the native side sends on _event_yamato is recorded here, and the listen call
        // below subscribes the page to those events.
        dart.setDartMessageHandler("_event_yamato") { msg, _ -> events.add((msg as MethodCall).arguments) }
        dart.handleMessageFromDart("_event_yamato", MethodCall("listen", null), null)
        var reply: Any? = null
        // notify is expected to answer listOf(true) and to send each listening route an
        // __onNotify__ event that carries the notify arguments.
        dart.handleMessageFromDart("_method_yamato", MethodCall("notify", mapOf("name" to "refresh")), { reply = it })
        assertEquals(listOf(true), reply)
        assertEquals("__onNotify__", (events.last() as Map<*, *>)["__event_name__"])
        assertEquals("refresh", (events.last() as Map<*, *>)["name"])
    }

    @Test
    fun flutterPagePushedInPlaceReturnsItsResultWhenPopped() {
        startFrom()
        RouteDispatcher.navigate(JsBridgeMode.FLUTTER, "/home")
        val page = Robolectric.buildActivity(YamatoFlutterActivity::class.java, shadowOf(app).nextStartedActivity).create().get()
        // The Flutter page accepts every push and pop the navigator sends it.
        page.engineBindings.provideEngine().dartExecutor
            .setDartMessageHandler("_method_yamato") { _, reply -> reply.reply(listOf(true)) }

        var result: Any? = null
        // Because a Flutter page is on top, /detail goes into that page over the channel and no
        // activity starts; the lambda keeps the result handed back when /detail is popped.
        RouteDispatcher.navigate(JsBridgeMode.FLUTTER, "/detail", null) { result = it }
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("/detail", RouteRegistry.top()!!.meta.url)

        var popped: Boolean? = null
        // dispatch pops the top route with the given map as its result. The pop callback gets
        // true, the /detail callback gets the map, and /home is on top again.
        RouteDispatcher.dispatch(mapOf("ok" to 1)) { popped = it }
        assertEquals(true, popped)
        assertEquals(1, (result as Map<*, *>)["ok"])
        assertEquals("/home", RouteRegistry.top()!!.meta.url)
    }

    @Test
    fun poppingTheOnlyRouteClosesItAndFreesTheNavigator() {
        startFrom()
        RouteDispatcher.navigate(JsBridgeMode.FLUTTER, "/home")
        val page = Robolectric.buildActivity(YamatoFlutterActivity::class.java, shadowOf(app).nextStartedActivity).create().get()
        assertEquals(1, RouteRegistry.size())

        var popped: Boolean? = null
        // With one route left, the pop finishes its hosting activity instead of only sending a pop
        // into Flutter.
        RouteDispatcher.dispatch(null) { popped = it }
        assertEquals(true, popped)
        assertEquals(true, page.isFinishing)
        // The closed page leaves the route stack.
        assertNull(RouteRegistry.top())

        // The navigator is free again: the next push goes through.
        RouteDispatcher.navigate(JsBridgeMode.FLUTTER, "/mine")
        val next = shadowOf(app).nextStartedActivity
        assertEquals(YamatoFlutterActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun registeredModuleRouteOpensItsActivity() {
        // The picture module (a project module) registers its routes when it is registered; the
        // test is skipped on a branch where the picture package is not in the build.
        val moduleClass = runCatching { Class.forName("com.calderio.picture.PictureAppModule") }.getOrNull()
        assumeTrue(moduleClass != null)
        startFrom()
        // The module is created by reflection, so this file compiles without the picture module;
        // the module class must have a constructor that takes a Context.
        val module = moduleClass!!.getConstructor(Context::class.java).newInstance(app) as BaseModule
        ModuleManager.registerModule(module, app)

        RouteDispatcher.navigate(JsBridgeMode.NATIVE, "/picture/gallery", mapOf("max" to 9))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.calderio.picture.gallery.GalleryActivity", intent.component!!.className)
        // Params given to navigate travel in the intent's launch meta, which
        // IntentExtras.launchMetaOf reads back.
        assertEquals(9, IntentExtras.launchMetaOf(intent)!!.params["max"])
    }

    @Test
    fun nativeRouteWithNoBuilderStartsNothingAndFreesTheNavigator() {
        startFrom()
        // No builder is registered for this native path, so no activity starts; the push below
        // checks that this failed push did not leave the navigator busy.
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, "/nowhere/registered")
        assertNull(shadowOf(app).nextStartedActivity)

        // The navigator is free again: the next push goes through.
        RouteDispatcher.navigate(JsBridgeMode.FLUTTER, "/mine")
        val next = shadowOf(app).nextStartedActivity
        assertEquals(YamatoFlutterActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(YamatoFlutterActivity::class.java, next).create()
        assertEquals("/mine", RouteRegistry.top()!!.meta.url)
    }

    @Test
    fun closingAPageBelowTheTopRemovesItsOwnRoute() {
        startFrom()
        // The builder is registered directly rather than through a module; it only names
        // YamatoActivity as the class that hosts /plain.
        ModuleManager.registerIntentBuilder("/plain", object : IntentBuilder {
            override fun getActivityClz() = YamatoActivity::class.java
        })
        // A native page under a Flutter page: the native page closes itself.
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, "/plain")
        val lower = Robolectric.buildActivity(YamatoActivity::class.java, shadowOf(app).nextStartedActivity).create().get()
        RouteDispatcher.navigate(JsBridgeMode.FLUTTER, "/home")
        val upper = Robolectric.buildActivity(YamatoFlutterActivity::class.java, shadowOf(app).nextStartedActivity).create().get()
        // lower holds /plain under upper's /home, and closing it must remove /plain rather than
        // the top route.
        lower.yamatoFinish()
        assertTrue(lower.isFinishing)
        assertEquals(listOf("/home"), RouteRegistry.routes().map { it.meta.url })

        // A Flutter page under a native page: the Flutter page asks to pop its own index.
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, "/plain")
        Robolectric.buildActivity(YamatoActivity::class.java, shadowOf(app).nextStartedActivity).create()
        upper.engineBindings.provideEngine().dartExecutor.handleMessageFromDart(
            "_method_yamato", MethodCall("pop", mapOf("index" to RouteRegistry.routes().first().meta.index)), null
        )
        assertTrue(upper.isFinishing)
        assertEquals(listOf("/plain"), RouteRegistry.routes().map { it.meta.url })

        // Flutter pages hosted in one activity: the middle one is popped by its index.
        RouteDispatcher.navigate(JsBridgeMode.FLUTTER, "/a")
        val host = Robolectric.buildActivity(YamatoFlutterActivity::class.java, shadowOf(app).nextStartedActivity).create().get()
        val dart = host.engineBindings.provideEngine().dartExecutor
        // /a opens a new host activity because a native page is on top. /b and /c are then pushed
        // into that same engine, and this handler accepts the pushes.
        dart.setDartMessageHandler("_method_yamato") { _, reply -> reply.reply(listOf(true)) }
        RouteDispatcher.navigate(JsBridgeMode.FLUTTER, "/b")
        RouteDispatcher.navigate(JsBridgeMode.FLUTTER, "/c")
        // Indexes rise by one per route, so the top index minus 1 is /b, which the pop must remove
        // while /a and /c stay.
        val middle = RouteRegistry.top()!!.meta.index - 1
        dart.handleMessageFromDart("_method_yamato", MethodCall("pop", mapOf("index" to middle)), null)
        assertEquals(listOf("/plain", "/a", "/c"), RouteRegistry.routes().map { it.meta.url })
    }
}
