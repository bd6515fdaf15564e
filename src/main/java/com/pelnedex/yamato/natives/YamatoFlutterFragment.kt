package com.pelnedex.yamato.natives

import android.os.Bundle
import io.flutter.embedding.android.FlutterFragment
import unnamed.EngineBindings

/**
 * Flutter fragment for Yamato pages.
 */
class YamatoFlutterFragment : FlutterFragment() {
    /**
     * Stays null until setEngineBindings runs. Until then every event call is skipped and onResult
     * is never invoked.
     */
    private var engineBindings: EngineBindings? = null

    companion object {
        /**
         * Builder for a [YamatoFlutterFragment] that also puts the engine id into its arguments.
         */
        class EngineIdFragmentBuilder(
            fragmentClass: Class<out FlutterFragment>,
            @JvmField val engineId: String
        ) :
            FlutterFragment.CachedEngineFragmentBuilder(fragmentClass, engineId) {
            /**
             * Adds the engine id under the key "engineId" on top of the arguments the base builder
             * produces.
             */
            override fun createArgs(): Bundle {
                val bundle = super.createArgs()
                bundle.putString("engineId", engineId)
                return bundle
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            // The hide event goes out before super handles the change. Shown fragments send
            // nothing here.
            engineBindings?.eventChannel()?.hideFragment {}
        }
        super.onHiddenChanged(hidden)
        // Sent on every change: true when the fragment becomes visible, false when it is hidden.
        engineBindings?.eventChannel()?.switchIsTopView(!hidden) {}
    }

    /**
     * Notify Flutter of a notification with optional payload.
     */
    fun onNotify(data: Map<String, Any?>?, onResult: (Boolean) -> Unit) {
        engineBindings?.eventChannel()?.onNotify(data ?: emptyMap()) { onResult(it ?: false) }
    }

    /**
     * Notify Flutter of a pop event with optional payload.
     */
    fun onPop(data: Map<String, Any>?, onResult: (Boolean) -> Unit) {
        engineBindings?.eventChannel()?.pop(data ?: emptyMap()) { onResult(it ?: false) }
    }

    /**
     * Notify Flutter that this fragment is shown, with optional payload.
     */
    fun onShowFragment(data: Map<String, Any>?, onResult: (Boolean) -> Unit) {
        engineBindings?.eventChannel()
            ?.showFragment(data ?: emptyMap()) { onResult(it ?: false) }
    }

    /**
     * Internal method to set the EngineBindings.
     */
    internal fun setEngineBindings(bindings: EngineBindings) {
        this.engineBindings = bindings
    }
}
