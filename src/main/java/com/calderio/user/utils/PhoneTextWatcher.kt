package com.calderio.user.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a phone-number field to at most 11 digits: other characters are dropped as they are typed or pasted.
 */
class PhoneTextWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val digits = s.filter { it.isDigit() }.take(11).toString()
        if (digits != s.toString()) {
            editText.setText(digits)
            editText.setSelection(digits.length)
        }
    }
}
