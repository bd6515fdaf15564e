// Stand-in for GSYVideoPlayer (not served): a FrameLayout player that plays a URL through
// android.media.MediaPlayer onto a TextureView, with the state, callbacks, fullscreen switch and
// overridable hooks that the app's players use.
package com.shuyu.gsyvideoplayer.video.base;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.Map;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mHadPlay = false;
    protected int mRotate = 0;
    protected boolean mChangePosition = false;
    protected boolean mChangeVolume = false;
    protected boolean mBrightness = false;
    protected View mStartButton;
    protected TextureView mTextureView;
    protected ViewGroup mTextureViewContainer;
    protected ImageView mFullscreenButton;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected boolean mIfCurrentIsFullscreen;

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    private boolean cacheWithPlay;
    private Map<String, String> mapHeadData;
    private boolean looping;
    private boolean isTouchWiget = true;
    private boolean startAfterPrepared = true;
    private int enlargeImageRes;
    private int shrinkImageRes;
    private VideoAllCallBack videoAllCallBack;
    private GSYBaseVideoPlayer fullWindowPlayer;
    private GSYBaseVideoPlayer normalPlayer;
    private GestureDetector gestureDetector;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Layout of the controls; 0 gives the bare surface. */
    public int getLayoutId() {
        // The library's standard player inflates its own control layout. This stub returns 0 for
        // it too, so without an override there are no start, fullscreen or thumb views, and
        // findByName finds nothing.
        return 0;
    }

    protected void init(Context context) {
        initInflate(context);
        mTextureViewContainer = findByName("surface_container");
        if (mTextureViewContainer == null) mTextureViewContainer = this;
        mStartButton = findByName("start");
        mFullscreenButton = findByName("fullscreen");
        mThumbImageViewLayout = findByName("thumb");
        if (mStartButton != null) mStartButton.setOnClickListener(this);
        if (mFullscreenButton != null) mFullscreenButton.setOnClickListener(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (isTouchWiget) touchSurfaceMoveFullLogic(Math.abs(dx), Math.abs(dy));
                return true;
            }
        });
    }

    protected void initInflate(Context context) {
        if (getLayoutId() != 0) View.inflate(context, getLayoutId(), this);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findByName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    // ---- playback ----

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // The library's setUp also keeps the title for display and, with cacheWithPlay, plays
        // through a local cache. This stub stores only the URL and the flag, ignores the title and
        // never caches.
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        mCurrentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public void startPlayLogic() {
        if (videoAllCallBack != null) videoAllCallBack.onStartPrepared(url);
        releasePlayer();
        addTextureView();
        GSYVideoManager.instance().setPlaying(this);
        mediaPlayer = new MediaPlayer();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), mapHeadData);
            mediaPlayer.setLooping(looping);
            if (surface != null) mediaPlayer.setSurface(surface);
            mediaPlayer.setOnPreparedListener(mp -> {
                if (startAfterPrepared) mp.start();
                mHadPlay = true;
                setStateAndUi(startAfterPrepared ? CURRENT_STATE_PLAYING : CURRENT_STATE_PAUSE);
                if (mThumbImageViewLayout != null) mThumbImageViewLayout.setVisibility(GONE);
                if (videoAllCallBack != null) videoAllCallBack.onPrepared(url);
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
                if (videoAllCallBack != null) videoAllCallBack.onAutoComplete(url);
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                playError();
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // As in the library, whose player starts on its own thread, a failed start is reported
            // afterwards on the main thread, never from inside startPlayLogic (the app's callbacks
            // retry from onPlayError). A player started again in the meantime keeps running.
            MediaPlayer failed = mediaPlayer;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mediaPlayer == failed) playError();
            });
        }
    }

    private void playError() {
        releasePlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
        if (videoAllCallBack != null) videoAllCallBack.onPlayError(url);
    }

    private void addTextureView() {
        if (mTextureView != null) return;
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                onSurfaceAvailable(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                onSurfaceSizeChanged(surface, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                surface = null;
                if (mediaPlayer != null) mediaPlayer.setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        mTextureViewContainer.addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected void onSurfaceAvailable(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    protected void onSurfaceSizeChanged(Surface surface, int width, int height) {
    }

    /** Applies the show type of GSYVideoType to the surface on its next layout. */
    protected void changeTextureViewShowType() {
        // The library resizes the surface to the show type chosen in GSYVideoType. Here only a
        // relayout is requested and the show type is never read, so the TextureView keeps filling
        // its container.
        if (mTextureView != null) mTextureView.requestLayout();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        updateStartImage();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mediaPlayer != null && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING && mediaPlayer != null) {
            mediaPlayer.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * The seek argument is ignored here. The library seeks back to the saved position when it is
     * true, while this stub only restarts a paused MediaPlayer.
     */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE && mediaPlayer != null) {
            mediaPlayer.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoReset() {
        releasePlayer();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void release() {
        if (GSYVideoManager.instance().getPlaying() == this) GSYVideoManager.instance().setPlaying(null);
        onVideoReset();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) mediaPlayer.setLooping(looping);
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isStartAfterPrepared() {
        return startAfterPrepared;
    }

    public void setStartAfterPrepared(boolean startAfterPrepared) {
        this.startAfterPrepared = startAfterPrepared;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    public void setMapHeadData(Map<String, String> headers) {
        mapHeadData = headers;
    }

    public void setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
    }

    // ---- controls ----

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                onVideoPause();
                if (videoAllCallBack != null) videoAllCallBack.onClickStop(url);
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                onVideoResume(false);
                if (videoAllCallBack != null) videoAllCallBack.onClickResume(url);
            } else {
                if (videoAllCallBack != null) videoAllCallBack.onClickStartIcon(url);
                startPlayLogic();
            }
        } else if (v == mFullscreenButton && mIfCurrentIsFullscreen && normalPlayer != null) {
            normalPlayer.clearFullscreenLayout();
        }
    }

    protected void updateStartImage() {
        if (mStartButton != null) mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
    }

    /** Decides what a drag changes: sideways seeks, up/down sets the volume. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The library needs a minimum drag before it picks anything, picks brightness for vertical
        // drags on the left half, and then seeks or changes the volume as the finger moves. This
        // stub only sets one of the two flags and changes nothing.
        if (absDeltaX > absDeltaY) {
            mChangePosition = true;
        } else {
            mChangeVolume = true;
        }
    }

    /** Double tap pauses or resumes. */
    protected void touchDoubleUp(MotionEvent e) {
        if (mCurrentState == CURRENT_STATE_PLAYING) onVideoPause();
        else onVideoResume(false);
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public int getEnlargeImageRes() {
        return enlargeImageRes;
    }

    public void setEnlargeImageRes(int res) {
        enlargeImageRes = res;
        if (mFullscreenButton != null && !mIfCurrentIsFullscreen) mFullscreenButton.setImageResource(res);
    }

    public int getShrinkImageRes() {
        return shrinkImageRes;
    }

    public void setShrinkImageRes(int res) {
        shrinkImageRes = res;
        if (mFullscreenButton != null && mIfCurrentIsFullscreen) mFullscreenButton.setImageResource(res);
    }

    // ---- fullscreen ----

    public GSYVideoPlayer getFullWindowPlayer() {
        return (GSYVideoPlayer) fullWindowPlayer;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * Lays a new player of this class over the activity's content and hands the playback over to it;
     * back on the normal player with clearFullscreenLayout.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The library hides the action bar and status bar when actionBar and statusBar are true.
        // This stub ignores both flags.
        ViewGroup content = activityOf(context).findViewById(android.R.id.content);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(getContext(), true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        full.setId(View.generateViewId());
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        full.normalPlayer = this;
        moveStateTo(full);
        full.setShrinkImageRes(shrinkImageRes);
        fullWindowPlayer = full;
        if (videoAllCallBack != null) videoAllCallBack.onEnterFullscreen(url, full);
        return full;
    }

    private void moveStateTo(GSYBaseVideoPlayer other) {
        other.url = url;
        other.cacheWithPlay = cacheWithPlay;
        other.mapHeadData = mapHeadData;
        other.looping = looping;
        other.isTouchWiget = isTouchWiget;
        other.videoAllCallBack = videoAllCallBack;
        other.enlargeImageRes = enlargeImageRes;
        other.shrinkImageRes = shrinkImageRes;
        other.mHadPlay = mHadPlay;
        other.mRotate = mRotate;
        other.mediaPlayer = mediaPlayer;
        mediaPlayer = null;
        if (other.mediaPlayer != null) {
            other.addTextureView();
            other.mediaPlayer.setSurface(other.surface);
        }
        other.mCurrentState = mCurrentState;
        other.updateStartImage();
        mCurrentState = CURRENT_STATE_NORMAL;
        updateStartImage();
    }

    /** Takes the playback back from the fullscreen player and removes it. */
    public void clearFullscreenLayout() {
        GSYBaseVideoPlayer full = fullWindowPlayer;
        if (full == null) return;
        ViewGroup content = (ViewGroup) full.getParent();
        if (content != null) content.removeView(full);
        resolveNormalVideoShow(null, content, (GSYVideoPlayer) full);
        if (videoAllCallBack != null) videoAllCallBack.onQuitFullscreen(url, this);
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer != null) {
            ((GSYBaseVideoPlayer) gsyVideoPlayer).moveStateTo(this);
            if (mediaPlayer != null && surface != null) mediaPlayer.setSurface(surface);
        }
        fullWindowPlayer = null;
    }

    /** Landscape opens fullscreen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (fullWindowPlayer == null) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else {
            clearFullscreenLayout();
        }
    }
}
