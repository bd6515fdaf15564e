/*
 * Hosts native fragments and Flutter fragments in one container, switching between them by
 * fragment-manager tag. Subclasses supply the layout and container ids, and add the first fragment
 * during onCreate. showFlutterFragment and showFragment record the shown tag in currentTag and
 * whether it is Flutter in currentIsFlutter. Most lifecycle, back, permission and memory callbacks
 * check both and forward to the Flutter fragment stored under that tag. Engine bindings are
 * created per route, kept in flutterEngineBindings and all detached in onDestroy.
 */
package com.pelnedex.yamato.natives

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import unnamed.EngineBindings
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import unnamed.NotifyListener
import unnamed.ParamEncoder
import unnamed.RouteDispatcher
import unnamed.JsBridgeMode
import unnamed.RouteUrl
import unnamed.RouteUrlResolver

/**
 * 继承此类使用
 * layoutId 用来加载原生容器布局
 * frameContainerId 用来在原生容器中找到Fragment容器
 * addFirstFragment 添加第一个要显示的Fragment到容器中
 */
abstract class YamatoFlutterFragmentActivity : FragmentActivity(), NotifyListener {
    abstract val layoutId: Int
    abstract val frameContainerId: Int
    abstract fun addFirstFragment()
    private lateinit var frameContainerView: FragmentContainerView
    /**
     * Flutter fragments keyed by the tag used in the fragment manager: singleFlutterTag when
     * singleFlutterEngine is true, otherwise the route.
     */
    private val flutterFragments = HashMap<String, YamatoFlutterFragment>()
    /**
     * Keyed by route even in single-engine mode, so each route keeps at most one binding here.
     */
    private val flutterEngineBindings = HashMap<String, EngineBindings>()
    internal var currentIsFlutter = false
    /**
     * Tag of the fragment shown last; the forwarding callbacks read it, and it names the fragment
     * to hide on the next switch.
     */
    private var currentTag = "none_fragment"

    /**
     * 默认是true，所有Flutter路由共用同一个Fragment；false时每个路由使用单独的Fragment
     */
    var singleFlutterEngine = true
    private val singleFlutterTag = "flutter_fragment_engine"

    /**
     * Read only when createFlutterFragment builds a fragment, so a later change affects only
     * fragments created afterwards; the same holds for transparencyMode.
     */
    var renderMode = RenderMode.surface

