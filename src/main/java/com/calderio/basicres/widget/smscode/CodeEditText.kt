/*
 * Catches delete from two routes: onKeyDown for hardware keys, and a wrapped InputConnection for
 * soft keyboards, which send either key events or delete-surrounding-text calls. Every route goes
 * through onDel, which calls the listener and reports whether the key was handled.
 */
package com.calderio.basicres.widget.smscode

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText

/**
 * One box of SmsCodeView: the delete key, from a hardware or a soft keyboard, goes to the listener
 * set by setDelKeyEventListener instead of editing the text.
 */
class CodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var delKeyEventListener: (() -> Unit)? = null

    fun setDelKeyEventListener(listener: () -> Unit) {
        delKeyEventListener = listener
    }

    private fun onDel(): Boolean {
        // Without a listener this returns false, so each path falls back to normal editing.
        val listener = delKeyEventListener ?: return false
        listener()
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        (keyCode == KeyEvent.KEYCODE_DEL && onDel()) || super.onKeyDown(keyCode, event)

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val target = super.onCreateInputConnection(outAttrs) ?: return null
        return object : InputConnectionWrapper(target, true) {
            override fun sendKeyEvent(event: KeyEvent): Boolean =
                if (event.keyCode == KeyEvent.KEYCODE_DEL && delKeyEventListener != null) {
                    // Both the down and up events are consumed, but only the down event fires the
                    // listener, so one press calls it once.
                    if (event.action == KeyEvent.ACTION_DOWN) onDel()
                    true
                } else super.sendKeyEvent(event)

            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean =
                if (beforeLength == 1 && afterLength == 0) onDel() || super.deleteSurroundingText(beforeLength, afterLength)
                else super.deleteSurroundingText(beforeLength, afterLength)
        }
    }
}
