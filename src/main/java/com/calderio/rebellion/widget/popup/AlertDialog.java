/*
 * Builds a shared confirm/cancel dialog as a DialogFragment. A caller gets an instance from
 * Builder with its activity, then chains setters that only store text, colors and listeners in
 * fields, and then calls one of the show methods. Each show method removes any fragment already
 * under the same tag and adds this one through the activity's support FragmentManager. When the
 * view is created, onViewCreated copies the stored fields into the inflated layout, so setters
 * take effect only if they are called before showing.
 */
package com.calderio.rebellion.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calderio.rebellion.R;

import android.util.Log;

/**
 * 该对话框为公共对话框
 */

public class AlertDialog extends DialogFragment {

    /**
     * Set by the Builder call that created this instance; its show methods attach there.
     */
    private Activity mContext;//上下文

    private String msg = "";
    private SpannableString ssMsg;
    private String title = "";
    private String cancelText;
    private String confirmText;
    private String cancelTextColor;
    private String confirmTextColor;

    private Button bt_confirm;
    private Button bt_cancel;

    private OnClickListener confirmListener;
    private OnClickListener cancelListener;


    /**
     * Stores the activity so the show methods can reach its FragmentManager; if the activity is
     * not a FragmentActivity, every show method logs a warning and returns null.
     */
    public static AlertDialog Builder(Activity activity) {
        AlertDialog alertDialog = new AlertDialog();
        alertDialog.mContext = activity;
        return alertDialog;
    }

    /**
     * The click handlers in onViewCreated use these accessors, so each click reads whatever
     * listener is stored at that moment.
     */
    public static OnClickListener getConfirmListener(AlertDialog alertDialog) {
        return alertDialog.confirmListener;
    }

    public static OnClickListener getCancelListener(AlertDialog alertDialog) {
        return alertDialog.cancelListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the window title and blocks back-key cancel and outside-touch dismissal, so
        // closing the dialog is left to code, for example a listener calling dismiss on the dialog
        // it receives.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.rebe_dialog_alert, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv_dialog_msg = view.findViewById(R.id.tv_dialog_msg);
        bt_confirm = view.findViewById(R.id.bt_dialog_confirm);
        bt_cancel = view.findViewById(R.id.bt_dialog_cancel);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);


        // A non-empty plain message wins; the SpannableString from setSpecialContent is shown only
        // when setContent was never called or was given an empty string.
        if (!msg.equals("")) {
            tv_dialog_msg.setText(msg);
        } else {
            tv_dialog_msg.setText(ssMsg);
        }
        // An empty title hides the title view with GONE, so no blank space is left above the
        // message.
        if (!title.equals("")) {
            tv_dialog_title.setVisibility(View.VISIBLE);
            tv_dialog_title.setText(title);
        } else {
            tv_dialog_title.setVisibility(View.GONE);
        }

        bt_confirm.setText(confirmText);
        bt_cancel.setText(cancelText);

        // A handler is attached only when a listener was set; a button with text but no listener
        // stays visible and does nothing when tapped, and neither handler dismisses the dialog by
        // itself.
        if (confirmListener != null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getConfirmListener(AlertDialog.this).onClick(AlertDialog.this);
                }
            });
        }
        if (cancelListener != null) {
            bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCancelListener(AlertDialog.this).onClick(AlertDialog.this);
                }
            });
        }

        //隐藏没有设置的button
        if(cancelText == null){
            // Null text is the default when the matching setter was never called, so calling only
            // setConfirmButton gives a single-button dialog.
            bt_cancel.setVisibility(View.GONE);
        }
        if(confirmText == null){
            bt_confirm.setVisibility(View.GONE);
        }

        //取消和确定按钮均不为空的情况下显示两个按钮
        if(cancelText != null && confirmText !=null){
            bt_cancel.setVisibility(View.VISIBLE);
            bt_confirm.setVisibility(View.VISIBLE);
        }
        //设置颜色
        if(cancelTextColor != null){
            // Color.parseColor accepts strings such as "#FF0000" or "#80FF0000" and throws
            // IllegalArgumentException for one it cannot parse, which surfaces here during view
            // creation rather than at the setter.
            bt_cancel.setTextColor(Color.parseColor(cancelTextColor));
        }

        if(confirmTextColor != null){
            bt_confirm.setTextColor(Color.parseColor(confirmTextColor));
        }

    }

    public AlertDialog setCancelButton(String text, OnClickListener onClickListener) {
        cancelText = text;
        cancelListener = onClickListener;
        return this;
    }

    public AlertDialog setCancelButtonAndColor(String text,String color, OnClickListener onClickListener) {
        cancelText = text;
        cancelTextColor = color;
        cancelListener = onClickListener;
        return this;
    }

    public AlertDialog setConfirmButton(String text, OnClickListener onClickListener) {
        confirmText = text;
        confirmListener = onClickListener;
        return this;
    }

    public AlertDialog setConfirmButtonAndColor(String text,String color, OnClickListener onClickListener) {
        confirmText = text;
        confirmTextColor = color;
        confirmListener = onClickListener;
        return this;
    }

    public AlertDialog setContent(String msg) {
        this.msg = msg;
        return this;
    }

    public AlertDialog setSpecialContent(SpannableString string) {
        this.ssMsg = string;
        return this;
    }

    public AlertDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Passing the transaction selects DialogFragment.show(FragmentTransaction, String), so
     * removing the old fragment, the back-stack entry and adding this dialog are all committed
     * together.
     */
    public AlertDialog show() {
        if (mContext instanceof FragmentActivity) {
            FragmentTransaction fm = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
            //防止重复添加的方式
            Fragment oldFragment = ((FragmentActivity) mContext).getSupportFragmentManager().findFragmentByTag("RebellionAlertDialog");
            if (oldFragment != null) {
                fm.remove(oldFragment);
            }
            fm.addToBackStack(null);
            this.show(fm, "RebellionAlertDialog");
        } else {
            Log.w("AlertDialog", "activity is app.activity;please user AppCompatActivty");
            return null;
        }
        return this;
    }

    /**
     * Unlike show(tag), this commits the removal as its own transaction first, then shows the
     * dialog through the FragmentManager overload below.
     */
    public AlertDialog showSpecial(String string) {
        if (mContext instanceof FragmentActivity) {
            FragmentTransaction fm = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
            //防止重复添加的方式
            Fragment oldFragment = ((FragmentActivity) mContext).getSupportFragmentManager().findFragmentByTag(string);
            if (oldFragment != null) {
                fm.remove(oldFragment);
            }
            fm.addToBackStack(null);
            fm.commit();
            show(((FragmentActivity) mContext).getSupportFragmentManager(), string);
        } else {
            Log.w("AlertDialog", "activity is app.activity;please user AppCompatActivty");
            return null;
        }
        return this;
    }

    /**
     * Same flow as show() with a caller-chosen tag, so dialogs under different tags can coexist
     * while a new one under the same tag replaces the old.
     */
    public AlertDialog show(String tag) {
        if (mContext instanceof FragmentActivity) {
            FragmentTransaction fm = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
            //防止重复添加的方式
            Fragment oldFragment = ((FragmentActivity) mContext).getSupportFragmentManager().findFragmentByTag(tag);
            if (oldFragment != null) {
                fm.remove(oldFragment);
            }
            fm.addToBackStack(null);
            this.show(fm, tag);
        } else {
            Log.w("AlertDialog", "activity is app.activity;please user AppCompatActivty");
            return null;
        }
        return this;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnClickListener {
        void onClick(AlertDialog dialog);
    }
}
