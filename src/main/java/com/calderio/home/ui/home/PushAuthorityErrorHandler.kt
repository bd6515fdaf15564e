package com.calderio.home.ui.home

// Errors of the push authority request are ignored.
suspend fun onPushAuthorityError(it: Throwable) {

}
