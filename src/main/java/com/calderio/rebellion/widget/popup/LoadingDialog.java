/*
 * Full-screen dialog with a white background that shows an icon and a percentage text. Either
 * constructor builds the whole view tree, so the setters can be called right after construction,
 * before show.
 */
package com.calderio.rebellion.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calderio.rebellion.R;

/**
 * 该对话框为下载过程中弹出的下载框
 */

public class LoadingDialog extends Dialog {


    private ImageView iv_loading_icon;
    private TextView tv_dialog_msg;
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.rebellion_dialog_full);
        onCreateView(context);
    }

    /**
     * Inflates the layout, adds it as content at full size and sets the window layout to match
     * parent in both directions, so the dialog fills the screen.
     */
    private void onCreateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root =inflater.inflate(R.layout.rebe_dialog_download, null);
        //初始化视图
        addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        iv_loading_icon = root.findViewById(R.id.iv_rebe_loadingIcon);
        tv_dialog_msg = root.findViewById(R.id.tv_rebe_dialog_msg);

        //设置触摸dialog的其他位置 不会消失的dialog
        setCanceledOnTouchOutside(false);
        // The back key can still cancel this dialog, even though touches outside it cannot.
        setCancelable(true);
    }

    /**
     * Appends a percent sign to the number, so 42 becomes "42%"; the value is not clamped.
     */
    public void setDialogProgress(int progress){
        tv_dialog_msg.setText(progress + "%");
    }

    public void setLoadingIcon(int icon){
        // A resource id of 0 falls back to the round launcher icon.
        if(icon != 0){
            this.iv_loading_icon.setImageResource(icon);
        }else {
            this.iv_loading_icon.setImageResource(R.mipmap.ic_launcher_round);
        }
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        onCreateView(context);
    }

}
