// Stand-in for GSYVideoPlayer's video manager (not served): the one process-wide manager, holding
// whether videos play muted.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }
}
