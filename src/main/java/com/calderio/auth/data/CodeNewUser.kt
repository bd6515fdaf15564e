/*
 * Carries the verification-code reply: a key string and whether the account is new.
 */
package com.calderio.auth.data

class CodeNewUser {

    /**
     * key
     */
    var key: String? = null

    /**
     * NewUser
     */
    var NewUser: Boolean = false
}
