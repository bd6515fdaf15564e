/*
 * A six-box PIN entry fed by a VirtualKeyboardView. Each key goes to onKey, which deletes the last
 * digit or appends one, up to six. It then redraws the boxes with one dot per entered digit and
 * calls the finish listener whenever the length reaches six. Keys after the sixth digit are
 * ignored until a delete or clearData.
 */
package com.calderio.lazypassword;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 六位支付密码输入框:由VirtualKeyboardView输入,满六位时回调OnPasswordInputFinish
 */
public class PasswordView extends LinearLayout {
    public static final int PASSWORD_LENGTH = 6;

    public interface OnPasswordInputFinish {
        void inputFinish(String password);
    }

    private final TextView[] mBoxes = new TextView[PASSWORD_LENGTH];
    private final StringBuilder mPassword = new StringBuilder();
    private OnPasswordInputFinish mOnFinish;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            mBoxes[i] = box;
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** Takes its input from keyboard. */
    public void setupView(VirtualKeyboardView keyboard) {
        // Replaces any listener the keyboard already had, so one keyboard drives only the
        // PasswordView set up last.
        keyboard.setOnKeyListener(this::onKey);
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinish) {
        mOnFinish = onFinish;
    }

    /** Empties the entered password and its boxes. */
    public void clearData() {
        mPassword.setLength(0);
        for (TextView box : mBoxes) box.setText("");
    }

    private void onKey(String key) {
        if (VirtualKeyboardView.KEY_DELETE.equals(key)) {
            if (mPassword.length() > 0) mPassword.deleteCharAt(mPassword.length() - 1);
        } else if (mPassword.length() < PASSWORD_LENGTH) {
            mPassword.append(key);
        } else {
            return;
        }
        for (int i = 0; i < PASSWORD_LENGTH; i++) mBoxes[i].setText(i < mPassword.length() ? "●" : "");
        // Deleting one digit from a full entry and typing another calls inputFinish again with the
        // new password.
        if (mPassword.length() == PASSWORD_LENGTH && mOnFinish != null) mOnFinish.inputFinish(mPassword.toString());
    }
}
