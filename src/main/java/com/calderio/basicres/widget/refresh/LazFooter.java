/*
 * Builds a horizontal load-more footer for the SmartRefresh layout, made of a small spinner and a
 * grey text label, and changes that label and the spinner's visibility as the layout reports its
 * load states. The layout drives it through onStateChanged, onFinish and setNoMoreData, and the
 * other callbacks are left empty. mNoMoreData is the shared state: once it is set, state changes
 * no longer touch the label, so the end-of-list text stays until the flag is cleared.
 */
package com.calderio.basicres.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calderio.basicres.utils.SizeUtils;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class LazFooter extends LinearLayout implements RefreshFooter {
    /**
     * When true, onStateChanged leaves both views alone; only setNoMoreData changes this flag.
     */
    private boolean mNoMoreData;
    private TextView mHeaderText;
    private ProgressBar progressBar;

    public LazFooter(Context context) {
        super(context);
        initView(context);
    }

    public LazFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LazFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Each constructor calls this once, and every call adds another spinner and label, so it must
     * not be called again on the same footer. The spinner is a fixed 20 dp square with an 8 dp gap
     * before the text, and the same 8 dp pads all four sides.
     */
    public void initView(Context context) {
        int progressDP = SizeUtils.dp2px(20);
        int progressMargin = SizeUtils.dp2px(8);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setPadding(progressMargin, progressMargin, progressMargin, progressMargin);
        progressBar = new ProgressBar(context);
        mHeaderText = new TextView(context);
        mHeaderText.setTextSize(14);
        mHeaderText.setTextColor(Color.parseColor("#FF909090"));
        LinearLayout.LayoutParams progressLp = new LinearLayout.LayoutParams(progressDP, progressDP);
        progressLp.setMarginEnd(progressMargin);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressBar.setLayoutParams(progressLp);
        mHeaderText.setLayoutParams(textLp);
        addView(progressBar);
        addView(mHeaderText);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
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
        // Hiding the spinner leaves only the result text on screen during the delay; the spinner
        // comes back when the state returns to None.
        progressBar.setVisibility(View.GONE);
        mHeaderText.setText(success ? "加载完成" : "加载失败");
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (!mNoMoreData) {
            switch (newState) {
                // None has no break, so it makes the spinner visible and then falls through to
                // PullUpToLoad's text; PullUpToLoad on its own keeps whatever visibility the
                // spinner already has.
                case None:
                    progressBar.setVisibility(View.VISIBLE);
                case PullUpToLoad:
                    mHeaderText.setText("上拉加载数据");
                    break;
                case Loading:
                case LoadReleased:
                    mHeaderText.setText("正在加载数据");
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case ReleaseToLoad:
                    mHeaderText.setText("释放立即加载");
                    break;
                case Refreshing:
                    mHeaderText.setText("正在加载数据");
                    progressBar.setVisibility(View.VISIBLE);
                    break;
            }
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

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a real change of the flag updates the views, so repeated calls with the same value
        // keep any text set since then; the result is true in every case.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                mHeaderText.setText("到底了");
                progressBar.setVisibility(View.GONE);
            } else {
                mHeaderText.setText("上拉加载更多");
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        // The footer is its own view, so the layout adds and measures this LinearLayout directly.
        return this;
    }

    /** Opening by code is left to the refresh layout itself. */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
