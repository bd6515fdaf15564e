// Stand-in for the TRTC SDK's room client (not runnable here: LiteAVSDK_Professional 9.1 ships ARM-only
// native code, and its first call fails to link). A plain local room: entering and leaving are
// reported to the listeners as the SDK reports them; what the app starts and stops (preview, audio,
// remote views, mutes) is kept. Remote users, commands and speed-test results reach the listeners
// only through getListeners(), from a test or a try, since there is no room server here.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRTCCloud {
    private static TRTCCloud instance;
    private static TRTCCloudListener.TRTCLogListener logListener;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<TRTCCloudListener> listeners = new ArrayList<>();
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private final Map<String, Integer> remoteRotations = new HashMap<>();
    private TRTCCloudDef.TRTCParams roomParams;
    private int role;
    private TXCloudVideoView localPreview;
    private boolean localAudio;
    private boolean localVideoMuted;
    private boolean localAudioMuted;
    private boolean remoteAudioMuted;
    private boolean speedTesting;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        if (instance != null) instance.exitRoom();
        instance = null;
    }

    public static void setLogListener(TRTCCloudListener.TRTCLogListener listener) {
        logListener = listener;
    }

    private void log(String message) {
        if (logListener != null) logListener.onLog(message, 0, "TRTCCloud");
    }

    public void addListener(TRTCCloudListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void setListener(TRTCCloudListener listener) {
        listeners.clear();
        addListener(listener);
    }

    /** The listeners that room events go to, for whatever plays the room's part here. */
    public List<TRTCCloudListener> getListeners() {
        return new ArrayList<>(listeners);
    }

    /** The room entered and not yet left, or null. */
    public TRTCCloudDef.TRTCParams getRoomParams() {
        return roomParams;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        roomParams = params;
        role = params.role;
        log("enterRoom " + params.roomId);
        main.post(() -> {
            long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
            for (TRTCCloudListener l : getListeners()) l.onEnterRoom(elapsed);
        });
    }

    public void exitRoom() {
        if (roomParams == null) return;
        log("exitRoom " + roomParams.roomId);
        roomParams = null;
        for (TXCloudVideoView view : remoteViews.values()) view.setStreamUserId(null);
        remoteViews.clear();
        for (TRTCCloudListener l : getListeners()) main.post(() -> l.onExitRoom(0));
    }

    public void switchRole(int role) {
        this.role = role;
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void startLocalAudio() {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void stopAudioRecording() {
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        if (localPreview != null && localPreview != view) localPreview.setStreamUserId(null);
        localPreview = view;
        if (view != null) view.setStreamUserId("");
    }

    public void stopLocalPreview() {
        if (localPreview != null) localPreview.setStreamUserId(null);
        localPreview = null;
    }

    public void setGravitySensorAdaptiveMode(int mode) {
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    public void setBGMVolume(int volume) {
    }

    public void setAudioRoute(int route) {
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void muteAllRemoteAudio(boolean mute) {
        remoteAudioMuted = mute;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        remoteViews.put(userId, view);
        view.setStreamUserId(userId);
    }

    public void stopRemoteView(String userId) {
        TXCloudVideoView view = remoteViews.remove(userId);
        if (view != null) view.setStreamUserId(null);
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void setRemoteViewRotation(String userId, int rotation) {
        remoteRotations.put(userId, rotation);
    }

    /** No server answers here, so results come only through getListeners(). */
    public void startSpeedTest(int sdkAppId, String userId, String userSig) {
        speedTesting = true;
    }

    public void stopSpeedTest() {
        speedTesting = false;
    }
}
