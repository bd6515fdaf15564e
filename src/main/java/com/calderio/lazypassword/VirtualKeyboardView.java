/*
 * A three-column grid of buttons for digits and a delete key, each passing its label to one
 * listener. The keys form four rows: 1-3, 4-6, 7-9, then a blank disabled cell, 0 and delete.
 */
package com.calderio.lazypassword;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;

/**
 * 数字密码键盘:1-9、0和删除键,按键交给OnKeyListener
 */
public class VirtualKeyboardView extends GridLayout {
    /** The label of the delete key. */
    public static final String KEY_DELETE = "⌫";
    /**
     * The empty string fills the bottom-left cell and becomes a disabled button, so it never
     * reaches the listener.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", KEY_DELETE};

    public interface OnKeyListener {
        /** key is a digit "0".."9" or KEY_DELETE. */
        void onKey(String key);
    }

    private OnKeyListener mListener;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (String key : KEYS) {
            Button button = new Button(context);
            button.setText(key);
            button.setGravity(Gravity.CENTER);
            button.setEnabled(!key.isEmpty());
            button.setOnClickListener(v -> {
                if (mListener != null) mListener.onKey(key);
            });
            // Every cell gets column and row weight 1 with width 0, so the three columns share the
            // grid's width equally.
            LayoutParams params = new LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            addView(button, params);
        }
    }

    public void setOnKeyListener(OnKeyListener listener) {
        mListener = listener;
    }
}
