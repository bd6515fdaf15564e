/*
 * A PopupWindow set up through its Builder. create inflates the chosen layout, then applies the
 * size, animation, a transparent background, the outside-touch setting and focus. It then hands
 * the inflated view to the ViewInterface so callers can find and wire child views. A level below 1
 * dims the host activity by lowering its window alpha, and dismiss restores it to 1.
 */
package com.calderio.lazyfit.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗:由Builder设置布局、宽高、动画与背景暗度;布局加载后交给ViewInterface初始化子视图
 */
public class CommonPopupWindow extends PopupWindow {
    private final Context mContext;
    private final View mView;
    private final int mLayoutResId;

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(Builder builder) {
        super(builder.context);
        mContext = builder.context;
        mLayoutResId = builder.layoutResId;
        // With a null parent the root's own layout_ params are ignored; the popup's size comes
        // only from setWidth and setHeight.
        mView = LayoutInflater.from(mContext).inflate(builder.layoutResId, null);
        setContentView(mView);
        setWidth(builder.width);
        setHeight(builder.height);
        if (builder.animationStyle != 0) setAnimationStyle(builder.animationStyle);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(builder.outsideTouchable);
        setFocusable(true);
        // Runs in the constructor, after the content view is set but before the popup is shown, so
        // the views are not laid out yet.
        if (builder.listener != null) builder.listener.getChildView(mView, mLayoutResId);
        // Dimming starts when create is called, not when the popup is shown.
        if (builder.backGroundLevel < 1f) setBackGroundLevel(builder.backGroundLevel);
    }

    public View getView() {
        return mView;
    }

    /** Dims the host activity's window: 1.0 is no dimming. */
    public void setBackGroundLevel(float level) {
        // Only an Activity context has a window to dim. For any other context, both dimming and
        // the restore in dismiss do nothing.
        if (!(mContext instanceof Activity)) return;
        android.view.Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Alpha of the whole host window: 0.7 leaves the activity behind the popup at 70% opacity.
        params.alpha = level;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity on every dismissal, including one caused by an outside touch,
        // whatever level was set.
        setBackGroundLevel(1.0f);
    }

    public static class Builder {
        private final Context context;
        /**
         * Has no default; setView must be called before create, because inflating resource id 0
         * fails.
         */
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle;
        private float backGroundLevel = 1.0f;
        private boolean outsideTouchable = true;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setChildViewAction(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
