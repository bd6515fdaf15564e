/*
 * A LinearLayout that calls a single registered listener on each touch event with the up action,
 * before passing the event on to normal dispatch. It never consumes the touch, so child views
 * behave as usual.
 */
package com.calderio.home.widgets.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TouchLayout extends LinearLayout {

    /**
     * Set only through the setter; while it is null, up events are passed on without any
     * notification.
     */
    private RootViewTouchListener touchListener;

    public TouchLayout(Context context) {
        super(context);
    }

    public TouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A second finger lifting or a cancelled gesture does not match this action, so neither
        // triggers the callback.
        if(ev.getAction() == MotionEvent.ACTION_UP){
            if(touchListener != null){
                touchListener.rootViewTouchListener();
            }
        }
        // The result comes from the parent class, so whether the touch counts as handled depends
        // on the children, not the listener.
        return super.dispatchTouchEvent(ev);
    }

    public interface RootViewTouchListener {
        void rootViewTouchListener();
    }

    public void setRootViewTouchListener(RootViewTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