    var transparencyMode = TransparencyMode.opaque

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        frameContainerView = findViewById(frameContainerId)
        // Runs after setContentView, so the container with frameContainerId exists when the
        // subclass adds its first fragment.
        addFirstFragment()
    }


    override fun onBackPressed() {
        // While a Flutter page is current, back goes to its fragment and super is skipped, so the
        // activity does not handle back itself.
        if (currentIsFlutter) {
            flutterFragments[currentTag]?.onBackPressed()
            return
        }
        super.onBackPressed()
    }


    override fun onNotify(name: String, params: Map<String, Any?>?) {
        // Broadcasts to every attached fragment. Flutter fragments get name and params packed in
        // one map and their reply is dropped; other NotifyListener fragments get the raw
        // arguments.
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is YamatoFlutterFragment) {
                fragment.onNotify(mapOf("name" to name, "params" to params)) {
                    // 过滤没用的回调
                }
            } else if (fragment is NotifyListener) {
                fragment.onNotify(name, params)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        flutterFragments.clear()
        // Every stored binding is detached before the map is emptied.
        flutterEngineBindings.forEach {
            it.value.detach()
        }
        flutterEngineBindings.clear()
    }


    override fun onNewIntent(intent: Intent) {
        RouteDispatcher.IntentHandler.onNewIntent(this, intent)
        super.onNewIntent(intent)
        setIntent(intent)
        // Forwarded to any Flutter fragment stored under currentTag, without checking
        // currentIsFlutter.
        flutterFragments[currentTag]?.onNewIntent(intent)
    }

    override fun onPostResume() {
        super.onPostResume()
        if (currentIsFlutter) {
            flutterFragments[currentTag]?.onPostResume()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (currentIsFlutter) {
            flutterFragments[currentTag]?.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (currentIsFlutter) {
            flutterFragments[currentTag]?.onResume()
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (currentIsFlutter) {
            flutterFragments[currentTag]?.onTrimMemory(level)
        }
    }

    override fun onUserLeaveHint() {
        if (currentIsFlutter) {
            flutterFragments[currentTag]?.onUserLeaveHint()
        }
    }

    private fun createFlutterFragment(
        route: String,
        params: Map<String, Any?>? = null,
    ) {
        // This reads the field currentTag, because the local of the same name is declared below
        // it, so it finds the fragment shown before this call.
        val primaryNavigationFragment: Fragment? = supportFragmentManager.findFragmentByTag(currentTag)
        val engine = JsBridgeMode.FLUTTER.value
        // The flags come from the activity's current intent, which onNewIntent replaces, so routes
        // built after a new intent use its flags.
        val ftOptions = RouteUrlResolver.fromIntent(intent).flags
        val flutterUrl = RouteUrl(engine, route, ftOptions)
        flutterUrl.setParams(ParamEncoder.encode(params))
        val engineBindings = EngineBindings(this, "main", flutterUrl, true)
        val flutterFragment =
            YamatoFlutterFragment.Companion.EngineIdFragmentBuilder(
                YamatoFlutterFragment::class.java,
                flutterUrl.engineId
            ).renderMode(renderMode)
                .transparencyMode(transparencyMode)
                .build<YamatoFlutterFragment>()
        flutterFragment.setEngineBindings(engineBindings)
        // This local shadows the field, which showFlutterFragment updates after this returns. For
        // example, with singleFlutterEngine true, routes "/a" and "/b" both map to
        // singleFlutterTag; with false, each keeps its own tag.
        val currentTag = if (singleFlutterEngine) singleFlutterTag else route
        flutterFragments[currentTag] = flutterFragment
        // Any earlier binding for the same route is detached and removed before the new one is
        // stored and attached.
        if (flutterEngineBindings.containsKey(route)) {
            flutterEngineBindings.remove(route)?.detach()
        }
        flutterEngineBindings[route] = engineBindings
        engineBindings.attach()
        supportFragmentManager.beginTransaction().apply {
            // Single mode hides the previous fragment and adds the Flutter one. Multi mode
            // replaces whatever the container holds.
            if (singleFlutterEngine) {
                if (primaryNavigationFragment != null) {
                    hide(primaryNavigationFragment)
                }
                add(frameContainerId, flutterFragment, currentTag)
            } else {
                replace(frameContainerId, flutterFragment, currentTag)
            }
        }.commit()
    }

    /**
     * 将Flutter页面的返回结果传给当前显示的Flutter Fragment
     * @param url 路由地址
     * @param index 索引
     * @param params 路由参数
     */
    internal fun onPopResultOfFlutter(url: String, index: Int, params: Any?) {
        // The fragment is looked up in the fragment manager, not in flutterFragments, and gets the
        // result only if it is a YamatoFlutterFragment.
        if (currentIsFlutter) {
            val fragment = supportFragmentManager.findFragmentByTag(currentTag)
            if (fragment is YamatoFlutterFragment) {
                fragment.onPop(
                    mapOf(
                        "url" to url,
                        "index" to index,
                        "params" to ParamEncoder.encode(params)
                    ),
                    ::ignoreResult
                )
            }
        }
    }


    fun showFlutterFragment(
        route: String,
        params: Map<String, Any?>? = null,
    ) {
        // For example, with singleFlutterEngine true, the first call for "/a" creates the shared
        // fragment. A later call for "/b" finds it and only sends it the new URL.
        val currentTag = if (singleFlutterEngine) singleFlutterTag else route
        val primaryNavigationFragment: Fragment? =
            supportFragmentManager.findFragmentByTag(this.currentTag)

        val existingFragment: Fragment? = supportFragmentManager.findFragmentByTag(currentTag)
        if (existingFragment != null) {
            if (singleFlutterEngine) {
                val engine = JsBridgeMode.FLUTTER.value
                val ftOptions = RouteUrlResolver.fromIntent(intent).flags
                val flutterUrl = RouteUrl(engine, route, ftOptions)
                flutterUrl.setParams(ParamEncoder.encode(params))
                val flutterFragment = flutterFragments[singleFlutterTag]
                // The hide and show happen only when the fragment invokes this callback.
                // currentTag and currentIsFlutter below are set without waiting for it.
                flutterFragment?.onShowFragment(flutterUrl.toMap()) {
                    swapFragments(
                        primaryNavigationFragment, existingFragment, this, it
                    )
                }

            } else {
                supportFragmentManager.beginTransaction().apply {
                    // Multi mode puts this route's existing fragment back into the container in
                    // place of what is there.
                    replace(frameContainerId, existingFragment, route)
                }.commit()
            }
        } else {
            createFlutterFragment(route, params)
        }
        this.currentTag = currentTag
        currentIsFlutter = true
    }

    fun showFragment(
        name: String,
        fragment: Fragment? = null,
    ) {
        val primaryNavigationFragment: Fragment? =
            supportFragmentManager.findFragmentByTag(currentTag)
        val existingFragment = supportFragmentManager.findFragmentByTag(name)
        if (existingFragment != null) {
            // Nothing is committed when the requested fragment is already the current one.
            if (primaryNavigationFragment != existingFragment) {
                supportFragmentManager.beginTransaction().apply {
                    if (primaryNavigationFragment != null) {
                        hide(primaryNavigationFragment)
                    }
                    setReorderingAllowed(true)
                    show(existingFragment)
                }.commit()
            }
        } else {
            // Returns before currentTag changes, so the state stays on the previous fragment when
            // no fragment is found and none is given.
            if (fragment == null) return
            supportFragmentManager.beginTransaction().apply {
                if (primaryNavigationFragment != null) {
                    hide(primaryNavigationFragment)
                }
                setReorderingAllowed(true)
                add(frameContainerId, fragment, name)
            }.commit()
        }
        currentTag = name
        currentIsFlutter = false
    }

    companion object {
        /**
         * Discards the value passed back through onPop's callback.
         */
        private fun ignoreResult(any: Boolean?) {
        }

        /**
         * 在Fragment之间切换
         */
        private fun swapFragments(
            fromFragment: Fragment?,
            toFragment: Fragment,

            engineActivity: YamatoFlutterFragmentActivity,
            isOpen: Boolean,
        ) {
            // Skips the transaction when the target is already current; otherwise the previous
            // fragment, if any, is hidden first.
            if (fromFragment != toFragment) {
                val transaction = engineActivity.supportFragmentManager.beginTransaction()
                if (fromFragment != null) {
                    transaction.hide(fromFragment)
                }
                transaction.show(toFragment)
                transaction.commit()
            }

        }
    }
}
