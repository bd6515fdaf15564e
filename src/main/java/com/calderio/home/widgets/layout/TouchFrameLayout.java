/*
 * A FrameLayout that calls one registered listener whenever a touch event with the up action
 * passes through it, and only then hands the event to normal dispatch. The listener fires
 * whichever child ends up handling the touch, and the event is never consumed here.
 */
package com.calderio.home.widgets.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchFrameLayout extends FrameLayout {

    /**
     * Only one listener is held; a later setter call replaces it, and null turns notification off.
     */
    private RootViewTouchListener touchListener;

    public TouchFrameLayout(Context context) {
        super(context);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Matches only the final up of a gesture. A pointer-up from a second finger or a cancel
        // does not fire the listener.
        if(ev.getAction() == MotionEvent.ACTION_UP){
            if(touchListener != null){
                touchListener.rootViewTouchListener();
            }
        }
        // The super call runs after the listener, so children still receive every event unchanged.
        return super.dispatchTouchEvent(ev);
    }

    public interface RootViewTouchListener {
        void rootViewTouchListener();
    }

    public void setRootViewTouchListener(RootViewTouchListener touchListener) {
        this.touchListener = touchListener;
    }

}
