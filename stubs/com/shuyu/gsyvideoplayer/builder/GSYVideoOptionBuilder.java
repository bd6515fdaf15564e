// Stand-in for GSYVideoPlayer (not served): collects a player's options and applies them in build.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Map;

public class GSYVideoOptionBuilder {
    private View thumbImageView;
    private boolean isTouchWiget = true;
    private boolean rotateViewAuto = true;
    private boolean lockLand = false;
    private boolean autoFullWithSize = false;
    private boolean showFullAnimation = true;
    private boolean needLockFull = false;
    private Map<String, String> mapHeadData;
    private boolean cacheWithPlay = false;
    private VideoAllCallBack videoAllCallBack;

    public GSYVideoOptionBuilder setThumbImageView(View view) { thumbImageView = view; return this; }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean value) { isTouchWiget = value; return this; }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean value) { rotateViewAuto = value; return this; }

    public GSYVideoOptionBuilder setLockLand(boolean value) { lockLand = value; return this; }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean value) { autoFullWithSize = value; return this; }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean value) { showFullAnimation = value; return this; }

    public GSYVideoOptionBuilder setNeedLockFull(boolean value) { needLockFull = value; return this; }

    public GSYVideoOptionBuilder setMapHeadData(Map<String, String> headers) { mapHeadData = headers; return this; }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean value) { cacheWithPlay = value; return this; }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack callBack) { videoAllCallBack = callBack; return this; }

    /**
     * The library's build passes every stored option to the player. This stub applies only the
     * thumbnail, touch flag, headers, cache flag and callback, so rotateViewAuto, lockLand,
     * autoFullWithSize, showFullAnimation and needLockFull have no effect.
     */
    public void build(StandardGSYVideoPlayer player) {
        if (thumbImageView != null) player.setThumbImageView(thumbImageView);
        player.setIsTouchWiget(isTouchWiget);
        player.setMapHeadData(mapHeadData);
        player.setCacheWithPlay(cacheWithPlay);
        player.setVideoAllCallBack(videoAllCallBack);
    }
}
