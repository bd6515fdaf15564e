/*
 * Reads and writes one boolean in a private preferences file through a single shared instance;
 * each call opens the file from the context it is given.
 */
package com.calderio.basicres.utils

import android.content.Context

/** The privacy-protocol consent, kept in the app's shared preferences. */
class SharedPreferencesUtils private constructor() {
    /**
     * Before any setAgreeProtocol call the key is absent, so this reads false.
     */
    fun isAgreeProtocol(context: Context): Boolean = prefs(context).getBoolean(AGREE_PROTOCOL, false)

    fun setAgreeProtocol(context: Context, agree: Boolean) {
        prefs(context).edit().putBoolean(AGREE_PROTOCOL, agree).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    companion object {
        private const val NAME = "lazyfit"
        private const val AGREE_PROTOCOL = "isAgreeProtocol"
        private val instance = SharedPreferencesUtils()

        @JvmStatic
        fun getInstances(): SharedPreferencesUtils = instance
    }
}
