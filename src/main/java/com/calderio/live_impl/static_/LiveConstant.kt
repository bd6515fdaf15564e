package com.calderio.live_impl.static_

import com.tencent.trtc.TRTCCloudDef

/**
 * Settings of the live class room and the action-video download shared between its screens.
 */
object LiveConstant {
    /** Videos already downloaded when a download was paused; -1 when there is none to carry over. */
    @JvmField
    var DOWNLOAD_CURRENT_PROGRESS = -1

    const val BEAUTY_STYLE_NATURE = TRTCCloudDef.TRTC_BEAUTY_STYLE_NATURE

    /** Encoder bitrate (kbps) for the 640x360, 15 fps room video. */
    const val RTC_VIDEO_BITRATE = 550
}
