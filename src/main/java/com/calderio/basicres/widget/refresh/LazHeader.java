/*
 * Supplies a pull-to-refresh header for the SmartRefresh layout that is only a centered 20 dp
 * spinner with 8 dp padding. The layout places and moves it through getView and getSpinnerStyle.
 * No callback changes the spinner, so the header looks the same in every refresh state, and
 * onFinish only sets how long it stays before retracting.
 */
package com.calderio.basicres.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.calderio.basicres.utils.SizeUtils;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class LazHeader extends LinearLayout implements RefreshHeader {

    private ProgressBar progressBar;

    public LazHeader(Context context) {
        super(context);
        initView(context);
    }

    public LazHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LazHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Each constructor calls this once, and calling it again would add a second spinner. Unlike
     * the footer, no text view is built, so there is nothing to relabel when the state changes.
     */
    private void initView(Context mContext) {
        int progressDP = SizeUtils.dp2px(20);
        int progressMargin = SizeUtils.dp2px(8);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setPadding(progressMargin, progressMargin, progressMargin, progressMargin);
        progressBar = new ProgressBar(mContext);
        LinearLayout.LayoutParams progressLp = new LinearLayout.LayoutParams(progressDP, progressDP);
        progressBar.setLayoutParams(progressLp);
        addView(progressBar);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is declined, which is why onHorizontalDrag is left empty.
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The header shows no success or failure result, so this delay only keeps the spinner on
        // screen for that time after the refresh ends.
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                break;
            case PullDownCanceled:
                break;
            case Refreshing:
                break;
            case ReleaseToRefresh:
                break;
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // This is the same style as the footer, so both ends move with the content.
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        // The header has no separate inner view to hand to the layout, so it returns itself.
        return this;
    }

    /** Opening by code is left to the refresh layout itself. */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
