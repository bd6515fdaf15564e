package com.calderio.food.base.old

/**
 * Life Event.
 */
enum class PresenterEvent {
    /**
     * The only event. onDestroy emits it, and bindToLifecycle ends streams on it.
     */
    DESTROY
}
