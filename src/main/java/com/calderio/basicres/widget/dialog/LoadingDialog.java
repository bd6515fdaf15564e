/*
 * Shows a loading indicator: an icon spinning without end plus one message line, inflated by
 * either constructor under the default or given theme. The rotation animator is state shared by
 * show and dismiss: show starts it when idle, and dismiss always cancels it. Both guard the
 * underlying Dialog call with isShowing, so a repeated call only touches the animator.
 */
package com.calderio.basicres.widget.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calderio.basicres.R;
import com.calderio.basicres.widget.iconbutton.IconButton;

public class LoadingDialog extends Dialog {


    private TextView tv_dialog_msg;

    private ObjectAnimator anim;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.lazy_base_dialog);
        onCreateView(context);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        onCreateView(context);


    }

    private void onCreateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so its layout params come from the addContentView call below.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_loading, null);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_dialog_msg = view.findViewById(R.id.tv_dialog_msg);
        IconButton ibtn_loading = view.findViewById(R.id.loadingIcon);

        // One full turn every 1000 ms, repeated until dismiss. It starts at construction, and again on a show after a dismiss.
        anim = ObjectAnimator.ofFloat(ibtn_loading, "rotation", 0, 360);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setDuration(1000);
        anim.start();
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    /**
     * Writes the number followed by a percent sign, for example 42 becomes "42%". There is no
     * range check, so -5 shows "-5%".
     */
    public void setProgress(int progress) {
        tv_dialog_msg.setText(progress + "%");
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
        // Cancelled even when not showing, so isStarted becomes false and the next show restarts
        // the rotation.
        anim.cancel();

    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
        if (!anim.isStarted()) {
            anim.start();
        }

    }

    /**
     * Null or empty messages are skipped and the previous text stays.
     */
    public void showMsg(String msg) {
        if (msg != null && !TextUtils.isEmpty(msg) && !msg.equals("")) {
            tv_dialog_msg.setText(msg);
        }

    }


}
