/*
 * A DialogFragment put together through its Builder. The Builder fills a PopupParams, and create()
 * builds the fragment with layout, animation and gravity, then lets the params configure its
 * controller. When shown, onCreateView inflates the layout and onViewCreated sets window gravity
 * and animation. It then hands the inflated view to the ViewInterface callback so the caller can
 * bind its children.
 */
package com.calderio.user.userwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class CommonDialogFragment extends DialogFragment {

    private Context mContext;
    private int gravity;
    private int layoutResId;
    private int animationStyle;
    private CommonDialogController controller;


    /**
     * Receives the inflated root together with its layout id, so one callback can serve several
     * layouts.
     */
    public interface ViewInterface {

        /**
         * 布局资源ID
         *
         * @param view
         * @param layoutResId
         */
        void getChildView(View view, int layoutResId);

    }

    /**
     * Only this constructor is used when the framework recreates the fragment, which leaves
     * controller null.
     */
    public CommonDialogFragment() {}

    @SuppressLint({"NewApi", "ValidFragment"})
    private CommonDialogFragment(Context context, int layoutResId, int animationStyle, int gravity) {
        this.mContext = context;
        this.gravity = gravity;
        this.layoutResId = layoutResId;
        this.animationStyle = animationStyle;
        controller = new CommonDialogController(context, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Made again by the framework with the empty constructor (after a rotation, say): the
        // Builder's layout and callback are gone, so it closes instead of showing.
        if (controller == null) {
            dismiss();
            return null;
        }
        // Needs a layout id from Builder.setView; the default 0 is not a valid resource.
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // gravity stays 0 when Builder.setGravity was never called.
        getDialog().getWindow().setGravity(gravity);
        // 0 means no animation was chosen, so the window keeps its default animations.
        if (animationStyle != 0) {
            getDialog().getWindow().setWindowAnimations(animationStyle);
        }
        super.onViewCreated(view, savedInstanceState);
        // The callback runs after the window is set up, with the fully inflated view.
        if (controller.getListener() != null) {
            controller.getListener().getChildView(view, layoutResId);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An exception from show is caught and printed, such as calling it after state has been
        // saved; the dialog then simply does not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CommonDialogController getController(CommonDialogFragment commonDialogFragment) {
        // Null for an instance the framework recreated through the empty constructor.
        return commonDialogFragment.controller;
    }


    public static class Builder {
        private final CommonDialogController.PopupParams params;
        private ViewInterface listener;

        public Builder(Context context) {
            this.params = new CommonDialogController.PopupParams(context);
        }

        public CommonDialogFragment create() {
            // 创建弹框
            CommonDialogFragment commonDialogFragment = new CommonDialogFragment(params.mContext, params.layoutResId, params.animationStyle, params.gravity);
            // The controller only exists once the private constructor has run, so the params are
            // applied right after construction.
            params.apply(CommonDialogFragment.getController(commonDialogFragment));
            return commonDialogFragment;
        }


        /**
         * 设置View和layout_id  (二选一)
         *
         * @param layoutResId
         */
        public Builder setView(int layoutResId) {
            // Clears any view so the layout id is the single source for inflation.
            params.mView = null;
            params.layoutResId = layoutResId;
            return this;
        }


        /**
         * 设置宽高
         *
         * @param width  宽
         * @param height 高
         */
        public Builder setWidthAndHeight(int width, int height) {
            params.mWidth = width;
            params.mHeight = height;
            return this;
        }


        /**
         * 添加动画
         *
         * @param animationStyle
         */
        public Builder setAnimationStyle(int animationStyle) {
            params.isShowAnim = true;
            // onViewCreated applies the animation whenever animationStyle is non-zero.
            params.animationStyle = animationStyle;
            return this;
        }

        /**
         * 设置弹框子View的回调
         *
         * @param listener
         */
        public Builder setChildViewAction(ViewInterface listener) {
            this.listener = listener;
            this.params.listener = listener;
            return this;
        }

        /**
         * 设置样式
         */
        public Builder setDialogStyle(int dialogStyle) {
            // The style is used only when this flag is set; create() passes it to setStyle before
            // the dialog exists.
            params.isUseStyle = true;
            params.dialogStyle = dialogStyle;
            return this;
        }

        public Builder setGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }


        /**
         * 设置外部是否可点击
         */
        public Builder setOutsideTouchable(boolean isTouchable) {
            // Maps to setCancelable, so false also blocks dismissal by the back button.
            params.isTouchable = isTouchable;
            return this;
        }
    }
}
