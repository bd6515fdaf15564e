/*
 * Overlays loading, error and empty screens on top of the views it wraps, switching between them
 * through setRootViewState. Each overlay is inflated only the first time it is needed and added as
 * the topmost child. After that it is only shown or hidden, so at most one overlay is visible
 * after any call, and Content hides all three to reveal the wrapped views. Attribute values read
 * at construction set the overlays' background and empty text, and an optional listener hears
 * every finished touch.
 */
package com.calderio.basicres.widget.rootview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calderio.basicres.R;

public class RootView extends FrameLayout {

    private View loadingView;
    private View errorView;
    private View emptyView;
    private onRefreshClickListener errorRefreshListener;
    private int mBackgroundColor;
    private Context mContext;
    private String mEmptyMsg;
    private RootViewTouchListener touchListener;

    public RootView(Context context) {
        this(context, null);
    }

    public RootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes are read and the TypedArray recycled before initView runs, and the
        // mContext set there is what all later inflation uses.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RootView);
        initParamsValue(typedArray, context);
        typedArray.recycle();
        initView(context);
    }

    public void setRefreshClickListener(onRefreshClickListener listener) {
        this.errorRefreshListener = listener;
    }

    private void hideLoadingView() {
        if (loadingView != null && loadingView.getVisibility() != GONE) {
            loadingView.setVisibility(GONE);
        }
    }

    private void hideErrorView() {
        if (errorView != null && errorView.getVisibility() != GONE) {
            errorView.setVisibility(GONE);
        }
    }

    private void hideEmptyView() {
        if (emptyView != null && emptyView.getVisibility() != GONE) {
            emptyView.setVisibility(GONE);
        }
    }

    private void initParamsValue(TypedArray typedArray, Context context) {
        mBackgroundColor = typedArray.getColor(R.styleable.RootView_rv_backgroundColor, Color.WHITE);
        // The empty-screen text comes from the rv_errorMsg attribute. It is null when unset, and
        // the layout's own text is then kept.
        mEmptyMsg = typedArray.getString(R.styleable.RootView_rv_errorMsg);
    }

    private void initView(Context context) {
        mContext = context;
    }

    private void showEmptyView() {
        if (emptyView == null) {
            // Inflating without attaching still gives the view this FrameLayout's layout params.
            // addView then puts it after the existing children, so it draws over them.
            emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty, this, false);
            emptyView.setBackgroundColor(mBackgroundColor);
            if (mEmptyMsg != null) {
                ((TextView) emptyView.findViewById(R.id.tv_empty_msg)).setText(mEmptyMsg);
            }
            addView(emptyView);
        } else {
            emptyView.setVisibility(VISIBLE);
        }
        hideLoadingView();
        hideErrorView();
    }


    private void showErrorView() {
        if (errorView == null) {
            errorView = LayoutInflater.from(mContext).inflate(R.layout.view_network_error, this, false);
            errorView.setBackgroundColor(mBackgroundColor);
            Button buttonView = errorView.findViewById(R.id.bt_refresh);
            buttonView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (errorRefreshListener != null) {
                        errorRefreshListener.refresh();
                        hideErrorView();
                        showLoadingView();
                    }
                }
            });
            addView(errorView);
        } else {
            errorView.setVisibility(VISIBLE);
        }
        hideLoadingView();
        hideEmptyView();
    }

    private void showLoadingView() {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(mContext).inflate(R.layout.view_loading, this, false);
            loadingView.setBackgroundColor(mBackgroundColor);
            addView(loadingView);
        } else {
            loadingView.setVisibility(VISIBLE);
        }
        hideErrorView();
        hideEmptyView();
    }

    public void setRootViewState(State rootViewState) {
        // Example: Loading followed by Error inflates each view once; a later Loading only makes
        // the existing loading view visible and hides the error view, with no new inflation.
        switch (rootViewState) {
            case Loading:
                showLoadingView();
                break;
            case Empty:
                showEmptyView();
                break;
            case Error:
                showErrorView();
                break;
            case Content:
                hideLoadingView();
                hideEmptyView();
                hideErrorView();
                break;
        }
    }

    public void setRootViewTouchListener(RootViewTouchListener listener) {
        touchListener = listener;
    }

    /**
     * Before the empty view exists, the text is only stored and is applied when the view is first
     * inflated; after that it is written to the view at once.
     */
    public void setEmptyMsg(String msg) {
        mEmptyMsg = msg;
        if (emptyView != null) {
            ((TextView) emptyView.findViewById(R.id.tv_empty_msg)).setText(mEmptyMsg);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener fires on each ACTION_UP before normal dispatch, so it runs even when an
        // overlay or child handles the touch, and dispatch then continues unchanged.
        if (ev.getAction() == MotionEvent.ACTION_UP && touchListener != null) {
            touchListener.rootViewTouchListener();
        }
        return super.dispatchTouchEvent(ev);
    }

    public enum State {
        Loading, Error, Empty, Content
    }

    public interface onRefreshClickListener {
        void refresh();
    }

    public interface RootViewTouchListener {
        void rootViewTouchListener();
    }
}
