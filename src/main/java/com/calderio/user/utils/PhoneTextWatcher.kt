package com.calderio.user.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a phone-number field to at most 11 digits shown 3-4-4 ("138 1234 5678"): other characters are
 * dropped as they are typed or pasted. The bind presenter reads the 13-character form and drops the spaces.
 */
class PhoneTextWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val digits = s.filter { it.isDigit() }.take(11).toString()
        val shown = StringBuilder(digits)
        if (shown.length > 7) shown.insert(7, ' ')
        if (shown.length > 3) shown.insert(3, ' ')
        if (shown.toString() != s.toString()) {
            editText.setText(shown)
            editText.setSelection(shown.length)
        }
    }
}
