/*
 * Links CommonDialogFragment to the settings its Builder gathers. PopupParams holds the builder's
 * values, and apply() copies the style, the child-view callback and the cancelable flag onto a
 * controller that wraps the fragment.
 */
package com.calderio.lazyfit.widget;

import android.content.Context;
import androidx.fragment.app.DialogFragment;
import android.view.View;

class DialogController {

    private Context context;
    private DialogFragment mDialog;

    private CommonDialogFragment.ViewInterface listener;

    private int layoutResId;

    DialogController(Context context, DialogFragment dialog) {
        this.context = context;
        this.mDialog = dialog;
    }

    public View getView() {
        return mDialog.getView();
    }

    public void setOutsideTouchable(boolean isTouchable) {
        // setCancelable governs both back-press and outside-touch dismissal, so false keeps the
        // dialog open until code dismisses it.
        mDialog.setCancelable(isTouchable);
    }

    public void setDialogStyle(int dialogStyle) {
        // STYLE_NORMAL keeps the standard dialog frame; only the theme changes.
        mDialog.setStyle(DialogFragment.STYLE_NORMAL, dialogStyle);
    }

    public void setListener(CommonDialogFragment.ViewInterface listener) {
        this.listener = listener;
    }

    public CommonDialogFragment.ViewInterface getListener() {
        return listener;
    }



    static class PopupParams {
        public int layoutResId;
        public View mView;

        public int mWidth;
        public int mHeight;

        public int gravity;

        public boolean isShowAnim;
        public int animationStyle;
        public float bg_level;

        public boolean isUseStyle;
        public int dialogStyle;

        /**
         * Defaults to true, so dialogs can be cancelled unless the builder turns that off.
         */
        public boolean isTouchable = true;
        public Context mContext;

        public CommonDialogFragment.ViewInterface listener;

        public PopupParams(Context context) {
            this.mContext = context;
        }

        public void apply(DialogController controller) {
            // The style is applied only when one was chosen, while the listener and cancelable
            // flag are always copied, a null listener included.
            if (isUseStyle) {
                controller.setDialogStyle(dialogStyle);
            }
            controller.setListener(listener);
            controller.setOutsideTouchable(isTouchable);
        }
    }
}
