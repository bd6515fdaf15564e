/*
 * Shows a modal dialog with a title, a message and two buttons, and passes each button tap to a
 * single BtnOnClickListener. Both constructors build the view at once through onCreateView, so
 * setTitleText can fill in the texts at any time after construction. Cancel reports 0 and confirm
 * reports 1. The dialog does not close itself on either tap, so closing is left to the listener.
 * The back key cancels it, but a touch outside does not.
 */
package com.calderio.reserver.weiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calderio.reserver.R;

/**
 * 时间冲突功能 dialog
 */

public class TimeConflictDialog extends Dialog {
    private TextView tv_dialog_title;
    private TextView tv_dialog_text;
    private TextView tv_dialog_cancel;
    private TextView tv_dialog_sure;
    private BtnOnClickListener listener;

    public TimeConflictDialog(Context context, int themeResId) {
        super(context, themeResId);
        onCreateView(context);
    }

    public TimeConflictDialog(Context context) {
        super(context, R.style.lazy_center_dialog);
        onCreateView(context);
    }

    /**
     * The layout is inflated without a parent, so the root's own layout params are not applied;
     * addContentView then gives it full width and wrapped height.
     */
    private void onCreateView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_time_conflict,null);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_dialog_title = view.findViewById(R.id.tv_time_conflict_title);
        tv_dialog_text = view.findViewById(R.id.tv_time_conflict_text);
        tv_dialog_cancel = view.findViewById(R.id.tv_time_conflict_cancel);
        tv_dialog_sure = view.findViewById(R.id.tv_time_conflict_sure);

        // An outside touch is ignored so that only a button or the back key ends the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {  //默认监听器
            @Override
            public void onClick(View v) {
                // The listener is read with no null check, so setOnItemClickListener has to be
                // called before the dialog can be tapped.
                listener.onClick(TimeConflictDialog.this, 0);
            }
        });
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {  //默认监听器
            @Override
            public void onClick(View v) {
                // Confirm passes 1, the counterpart of the 0 from cancel.
                listener.onClick(TimeConflictDialog.this, 1);
            }
        });
    }
    //设置文字

    public void setTitleText(String titleText, String text) {
        tv_dialog_title.setText(titleText);
        tv_dialog_text.setText(text);
    }

    //设置监听
    public interface BtnOnClickListener {
        /**
         * i is 0 for cancel and 1 for confirm, and dialog is this instance so the handler can
         * dismiss it.
         */
        void onClick(Dialog dialog, int i);
    }

    public void setOnItemClickListener(BtnOnClickListener listener) {
        this.listener = listener;
    }

}
