/*
 * Extends StandardGSYVideoPlayer with a custom layout and keeps three settings (source position,
 * scale mode, mirror mode) in step between the normal player and its fullscreen copy. When
 * fullscreen starts, the new instance gets these settings and is remembered in curPlayer. When the
 * player returns to normal view, the settings are copied back and curPlayer is cleared. Rotation
 * and the mirror transform are reapplied whenever the surface appears or resizes. Mute calls go to
 * curPlayer while it is set, so they change the button that is actually on screen.
 */
package com.calderio.basicres.widget.video;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calderio.basicres.R;
import com.calderio.basicres.utils.LogUtils;
import com.calderio.basicres.widget.roundFrameLayout.RoundFrameLayout;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.lang.reflect.Field;


public class SampleControlVideo extends StandardGSYVideoPlayer {

    /**
     * Scale mode from 0 to 4, translated to a GSYVideoType show type by resolveTypeUI.
     */
    private int mType = 0;
    /**
     * Mirror mode for resolveTransform: 0 shows the video normally, 1 flips it horizontally, 2
     * flips it vertically, and any other value leaves the current transform in place.
     */
    private int mTransformSize = 0;
    /**
     * This value travels across fullscreen switches together with mType and mTransformSize.
     */
    private int mSourcePosition = 0;

    //全屏时的播放器
    private SampleControlVideo curPlayer;

    public SampleControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleControlVideo(Context context) {
        super(context);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
            return R.layout.sample_control_video;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        initView();
    }

    private void initView() {
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast relies on the base class building the fullscreen player as this same class. The
        // copies must come before resolveTypeUI so that the new instance applies this player's
        // scale mode.
        SampleControlVideo sampleControlVideo = (SampleControlVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        //非常重要，不要忘记
        //做内部切换使用
        sampleControlVideo.mSourcePosition = mSourcePosition;
        sampleControlVideo.mType = mType;
        sampleControlVideo.mTransformSize = mTransformSize;
        sampleControlVideo.resolveTypeUI();
        curPlayer = sampleControlVideo;
        return sampleControlVideo;
    }

    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // Runs when fullscreen ends. gsyVideoPlayer is the fullscreen instance, and settings
        // changed while in fullscreen are copied back from it. When it is null there is nothing to
        // restore, and curPlayer stays unchanged.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            SampleControlVideo sampleCityGSYVideoPlayer = (SampleControlVideo) gsyVideoPlayer;
            mSourcePosition = sampleCityGSYVideoPlayer.mSourcePosition;
            mType = sampleCityGSYVideoPlayer.mType;
            mTransformSize = sampleCityGSYVideoPlayer.mTransformSize;
            resolveTypeUI();
            curPlayer = null;
        }
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // Rotation and the mirror transform are reapplied each time a surface becomes available.
        resolveRotateUI();
        resolveTransform();
    }

    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        super.onSurfaceSizeChanged(surface, width, height);
        // The mirror pivot depends on the view's width or height, so it is recomputed after a
        // resize.
        resolveTransform();
    }

    /**
     * 旋转逻辑
     */
    private void resolveRotateUI() {
        // Rotation is skipped until playback has started.
        if (!mHadPlay) {
            return;
        }
        mTextureView.setRotation(mRotate);
        mTextureView.requestLayout();
    }

    /**
     * 镜像旋转逻辑
     */
    public void resolveTransform() {

        switch (mTransformSize) {
            case 1:
                Matrix transformA = new Matrix();
                // The pivot x is half the width. For width 1080, setScale(-1, 1, 540, 0) maps x to
                // 1080 - x and flips the picture around its vertical centre line. Integer division
                // truncates odd widths, so 1081 gives 540.
                transformA.setScale(-1, 1, mTextureView.getWidth() / 2, 0);
                mTextureView.setTransform(transformA);
                mTextureView.invalidate();
                break;
            case 2:
                Matrix transformB = new Matrix();
                // The same flip on the y axis, with the pivot at half the height.
                transformB.setScale(1, -1, 0, mTextureView.getHeight() / 2);
                mTextureView.setTransform(transformB);
                mTextureView.invalidate();
                break;
            case 0:
                Matrix transformDef = new Matrix();
                // An identity scale, which clears any earlier flip.
                transformDef.setScale(1, 1, mTextureView.getWidth() / 2, 0);
                mTextureView.setTransform(transformDef);
                mTextureView.invalidate();
                break;
            default:
                break;
        }


    }

    /**
     * 显示比例逻辑
     */
    private void resolveTypeUI() {
        // The scale type is applied only after playback has started.
        if (!mHadPlay) {
            return;
        }
        // mType is not the show type itself: 3 maps to 4 and 4 maps to -4. setShowType is a static
        // setting on GSYVideoType. An unknown mType keeps whatever show type is already set.
        if (mType == 1) {
            GSYVideoType.setShowType(1);
        } else if (mType == 2) {
            GSYVideoType.setShowType(2);
        } else if (mType == 3) {
            GSYVideoType.setShowType(4);
        } else if (mType == 4) {
            GSYVideoType.setShowType(-4);
        } else if (mType == 0) {
            //默认比例
            GSYVideoType.setShowType(0);
        }
        // Applies the chosen show type to the texture view, and requestLayout makes it measure
        // itself again.
        changeTextureViewShowType();
        if (mTextureView != null)
            mTextureView.requestLayout();
    }

    @Override
    public void updateStartImage() {
        // The start button must be an ImageView in the layout. Playing shows the pause icon, the
        // error state uses the selector, and every other state shows the play icon.
        ImageView imageView = (ImageView) mStartButton;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            imageView.setImageResource(R.drawable.ic_video_play_pause);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            imageView.setImageResource(R.drawable.video_click_pause_selector);
        } else {
            imageView.setImageResource(R.drawable.ic_video_play);
        }
    }
    public ImageView getMuteButton() {
        try {
            // The id is looked up by name through reflection on R.id, and null is returned when no
            // such field exists.
            Field field = R.id.class.getField("iv_mute_or_not");
            int id = field.getInt(null);
            return (ImageView) findViewById(id);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            LogUtils.INSTANCE.e("oyoung","getMuteButton--->");
            return null;
        }
    }

    public RoundFrameLayout getCircleMuteButton() {
        try {
            Field field = R.id.class.getField("rfl_mute");
            int id = field.getInt(null);
            return (RoundFrameLayout) findViewById(id);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setMuteButton(Boolean isMute) {
        // While fullscreen is active, the fullscreen instance's button is the visible one, so that
        // button is updated instead of this player's own.
        if (curPlayer != null) {
            curPlayer.getMuteButton().setImageResource(isMute ? R.drawable.home_ic_voice_off : R.drawable.homr_ic_voice_on);
        } else {
            getMuteButton().setImageResource(isMute ? R.drawable.home_ic_voice_off : R.drawable.homr_ic_voice_on);
        }
    }

    public void setMuteButtonVisible(Boolean isVisible) {
        // GONE takes the circle out of the layout rather than only hiding it.
        getCircleMuteButton().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setOnMuteClickListener(OnMuteClickListener onMuteClickListener) {
        // The listener is captured at call time, and calling this again replaces the earlier click
        // handler.
        getCircleMuteButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMuteClickListener.onMute();
            }
        });
    }

    public interface OnMuteClickListener {
        void onMute();
    }

}
