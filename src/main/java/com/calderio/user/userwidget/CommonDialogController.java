/*
 * Configures a DialogFragment from builder settings. PopupParams collects the values, and apply()
 * pushes the style, child-view callback and cancelable flag into a controller. The controller
 * forwards style and cancelable straight to the fragment and keeps the callback for the fragment
 * to call once its view exists.
 */
package com.calderio.user.userwidget;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;

class CommonDialogController {
    private Context context;
    private DialogFragment mDialog;
    private CommonDialogFragment.ViewInterface listener;
    private int layoutResId;


    public CommonDialogController(Context mContext, DialogFragment commonDialogFragment) {
        this.context = mContext;
        this.mDialog = commonDialogFragment;
    }

    public CommonDialogFragment.ViewInterface getListener() {
        return listener;
    }

    /**
     * 获得弹框展示的view
     */
    public View getView() {
        // Returns null until the fragment's view has been created.
        return mDialog.getView();
    }


    /**
     * 设置样式
     */
    public void setDialogStyle(int dialogStyle) {
        // DialogFragment applies setStyle only if it is called before its dialog is created; the
        // builder path calls it during create(), before show.
        mDialog.setStyle(DialogFragment.STYLE_NORMAL, dialogStyle);
    }


    /**
     * 设置监听器
     */
    public void setListener(CommonDialogFragment.ViewInterface listener) {
        this.listener = listener;
    }

    /**
     * 设置外部是否可点击
     */
    public void setOutsideTouchable(boolean isTouchable) {
        // setCancelable covers both back presses and touches outside the dialog; false blocks
        // both.
        mDialog.setCancelable(isTouchable);
    }

    public static class PopupParams {
        public Context mContext;
        /**
         * Defaults to true, so dialogs are cancelable unless the builder turns this off.
         */
        public boolean isTouchable = true;
        public View mView;
        public int layoutResId;
        public int mWidth;
        public int mHeight;
        public float bg_level;
        public boolean isShowAnim;
        public int animationStyle;
        public boolean isUseStyle;     //是否使用的Style
        public int dialogStyle;        //弹框的样式
        public CommonDialogFragment.ViewInterface listener;
        public int gravity; //位置

        public PopupParams(Context context) {
            this.mContext = context;
        }

        public void apply(CommonDialogController mController) {
            // A style is applied only when one was chosen explicitly; otherwise the fragment keeps
            // its default style.
            if (isUseStyle) {
                mController.setDialogStyle(dialogStyle);
            }
            mController.setListener(listener);
            mController.setOutsideTouchable(isTouchable);
        }
    }
}
