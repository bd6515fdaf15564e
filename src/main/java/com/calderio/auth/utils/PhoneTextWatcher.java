/*
 * Formats a phone number as it is typed into a PasteEditText, with a space after the third and
 * seventh digits (3-4-4 groups). It also switches the font between an empty look and a filled
 * look. beforeTextChanged and onTextChanged drive both the formatting and the styling, and text
 * length is passed to an optional listener. A paste callback moves the cursor to the end once the
 * pasted text is in place.
 */
package com.calderio.auth.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;

import com.calderio.auth.widget.PasteEditText;

public class PhoneTextWatcher implements TextWatcher, PasteEditText.OnTextContextMenuItemListener {
    private PasteEditText editText;
    private OnInputResultListener onInputResultListener;
    private OnInputLengthListener onInputLengthListener;
    /**
     * Picks between two font-size sets in the style helpers; only the true branch also sets a text
     * colour.
     */
    private boolean useStyle;

    public interface OnInputLengthListener{
        void inputLength(int i);
    }
    public interface OnInputResultListener{
        void inputResult(Boolean isInput);
    }

    /**
     * Registers only for paste callbacks; the caller must still add this object with
     * addTextChangedListener for formatting to run.
     */
    public PhoneTextWatcher(PasteEditText editText) {
        this.editText = editText;
        editText.setOnTextContextMenuItemListener(this);
    }

    public PhoneTextWatcher setOnInputResultListener(OnInputResultListener onInputResultListener) {
        this.onInputResultListener = onInputResultListener;
        return this;
    }

    public PhoneTextWatcher setOnInputLengthListener(OnInputLengthListener onInputLengthListener) {
        this.onInputLengthListener = onInputLengthListener;
        return this;
    }

    public PhoneTextWatcher setUseStyle(boolean useStyle) {
        this.useStyle = useStyle;
        return this;
    }

    @Override
    public void onPaste() {
        // Posted so it runs after the paste that this callback precedes, and after any
        // reformatting that paste triggers, leaving the cursor at the end of the final text.
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.setSelection(editText.getText().length());
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Applies the empty look before every change; onTextChanged switches back to the filled
        // look if text remains.
        setInputBeforeStyle();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reports the raw length with spaces included, e.g. 5 for "138 1".
        if(null != onInputLengthListener) onInputLengthListener.inputLength(s.length());
        if(null == s || 0 == s.length())  {
            setInputBeforeStyle();
        } else  {
            setInputAfterStyle();
        }
        if(null == s || 0 == s.length()) return;

        //处理字符间隙
        StringBuilder sb = new StringBuilder();
        // Rebuilds the text without stray spaces but keeps whatever sits at indexes 3 and 8.
        // Whenever the builder reaches length 4 or 9 with a non-space last char, a space is
        // inserted before that char. Typing a fourth digit into "138" gives "1381": at i=3 the
        // builder becomes "1381", length 4, so a space goes in before the last digit, giving "138
        // 1".
        for (int i = 0; i < s.length(); i++) {
            if (i == 3 || i == 8) {//不对第3个和第8个位置的空格进行处理
                sb.append(s.charAt(i));
                if (sb.length() == 4 || sb.length() == 9) {
                    char c = sb.charAt(sb.length() - 1);
                    if (c != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            } else {//除了格式要求的其他情况
                if (s.charAt(i) == ' ') {
                    continue;
                }
                sb.append(s.charAt(i));
                if (sb.length() == 4 || sb.length() == 9) {
                    char c = sb.charAt(sb.length() - 1);
                    if (c != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
        }

        // setText below re-enters this method; the rebuilt text then equals its input, so this
        // check ends the recursion.
        if (!sb.toString().equals(s.toString())) {
            // The cursor goes one past the edit start, plus one more to skip an inserted space
            // when adding (typing the fourth digit: start 3, index 5). It goes back one when a
            // char is deleted (deleting the space from "138 1": start 3, index 3).
            int index = start + 1;
            if (start < sb.length() && sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }

            editText.setText(sb.toString());
            // Clamped so the selection never goes past the end of the rebuilt text.
            editText.setSelection(Math.min(index, sb.length()));
        }
    }

    private void setInputBeforeStyle() {
        if(!useStyle) {
            editText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            editText.setTextSize(14);
            return;
        }
        editText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        editText.setTextSize(15);
        editText.setTextColor(Color.parseColor("#E6FFFFFF"));
    }
    /**
     * No colour is set here, so whatever colour the empty look set stays in place.
     */
    private void setInputAfterStyle() {
        if(!useStyle) {
            editText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            editText.setTextSize(16);
            return;
        }
        editText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        editText.setTextSize(24);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
