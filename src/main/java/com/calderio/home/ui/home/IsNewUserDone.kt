/*
 * Declares a suspending function whose body is empty, so calling it returns Unit.
 */
package com.calderio.home.ui.home

suspend fun isNewUserDone() {
}
