/*
 * Extends the standard GSY player with its own layout and controls. The start button pauses or
 * resumes through the global GSYVideoManager. The previous and next buttons only forward to an
 * OnVideoControlLisenter, and a mask view can take a long-press listener. initInflate looks up
 * these views and computes the button sizes; setTitle, setLayoutState and setOnLongPressListener
 * use those views, so they work only after it has run. setLayoutState switches the controls
 * between a large and a compact size, touch gestures no longer seek or change volume or
 * brightness, and the start icon follows the player state.
 */
package com.calderio.onlineclassroom.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.utils.SizeUtils;
import com.calderio.lazyfit.onlineclassroom.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class LiveControlVideo extends StandardGSYVideoPlayer{
    private ImageView mLast;
    private ImageView mNext;
    private ImageView mStart;
    private TextView tv_title;
    private TextView tv_currentVideoTag;
    private View mask;
    /**
     * Pixel sizes for the start button, the side buttons and the gap beside them, each with a
     * large variant for Main and a small one for the other states; set in initInflate.
     */
    private int startBtMaxSize;
    private int startBtMinSize;
    private int nextBtMaxSize;
    private int nextBtMinSize;
    private int btMaxSpace;
    private int btMinSpace;

    /**
     * Chooses button sizing in setLayoutState: Main uses the large sizes, while Minor and Empty
     * both use the small ones.
     */
    public enum LayoutState {
        Main,Minor,Empty
    }

    public LiveControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveControlVideo(Context context) {
        super(context);
    }

    public LiveControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_control_video;
    }

    @Override
    public void initInflate(final Context context) {
        super.initInflate(context);
        // The dp values become pixels here; Main uses 48, 30 and 60 dp and the other states 32, 24
        // and 35 dp for start button, side buttons and gap.
        startBtMaxSize = SizeUtils.dp2px(48.0F);
        startBtMinSize = SizeUtils.dp2px(32.0F);
        nextBtMaxSize = SizeUtils.dp2px(30.0F);
        nextBtMinSize = SizeUtils.dp2px(24.0F);
        btMaxSpace = SizeUtils.dp2px(60.0F);
        btMinSpace = SizeUtils.dp2px(35.0F);
        mNext = (ImageView) findViewById(R.id.next);
        mLast = (ImageView) findViewById(R.id.last);
        mStart = (ImageView) findViewById(R.id.myStart);
        mask = findViewById(R.id.mask);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_currentVideoTag = (TextView) findViewById(R.id.tv_currentVideoTag);
        // Toggles on the current state: only PLAYING pauses, and any other state (paused, error,
        // idle) resumes. The listener is told after the GSYVideoManager call.
        mStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getCurrentState() == CURRENT_STATE_PLAYING){
                    GSYVideoManager.onPause();
                    if(controlLisenter!=null){
                        controlLisenter.onPause();
                    }
                }else{
                    GSYVideoManager.onResume();
                    if(controlLisenter!=null){
                        controlLisenter.onResume();
                    }
                }
            }
        });
        mNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(controlLisenter!=null){
                    controlLisenter.onNext();
                }
            }
        });
        mLast.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(controlLisenter!=null){
                    controlLisenter.onLast();
                }
            }
        });
    }

    public void setTitle(String title){
        tv_title.setText(title);
    }

    public void setLayoutState(LayoutState state){
        // The casts need all three buttons to sit directly in a ConstraintLayout; any other parent
        // type makes them throw ClassCastException.
        ViewGroup.MarginLayoutParams startParams= (ConstraintLayout.LayoutParams)mStart.getLayoutParams();
        ViewGroup.MarginLayoutParams nextParams = (ConstraintLayout.LayoutParams)mNext.getLayoutParams();
        ViewGroup.MarginLayoutParams lastParams= (ConstraintLayout.LayoutParams)mLast.getLayoutParams();
        if(state==LayoutState.Main){
            startParams.height=startParams.width=startBtMaxSize;
            nextParams.height=nextParams.width=nextBtMaxSize;
            lastParams.height=lastParams.width=nextBtMaxSize;
            // Next's left margin and last's right margin take the same value, so both side buttons
            // keep one gap size.
            nextParams.leftMargin=lastParams.rightMargin=btMaxSpace;
            tv_currentVideoTag.setVisibility(GONE);
            tv_currentVideoTag.setText("用户当前主屏");
        }else{
            startParams.height=startParams.width=startBtMinSize;
            nextParams.height=nextParams.width=nextBtMinSize;
            lastParams.height=lastParams.width=nextBtMinSize;
            nextParams.leftMargin=lastParams.rightMargin=btMinSpace;
            if(state==LayoutState.Empty) {
                tv_currentVideoTag.setVisibility(GONE);
            }else{
                tv_currentVideoTag.setVisibility(GONE);
                tv_currentVideoTag.setText("用户当前次屏");
            }
        }
        // The new sizes and margins take effect only once the params are written back here.
        mStart.setLayoutParams(startParams);
        mLast.setLayoutParams(lastParams);
        mNext.setLayoutParams(nextParams);
    }

    /**
     * Optional; every click handler checks it for null, so without a listener the start button
     * still pauses or resumes and the side buttons do nothing.
     */
    private OnVideoControlLisenter controlLisenter;
    public void setOnVideoControlListenter(OnVideoControlLisenter lisenter){
        this.controlLisenter=lisenter;
    }

    public void setOnLongPressListener(OnLongClickListener l){
        mask.setOnLongClickListener(l);
    }

    /**
     * 双击播放
     */
    @Override
    public void touchDoubleUp(MotionEvent e) {
        super.touchDoubleUp(e);
    }

    /**
     * 亮度等功能
     */
    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        //不需要在手势中调节进度
        mChangePosition = false;

        //不需要在手势中调节音量
        mChangeVolume = false;

        //不需要在手势中调节亮度
        mBrightness = false;
    }


    /**
     * 更新开始按钮
     */
    @Override
    public void updateStartImage() {
        // Overridden so the custom start button tracks the state: playing shows the stop icon,
        // error shows the pause selector, any other state shows the play icon.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mStart.setImageResource(R.drawable.live_ic_video_stop);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            mStart.setImageResource(R.drawable.video_click_pause_selector);
        } else {
            mStart.setImageResource(R.drawable.live_ic_video_play);
        }
    }
}
