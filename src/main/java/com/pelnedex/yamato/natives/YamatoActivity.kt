/*
 * Base activity that reports each new intent to the push router. It finishes by asking the pop
 * router to pop the route named by the request id in the intent's route info.
 */
package com.pelnedex.yamato.natives

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import unnamed.IntentExtras
import unnamed.NavigationTracker

/**
 * Base activity for Yamato that handles PushRouter/PopRouter.
 */
open class YamatoActivity : AppCompatActivity() {
    override fun onNewIntent(intent: Intent) {
        // The tracker is called before setIntent, so getIntent still returns the previous intent
        // at that point.
        NavigationTracker.PushRouter.onPushIntent(this, intent)
        super.onNewIntent(intent)
        setIntent(intent)
    }

    fun yamatoFinish() {
        val currentIntent = intent
        // The request id is null when the intent has no route info.
        val requestId = IntentExtras.routeInfo(currentIntent)?.requestId()
        // The payload is left to its default value
        NavigationTracker.PopRouter.popRoute(index = requestId, pop = {})
    }

    fun yamatoFinish(payload: Any? = null) {
        val currentIntent = intent
        val requestId = IntentExtras.routeInfo(currentIntent)?.requestId()
        // The payload is passed as the route's result params.
        NavigationTracker.PopRouter.popRoute(params = payload, index = requestId, pop = {})
    }
}
