/*
 * Draws a round network-test button that runs a looping spinner once tapped and can then show a
 * success or failure icon. A tap reaches the GestureDetector through onTouchEvent, and
 * onSingleTapUp calls startTest. startTest moves status from 0 to 1 and starts a ValueAnimator
 * whose updates write an angle into mCurrentProgress and request redraws. onDraw reads both status
 * and that angle. Inside this class, statuses 2 and 3 are set only through setStatus.
 */
package com.calderio.onlineclassroom.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.calderio.basicres.utils.SizeUtils;
import com.calderio.lazyfit.onlineclassroom.R;

import androidx.core.content.ContextCompat;

public class NetworkTestView extends View {
    private Context mContext;
    private Paint mPaint;
    private GestureDetector mGestureDetector;
    private final int mProgressBgColor = Color.parseColor("#20979797");//进度背景颜色
    private final int mMainColor = Color.parseColor("#00C3AA");//主色调
    private final int mTextColor = Color.WHITE;//文字颜色
    private int progressSpace;//进度和背景之间的间隙
    private int progressWidth;//进度条的宽度
    //状态：0->初始，1->检查中，2->检查成功，3->检查失败
    private int status = 0;
    private int bitmapWH;
    private Bitmap bpNetworkConnect;
    private Bitmap bpNetworkError;
    private int mCurrentProgress;
    private ValueAnimator valueAnimator;
    private int mTextSize;

    private void drawText(String text, Canvas canvas) {
        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        // The baseline is -top / 2, so with top = -40 the text sits 20 px below the centre; x is
        // minus half the measured width.
        int baseLine = fontMetrics.top / 2  - fontMetrics.top;
        canvas.drawText(text, -bounds.width() / 2, baseLine, mPaint);
    }

    private float getCenterX() {
        return (float) (getWidth() * 0.5);
    }

    private float getCenterY() {
        return (float) (getHeight() * 0.5);
    }

    /**
     * Uses half of the larger side, so on a non-square view the shapes extend past the shorter
     * side.
     */
    private float getRadius() {
        int width = getWidth();
        int height = getHeight();
        return (float) ((width > height ? width : height) * 0.5);
    }

    private void init(Context context) {
        this.mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        progressSpace = SizeUtils.dp2px(4);
        progressWidth = SizeUtils.dp2px(2);
        mGestureDetector = new GestureDetector(mContext, gestureListener);
        // Values run from 0 to 360 and are used directly as the arc sweep in degrees. Linear
        // timing over 3000 ms grows the arc 120 degrees per second, so it reaches 180 at 1.5 s,
        // then restarts from 0 and repeats without end.
        valueAnimator = ValueAnimator.ofInt(0, 360);
        valueAnimator.setInterpolator(new LinearInterpolator());//线性变化
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);//循环模式，重新开始
        valueAnimator.setDuration(3000);//动画时间为3s
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the angle and invalidates, so the spinner redraws at the
                // animator's frame rate.
                mCurrentProgress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        bitmapWH = SizeUtils.dp2px(82);
        //成功勾勾
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.online_icon_check_success);
        bpNetworkConnect = Bitmap.createBitmap(bitmapWH, bitmapWH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bpNetworkConnect);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        //失败叉叉
        Drawable drawableError = ContextCompat.getDrawable(mContext, R.drawable.online_icon_check_fail);
        bpNetworkError = Bitmap.createBitmap(bitmapWH, bitmapWH, Bitmap.Config.ARGB_8888);
        Canvas canvasError = new Canvas(bpNetworkError);
        drawableError.setBounds(0, 0, canvasError.getWidth(), canvasError.getHeight());
        drawableError.draw(canvasError);

        mTextSize = SizeUtils.sp2px(15);
    }

    private void setNormalPaint() {
        mPaint.setColor(mMainColor);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    private void setProgress() {
        mPaint.setColor(mMainColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(progressWidth);
    }

    private void setProgressBg() {
        mPaint.setColor(mProgressBgColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(progressWidth);
    }

    /**
     * Swaps in a fresh Paint, which loses the ring's stroke settings; the shape helpers must run
     * again before the next shapes are drawn.
     */
    private void setTextPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            startTest();
            return super.onSingleTapUp(e);
        }
    };

    /**
     * Taps start a test only from the initial state; a tap while checking or after a result does
     * nothing.
     */
    private void startTest() {
        if (status != 0) {
            return;
        }
        status = 1;
        valueAnimator.start();
        invalidate();
    }

    /**
     * Unlike the tap path, this method skips the status check and starts the spinner whatever the
     * current state.
     */
    public void autoStartTest() {
        status = 1;
        valueAnimator.start();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getCenterX();
        float centerY = getCenterY();
        float radius = getRadius();
        canvas.translate(centerX, centerY);
        // A quarter turn anticlockwise puts arc angle 0 at the top, so the spinner grows
        // clockwise.
        canvas.rotate(-90);
        if (status == 0) {//开始测试
            setNormalPaint();
            canvas.drawCircle(0, 0, radius - progressSpace - progressWidth, mPaint);
            setTextPaint();
            canvas.rotate(90);
            drawText("开始测试", canvas);
        } else if (status == 1) {//检查中
            setNormalPaint();
            canvas.drawCircle(0, 0, radius - progressSpace - progressWidth, mPaint);
            setProgressBg();
            RectF rectBgF = new RectF(-(float)(radius - progressWidth * 0.5), -(float)(radius - progressWidth * 0.5),
                    (float)(radius - progressWidth * 0.5), (float)(radius - progressWidth * 0.5));
            canvas.drawArc(rectBgF,0, 360, false, mPaint);
            setProgress();
            RectF rectF = new RectF(-(float)(radius - progressWidth * 0.5), -(float)(radius - progressWidth * 0.5),
                    (float)(radius - progressWidth * 0.5), (float)(radius - progressWidth * 0.5));
            // The sweep is the raw animator angle rather than a ratio, so each 3 second cycle
            // fills the ring from empty to full.
            canvas.drawArc(rectF,0, mCurrentProgress, false, mPaint);
            setTextPaint();
            canvas.rotate(90);
            drawText("检测中", canvas);
        } else if (status == 2) {//检测成功
            canvas.rotate(90);
            // The icon is centred on the origin by offsetting half of its 82 dp side. Any status
            // other than 0, 1 or 2 falls through to the failure icon below.
            canvas.drawBitmap(bpNetworkConnect, -bitmapWH / 2, -bitmapWH / 2, mPaint);
        } else {
            canvas.rotate(90);
            canvas.drawBitmap(bpNetworkError, -bitmapWH / 2, -bitmapWH / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result decides whether this view keeps receiving the rest of the gesture.
        return mGestureDetector.onTouchEvent(event);
    }

    public void setStatus(int status) {
        this.status = status;
        invalidate();
    }

    /**
     * The shorter constructors chain here with null attributes and style 0, so init runs exactly
     * once per instance.
     */
    public NetworkTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NetworkTestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkTestView(Context context) {
        this(context, null);
    }

}
