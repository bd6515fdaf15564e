/*
 * A PopupWindow base class whose subclasses describe the popup through abstract getters: layout,
 * size, an optional full-size mask FrameLayout wrapping the content, touch dismissal, dimming and
 * show and hide animations. The constructor builds the content view and applies these settings
 * once, then passes the inflated view to initView. With the internal mask, the mask is tinted,
 * animations run on the inner view and dismiss waits for the hide animation. Without it, dimming
 * works by lowering the host window's alpha on show and restoring it on dismiss. The
 * isAnimViewShowing flag links the show animation, dismiss and the show methods.
 */
package com.calderio.basicres.widget.basewindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.calderio.basicres.utils.ScreenUtils;
import com.calderio.basicres.utils.WindowInsetsUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public abstract class BasePopup extends PopupWindow {
    private FrameLayout maskView;
    public Context mContext;
    private Animation showAnim;
    private Animation hideAnim;
    private boolean isAnimViewShowing;
    private View mPopupView;

    /**
     * init runs inside the constructor, before any subclass field initializers, so subclass
     * getters must not depend on their own instance fields. mContext must be an Activity whenever
     * getIsShowMask returns true, because setWindowMask casts it.
     */
    public BasePopup(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        // 根据是否有自定义背景选择内置或外置背景
        // 内置背景
        if (getIsInternalMask()) {
            maskView = new FrameLayout(mContext);
            maskView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        }

       // Without the internal mask, maskView is null, so the layout root gets no parent layout
       // parameters. attachToRoot is false because the view is added to the mask explicitly below.
       mPopupView = LayoutInflater.from(mContext).inflate(getLayoutResId(), maskView, false);

        // Consuming clicks here keeps taps on the content from reaching the mask, whose click
        // listener dismisses the popup.
        mPopupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 空点击防止穿透
            }
        });
        // 根据自定义背景 给出不同的初始化 contentView
        if (getIsInternalMask()) {
            maskView.addView(mPopupView);
            setContentView(maskView);
        } else {

            setContentView(mPopupView);
        }

        applySystemBarInsets(mPopupView);

        setWidthAndHeight();
        setInitIsTouchable();
        setMaskView();
        initAnim();
        setAttachedInDecor(true);
        // 设置全屏 将允许状态栏覆盖
        if (getFullScreen()) {
            setClippingEnabled(false);
        }
        // 初始化view
        initView(mPopupView);
    }

    /**
     * The original paddings are captured once, so each later inset dispatch starts from them
     * instead of adding to padding already applied. The top inset is ignored, and returning
     * CONSUMED stops the insets from reaching child views.
     */
    private void applySystemBarInsets(View target) {
        final int leftPadding = target.getPaddingLeft();
        final int topPadding = target.getPaddingTop();
        final int rightPadding = target.getPaddingRight();
        final int bottomPadding = target.getPaddingBottom();

        // Pads the popup by the system bar insets, keeping its original top padding
        ViewCompat.setOnApplyWindowInsetsListener(target, (view, insets) -> {
            WindowInsetsUtils.Insets base = WindowInsetsUtils.INSTANCE.systemBarInsets(insets);
            view.setPadding(
                    leftPadding + base.getLeft(),
                    topPadding,
                    rightPadding + base.getRight(),
                    bottomPadding + base.getBottom()
            );
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * There are two animation modes. With the internal mask, view animations are loaded here and
     * run on the inner view by startShowAnim and startHideAnim. Otherwise only a window animation
     * style is set. A resource id of 0 means no animation.
     */
    private void initAnim() {
        if (getIsShowAnim()) {
            if (getIsInternalMask()) {
                if (getShowAnimResId() != 0) {
                    showAnim = AnimationUtils.loadAnimation(mContext, getShowAnimResId());
                    showAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // This is the only place the flag becomes true, so dismiss plays the
                            // hide animation only after the show animation has started.
                            setAnimViewShowing(BasePopup.this, true);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                if (getHideAnimResId() != 0) {
                    hideAnim = AnimationUtils.loadAnimation(mContext, getHideAnimResId());
                    hideAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Clearing the flag before calling dismiss again makes that second
                            // call skip the hide animation and reach super.dismiss.
                            setAnimViewShowing(BasePopup.this, false);
                            dismiss();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            } else {
                if (getAnimStyle() != 0) {
                    setAnimationStyle(getAnimStyle());
                }
            }
        }
    }

    /**
     * Outside touch and focus both follow the same flag. With the internal mask filling the popup,
     * a tap on the mask outside the content view dismisses it.
     */
    private void setInitIsTouchable() {
        setOutsideTouchable(getIsInitTouchable());
        setFocusable(getIsInitTouchable());
        if (getIsInitTouchable() && getIsInternalMask()) {
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private void setMaskView() {
        if (!getIsShowMask() || !getIsInternalMask()) return;
        maskView.setBackgroundColor(Color.parseColor("#80000000"));
    }


    private void setWidthAndHeight() {
        setWidth(getInitWidth());
        setHeight(getInitHeight());
    }

    /**
     * @param alpha 设置窗口透明度
     */
    private void setWindowMask(Float alpha) {
        // The alpha scales the whole Activity window: show passes 0.5 to dim it and dismiss passes
        // 1 to restore it.
        if (!getIsShowMask()) {
            return;
        }
        Activity activity = (Activity) mContext;
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    private void startHideAnim() {
        if (!getIsShowAnim()) {
            return;
        }

        if (getHideAnimResId() == 0 || hideAnim == null) {
            return;
        }

        showAnim.cancel();
        mPopupView.startAnimation(hideAnim);
    }

    private void startShowAnim() {
        if (!getIsShowAnim()) {
            return;
        }
        if (getShowAnimResId() == 0 || showAnim == null) {
            return;
        }

        showAnim.cancel();
        mPopupView.startAnimation(showAnim);
    }

    public static void setAnimViewShowing(BasePopup target, boolean showing) {
        target.isAnimViewShowing = showing;
    }

    public void setInternalMaskTouchable(boolean isTouchable) {
        if (!getIsInternalMask()) {
            return;
        }

        if(isTouchable){
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }else{
            maskView.setOnClickListener(null);
        }
    }

    @Override
    public void dismiss() {
        // Example: on the first dismiss after showing, the flag is true, so the hide animation
        // starts and the method returns. The animation's end listener clears the flag and calls
        // dismiss again, which restores the window alpha if needed and closes the window.
        if (getIsInternalMask() && isAnimViewShowing && hideAnim != null) {
            startHideAnim();
            return;
        }
        isAnimViewShowing = false;
        if (getIsShowMask()) {

            setWindowMask(1f);
        }
        super.dismiss();
    }

    public boolean getFullScreen(){
        return false;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // -1 is the MATCH_PARENT value, so the height is stretched to the bottom of the screen,
        // stopping above the navigation bar. Example: a screen of 2000, a navigation bar of 120
        // and an anchor at y 300 with height 80 give top 380 and height 1500.
        if(getInitHeight() == -1){
            int[] pos = new int[2];
            anchor.getLocationOnScreen(pos);
            int top = pos[1]+anchor.getHeight();
            int realHeight = ScreenUtils.getScreenHeight(mContext) - ScreenUtils.getNavigationBarHeight(mContext) - top;
            setHeight(realHeight);
        }

        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // The show animation starts only when it is not already marked as running. Window dimming
        // applies only in the no-mask mode, where no mask view exists.
        if (getIsInternalMask() && !isAnimViewShowing) {
            startShowAnim();
        } else {
            if(!getIsInternalMask()){
                setWindowMask(0.5f);
            }
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (getIsInternalMask() && !isAnimViewShowing) {
            startShowAnim();
        } else {
            if(!getIsInternalMask()){
                setWindowMask(0.5f);
            }
        }

        // The immersive flags go on the popup window's root view after it is shown, hiding the
        // status and navigation bars with sticky immersive behaviour.
        if(getFullScreen()){
            fullScreenImmersive(mPopupView.getRootView());
        }
    }

    private void fullScreenImmersive(View view) {
        int uiOptions= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // This goes through the four-argument override above, so the height adjustment,
        // show animation and dim are applied.
        showAsDropDown(anchor, xoff, yoff, Gravity.BOTTOM);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // This calls PopupWindow's own three-argument version directly rather than this class's
        // override.
        super.showAsDropDown(anchor, 0,0);
    }


    /**
     * The layout inflated as the popup content; it is read only once, during construction.
     */
    public abstract int getLayoutResId();

    public abstract boolean getIsInternalMask();

    public abstract int getAnimStyle();

    public abstract boolean getIsInitTouchable();

    public abstract void initView(View view);

    public abstract boolean getIsShowMask();

    public abstract boolean getIsShowAnim();

    public abstract int getShowAnimResId();

    public abstract int getHideAnimResId();

    public abstract int getInitWidth();

    /**
     * The height passed to setHeight at construction. A value of -1 also makes the four-argument
     * showAsDropDown recompute the height from the anchor's position.
     */
    public abstract int getInitHeight();

}
