/*
 * Shows an alert as a DialogFragment with an optional title, a plain or styled message and up to
 * two buttons. The chained setters only store values in fields. onViewCreated reads those fields
 * once to fill the inflated layout, so every setter must run before show. Each show variant first
 * removes any fragment already under the same tag, then adds this one. It needs the Activity
 * passed to Builder to be a FragmentActivity, and otherwise logs and returns null. Buttons never
 * close the dialog themselves: each listener receives the dialog and decides.
 */
package com.calderio.basicres.widget.dialog;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calderio.basicres.R;

import com.orhanobut.logger.Logger;

public class AlertDialog extends DialogFragment {
    /**
     * msg and title start as empty strings, and the empty string means unset. onViewCreated then
     * falls back to ssMsg and hides the title.
     */
    private String msg = "";
    private String title = "";
    private SpannableString ssMsg;
    private OnClickListener cancelListener, confirmListener;
    /**
     * A null text hides its button in onViewCreated. The text, not the listener, decides whether a
     * button is shown.
     */
    private String cancelText, confirmText;
    /**
     * Color strings in the form Color.parseColor accepts, for example "#FF0000". Null keeps the
     * layout's color.
     */
    private String cancelTextColor, confirmTextColor;
    private Button bt_confirm, bt_cancel;
    /**
     * Each instance keeps the Activity passed to the Builder call that created it, and show
     * attaches there.
     */
    private Activity mContext;


    /**
     * Builder is the only code that sets mContext. An instance made with the plain constructor has
     * a null mContext, fails every instanceof check and makes each show variant return null.
     */
    public static AlertDialog Builder(Activity context) {
        AlertDialog dialog = new AlertDialog();
        dialog.mContext = context;
        return dialog;
    }

    /**
     * Returns the stored field as is, which is null when no cancel button was set.
     */
    public static OnClickListener getCancelListener(AlertDialog dialog) {
        return dialog.cancelListener;
    }

    public static OnClickListener getConfirmListener(AlertDialog dialog) {
        return dialog.confirmListener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.dialog_alert, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv_msg = view.findViewById(R.id.tv_dialog_msg);

        bt_confirm = view.findViewById(R.id.bt_dialog_confirm);
        bt_cancel = view.findViewById(R.id.bt_dialog_cancel);
        View line = view.findViewById(R.id.bt_dialog_line);
        TextView tv_title = view.findViewById(R.id.tv_dialog_title);
        // A non-empty msg wins over ssMsg. ssMsg shows only when setContent was never called or
        // was given "". msg must not be null, since equals is called on it here.
        if (!msg.equals("")) {
            tv_msg.setText(msg);
        } else {
            tv_msg.setText(ssMsg);
        }
        if (!title.equals("")) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        bt_confirm.setText(confirmText);
        bt_cancel.setText(cancelText);

        // With no listener the button gets no click handler and a press does nothing. With one,
        // the handler must dismiss the dialog itself.
        if (confirmListener != null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmListener.onClick(AlertDialog.this);
                }
            });

        }
        if (cancelListener != null) {
            bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelListener.onClick(AlertDialog.this);
                }
            });

        }
        // Example: only setConfirmButton("OK", l) called gives a null cancelText, so the cancel
        // button and its divider line go and confirm keeps the layout's visibility. With both
        // texts set, the block below forces all three views visible.
        if (cancelText == null) {
            bt_cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        if (confirmText == null) {
            bt_confirm.setVisibility(View.GONE);
        }
        if (cancelText != null && confirmText != null) {
            bt_cancel.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            bt_confirm.setVisibility(View.VISIBLE);
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // color fails view creation.
        if (cancelTextColor != null) {
            bt_cancel.setTextColor(Color.parseColor(cancelTextColor));
        }

        if (confirmTextColor != null) {
            bt_confirm.setTextColor(Color.parseColor(confirmTextColor));
        }
    }

    /**
     * Only stores the values; nothing is applied until onViewCreated.
     */
    public AlertDialog setCancelButton(String text, OnClickListener listener) {
        cancelText = text;
        cancelListener = listener;

        return this;
    }

    public AlertDialog setCancelButtonAndColor(String text, String color, OnClickListener listener) {
        this.cancelText = text;
        this.cancelTextColor = color;
        this.cancelListener = listener;

        return this;
    }

    public AlertDialog setConfirmButton(String text, OnClickListener listener) {
        confirmText = text;
        confirmListener = listener;

        return this;
    }

    public AlertDialog setConfirmButtonAndColor(String text, String color, OnClickListener listener) {
        this.confirmText = text;
        this.confirmTextColor = color;
        this.confirmListener = listener;

        return this;
    }

    public AlertDialog setContent(String message) {
        msg = message;
        return this;
    }

    public AlertDialog setSpecialContent(SpannableString ss) {
        ssMsg = ss;
        return this;
    }

    public AlertDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    /**
     * When mContext is not a FragmentActivity this logs and returns null, so a result chained from
     * show must be checked first.
     */
    public AlertDialog show() {
        if (mContext instanceof FragmentActivity) {
            FragmentTransaction ft = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
            // Every show() call shares the tag "MyAlertDialog", so an earlier dialog under that
            // tag is found here and passed to ft.remove.
            Fragment f = ((FragmentActivity) mContext).getSupportFragmentManager().findFragmentByTag("MyAlertDialog");
            if (f != null) {
                ft.remove(f);
            }
            // The same transaction removes the old dialog and records a back stack entry.
            // DialogFragment.show(FragmentTransaction, String) then adds this fragment under the
            // tag and commits it.
            ft.addToBackStack(null);
            show(ft, "MyAlertDialog");
        } else {
            Logger.e("activity is app.activity;please user FragmentActivity");
            return null;
        }
        return this;
    }

    /**
     * Unlike show(String), this commits the removal in its own transaction first. It then goes
     * through the overridden show(FragmentManager, String), which opens further transactions.
     */
    public AlertDialog showSpecial(String tag) {
        if (mContext instanceof FragmentActivity) {
            FragmentTransaction ft = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
            Fragment f = ((FragmentActivity) mContext).getSupportFragmentManager().findFragmentByTag(tag);
            if (f != null) {
                ft.remove(f);
            }
            ft.addToBackStack(null);
            ft.commit();
            show(((FragmentActivity) mContext).getSupportFragmentManager(), tag);
        } else {
            Logger.e("activity is app.activity;please user AppCompatActivty");
            return null;
        }
        return this;
    }

    public AlertDialog show(String tag) {
        if (mContext instanceof FragmentActivity) {
            FragmentTransaction ft = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
            Fragment f = ((FragmentActivity) mContext).getSupportFragmentManager().findFragmentByTag(tag);
            if (f != null) {
                ft.remove(f);
            }
            ft.addToBackStack(null);
            show(ft, tag);
        } else {
            Logger.e("activity is app.activity;please user FragmentActivity");
            return null;
        }
        return this;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        try {
            fm.beginTransaction().remove(this).commit();
            super.show(fm, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives the dialog whose button was pressed, so the handler can dismiss it or read its
     * listeners.
     */
    public interface OnClickListener {
        void onClick(AlertDialog dialog);
    }
}
