package com.calderio.home.ui.home

// Completion callback of the config requests; nothing left to do here.
suspend fun requestConfigDataFinished() {

}
