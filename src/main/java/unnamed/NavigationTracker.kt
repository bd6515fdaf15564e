/*
 * Keeps a single route stack for native, HTML5 and Flutter pages in RouteRegistry, and remembers
 * the most recently created activity. The shared routeAction flag serializes navigation: push, pop
 * and popTo each refuse to start unless it is NONE, set it while they run, and set it back to NONE
 * when they finish or fail. A push starts an activity or reuses a Flutter host, and the page
 * registers later through onActivityCreated or pushPage. popTo first counts how many pages each
 * activity hosts, then onActivityStarted and onActivityDestroyed finish those activities one by
 * one. Callbacks held in fields carry each result across these asynchronous steps.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.pelnedex.yamato.natives.YamatoFlutterActivity
import com.pelnedex.yamato.natives.YamatoFlutterFragmentActivity
import java.lang.ref.WeakReference

internal object NavigationTracker : Application.ActivityLifecycleCallbacks {
	/**
	 * Holds the activity weakly, so a destroyed activity is not kept alive. It is replaced on
	 * every onActivityCreated and is not cleared on destroy. push uses it when the top route has
	 * no live activity.
	 */
	private var currentActivity: WeakReference<out Activity>? = null

	@JvmStatic
	fun getCurrentActivity(): WeakReference<out Activity>? {
		return currentActivity
	}

	/**
	 * Navigation lock. NONE means idle; every other value names the operation in progress, and
	 * push, pop and popTo check it before they start.
	 */
	var routeAction = RouteAction.NONE

	internal object RouteSender {
		/**
		 * With no index and without both url and type, sends name and params to every route.
		 * Otherwise it targets a single route and reports whether the event was delivered.
		 */
		fun sendRoute(
			name: String,
			url: String? = null,
			type: JsBridgeMode? = null,
			index: Int? = null,
			params: Any? = null,
			result: Function1<Boolean?, Unit>? = null
		) {
			if (index == null && (type == null || url == null)) {

				// Reported before any page is notified, so true here only means the broadcast
				// started.
				result?.invoke(true)

				for (route in RouteRegistry.routes()) {
					// An activity that has been collected gives null. The native branch then only
					// logs, and the Flutter branch's safe cast skips the route.
					val routeActivity = route.activityRef?.get()

					// 同时通知flutter和native
					if (route.entrypoint == "_") {
						if (routeActivity is NotifyListener) {
							// native
							routeActivity.onNotify(name, ParamEncoder.encode(params))
						} else {
							Logger.log(Log.DEBUG, Logger.tag(), "not imp notifyListener")
						}
					} else {
						// flutter
						(routeActivity as? YamatoFlutterActivity)?.notifyFlutter(
							mapOf(
								"url" to route.meta.url,
								"name" to name,
								"index" to route.meta.index,
								"params" to params
							)
						) {}
					}
				}
			} else {
				// When both are given, the index takes precedence over url and type.
				val route = if (index != null) {
					RouteRegistry.findByIndex(index)
				} else if (type != null && url != null) {
					RouteRegistry.findByRoute(url, type)
				} else {
					null
				}

				if (route == null) {
					result?.invoke(false)

					return
				}

				val routeActivity = route.activityRef?.get()
				if (routeActivity == null) {
					result?.invoke(false)
					return
				}

				// Flutter delivery passes its own boolean to result when Flutter answers. Native
				// delivery below reports synchronously.
				if (route.entrypoint != "_") {
					// flutter
					(routeActivity as YamatoFlutterActivity).notifyFlutter(
						mapOf(
							"url" to route.meta.url,
							"name" to name,
							"index" to route.meta.index,
							"params" to params
						)
					) {
						result?.invoke(it)
					}
				} else {
					if (routeActivity is NotifyListener) {
						// native
						routeActivity.onNotify(name, ParamEncoder.encode(params))

						result?.invoke(true)
					} else {
						Logger.log(Log.DEBUG, Logger.tag(), "not imp notifyListener")

						result?.invoke(false)
					}
				}
			}
		}
	}

	/**
	 * ActivityLifecycle
	 */

	override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
		// Every created activity becomes the current one, including activities that take no part
		// in routing.
		currentActivity = WeakReference(activity)
		// An activity opened by a pending push registers its route now.
		if (routeAction == RouteAction.PUSH && IntentExtras.launchMetaOf(activity.intent) != null) {
			// Registers the new page only while a push is pending and the intent yields launch
			// meta. Missing entrypoint extras default to "_".
			PushRouter.pushPage(
				activity, null, activity.intent.getStringExtra("NAVIGATION_ROUTE_ENTRYPOINT") ?: "_",
				activity.intent.getStringExtra("NAVIGATION_ROUTE_FROM_ENTRYPOINT") ?: "_"
			)
		}
	}

	override fun onActivityStarted(activity: Activity) {
		// Drives an ongoing popTo: each activity revealed by a finish is checked here and may be
		// finished in turn.
		PopToRouter.popToPage(activity)
	}

	override fun onActivityResumed(activity: Activity) {
	}

	override fun onActivityPreResumed(activity: Activity) {
	}

	override fun onActivityPaused(activity: Activity) {
	}

	override fun onActivityPrePaused(activity: Activity) {
	}

	override fun onActivityStopped(activity: Activity) {
	}

	override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
	}

	override fun onActivityDestroyed(activity: Activity) {
		// Only activities that are finishing count, so destruction during a configuration change
		// does not shrink the stack during popTo.
		if (activity.isFinishing) {
			PopToRouter.trackPopTo(activity)
		}
	}

	/**
	 * Push
	 */

	internal object PushRouter {
		/**
		 * Held from the moment the activity starts until pushPage or onPushIntent consumes it.
		 * Only one push can be pending, because routeAction blocks a second push.
		 */
		private var resultCallback: Function1<Any?, Unit>? = null
		private var pushCallback: Function1<Int?, Unit>? = null

		@Suppress("UNUSED_EXPRESSION")
		fun push(
			type: JsBridgeMode,
			url: String,
			params: Any? = null,
			result: Function1<Any?, Unit>? = null,
			push: Function1<Int?, Unit>?
		) {
			// A busy lock makes the push report a null index instead of a page index.
			if (routeAction != RouteAction.NONE) {
				Logger.log(Log.DEBUG, Logger.tag(), "routeAction != RouteAction.NONE")

				push?.invoke(null)

				return
			}

			Logger.log(Log.DEBUG, Logger.tag(), "action push { type: $type, url: $url, params: $params }")

			routeAction = RouteAction.PUSH

			val top = RouteRegistry.top()
			// A new page gets the top page's index plus one. For example, top index 3 gives 4, and
			// an empty registry gives 1.
			val indexTop = top?.meta?.index?.plus(1) ?: 1
			val routeMeta = LaunchMeta(type.value(), url, indexTop).apply {
				this.params = ParamEncoder.encode(params)
			}

			// Launches from the top route's activity, and falls back to the last created activity.
			val activity = (top?.activityRef?.get()
				?: getCurrentActivity()?.get())

			if (activity == null) {
				routeAction = RouteAction.NONE

				push?.invoke(null)

				return
			}

			when (type) {
				JsBridgeMode.NATIVE -> {
					val builder = ModuleManager.lookup(url)
					if (builder == null) {
						routeAction = RouteAction.NONE

						push?.invoke(null)

						return
					}
					pushNative(activity, routeMeta, builder, push, result, "_", top?.entrypoint ?: "_")
					return
				}

				JsBridgeMode.HTML5 -> {
					val packageName = activity::class.java.`package`.name

					// Picks the first HTML5 entry whose key is a substring of the launcher's
					// package name, else the default primary page. If both are missing, the push
					// fails and the lock is released.
					val pageBuilder = ModuleManager.html5Entries()
						.firstOrNull {
							packageName.contains(it.key)
						}?.value
						?: ModuleManager.defaultPages.primary

					if (pageBuilder != null) {
						pushNative(activity, routeMeta, pageBuilder, push, result, "_", top?.entrypoint ?: "_")
						return
					} else {
						routeAction = RouteAction.NONE

						push?.invoke(null)

						return
					}
				}

				JsBridgeMode.FLUTTER -> {
					// When the launcher already hosts Flutter and a route exists, the page is
					// pushed inside that same activity. The top's entrypoint is reused as both
					// entrypoint and fromEntrypoint.
					if (activity is YamatoFlutterActivity && top != null) {
						pushFlutter(activity, routeMeta, push, result, top.entrypoint, top.entrypoint)
						return
					}

					val packageName = activity::class.java.`package`.name

					val pageBuilder = ModuleManager.flutterEntries()
						.firstOrNull {
							packageName.contains(it.key)
						}?.value
						?: ModuleManager.defaultPages.nativeDelegate

					// Otherwise opens a delegate activity with entrypoint "main" and
					// fromEntrypoint "_".
					pushNative(activity, routeMeta, pageBuilder, push, result, "main", "_")
					return
				}
			}
		}

		/**
		 * Stores the callbacks before startActivity, so they are already set when the new
		 * activity's onActivityCreated calls pushPage to register the route.
		 */
		fun pushNative(
			context: Activity,
			meta: LaunchMeta,
			builder: PageBuilder,
			push: Function1<Int?, Unit>?,
			result: Function1<Any?, Unit>?,
			entrypoint: String,
			fromEntryPoint: String
		) {
			val intent = builder.build(context)

			// Copies the params into a concrete HashMap, which putExtra accepts as Serializable.
			val params = HashMap<String, Any?>()
			params.putAll(meta.params)

			intent.putExtra("NAVIGATION_ROUTE_SETTINGS", params)
			intent.putExtra("NAVIGATION_ROUTE_ENTRYPOINT", entrypoint)
			intent.putExtra("NAVIGATION_ROUTE_FROM_ENTRYPOINT", fromEntryPoint)

			pushCallback = push
			resultCallback = result

			context.startActivity(intent)

			context.taskId
		}

		/**
		 * Starts no activity. It rewrites the host's own settings extra and registers the page at
		 * once through pushPage with the given meta.
		 */
		fun pushFlutter(
			context: Activity,
			meta: LaunchMeta,
			push: Function1<Int?, Unit>?,
			result: Function1<Any?, Unit>?,
			entrypoint: String,
			fromEntryPoint: String
		) {
			pushCallback = push
			resultCallback = result

			val params = HashMap<String, Any?>()
			params.putAll(meta.params)

			context.intent.putExtra("NAVIGATION_ROUTE_SETTINGS", params)

			pushPage(context, meta, entrypoint, fromEntryPoint)
		}

		fun pushPage(activity: Activity, meta: LaunchMeta?, entrypoint: String, fromEntrypoint: String) {
			// A null meta means the call came from onActivityCreated, so the meta is read from the
			// intent.
			val routeMeta = meta ?: IntentExtras.launchMetaOf(activity.intent)
			if (routeMeta == null) {
				routeAction = RouteAction.NONE

				pushCallback?.invoke(null)
				pushCallback = null

				return
			}

			var pageId = IntentExtras.pageIdOf(activity.intent)
			// Flutter pages, and pages with id "none", get the activity hash plus the route name,
			// so several pages in one Flutter activity stay distinct. For example, hash 12345 and
			// route "home" give "12345home".
			if (pageId == "none" || routeMeta.type == JsBridgeMode.FLUTTER.value()) {
				// flutter
				pageId = activity.hashCode().toString() + routeMeta.routeName

				activity.intent.putExtra("NAVIGATION_PAGE_ID", pageId)
			}

			val routeEntry = RouteEntry(pageId, routeMeta, activity::class.java).apply {
				activityRef = WeakReference(activity)
				callback = resultCallback
				this.entrypoint = entrypoint
				this.fromEntrypoint = fromEntrypoint
			}
			// The result callback now belongs to the entry, so a later pop can deliver the page's
			// result to it.
			resultCallback = null

			// When launched from a "main" entrypoint, registration waits for Flutter to confirm in
			// onPushFlutterResult, and routeAction stays PUSH until then.
			if (fromEntrypoint == "main" && routeMeta.type == JsBridgeMode.FLUTTER.value()) {
				(activity as YamatoFlutterActivity).dispatchRouteEventAlt(routeMeta.params) {
					onPushFlutterResult(routeEntry, routeMeta, it)
				}

				return
			}

			RouteRegistry.push(routeEntry)

			pushCallback?.invoke(routeMeta.index)
			pushCallback = null

			routeAction = RouteAction.NONE
		}

		// flutter 处理完入栈之后的回调
		private fun onPushFlutterResult(entry: RouteEntry, meta: LaunchMeta, result: Boolean): Unit {
			// The entry is added only if Flutter accepted the page. In both cases the callback is
			// cleared and the lock released.
			if (result) {
				RouteRegistry.push(entry)

				pushCallback?.invoke(meta.index)
			} else {
				pushCallback?.invoke(null)
			}

			pushCallback = null

			routeAction = RouteAction.NONE

			return Unit
		}

		/**
		 * Handles a pushed intent that reaches an existing activity. It finds the route already
		 * registered for the url and type, writes that route's settings, entrypoints and page id
		 * into the intent, and reports its index without adding an entry.
		 */
		fun onPushIntent(activity: Activity, intent: Intent) {
			if (routeAction != RouteAction.PUSH || IntentExtras.launchMetaOf(intent) == null) return

			val routeMeta = IntentExtras.launchMetaOf(intent)!!

			val routeEntry = RouteRegistry.findByRoute(routeMeta.url, JsBridgeMode.fromType(routeMeta.type))
			if (routeEntry == null) {
				routeAction = RouteAction.NONE

				pushCallback?.invoke(null)
				pushCallback = null

				return
			}

			val params = HashMap<String, Any?>()
			params.putAll(routeMeta.params)
			// Adds the index so the receiving page learns its position in the stack.
			params["index"] = routeEntry.meta.index

			intent.putExtra("NAVIGATION_ROUTE_SETTINGS", params)
			intent.putExtra("NAVIGATION_ROUTE_ENTRYPOINT", routeEntry.entrypoint)
			intent.putExtra("NAVIGATION_ROUTE_FROM_ENTRYPOINT", routeEntry.fromEntrypoint)
			intent.putExtra("NAVIGATION_PAGE_ID", routeEntry.pageId)

			routeAction = RouteAction.NONE

			pushCallback?.invoke(routeEntry.meta.index)
			pushCallback = null
		}
	}

	/**
	 * Pop
	 */

	internal object PopRouter {
		/**
		 * Pops the entry at index, or the top entry when no index is given.
		 */
		fun popRoute(params: Any? = null, index: Int? = null, pop: Function1<Boolean, Unit>? = null) {
			if (routeAction != RouteAction.NONE) {
				Logger.log(Log.DEBUG, Logger.tag(), "routeAction != RouteAction.NONE")

				pop?.invoke(false)

				return
			}

			// POP while looking up the target, then POPPING once a live target is found. The pop
			// helpers return at once unless the state is POPPING.
			NavigationTracker.routeAction = RouteAction.POP

			// The size is read before anything is removed.
			val pageCount = RouteRegistry.size()

			val routeEntry = if (index != null) {
				RouteRegistry.findByIndex(index)
			} else {
				RouteRegistry.top()
			}
			val activity = routeEntry?.activityRef?.get()

			// No route (an empty registry included) or its activity is gone: nothing to pop.
			if (routeEntry == null || activity == null) {
				NavigationTracker.routeAction = RouteAction.NONE

				pop?.invoke(false)

				return
			}

			NavigationTracker.routeAction = RouteAction.POPPING

			// With fewer than two pages, removes the top entry and finishes the target's activity,
			// whatever its type.
			if (pageCount < 2) {
				RouteRegistry.removeTop()

				routeEntry.activityRef?.get()?.finish()

				pop?.invoke(true)

				NavigationTracker.routeAction = RouteAction.NONE

				return
			}

			when (JsBridgeMode.fromType(routeEntry.meta.type)) {
				JsBridgeMode.NATIVE, JsBridgeMode.HTML5 -> {
					popNativePage(routeEntry, pop, params)
				}

				JsBridgeMode.FLUTTER -> {
					popFlutterPage(routeEntry, activity, pop, params)
				}
			}
		}

		fun popNativePage(
			routeEntry: RouteEntry,
			pop: Function1<Boolean, Unit>?,
			params: Any?
		) {
			if (routeAction != RouteAction.POPPING) return

			// The entry is removed, the activity finished, success reported and the lock released
			// before the page below is told. The pop callback does not wait for that delivery.
			RouteRegistry.remove(routeEntry)

			val poppedActivity = routeEntry.activityRef?.get()
			poppedActivity?.finish()

			pop?.invoke(true)

			NavigationTracker.routeAction = RouteAction.NONE

			val top = RouteRegistry.top()
			val topActivity = top?.activityRef?.get() ?: return

			// A page launched from "main" is reported to the Flutter page beneath through
			// popFlutter, and that call's answer is ignored.
			if (routeEntry.fromEntrypoint == "main") {
				(topActivity as? YamatoFlutterActivity)?.popFlutter(
					mapOf(
						"url" to routeEntry.meta.url,
						"index" to routeEntry.meta.index,
						"params" to ParamEncoder.encode(params)
					)
				) { ignoreBoolean(it) }
			} else {
				// native or html5
				if (topActivity is YamatoFlutterFragmentActivity) {
					// A fragment activity that is showing Flutter gets the result here, and the
					// entry's callback is then skipped.
					if (topActivity.currentIsFlutter) {
						topActivity.onPopResultOfFlutter(routeEntry.meta.url, routeEntry.meta.index, params)
						return
					}
				}

				routeEntry.callback?.invoke(ParamEncoder.encode(params))
			}
		}

		fun popFlutterPage(
			routeEntry: RouteEntry,
			activity: Activity,
			pop: Function1<Boolean, Unit>?,
			params: Any?
		) {
			if (routeAction != RouteAction.POPPING) return

			// A Flutter page inside a "main" host pops only on the Flutter side and the activity
			// stays open. The registry changes in handlePushResult after Flutter confirms, and the
			// lock stays POPPING until then.
			if (routeEntry.fromEntrypoint == "main") {
				(activity as YamatoFlutterActivity).popFlutter(
					mapOf(
						"url" to routeEntry.meta.url,
						"index" to routeEntry.meta.index,
						"params" to ParamEncoder.encode(params)
					)
				) { handlePushResult(routeEntry, pop, activity, params, it) }
			} else {
				activity.finish()

				RouteRegistry.remove(routeEntry)

				pop?.invoke(true)

				NavigationTracker.routeAction = RouteAction.NONE

				val topActivity = RouteRegistry.top()?.activityRef?.get()
				if (topActivity is YamatoFlutterFragmentActivity) {
					if (topActivity.currentIsFlutter) {
						topActivity.onPopResultOfFlutter(routeEntry.meta.url, routeEntry.meta.index, params)
						return
					}
				}

				// hybrid参数回调
				routeEntry.callback?.invoke(ParamEncoder.encode(params))
			}
		}

		private fun handlePushResult(
			routeEntry: RouteEntry,
			pop: Function1<Boolean, Unit>?,
			activity: Activity,
			params: Any?,
			result: Boolean?
		): Unit {
			// On confirmation, removes the entry and sets the host intent's settings to the new
			// top's params. The pop is always reported, with null counted as false, and the lock
			// is released in every case.
			if (result == true) {
				RouteRegistry.remove(routeEntry)

				// 用新的栈顶参数更新 IntentExtra
				RouteRegistry.top()?.let {
					val params = HashMap<String, Any?>()
					params.putAll(it.meta.params)

					(activity as YamatoFlutterActivity).intent.putExtra("NAVIGATION_ROUTE_SETTINGS", params)
				}

				routeEntry.callback?.invoke(ParamEncoder.encode(params))
			}

			pop?.invoke(result ?: false)

			NavigationTracker.routeAction = RouteAction.NONE

			return Unit
		}

		private fun ignoreBoolean(it: Boolean?): Unit {
			return Unit
		}
	}

	/**
	 * PopTo
	 */

	internal object PopToRouter {
		/**
		 * Maps an activity hash to the number of pages it hosts above the target. popCount is the
		 * total still to pop, and baseIndex is the target's index.
		 */
		private var popIndexMap: MutableMap<Int, Int>? = null
		private var popCount = 0
		private var baseIndex = -1
		private var popCallback: Function1<Boolean, Unit>? = null

		fun popTo(
			url: String? = null,
			type: JsBridgeMode? = null,
			index: Int? = null,
			popTo: Function1<Boolean, Unit>? = null
		) {
			if (routeAction != RouteAction.NONE) {
				popTo?.invoke(false)
				return
			}

			NavigationTracker.routeAction = RouteAction.POP_TO

			val routeEntry = if (index != null) {
				RouteRegistry.findByIndex(index)
			} else if (type != null && url != null) {
				RouteRegistry.findByRoute(url, type)
			} else {
				popTo?.invoke(false)

				routeAction = RouteAction.NONE

				return
			}

			Logger.log(Log.DEBUG, Logger.tag(), routeEntry.toString())

			if (routeEntry == null) {
				popTo?.invoke(false)

				routeAction = RouteAction.NONE

				return
			}

			popCount = 0
			popIndexMap = LinkedHashMap()
			baseIndex = routeEntry.meta.index

			val routes = RouteRegistry.routes()
			// Walks from the top down to the target, and stops early at the first route with no
			// live activity. For example, pages 1 native, 2 and 3 in Flutter host A, and 4 native
			// B, with target 1, give {B:1, A:2} and popCount 3.
			for (i in routes.size - 1 downTo 0) {
				val route = routes[i]

				if (route.pageId == routeEntry.pageId) break

				val routeActivity = route.activityRef?.get() ?: break

				val hash = routeActivity.hashCode()

				// 同一个 flutter activity 可能承载多个页面
				if (route.meta.type == JsBridgeMode.FLUTTER.value()) {
					// A Flutter host adds up its pages. Any other activity counts as exactly one.
					if (popIndexMap!!.containsKey(hash)) {
						popIndexMap!![hash] = popIndexMap!![hash]!! + 1
					} else {
						popIndexMap!![hash] = 1
					}
				} else {
					popIndexMap!![hash] = 1
				}

				popCount += 1
			}

			popCallback = popTo

			NavigationTracker.routeAction = RouteAction.POPPING_TO

			// The target is already on top, so popTo succeeds at once.
			if (popCount == 0) {
				popCallback?.invoke(true)
				popCallback = null
				popIndexMap = null

				routeAction = RouteAction.NONE

				return
			}

			// Starts with the topmost activity. Each following step runs from onActivityStarted or
			// onActivityDestroyed.
			popToPage(routes.last().activityRef?.get())
		}

		fun popToPage(activity: Activity?) {
			if (activity == null) return
			if (routeAction != RouteAction.POPPING_TO) return

			val meta = IntentExtras.launchMetaOf(activity.intent)
			if (meta == null) {
				popCallback?.invoke(false)
				popCallback = null

				routeAction = RouteAction.NONE

				return
			}

			// Reaching the target's own activity ends the chain.
			if (baseIndex == meta.index) return

			// Activities outside this popTo are ignored.
			val current = popIndexMap!![activity.hashCode()] ?: return

			// If removing all of its counted pages still leaves the activity above the target, the
			// whole activity goes. For example, meta.index 4 with 2 pages and baseIndex 1 gives 2
			// > 1, so it finishes. With baseIndex 2 it gives 2, so the host pops internally
			// instead.
			if (meta.index - current > baseIndex) {
				activity.finish()

				return
			}

			if (meta.type == JsBridgeMode.FLUTTER.value()) {
				// The entry at meta.index minus current is the page that stays visible in this
				// host.
				val entry = RouteRegistry.findByIndex(meta.index - current)!!

				(activity as YamatoFlutterActivity).dispatchRouteEvent(
					mapOf(
						"url" to entry.meta.url,
						"index" to entry.meta.index
					)
				) { onPopToFlutterResult(activity, entry, it) }
			} else if (meta.type == JsBridgeMode.NATIVE.value() || meta.type == JsBridgeMode.HTML5.value()) {
				activity.finish()

				return
			} else {
				throw PopToException("popTo Error, because index not match pageCount")
			}
		}

		/**
		 * On success, the host's settings take the remaining entry's params, and trackPopTo counts
		 * the host as popped although it stays open. A failure throws.
		 */
		private fun onPopToFlutterResult(activity: Activity, routeEntry: RouteEntry, result: Boolean): Unit {
			if (result) {
				val params = HashMap<String, Any?>()
				params.putAll(routeEntry.meta.params)

				(activity as YamatoFlutterActivity).intent.putExtra("NAVIGATION_ROUTE_SETTINGS", params)

				trackPopTo(activity)
			} else {
				throw PopToException("popTo Error, flutter popTo error")
			}

			return Unit
		}

		fun trackPopTo(activity: Activity) {
			if (routeAction != RouteAction.POPPING_TO) return

			// Removes this activity from the map so its pages are counted once. For example,
			// popCount 3 minus host A's 2 leaves 1, and with baseIndex 1 the registry is cut back
			// with truncateTo(2).
			val count = popIndexMap!!.remove(activity.hashCode())!!
			popCount -= count

			val meta = IntentExtras.launchMetaOf(activity.intent)
			if (meta?.type == JsBridgeMode.FLUTTER.value() && count > 1) {
				RouteRegistry.truncateTo(baseIndex + popCount)
			} else {
				RouteRegistry.removeTop()
			}

			// When every counted activity is done, popTo succeeds only if popCount reached zero.
			if (popIndexMap!!.isEmpty()) {
				popCallback?.invoke(if (popCount == 0) true else false)
				popCallback = null
				popIndexMap = null

				routeAction = RouteAction.NONE
			}
		}
	}
}
