package com.calderio.home.ui.home

// Completion callback of the push authority request; nothing left to do here.
suspend fun onPushAuthorityFinished() {

}
