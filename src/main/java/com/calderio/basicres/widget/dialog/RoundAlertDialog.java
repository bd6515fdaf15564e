/*
 * Shows a rounded alert as a DialogFragment built with the same chained setters as a plain alert.
 * It differs in three ways: the Activity must be an AppCompatActivity, button visibility follows
 * which listeners are set rather than which texts, and some commits allow state loss. Setters only
 * store fields, which onViewCreated reads once, so they must run before show. Each show variant
 * removes any fragment already under the same tag before adding this one. The buttons call their
 * listeners with the dialog and never dismiss it themselves.
 */
package com.calderio.basicres.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calderio.basicres.R;

import com.orhanobut.logger.Logger;

public class RoundAlertDialog extends DialogFragment {
    /**
     * The empty string means unset. onViewCreated then shows ssMsg instead and hides the title.
     */
    private String msg = "";
    private String title = "";
    private SpannableString ssMsg;
    private RoundAlertDialog.OnClickListener cancelListener, confirmListener;
    private String cancelText, confirmText;
    private Button bt_confirm, bt_cancel;
    /**
     * Set by the Builder call that created this instance. It decides where show attaches.
     */
    private Activity mContext;

    /**
     * Builder is the only code that sets mContext. Without it every show variant returns null.
     */
    public static RoundAlertDialog Builder(Activity context) {
        RoundAlertDialog dialog = new RoundAlertDialog();
        dialog.mContext = context;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.round_dialog_alert, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv_msg = view.findViewById(R.id.tv_dialog_msg);

        bt_confirm = view.findViewById(R.id.bt_dialog_confirm);
        bt_cancel = view.findViewById(R.id.bt_dialog_cancel);
        TextView tv_title = view.findViewById(R.id.tv_dialog_title);
        // A non-empty msg wins. Otherwise ssMsg is shown, which is null if setSpecialContent was
        // never called. msg itself must not be null.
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

        // A button with no listener gets no click handler. Each handler must close the dialog
        // itself.
        if (confirmListener != null) {
            bt_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmListener.onClick(RoundAlertDialog.this);
                }
            });

        }
        if (cancelListener != null) {
            bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelListener.onClick(RoundAlertDialog.this);
                }
            });

        }

        // Example: only setConfirmButton("OK", l) called hides the cancel button, and only
        // setCancelButton hides confirm. Texts do not matter here, so a button with a null text
        // but a listener stays visible.
        if (confirmListener != null && cancelListener == null) {
            bt_cancel.setVisibility(View.GONE);
        }
        if (confirmListener == null && cancelListener != null) {
            bt_confirm.setVisibility(View.GONE);
        }
        // When neither listener is set, none of these three blocks runs and both buttons keep the
        // layout's visibility.
        if (confirmListener != null && cancelListener != null) {
            bt_cancel.setVisibility(View.VISIBLE);
            bt_confirm.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Text and listener are stored together. Passing a null listener hides this button as long as
     * the other button has one.
     */
    public RoundAlertDialog setCancelButton(String text, RoundAlertDialog.OnClickListener listener) {
        cancelText = text;
        cancelListener = listener;
        return this;
    }


    public RoundAlertDialog setConfirmButton(String text, RoundAlertDialog.OnClickListener listener) {
        confirmText = text;
        confirmListener = listener;
        return this;
    }


    public RoundAlertDialog setContent(String message) {
        msg = message;
        return this;
    }

    public RoundAlertDialog setSpecialContent(SpannableString ss) {
        ssMsg = ss;
        return this;
    }

    public RoundAlertDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    /**
     * Requires an AppCompatActivity, not just any FragmentActivity. Otherwise it logs and returns
     * null.
     */
    public RoundAlertDialog show() {
        if (mContext instanceof AppCompatActivity) {
            FragmentTransaction ft = ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction();
            Fragment f = ((AppCompatActivity) mContext).getSupportFragmentManager().findFragmentByTag("MyAlertDialog");
            if (f != null) {
                ft.remove(f);
            }
            ft.addToBackStack(null);
            // DialogFragment.show(FragmentTransaction, String) adds this fragment to ft under the
            // tag and commits ft, including the removal and back stack entry above.
            show(ft, "MyAlertDialog");
        } else {
            Logger.e("activity is app.activity;please user AppCompatActivty");
            return null;
        }
        return this;
    }

    public RoundAlertDialog showSpecial(String tag) {
        if (mContext instanceof AppCompatActivity) {
            FragmentTransaction ft = ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction();
            Fragment f = ((AppCompatActivity) mContext).getSupportFragmentManager().findFragmentByTag(tag);
            if (f != null) {
                ft.remove(f);
            }
            ft.addToBackStack(null);
            // Unlike commit, commitAllowingStateLoss lets the removal go through after the
            // activity has saved its state, instead of throwing.
            ft.commitAllowingStateLoss();
            show(((AppCompatActivity) mContext).getSupportFragmentManager(), tag);
        } else {
            Logger.e("activity is app.activity;please user AppCompatActivty");
            return null;
        }
        return this;
    }

    public RoundAlertDialog show(String tag) {
        if (mContext instanceof AppCompatActivity) {
            FragmentTransaction ft = ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction();
            Fragment f = ((AppCompatActivity) mContext).getSupportFragmentManager().findFragmentByTag(tag);
            if (f != null) {
                ft.remove(f);
            }
            ft.addToBackStack(null);
            show(ft, tag);
        } else {
            Logger.e("activity is app.activity;please user AppCompatActivty");
            return null;
        }
        return this;
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        try {
            // Removes this fragment with state loss allowed before the library show adds it again.
            // The library show commits normally, and any exception from it is only printed, so the
            // dialog may not appear.
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(fm, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored field, which is null when no cancel button was set.
     */
    public static RoundAlertDialog.OnClickListener getCancelListener(RoundAlertDialog dialog) {
        return dialog.cancelListener;
    }

    public static RoundAlertDialog.OnClickListener getConfirmListener(RoundAlertDialog dialog) {
        return dialog.confirmListener;
    }

    /**
     * Receives the dialog whose button was pressed, so the handler can dismiss it.
     */
    public interface OnClickListener {
        void onClick(RoundAlertDialog dialog);
    }
}
