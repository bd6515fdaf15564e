/*
 * Watches system volume broadcasts and reports music stream volume changes to one listener,
 * alongside helpers that read and set that stream's volume. initial() must run first to obtain the
 * AudioManager; until then the getters return fallback values and the setter does nothing.
 * registerReceiver attaches the inner receiver to the context, and its onReceive reads the current
 * volume back through the observer and passes it to the listener given to setVolumeChangeListener.
 * unregisterReceiver detaches the receiver and clears the listener, so a listener must be set
 * again after registering anew.
 */
package com.calderio.home.ui.course_detail.groupdance.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

import java.lang.ref.WeakReference

class VolumeChangeObserver(private val mContext: Context) {

  companion object {
    const val VOLUME_CHANGE_ACTION = "android.media.VOLUME_CHANGED_ACTION"
    const val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
  }

  private var audioManager: AudioManager? = null
  private var volumeChangeListener: VolumeChangeListener? = null
  private var volumeBroadcastReceiver: VolumeBroadcastReceiver? = null
  private var isRegistered: Boolean = false

  /**
   * 初始化AudioManager对象
   */
  fun initial() {
    // Obtained through the application context rather than through mContext itself.
    audioManager = mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
  }

  /**
   * 获得系统最大音量，未初始化时返回15
   */
  fun getSystemMaxVolume(): Int {
    return if (audioManager != null) {
      audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    } else 15
  }

  /**
   * 调整系统当前音量
   */
  fun setAdjustSystemVolume(index: Int) {
    if (audioManager != null) {
      audioManager!!.adjustStreamVolume(AudioManager.STREAM_MUSIC,
          AudioManager.ADJUST_RAISE,
          AudioManager.FLAG_PLAY_SOUND)
      // After the one-step raise, the stream is set to the absolute index, so the final level is
      // index whatever the raise did.
      audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC,
          index,
          AudioManager.FLAG_PLAY_SOUND)
    }
  }

  /**
   * 获得当前音量。
   */
  fun getSystemCurVolume(): Int {
    return if (audioManager != null) {
      audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
    } else -1
  }

  fun getVolumeChangeListener(): VolumeChangeListener? {
    return volumeChangeListener
  }

  fun setVolumeChangeListener(volumeChangeListener: VolumeChangeListener) {
    this.volumeChangeListener = volumeChangeListener
  }

  /**
   * 注册音量变化广播接收器
   */
  fun registerReceiver() {
    volumeBroadcastReceiver = VolumeBroadcastReceiver(this)
    val filter = IntentFilter()
    filter.addAction(VOLUME_CHANGE_ACTION)
    mContext.registerReceiver(volumeBroadcastReceiver, filter)
    isRegistered = true
  }

  /**
   * 注销BroadcastReceiver
   */
  fun unregisterReceiver() {
    if (isRegistered) {
      try {
        mContext.unregisterReceiver(volumeBroadcastReceiver)
        // The listener is cleared only when unregistration succeeds; if the call throws, both the
        // listener and isRegistered stay as they were.
        volumeChangeListener = null
        isRegistered = false
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /**
   * 音量变化接收器
   */
  inner class VolumeBroadcastReceiver(observer: VolumeChangeObserver) : BroadcastReceiver() {
    private val mVolumeChangeObserver: WeakReference<VolumeChangeObserver>
    init {
      this.mVolumeChangeObserver = WeakReference<VolumeChangeObserver>(observer)
    }

    override fun onReceive(context: Context, intent: Intent) {
      if (VOLUME_CHANGE_ACTION == intent.action) {
        val streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1)
        if (streamType == AudioManager.STREAM_MUSIC) {
          val observer = mVolumeChangeObserver.get()
          if (observer != null && observer.volumeChangeListener!= null) {
            // The reported value is read again from AudioManager rather than from the intent, so
            // the listener gets -1 if initial() was never called.
            observer.volumeChangeListener!!.onVolumeChange(observer.getSystemCurVolume())
          }
        }
      }
    }
  }

}
