/*
 * Rounded image view with the same loading overlay as LazImageView, but its gradient is clipped to
 * the view's corner radii. It registers with AnimatorBgManager under its Context and follows the
 * manager's start, frame and finish callbacks until startLoadAnim gives it a private animator.
 * After that it ignores the shared callbacks. Window visibility and detachment add it to the
 * manager and remove it again.
 */
package com.calderio.basicres.widget.lazview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;

@SuppressLint("AppCompatCustomView")
public class LazRoundImageView extends RoundedImageView implements AnimatorBgViewInterface {
    private ValueAnimator mIndependentAnimator;
    private Context mContext;
    private Paint mPaint;
    private RectF rect;
    private LinearGradient privateGradient;
    /**
     * True between a start and a finish; the overlay is drawn only while it is set.
     */
    private boolean isdrawAnim;
    /**
     * Once startLoadAnim sets this, the manager's callbacks are ignored.
     */
    private boolean isShowIndependentAnim = false;
    /**
     * Eight values, an x and a y radius for each corner, in Path.addRoundRect order: top-left,
     * top-right, bottom-right, bottom-left.
     */
    private float[] radii;
    private Path path;

    public LazRoundImageView(Context context) {
        this(context, null);
    }

    public LazRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LazRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isdrawAnim = false;
        initView(context);
    }

    private void initView(Context mContext) {
        this.mContext = mContext;
        // Registering also calls startAnim or finishAnim at once, depending on whether the context
        // is loading.
        AnimatorBgManager.getInstance().addView(this.mContext, this);

        this.mPaint = new Paint();

        rect = new RectF(0, 0, 0, 0);
        path = new Path();
        // Each corner's radius is used for both axes and read only here, so corner radii set later
        // do not reach the overlay.
        radii = new float[]{getCornerRadius(0), getCornerRadius(0),
                getCornerRadius(1), getCornerRadius(1),
                getCornerRadius(2), getCornerRadius(2),
                getCornerRadius(3), getCornerRadius(3)};
    }

    private void lastFinishAnim() {
        isdrawAnim = false;
        setEnabled(true);
        // Redraws at once so the overlay disappears even when no further frame arrives.
        invalidate();
    }

    private void lastStartAnim() {
        isdrawAnim = true;
        // Disabled while loading, so it does not react to clicks.
        setEnabled(false);
    }

    @Override
    public void drawAnim(LinearGradient privateGradient) {
        if (isShowIndependentAnim) {
            return;
        }
        this.privateGradient = privateGradient;
        invalidate();
    }

    @Override
    public void finishAnim() {
        if (isShowIndependentAnim) {
            return;
        }
        lastFinishAnim();
    }

    /**
     * Ends the private animator if it runs and clears the loading state directly.
     */
    public void finishLoadAnim() {
        if (mIndependentAnimator != null && mIndependentAnimator.isRunning()) {
            mIndependentAnimator.end();
        }
        lastFinishAnim();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters so the manager stops sending frames, and cancels any private animator.
        AnimatorBgManager.getInstance().removeView(mContext, this);
        if (mIndependentAnimator != null) {
            mIndependentAnimator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (privateGradient != null && isdrawAnim) {
            rect.set(0, 0, getWidth(), getHeight());
            mPaint.setShader(privateGradient);
            // The path is reused on each draw, so it must be cleared first or rounded rects would
            // pile up.
            path.reset();
            path.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.drawPath(path, mPaint);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Re-adding on VISIBLE syncs the loading state again. INVISIBLE leaves the registration as
        // it is.
        if (visibility == View.VISIBLE) {
            AnimatorBgManager.getInstance().addView(mContext, this);
        } else if (visibility == GONE) {
            AnimatorBgManager.getInstance().removeView(mContext, this);
        }
    }

    @Override
    public void startAnim() {
        if (isShowIndependentAnim) {
            return;
        }
        lastStartAnim();
    }

    public void startLoadAnim() {
        if (mIndependentAnimator == null) {
            mIndependentAnimator = AnimatorBgManager.getInstance().getAnimator(new AnimatorBgManager.bgUpdateListener() {
                @Override
                public void onBgUpdate(LinearGradient privateGradient) {
                    LazRoundImageView.this.privateGradient = privateGradient;
                    invalidate();
                }
            });
        }
        // Set before lastStartAnim so that later shared callbacks cannot override this private
        // run.
        isShowIndependentAnim = true;
        lastStartAnim();

        // A repeat call while the animator runs only sets the flags again.
        if (mIndependentAnimator.isRunning() || mIndependentAnimator.isStarted()) {
            return;
        }
        mIndependentAnimator.start();
    }
}
