package com.calderio.onlineclassroom.data

/**
 * The action videos of an online course (videoCourse/courseDetail): categories of actions, each
 * action with its lower- and upper-body variants.
 */
data class ActionVideoListBean(
    /** Size in bytes of all the course's action videos. */
    var videoSize: Int = 0,
    var actionCategoryList: List<ActionCategory>? = null
) {
    data class ActionCategory(
        var list: List<Action>? = null
    )

    data class Action(
        var id: Int = 0,
        var videoUrl: String? = null,
        var lowerList: List<Action>? = null,
        var upperList: List<Action>? = null
    )
}
