// Stand-in for the LiteAV SDK's video view (the served LiteAVSDK ships ARM-only native code, which
// can't load here): a plain view that the stand-in room draws a local or remote stream into.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    /** The user whose stream this view shows: "" for the local camera, null when it shows none. */
    private String streamUserId;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getStreamUserId() {
        return streamUserId;
    }

    public void setStreamUserId(String userId) {
        streamUserId = userId;
    }
}
