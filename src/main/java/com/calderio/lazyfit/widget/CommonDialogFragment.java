/*
 * Builds configurable dialogs. A Builder gathers layout, gravity, animation, style and a
 * child-view callback into DialogController.PopupParams, and create() makes the fragment through a
 * private constructor and applies those params to its DialogController. When shown, onCreateView
 * inflates the layout, and onViewCreated sets the window gravity and animation and then hands the
 * root view to the callback, so the caller can find and wire up its children.
 */
package com.calderio.lazyfit.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CommonDialogFragment extends DialogFragment {

    /**
     * These three are set only by the private constructor, so an instance made by the empty one
     * keeps them at 0.
     */
    private int layoutResId;
    private int gravity;
    private int animationStyle;

    private Context mContext;

    private DialogController controller;

    public CommonDialogFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Made again by the framework with the empty constructor (after a rotation, say): the
        // Builder's layout and callback are gone, so it closes instead of showing.
        if (controller == null) {
            dismiss();
            return null;
        }
        View view = inflater.inflate(layoutResId, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(gravity);
        // 0 means no animation was chosen, so the window keeps its default transitions.
        if (animationStyle != 0) {
            getDialog().getWindow().setWindowAnimations(animationStyle);
        }
        super.onViewCreated(view, savedInstanceState);

        // The callback gets the inflated root and its layout id, so one listener can serve several
        // layouts.
        if (controller.getListener() != null) {
            controller.getListener().getChildView(view, layoutResId);
        }
    }

    /**
     * Only create() calls this; the controller is made here so the params can be applied to it
     * before the fragment is shown.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    private CommonDialogFragment(Context context, int layoutResId, int animationStyle, int gravity) {
        this.mContext = context;
        this.gravity = gravity;
        this.layoutResId = layoutResId;
        this.animationStyle = animationStyle;
        controller = new DialogController(context, this);
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutId);
    }

    public static class Builder {
        private final DialogController.PopupParams params;
        private ViewInterface listener;

        /**
         * Params start from the context only; unset numbers stay 0, and the cancelable flag
         * defaults to true.
         */
        public Builder(Context context) {
            params = new DialogController.PopupParams(context);
        }

        // set DialogFragment ContentView
        public Builder setView(int layoutResId) {
            params.mView = null;
            params.layoutResId = layoutResId;
            return this;
        }

        // 绑定监听事件
        public Builder setChildViewAction(ViewInterface listener) {
            this.listener = listener;
            params.listener = listener;
            return this;
        }

        // set DialogFragment ContentView width and height
        public Builder setWidthAndHeight(int width, int height) {
            params.mWidth = width;
            params.mHeight = height;
            return this;
        }

        // set DialogFragment gravity
        public Builder setGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        // set whether the outside is touchable
        public Builder setOutsideTouchable(boolean isTouchable) {
            params.isTouchable = isTouchable;
            return this;
        }

        // set DialogFragment Animation
        public Builder setAnimationStyle(int animationStyle) {
            params.isShowAnim = true;
            params.animationStyle = animationStyle;
            return this;
        }

        // set DialogFragment style
        public Builder setDialogStyle(int dialogStyle) {
            params.isUseStyle = true;
            params.dialogStyle = dialogStyle;
            return this;
        }

        // create DialogFragment
        public CommonDialogFragment create() {
            // The fragment is built first so its controller exists, and then the params are
            // applied; setStyle only takes effect before the fragment's dialog is created, and
            // this order keeps that true.
            final CommonDialogFragment dialogFragment = new CommonDialogFragment(
                    params.mContext, params.layoutResId, params.animationStyle, params.gravity);
            params.apply(dialogFragment.controller);
            return dialogFragment;
        }
    }
}
