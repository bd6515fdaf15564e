/*
 * Image view that draws a moving gradient overlay while loading and is disabled for that time. It
 * registers with AnimatorBgManager under its Context, so the manager's startAnim, drawAnim and
 * finishAnim calls drive it with the shared gradient. startLoadAnim switches it to a private
 * animator, after which it ignores the shared callbacks. Window visibility and detachment add it
 * to the manager and remove it again.
 */
package com.calderio.basicres.widget.lazview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class LazImageView extends ImageView implements AnimatorBgViewInterface {
    private ValueAnimator mIndependentAnimator;
    private Context mContext;
    private Paint mPaint;
    private RectF rect;
    private LinearGradient privateGradient;
    /**
     * True between a start and a finish; onDraw paints the overlay only while it is set.
     */
    private boolean isdrawAnim;
    /**
     * Once startLoadAnim sets this, the manager's callbacks are ignored.
     */
    private boolean isShowIndependentAnim = false;

    public LazImageView(Context context) {
        this(context, null);
    }

    public LazImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LazImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context mContext) {
        this.mContext = mContext;
        // Registering also calls startAnim or finishAnim at once, depending on whether the context
        // is loading.
        AnimatorBgManager.getInstance().addView(this.mContext, this);

        this.mPaint = new Paint();

        this.rect = new RectF(0, 0, 0, 0);
    }

    private void lastFinishAnim() {
        isdrawAnim = false;
        setEnabled(true);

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
     * Ends the private animator if it runs and clears the loading state directly, whatever the
     * manager's state.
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
        // Drawn after the image, so the gradient covers the whole view while loading.
        if (privateGradient != null && isdrawAnim) {
            rect.set(0, 0, getWidth(), getHeight());
            mPaint.setShader(privateGradient);
            canvas.drawRect(rect, mPaint);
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
                    LazImageView.this.privateGradient = privateGradient;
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
