/*
 * Declares login state, current-user data and login routes supplied by an authentication
 * implementation.
 */
package com.calderio.componentservice.auth

interface AuthService {
    fun isLogin(): Boolean
    fun toLoginByCode(): String
    fun toLoginUrl(): String
    val user: UserBean?
    fun getUserId(): String
    fun initUserMsg()
    fun refreshUser(user: UserBean?)
    fun notifyUserStatus(userId: String, token: String)

    fun isCorrectMobile(): Boolean;
}
