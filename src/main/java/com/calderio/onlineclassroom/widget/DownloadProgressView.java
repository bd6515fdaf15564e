/*
 * Draws a round download button whose look depends on an integer status. Status 0 shows a filled
 * disc with a prompt. Statuses 1 and 3 add a background ring, a progress arc and a label, and
 * status 2 shows a full ring. Any other value shows the failure icon bitmap. Callers drive the
 * view through setStatus and setProgress, which store the value and request a redraw that onDraw
 * then reads. All shapes share one Paint field, which the set*Paint helpers restyle before each
 * drawing step.
 */
package com.calderio.onlineclassroom.widget;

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
import android.view.View;

import com.calderio.basicres.utils.LogUtils;
import com.calderio.basicres.utils.SizeUtils;
import com.calderio.lazyfit.onlineclassroom.R;

import androidx.core.content.ContextCompat;

public class DownloadProgressView extends View {

    public DownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DownloadProgressView(Context context) {
        super(context);
        init(context);
    }

    private int mTextSize;
    private Context mContext;
    private Paint mPaint;
    private GestureDetector mGestureDetector;
    private final int mProgressBgColor = Color.parseColor("#20979797");//进度背景颜色
    private final int mMainColor = Color.parseColor("#00C3AA");//主色调
    private final int mTextColor = Color.WHITE;//文字颜色
    private int progressSpace;//进度和背景之间的间隙
    private int progressWidth;//进度条的宽度
    //状态：0->点击下载，1->下载中，2->下载完成，3->点击继续，其他->失败
    private int status = 0;
    private int bitmapWH;
    private Bitmap bpNetworkConnect;
    private Bitmap bpNetworkError;
    /**
     * Measured in the same units as mTotalProgress, because onDraw divides it by that total to get
     * the sweep angle; the setter does not clamp it.
     */
    private int mCurrentProgress;
    //进度条总进度
    private int mTotalProgress = 100;
    private long mLastUpdateTime = 0;
    private int mUpdateDuration = 1000;
    private long currentTime = 0;

    /**
     * Centres text on the translated origin. The x position is minus half the measured width. The
     * baseline is top / 2 - top, which equals -top / 2, so with top = -40 the baseline sits 20 px
     * below the centre. The caller must first rotate the canvas back upright.
     */
    private void drawText(String text, Canvas canvas) {
        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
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
     * Uses half of the larger side, so a 200 x 100 view gets a radius of 100 and the shapes spill
     * past the shorter side.
     */
    private float getRadius() {
        int width = getWidth();
        int height = getHeight();
        return (float) ((width > height ? width : height) * 0.5);
    }

    /**
     * All three constructors call this. It renders both icon drawables once into square 82 dp
     * bitmaps, stretched to the full bitmap, so onDraw only has to blit them.
     */
    private void init(Context context) {
        this.mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        progressSpace = SizeUtils.dp2px(4);
        progressWidth = SizeUtils.dp2px(2);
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
     * Replaces mPaint with a new object instead of restyling it, which drops the stroke width set
     * earlier. This is why each onDraw branch calls a shape helper again before drawing shapes.
     */
    private void setTextPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
    }

    public int getProgress() {
        return mCurrentProgress;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getCenterX();
        float centerY = getCenterY();
        float radius = getRadius();
        // Moves the origin to the view centre and turns the canvas a quarter turn anticlockwise,
        // so arc angle 0 points up and progress grows clockwise from the top.
        canvas.translate(centerX, centerY);
        canvas.rotate(-90);
        if (status == 0) {//点击下载
            setNormalPaint();
            // The disc is inset by the gap plus the ring width, which leaves room for the ring
            // drawn outside it.
            canvas.drawCircle(0, 0, radius - progressSpace - progressWidth, mPaint);
            setTextPaint();
            canvas.rotate(90);
            drawText("点击下载", canvas);
        } else if (status == 1) {//正在下载
            setNormalPaint();
            canvas.drawCircle(0, 0, radius - progressSpace - progressWidth, mPaint);
            setProgressBg();
            // The bounds are inset by half the stroke width, because a stroke straddles its path;
            // this keeps the ring inside the radius.
            RectF rectBgF = new RectF(-(float)(radius - progressWidth * 0.5), -(float)(radius - progressWidth * 0.5),
                    (float)(radius - progressWidth * 0.5), (float)(radius - progressWidth * 0.5));
            canvas.drawArc(rectBgF,0, 360, false, mPaint);
            setProgress();
            RectF rectF = new RectF(-(float)(radius - progressWidth * 0.5), -(float)(radius - progressWidth * 0.5),
                    (float)(radius - progressWidth * 0.5), (float)(radius - progressWidth * 0.5));
            // The sweep is the progress fraction converted to degrees: 25 of 100 gives a 90 degree
            // arc.
            canvas.drawArc(rectF,0, mCurrentProgress / (float) mTotalProgress * 360, false, mPaint);
            setTextPaint();
            // Undoes the quarter turn so the label is drawn upright.
            canvas.rotate(90);
            drawText("下载" + mCurrentProgress + "%", canvas);
            LogUtils.INSTANCE.e("dev_log", "DownloadProgressView onDraw---->>>>>>>>>>");
        } else if (status == 2) {//下载成功
            setNormalPaint();
            canvas.drawCircle(0, 0, radius - progressSpace - progressWidth, mPaint);
            setProgressBg();
            RectF rectBgF = new RectF(-(float)(radius - progressWidth * 0.5), -(float)(radius - progressWidth * 0.5),
                    (float)(radius - progressWidth * 0.5), (float)(radius - progressWidth * 0.5));
            canvas.drawArc(rectBgF,0, 360, false, mPaint);
            setProgress();
            RectF rectF = new RectF(-(float)(radius - progressWidth * 0.5), -(float)(radius - progressWidth * 0.5),
                    (float)(radius - progressWidth * 0.5), (float)(radius - progressWidth * 0.5));
            // With the default total of 100 this sweep is exactly 360 degrees, which closes the
            // ring for the finished state.
            canvas.drawArc(rectF,0, 100 / (float) mTotalProgress * 360, false, mPaint);
            setTextPaint();
            canvas.rotate(90);
            drawText("下载完成", canvas);
        } else if (status == 3) {//需要继续
            setNormalPaint();
            canvas.drawCircle(0, 0, radius - progressSpace - progressWidth, mPaint);
            setProgressBg();
            RectF rectBgF = new RectF(-(float)(radius - progressWidth * 0.5), -(float)(radius - progressWidth * 0.5),
                    (float)(radius - progressWidth * 0.5), (float)(radius - progressWidth * 0.5));
            canvas.drawArc(rectBgF,0, 360, false, mPaint);
            setProgress();
            RectF rectF = new RectF(-(float)(radius - progressWidth * 0.5), -(float)(radius - progressWidth * 0.5),
                    (float)(radius - progressWidth * 0.5), (float)(radius - progressWidth * 0.5));
            canvas.drawArc(rectF,0, mCurrentProgress / (float) mTotalProgress * 360, false, mPaint);
            setTextPaint();
            canvas.rotate(90);
            drawText("点击继续", canvas);
        } else {
            canvas.rotate(90);
            canvas.drawBitmap(bpNetworkError, -bitmapWH / 2, -bitmapWH / 2, mPaint);
        }
    }

    /**
     * Stores the value and calls invalidate, so the change appears on the next draw pass. No range
     * check is made.
     */
    public void setStatus(int status) {
        this.status = status;
        invalidate();
    }

    public void setProgress(int progress) {
        mCurrentProgress = progress;
        invalidate();
    }

}
