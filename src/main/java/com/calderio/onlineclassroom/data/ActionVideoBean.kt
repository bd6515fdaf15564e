package com.calderio.onlineclassroom.data

/**
 * One action video to download before class: its URL and action id, the local file it is saved
 * to, and whether it is already on disk (removed from what is left to download).
 */
data class ActionVideoBean(
    var videoUrl: String,
    var id: Int,
    var localPath: String,
    var removed: Boolean
) {
    var isRemoved: Boolean
        @JvmName("isRemovedValue") get() = removed
        @JvmName("setIsRemoved") set(value) {
            removed = value
        }
}
