/*
 * Forwards volume changes: the player's mute button shows muted exactly when the volume is 0, and
 * the activity stores the latest level.
 */
package com.calderio.home.ui.course_detail.groupdance

import com.calderio.home.ui.course_detail.groupdance.broadcastreceiver.VolumeChangeListener

class VolumeObserver(private val curVideoPlayer: VideoPlayer, private val activity: GroupDanceActivity) : VolumeChangeListener {
    override fun onVolumeChange(volume: Int) {
        curVideoPlayer.setMuteButton(volume == 0)
        activity.curVolume = volume

    }
}
