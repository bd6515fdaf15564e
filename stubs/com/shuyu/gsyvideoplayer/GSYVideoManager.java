// Stand-in for GSYVideoPlayer's video manager (not served): the one process-wide manager, holding
// whether videos play muted and which player plays now (paused, resumed and released through it).
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private boolean needMute;
    private GSYBaseVideoPlayer playing;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    /** The player that started playing last; null when it was released. */
    public void setPlaying(GSYBaseVideoPlayer player) {
        playing = player;
    }

    public GSYBaseVideoPlayer getPlaying() {
        return playing;
    }

    public static void onPause() {
        if (INSTANCE.playing != null) INSTANCE.playing.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.playing != null) INSTANCE.playing.onVideoResume();
    }

    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = INSTANCE.playing;
        INSTANCE.playing = null;
        if (player != null) player.release();
    }
}
