/*
 * Builds one live-video tile entirely in code: a FrameLayout stacking a TXCloudVideoView, a
 * camera-off placeholder, a bottom shadow, the user name, a microphone icon and a waiting hint.
 * Three separate states steer it. LayoutState picks Main or Minor styling, or hides the labels
 * when Empty. VideoState swaps the video view with the placeholder. VoiceState swaps the
 * microphone drawable and gates level updates. Callers take the video view from getLivePreView to
 * render a stream into it, then call the setters as the room changes. The show/hide methods act
 * only in their matching layout state.
 */
package com.calderio.onlineclassroom.widget.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderio.basicres.utils.SizeUtils;
import com.calderio.lazyfit.onlineclassroom.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveView extends FrameLayout {
    private Context mContext;

    /**
     * Starts as Empty, no video and no voice. The name and icon stay visible from initView until
     * setLayoutState is first called.
     */
    private LayoutState mLayoutState = LayoutState.Empty;
    private VideoState mVideoState = VideoState.NotVideo;
    private VoiceState mVoiceState = VoiceState.NotVoice;

    private TextView tv_userName;
    private ImageView iv_cameraCloseThumb;
    private ImageView iv_voiceSize;
    private ImageView iv_bottom_shadow;
    private TXCloudVideoView mTxCloudVideoView;
    private TextView tv_currentVideoTag;
    private TextView tv_bottom_hint;

    public LiveView(Context context) {
        this(context, null);
    }

    public LiveView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LiveView(Context context, AttributeSet attributeSet, int defstyleAttrs) {
        super(context, attributeSet, defstyleAttrs);

        init(context);
    }

    private void init(Context context){
        mContext = context;

        initView();
    }

    /**
     * Builds every child here, converting sizes from dp to pixels. The margins set here apply
     * until setLayoutState restyles the name and icon.
     */
    private void initView(){
        iv_cameraCloseThumb = new ImageView(mContext);
        tv_userName = new TextView(mContext);
        iv_voiceSize = new ImageView(mContext);
        mTxCloudVideoView = new TXCloudVideoView(mContext);
        tv_currentVideoTag = new TextView(mContext);
        tv_bottom_hint = new TextView(mContext);
        iv_bottom_shadow = new ImageView(mContext);

        //摄像头没打开占位符
        LayoutParams cameraThumbLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        iv_cameraCloseThumb.setLayoutParams(cameraThumbLayoutParams);
        // The placeholder fills the whole tile and is centre-cropped, so it covers the video view
        // completely.
        iv_cameraCloseThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv_cameraCloseThumb.setImageDrawable(mContext.getDrawable(R.drawable.live_camera_notopen_placeholder));

        //底部阴影
        LayoutParams bottomShadowLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(53f));
        bottomShadowLayoutParams.gravity = Gravity.BOTTOM;
        iv_bottom_shadow.setScaleType(ImageView.ScaleType.FIT_XY);
        iv_bottom_shadow.setImageDrawable(mContext.getDrawable(R.drawable.gradient_bottom));
        iv_bottom_shadow.setLayoutParams(bottomShadowLayoutParams);

        //用户名称
        LayoutParams userNameLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        userNameLayoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        userNameLayoutParams.leftMargin = SizeUtils.dp2px(20f);
        userNameLayoutParams.bottomMargin = SizeUtils.dp2px(20f);
        tv_userName.setTextColor(Color.WHITE);
        tv_userName.setTextSize(14f);
        tv_userName.setLayoutParams(userNameLayoutParams);

        //声音图标
        int voiceIconDimen = SizeUtils.dp2px(28f);
        LayoutParams voiceSizeLayoutParams = new LayoutParams(voiceIconDimen, voiceIconDimen);
        voiceSizeLayoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        voiceSizeLayoutParams.rightMargin = SizeUtils.dp2px(20f);
        voiceSizeLayoutParams.bottomMargin = SizeUtils.dp2px(16f);
        iv_voiceSize.setLayoutParams(voiceSizeLayoutParams);

        //视频
        mTxCloudVideoView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        //当前视频标签
        LayoutParams tvTagLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(24f));
        tvTagLayoutParams.gravity = Gravity.NO_GRAVITY;
        int horizontalPadding = SizeUtils.dp2px(8f);
        tv_currentVideoTag.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        tv_currentVideoTag.setGravity(Gravity.CENTER);
        tv_currentVideoTag.setLayoutParams(tvTagLayoutParams);
        tv_currentVideoTag.setBackground(mContext.getDrawable(R.drawable.live_bg_videolayout_tag));
        tv_currentVideoTag.setTextColor(Color.WHITE);
        tv_currentVideoTag.setTextSize(10f);
        tv_currentVideoTag.setVisibility(GONE);//初始的时候隐藏

        //底部的提示控件
        LayoutParams bottomHintLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bottomHintLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        bottomHintLayoutParams.bottomMargin = SizeUtils.dp2px(10f);
        tv_bottom_hint.setText("等待教练加入");
        tv_bottom_hint.setTextColor(Color.WHITE);
        tv_bottom_hint.setTextSize(14f);
        tv_bottom_hint.setLayoutParams(bottomHintLayoutParams);

        // In a FrameLayout, add order is draw order. The placeholder sits over the video, and the
        // shadow is drawn beneath the name, icon and hint.
        addView(mTxCloudVideoView);
        addView(iv_cameraCloseThumb);
        addView(iv_bottom_shadow);
        addView(tv_userName);
        addView(iv_voiceSize);
        addView(tv_bottom_hint);
    }

    /**
     * Builds fresh layout params each time, so switching between Main and Minor keeps no old
     * margins. Main uses 23dp margins and bold 16sp text; any other state uses 16dp left, 11dp
     * bottom and normal 14sp text.
     */
    private void setUserNameStyle(){
        //用户名称
        LayoutParams userNameLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        userNameLayoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        if(mLayoutState == LayoutState.Main){
            userNameLayoutParams.leftMargin = SizeUtils.dp2px(23f);
            userNameLayoutParams.bottomMargin = SizeUtils.dp2px(23f);
        }else{
            userNameLayoutParams.leftMargin = SizeUtils.dp2px(16f);
            userNameLayoutParams.bottomMargin = SizeUtils.dp2px(11f);
        }
        tv_userName.setTextColor(Color.WHITE);
        tv_userName.setLayoutParams(userNameLayoutParams);
        tv_userName.setTextSize(mLayoutState == LayoutState.Main ? 16 : 14);
        tv_userName.setTypeface(Typeface.defaultFromStyle(mLayoutState == LayoutState.Main ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Same pattern for the 28dp microphone icon: 20dp margins in Main, and 13dp right with 8dp
     * bottom otherwise.
     */
    private void setVoiceStyle(){
        int iconDimens = SizeUtils.dp2px(28f);
        LayoutParams voiceStateLayoutParams = new LayoutParams(iconDimens, iconDimens);
        voiceStateLayoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        if(mLayoutState == LayoutState.Main){
            voiceStateLayoutParams.rightMargin = SizeUtils.dp2px(20f);
            voiceStateLayoutParams.bottomMargin = SizeUtils.dp2px(20f);
        }else{
            voiceStateLayoutParams.rightMargin = SizeUtils.dp2px(13f);
            voiceStateLayoutParams.bottomMargin = SizeUtils.dp2px(8f);
        }
        iv_voiceSize.setLayoutParams(voiceStateLayoutParams);

    }

    /**
     * The caller binds a stream to this view; setVideoState controls whether it shows.
     */
    public TXCloudVideoView getLivePreView(){
        return mTxCloudVideoView;
    }

    /**
     * Does nothing unless the layout is Main. Unlike the Minor variant, it leaves the hint
     * untouched.
     */
    public void setBottomShowHide(boolean showOrHide){
        if(mLayoutState != LayoutState.Main){
            return;
        }

        if(showOrHide){
            tv_userName.setVisibility(VISIBLE);
            iv_voiceSize.setVisibility(VISIBLE);
        }else{
            tv_userName.setVisibility(GONE);
            iv_voiceSize.setVisibility(GONE);
        }
    }

    /**
     * Empty hides the name and icon but returns before touching the hint, so the hint keeps
     * whatever visibility it had. Main and Minor show both, hide the hint and reapply the styles
     * for that state.
     */
    public void setLayoutState(LayoutState layoutState){
        mLayoutState = layoutState;

        if(layoutState == LayoutState.Empty){
            tv_userName.setVisibility(GONE);
            iv_voiceSize.setVisibility(GONE);
            return;
        }

        tv_userName.setVisibility(VISIBLE);
        iv_voiceSize.setVisibility(VISIBLE);
        tv_bottom_hint.setVisibility(GONE);

        setUserNameStyle();
        setVoiceStyle();
    }

    public void setLiveUserName(String userName){
        tv_userName.setText(userName);
    }

    /**
     * Acts only in Minor. Showing the name and icon hides the hint, and hiding them shows the hint
     * again, so exactly one of the two is visible.
     */
    public void setMinorBottomShowHide(boolean showOrHide){
        if(mLayoutState != LayoutState.Minor){
            return;
        }

        if(showOrHide){
            tv_userName.setVisibility(VISIBLE);
            iv_voiceSize.setVisibility(VISIBLE);
            tv_bottom_hint.setVisibility(GONE);
        }else{
            tv_userName.setVisibility(GONE);
            iv_voiceSize.setVisibility(GONE);
            tv_bottom_hint.setVisibility(VISIBLE);
        }
    }

    public void setVideoState(VideoState videoState){
        mVideoState = videoState;

        // INVISIBLE keeps the hidden view measured and laid out. The placeholder covers every
        // state other than Normal.
        if(videoState == VideoState.Normal){
            mTxCloudVideoView.setVisibility(VISIBLE);
            iv_cameraCloseThumb.setVisibility(INVISIBLE);
        }else{
            iv_cameraCloseThumb.setVisibility(VISIBLE);
            mTxCloudVideoView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Maps a level of 0 to 100 onto drawable levels 4000 to 10000 with integer math. Level 50
     * gives 50 * 6000 / 100 = 3000, so 7000; level 33 gives 1980, so 5980. Values outside 0 to 100
     * are not clamped.
     */
    public void setVoiceLevel(int level){
        // Also covers the start, when no drawable has been set on the icon yet and getDrawable
        // would return null.
        if(mVoiceState == VoiceState.NotVoice){
            return;
        }

        int fullVoiceLevel = level * 6000 / 100;
        iv_voiceSize.getDrawable().setLevel(4000 + fullVoiceLevel);
    }

    public void setVoiceState(VoiceState voiceState){
        mVoiceState = voiceState;

        // The state is stored before setVoiceLevel(0) runs, so the guard passes and the new
        // drawable starts at the base level of 4000.
        if(voiceState == VoiceState.Noraml){
            iv_voiceSize.setImageDrawable(mContext.getDrawable(R.drawable.layer_microphone));
            setVoiceLevel(0);
        }else{
            iv_voiceSize.setImageDrawable(mContext.getDrawable(R.drawable.live_ic_micro_close));
        }
    }

    /**
     * Empty is the default. The show/hide methods check only for Main or Minor.
     */
    public enum LayoutState{
        Main,
        Minor,
        Empty
    }

    public enum VideoState{
        Normal,
        NotVideo
    }

    public enum VoiceState{
        Noraml,
        NotVoice
    }
}
