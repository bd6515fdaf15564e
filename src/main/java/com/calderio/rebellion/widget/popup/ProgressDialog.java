/*
 * A loading dialog whose whole view is built in code by the constructor: a vertical, centered
 * LinearLayout with a spinning ProgressBar above a TextView. Afterwards only the text changes,
 * through setDialogMsg, which works before or while the dialog is showing.
 */
package com.calderio.rebellion.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 页面请求的加载框：转圈 + 文案 (showLoading / hideLoading of a Rebellion page)
 */
public class ProgressDialog extends Dialog {

    private final TextView tv_dialog_msg;

    public ProgressDialog(@NonNull Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // 16dp converted to pixels and truncated to int; at density 2.0 each side gets 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(context));
        tv_dialog_msg = new TextView(context);
        root.addView(tv_dialog_msg);
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    public void setDialogMsg(String msg) {
        tv_dialog_msg.setText(msg);
    }
}
