/*
 * Caches the current user in memory and loads it from Hawk under "user" while the cached value is
 * null.
 */
package com.calderio.auth.statics

import com.calderio.componentservice.auth.UserBean
import com.orhanobut.hawk.Hawk

object AuthStatics {
    var user: UserBean? = null
        get() {
            if (field == null) {
                field = Hawk.get("user")
            }
            return field
        }
}
