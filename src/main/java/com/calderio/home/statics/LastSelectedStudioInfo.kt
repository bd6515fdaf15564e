/*
 * Caches the last selected studio in memory, backed by Hawk storage under one key; a null field
 * triggers a storage read.
 */
package com.calderio.home.statics

import com.calderio.home.models.Studio
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object LastSelectedStudioInfo {
    var studio: Studio? = null
        get() {
            if (field != null) {
                return field
            }
            field = Hawk.get("LastSelectedStudioInfo", null)
            return field
        }
        set(value) {
            field = value
            // The setter blocks the caller until the value is written to Hawk.
            runBlocking {
                launch {
                    Hawk.put("LastSelectedStudioInfo", value)
                }

            }
        }

}
