/*
 * Wraps the platform SpeechRecognizer. start creates a fresh recognizer and listens for free-form
 * zh-CN speech with partial results enabled. The listener keeps the newest top hypothesis in
 * lastResult, and stop ends the session and returns that text. isTimeout lets the caller enforce
 * the 60-second limit, because nothing here stops listening on its own.
 */
package com.calderio.web.rebellion.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.widget.Toast
import com.calderio.basicres.utils.LogUtils

/**
 * 语音识别帮助类
 */
class SpeechRecognitionHelper(private val context: Context) {

    private companion object {
        const val TAG = "SpeechRecognitionHelper"
    }

    private var speechRecognizer: SpeechRecognizer? = null
    private var startTime: Long = 0L
    /**
     * Overwritten by every partial and final result, so it holds the newest top hypothesis.
     */
    private var lastResult: String = ""

    // 超时时间：60秒
    private val TIMEOUT_MS = 60_000L

    /**
     * 开始语音识别
     */
    fun start() {
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            Toast.makeText(context, "当前设备不支持系统语音识别", Toast.LENGTH_SHORT).show()
            return
        }

        // Destroying any previous recognizer first means a second start without stop does not
        // leave two sessions running. The text and timer are reset as well.
        speechRecognizer?.destroy()
        lastResult = ""
        startTime = System.currentTimeMillis()

        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context).apply {
            setRecognitionListener(object : RecognitionListener {
                override fun onReadyForSpeech(params: Bundle?) {}

                override fun onBeginningOfSpeech() {}

                override fun onRmsChanged(rmsdB: Float) {}

                override fun onBufferReceived(buffer: ByteArray?) {}

                override fun onEndOfSpeech() {}

                override fun onError(error: Int) {
                    LogUtils.d(TAG, "error code: $error")
                    // Clearing here makes stop return an empty string after an error, even if
                    // partial text had already arrived.
                    lastResult = ""
                }

                override fun onResults(results: Bundle?) {
                    LogUtils.d(TAG, "results: $results")
                    // Only the first entry of RESULTS_RECOGNITION is kept. A null bundle or an
                    // empty list leaves the previous value.
                    results?.getStringArrayList(
                        SpeechRecognizer.RESULTS_RECOGNITION
                    )?.firstOrNull()?.also {
                        lastResult = it
                    }
                }

                override fun onPartialResults(partialResults: Bundle?) {
                    LogUtils.d(TAG, "partialResults: $partialResults")
                    partialResults?.getStringArrayList(
                        SpeechRecognizer.RESULTS_RECOGNITION
                    )?.firstOrNull()?.also {
                        lastResult = it
                    }
                }

                override fun onEvent(eventType: Int, params: Bundle?) {}
            })
        }

        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN")
            // Partial results let stop return text even when it is called before any final result
            // is delivered.
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        }

        speechRecognizer?.startListening(intent)
    }

    /**
     * 停止语音识别
     * @return 识别到的文本
     */
    fun stop(): String {
        speechRecognizer?.stopListening()
        // The recognizer is released immediately, so the returned text is whatever the listener
        // had stored at this moment.
        speechRecognizer?.destroy()
        speechRecognizer = null
        return lastResult
    }

    /**
     * 销毁 SpeechRecognizer 实例
     */
    fun destroy() {
        speechRecognizer?.destroy()
        speechRecognizer = null
    }

    /**
     * 检查是否超时
     */
    fun isTimeout(): Boolean {
        // Measured from the last start. Before the first start, startTime is 0, so this returns
        // true.
        return System.currentTimeMillis() - startTime > TIMEOUT_MS
    }
}
