/*
 * Adapter that applies collected settings to one DialogFragment: a theme through setStyle,
 * cancelability through setCancelable, and it stores the child-view callback the fragment reads in
 * onViewCreated. PopupParams is the mutable bag the Builder fills; its apply method pushes style,
 * listener and touchability into a controller.
 */
package com.calderio.food.widgets;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * the controller
 */
class DialogController {

    private CommonDialogFragment.ViewInterface listener;
    private int layoutResId;
    private Context context;
    private DialogFragment mDialog;

    public DialogController(Context context, DialogFragment dialogFragment) {
        this.context = context;
        this.mDialog = dialogFragment;
    }

    public CommonDialogFragment.ViewInterface getListener() {
        return listener;
    }

    public View getView() {
        return mDialog.getView();
    }

    public void setDialogStyle(int style) {
        // STYLE_NORMAL keeps the standard dialog frame and only swaps the theme; setStyle takes
        // effect only if called before the dialog is created.
        mDialog.setStyle(DialogFragment.STYLE_NORMAL, style);
    }

    public void setListener(CommonDialogFragment.ViewInterface listener) {
        this.listener = listener;
    }

    public void setOutsideTouchable(boolean isTouchable) {
        mDialog.setCancelable(isTouchable);
    }

    public static class PopupParams {
        public int animationStyle;
        public float bg_level;
        public int dialogStyle;
        public int gravity;
        public boolean isShowAnim;
        /**
         * Defaults to true, so dialogs stay cancelable unless setOutsideTouchable(false) was
         * called.
         */
        public boolean isTouchable = true;
        public boolean isUseStyle;
        public int layoutResId;
        public CommonDialogFragment.ViewInterface listener;
        public Context mContext;
        public int mHeight;
        public View mView;
        public int mWidth;

        public PopupParams(Context context) {
            this.mContext = context;
        }

        public void apply(DialogController mAlert) {
            // Without setDialogStyle the fragment keeps its default theme, since a zero
            // dialogStyle is never passed to setStyle.
            if (isUseStyle) {
                mAlert.setDialogStyle(dialogStyle);
            }
            mAlert.setListener(listener);
            mAlert.setOutsideTouchable(isTouchable);
        }
    }
}
