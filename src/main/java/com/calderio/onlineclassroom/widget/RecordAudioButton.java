/*
 * Draws a round record button and reports a press-and-hold recording to a RecordListener. A touch
 * held past the gesture detector's show-press delay starts recording, and lifting or cancelling
 * the touch ends it. onTouchEvent sends UP and CANCEL to finishRecord before it hands every event
 * to the GestureDetector. The status field is shared by onDraw, startRecord and finishRecord: 0
 * means idle and 1 means recording. While recording, the ValueAnimator keeps changing the wave
 * width and redrawing, which makes a pulsing ring.
 */
package com.calderio.onlineclassroom.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import com.calderio.basicres.utils.SizeUtils;

/**
 * 录音按钮
 */
public class RecordAudioButton extends View {

    /**
     * Colors are ARGB strings: the tap color puts a 0x80 alpha on the same base and the waves
     * color a 0x1A alpha, so both circles draw translucent.
     */
    private final int mNormalColor = Color.parseColor("#00C3AA");
    private final int mTapColor = Color.parseColor("#8000C3AA");
    private final int mTapWavesColor = Color.parseColor("#1A00C3AA");
    private final int mTextColor = Color.WHITE;

    private Paint mPaint;
    private int mTextSize;
    private int mMaxWavesStrokeWidth;
    /**
     * Current extra radius of the wave ring. The animator moves it between 0 and
     * mMaxWavesStrokeWidth, and finishRecord resets it to 0.
     */
    private float mWavesStrokeWidth = 0;

    private Context mContext;
    private RecordListener mRecordListener;

    /**
     * 0 while idle, 1 while recording. startRecord and finishRecord each return early when already
     * in their target state, so repeated calls fire at most one listener callback.
     */
    private int status = 0;
    private long startRecordTime;

    private GestureDetector mGestureDetector;

    private ValueAnimator valueAnimator;

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the gesture, so the detector keeps receiving the rest of the
            // touch sequence and can fire onShowPress.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            // Fires only when the finger stays down past the tap timeout. On a quick tap the
            // finger lifts first, finishRecord sees status 0 and does nothing, so no recording
            // starts.
            startRecord();
        }
    };

    public RecordAudioButton(Context context){
        this(context, null);
    }

    public RecordAudioButton(Context context, AttributeSet attributeSet){
        this(context, attributeSet, 0);
    }

    public RecordAudioButton(Context context, AttributeSet attributeSet, int defstyle){
        super(context, attributeSet, defstyle);

        init(context);
    }

    private float getCenterX(){
        return getWidth() * 0.5f;
    }

    private float getCenterY(){
        return getHeight() * 0.5f;
    }

    private float getRadius(){
        // Half of the larger side: a 200x100 view gives a radius of 100, which onDraw then shrinks
        // by the maximum wave width.
        int s = getWidth() > getHeight() ? getWidth() : getHeight();
        return s * 0.5f;
    }

    private void init(Context context){
        mContext = context;

        mGestureDetector = new GestureDetector(context, gestureListener);

        mPaint = new Paint();

        mMaxWavesStrokeWidth = SizeUtils.dp2px(15f);
        // Runs from 0 to 15dp in 1000 ms and then reverses, repeating without end, so the ring
        // grows and shrinks over a 2-second cycle until end or cancel.
        valueAnimator = ValueAnimator.ofFloat(0, mMaxWavesStrokeWidth);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setDuration(1000);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWavesStrokeWidth = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });

        mTextSize = SizeUtils.sp2px(15f);
    }

    /**
     * Every paint setter changes the single mPaint, so onDraw must call the matching one right
     * before each draw.
     */
    private void setNormalPaint(){
        mPaint.setColor(mNormalColor);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    private void setTapPaint(){
        mPaint.setColor(mTapColor);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    private void setTapWavesPaint(){
        mPaint.setColor(mTapWavesColor);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    private void setTextPaint(){
        // The style is left as the previous setter set it; only color and size change here.
        mPaint.setColor(Color.WHITE);

        mPaint.setTextSize(mTextSize);
    }

    private void startRecord(){
        if(status == 1){
            return;
        }
        status = 1;

        startRecordTime = System.currentTimeMillis();
        if(mRecordListener != null){
            mRecordListener.onStart();
        }
        valueAnimator.start();
        invalidate();
    }

    public void finishRecord(){
        if (status == 0){
            return;
        }

        status = 0;
        long t = System.currentTimeMillis();
        // Recordings shorter than one second are cancelled. Starting at 5000 ms and lifting at
        // 5800 ms gives 800, so the toast shows and onCancel runs instead of onEnd.
        if(t - startRecordTime < 1000){
            Toast.makeText(mContext,"录音时间小于1s,请重新录制",Toast.LENGTH_SHORT).show();
            if(mRecordListener != null){
                mRecordListener.onCancel();
            }
        }else{
            if(mRecordListener != null){
                mRecordListener.onEnd();
            }
        }

        valueAnimator.end();
        // Zeroing after end() overrides any final value the update listener wrote, so the idle
        // draw shows no ring.
        mWavesStrokeWidth = 0;
        invalidate();
    }

    public void onDestory(){
        // After this the animator is null, so no recording may start on this view again.
        // finishRecord also reaches the animator if a recording is still active.
        valueAnimator.cancel();
        valueAnimator = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float cx = getCenterX();
        float cy = getCenterY();
        float r = getRadius();

        if(status == 0) {
            setNormalPaint();
        }else{
            setTapWavesPaint();
            // The wave circle's radius goes from r - 15dp up to r as the animated width goes from
            // 0 to max. It is drawn first, so the solid circle sits on top of it.
            canvas.drawCircle(cx, cy, r - mMaxWavesStrokeWidth + mWavesStrokeWidth, mPaint);
            setTapPaint();
        }

        canvas.drawCircle(cx, cy, r - mMaxWavesStrokeWidth, mPaint);

        setTextPaint();

        String text;
        if(status == 0){
            text = "按住录音";
        }else{
            text = "录音中";
        }
        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);

        Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
        // Centres the text vertically from its font metrics. With height 100, top -40 and bottom
        // 10: (100 - 10 - 40) / 2 + 40 = 65, so the glyphs span 25 to 75 around the middle at 50.
        int baseline = (getMeasuredHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;

        // Centres the text horizontally using the width of its measured bounds.
        canvas.drawText(text, getMeasuredWidth() / 2 - bounds.width() / 2, baseline, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // UP and CANCEL end the recording before the detector sees the event, whichever path the
        // gesture took.
        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
            finishRecord();
        }
        return mGestureDetector.onTouchEvent(event);
    }

    public void setRecordListener(RecordListener listener){
        mRecordListener = listener;
    }

    public interface RecordListener{
        void onStart();
        void onEnd();
        void onCancel();
    }
}
