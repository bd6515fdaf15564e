/*
 * Shows a StandardGSYVideoPlayer in the empty_control_video layout and shuts off its touch
 * handling. Drag gestures cannot change position, volume or brightness, a double tap does nothing,
 * and the three touch entry points return false so touches are left to the parent views.
 */
package com.calderio.basicres.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calderio.basicres.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 空controlview
 */

public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    /**
     * The base class runs its gesture detection first, and the three flags are cleared afterward,
     * so a drag ends up changing neither position, volume nor brightness.
     */
    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;
        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;
        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }

    //双击暂停/播放
    @Override
    public void touchDoubleUp(MotionEvent e) {
        //nothing
    }

    /**
     * Returning false without calling super keeps touches from reaching this view or its children,
     * and it reports the event as unhandled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
