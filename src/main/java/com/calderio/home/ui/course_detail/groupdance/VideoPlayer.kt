package com.calderio.home.ui.course_detail.groupdance

import android.content.Context
import android.util.AttributeSet
import com.calderio.basicres.widget.video.SampleControlVideo

/**
 * The class header's video: basicres's player with its round mute button, which
 * [VolumeObserver] switches as the music volume changes.
 */
class VideoPlayer : SampleControlVideo {
    constructor(context: Context) : super(context)
    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
