/*
 * A DialogFragment whose layout, gravity, animation, style, cancelability and child-view callback
 * are gathered by the nested Builder into a PopupParams. Builder.create passes layout, animation
 * and gravity to the private constructor, which also makes the DialogController, then copies
 * style, cancelability and callback into that controller. The fragment inflates the layout in
 * onCreateView. In onViewCreated it sets window gravity and animation, then hands the inflated
 * view to the callback so callers can wire up child views. Only instances built by create have a
 * controller; any other instance dismisses itself before showing.
 */
package com.calderio.food.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * the base builder fragment
 */
public class CommonDialogFragment extends DialogFragment {
    /**
     * Null when the framework used the empty constructor; onCreateView then returns null, so
     * onViewCreated, which reads it, is not reached.
     */
    private DialogController controller;
    private int layoutResId;//视图内容
    /**
     * A Gravity constant applied to the dialog window; stays 0 when Builder.setGravity was never
     * called.
     */
    private int gravity;//显示位置
    private int animationStyle;//动画效果
    private Context mContext;

    public CommonDialogFragment() {
    }

    @SuppressLint({"NewApi", "ValidFragment"})
    private CommonDialogFragment(Context context, int layoutResId, int animationStyle, int gravity) {
        this.mContext = context;
        this.gravity = gravity;
        this.layoutResId = layoutResId;
        this.animationStyle = animationStyle;
        controller = new DialogController(mContext, this);
    }

    /**
     * Static accessor so the Builder can reach the private controller of a fragment it just
     * created.
     */
    public static DialogController getController(CommonDialogFragment fragment) {
        return fragment.controller;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Made again by the framework with the empty constructor (after a rotation, say): the
        // Builder's layout and callback are gone, so it closes instead of showing.
        if (controller == null) {
            dismiss();
            return null;
        }
        View contentView = inflater.inflate(layoutResId, container, false);//弹出的窗口视图
        return contentView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        getDialog().getWindow().setGravity(gravity);//显示位置
        // Zero means no animation was chosen, so the window keeps its theme's default transition.
        if (animationStyle != 0) {
            getDialog().getWindow().setWindowAnimations(animationStyle);//动画效果
        }
        super.onViewCreated(view, savedInstanceState);
        // The callback gets the root view plus the layout id, so one listener can serve several
        // layouts by switching on that id.
        if (controller.getListener() != null) {
            controller.getListener().getChildView(view, layoutResId);//子view的点击事件
        }

    }

    /**
     * Exceptions from the fragment transaction, such as committing after state was saved, are
     * printed and swallowed, so the dialog silently does not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each setter overwrites one field of a shared PopupParams and returns the builder for
     * chaining, so call order does not matter before create.
     */
    public static class Builder {
        private final DialogController.PopupParams params;
        private ViewInterface listener;

        public Builder(Context context) {
            this.params = new DialogController.PopupParams(context);
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.params.isShowAnim = true;
            this.params.animationStyle = animationStyle;
            return this;
        }

        public Builder setChildViewAction(ViewInterface listener) {
            this.listener = listener;
            this.params.listener = listener;
            return this;
        }

        public Builder setDialogStyle(int dialogStyle) {
            params.isUseStyle = true;
            params.dialogStyle = dialogStyle;
            return this;
        }

        public Builder setGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        /**
         * Mapped to setCancelable, so false also stops the back key from closing the dialog, not
         * just outside touches.
         */
        public Builder setOutsideTouchable(boolean touchable) {
            params.isTouchable = touchable;
            return this;
        }

        public Builder setView(int layoutResId) {
            params.mView = null;
            params.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            params.mWidth = width;
            params.mHeight = height;
            return this;
        }

        /**
         * The fragment is not shown here; the caller must pass it to show with a FragmentManager.
         */
        public CommonDialogFragment create() {
            CommonDialogFragment dialog = new CommonDialogFragment(params.mContext, params.layoutResId, params.animationStyle, params.gravity);
            // Apply the collected params to the dialog's controller
            params.apply(getController(dialog));
            return dialog;
        }
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }
}
