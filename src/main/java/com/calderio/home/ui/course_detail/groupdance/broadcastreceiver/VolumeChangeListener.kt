/*
 * Callback contract that receives the music stream volume after a change.
 */
package com.calderio.home.ui.course_detail.groupdance.broadcastreceiver

interface VolumeChangeListener {
  fun onVolumeChange(volume: Int)
}
