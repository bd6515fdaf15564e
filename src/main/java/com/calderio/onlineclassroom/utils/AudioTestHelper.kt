/*
 * Records a short microphone test and plays a file back, through one shared instance from get().
 * startRecord sets up a MediaRecorder writing AMR_NB audio to a path with a 10 second limit, and
 * starts a timer that every 100 ms reports the peak level in decibels to the listener. Recording
 * ends in stopRecord, called directly or from onInfo when the limit is hit, which stops the timer,
 * releases the recorder and calls onFinish. testPlayer and stopPlayer handle a separate
 * MediaPlayer, and onDestory releases both.
 */
package com.calderio.onlineclassroom.utils

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.util.Log
import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

class AudioTestHelper private constructor() : MediaRecorder.OnInfoListener {

    private val TAG = "AudioTestHelper"
    /**
     * Passed to setMaxDuration in milliseconds: 10,000 ms, which is 10 seconds.
     */
    private val MAX_LENGTH = 1000 * 10

    /**
     * Dividing by 1 leaves maxAmplitude as is, so the result is 20 * log10(amplitude).
     */
    private val BASE = 1
    private val SPACE = 100L// 间隔取样时间

    private var audioStatusUpdateListener: OnAudioStatusUpdateListener? = null
    private var startTime: Long = 0
    private var endTime: Long = 0

    private var mMediaRecorder: MediaRecorder? = null
    private var mMediaPlayer: MediaPlayer? = null

    private var timer: Timer? = null

    /**
     * Replaces any running timer with one that samples every SPACE ms from now, on the timer's own
     * thread, so onUpdate is not called on the main thread. maxAmplitude gives the peak since the
     * last read, so each tick covers one interval. Ratios of 1 or less are skipped because log10
     * would give 0 or less; amplitude 1000 gives 20 * 3 = 60 dB.
     */
    private fun updateMicStatus() {
        this.timer?.cancel()
        this.timer = Timer()
        this.timer?.schedule(object : TimerTask() {
            override fun run() {
                val recorder = mMediaRecorder ?: return

                val ratio = try { recorder.maxAmplitude.toDouble() / BASE } catch (e: RuntimeException) { return }
                if (ratio > 1) {
                    val db = 20 * Math.log10(ratio)// 分贝

                    if (audioStatusUpdateListener != null) {
                        audioStatusUpdateListener!!.onUpdate(db)
                    }
                }
            }
        }, 0, SPACE)
    }

    /**
     * Stops and releases both the recorder and the player; with both fields null, startRecord and
     * testPlayer then create new objects.
     */
    fun onDestory() {
        timer?.cancel()
        timer = null
        mMediaRecorder?.stop()
        mMediaRecorder?.reset()
        mMediaRecorder?.release()
        mMediaRecorder = null
        mMediaPlayer?.stop()
        mMediaPlayer?.reset()
        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    override fun onInfo(mr: MediaRecorder, what: Int, extra: Int) {
        // Reported once the setMaxDuration limit is reached.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            stopRecord()
        }
    }

    /**
     * Replaces the file at path with an empty one, then sets source, format, encoder, output file
     * and duration before prepare and start, the order MediaRecorder needs. The listener is stored
     * and sampling begins only after start returns; on IllegalStateException or IOException the
     * recorder is released and no callback fires.
     */
    fun startRecord(path: String, audioStatusUpdateListener: OnAudioStatusUpdateListener) {
        if (this.mMediaRecorder == null)
            this.mMediaRecorder = MediaRecorder()

        try {
            val file = File(path)
            file.mkdirs()
            if (file.exists()) file.delete()
            file.createNewFile()
            mMediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            mMediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
            mMediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            mMediaRecorder!!.setOutputFile(path)
            mMediaRecorder!!.setMaxDuration(MAX_LENGTH)
            mMediaRecorder!!.prepare()

            mMediaRecorder!!.setOnInfoListener(this)

            mMediaRecorder!!.start()
            startTime = System.currentTimeMillis()
            this.audioStatusUpdateListener = audioStatusUpdateListener
            updateMicStatus()
        } catch (e: IllegalStateException) {
            Log.e(TAG, "startRecord failed", e)
            releaseRecorder()
        } catch (e: IOException) {
            Log.e(TAG, "startRecord failed", e)
            releaseRecorder()
        }

    }

    /**
     * Cleanup after a failed start uses reset rather than stop, as the recorder may never have
     * started.
     */
    private fun releaseRecorder() {
        timer?.cancel()
        timer = null
        mMediaRecorder?.reset()
        mMediaRecorder?.release()
        mMediaRecorder = null
    }

    fun stopPlayer() {
        if (this.mMediaPlayer == null) return
        mMediaPlayer?.stop()
        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    /**
     * Once the recorder is released and onFinish has fired, the field is null, so a repeat call
     * returns at the check above.
     */
    fun stopRecord() {
        if (this.mMediaRecorder == null)
            return

        endTime = System.currentTimeMillis()

        timer?.cancel()
        timer = null

        mMediaRecorder!!.stop()
        mMediaRecorder!!.reset()
        mMediaRecorder!!.release()
        mMediaRecorder = null

        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener!!.onFinish()
        }

        audioStatusUpdateListener = null

    }

    /**
     * Does nothing while playback is running or when the file is missing; otherwise releases any
     * earlier player and plays filePath after a blocking prepare.
     */
    fun testPlayer(filePath: String) {
        if (mMediaPlayer?.isPlaying == true) return
        try {
            val file = File(filePath)
            if (file.exists()) {
                mMediaPlayer?.release()
                mMediaPlayer = MediaPlayer()
                mMediaPlayer?.setDataSource(filePath)
                mMediaPlayer?.prepare()
                mMediaPlayer?.start()
            }
        } catch (e: IOException) {
            Log.e(TAG, "testPlayer failed", e)
            mMediaPlayer?.release()
            mMediaPlayer = null
        }
    }

    interface OnAudioStatusUpdateListener {
        /**
         * 录音中...
         */
        fun onUpdate(db: Double)

        /**
         * 录音结束
         *
         */
        fun onFinish()
    }


    /**
     * The instance property creates the object on first read; get() is synchronized, so concurrent
     * first calls build only one.
     */
    companion object {
        private var instance: AudioTestHelper? = null
            get() {
                if (field == null) field =
                    AudioTestHelper()
                return field
            }

        @Synchronized
        fun get(): AudioTestHelper {
            return instance!!
        }
    }
}
