/*
 * Text view that hides its text while loading and draws a moving gradient over its bounds in its
 * place. It registers with AnimatorBgManager under its Context, so the manager's callbacks clear
 * and restore the text and supply gradient frames. startLoadAnim moves it onto a private animator,
 * after which it ignores the shared callbacks. Window visibility and detachment add it to the
 * manager and remove it again.
 */
package com.calderio.basicres.widget.lazview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class LazText extends TextView implements AnimatorBgViewInterface {
    public Context mContext;
    private ValueAnimator mIndependentAnimator;
    private Paint mPaint;
    private Rect rect;
    private LinearGradient privateGradient;
    /**
     * True between a start and a finish. It also tells lastStartAnim whether the text was already
     * saved.
     */
    private boolean isdrawAnim;
    /**
     * Once startLoadAnim sets this, the manager's callbacks are ignored.
     */
    private boolean isShowIndependentAnim = false;
    /**
     * Text saved when loading starts and put back when it finishes.
     */
    private CharSequence oldChar;

    public LazText(Context context) {
        this(context, null);
    }

    public LazText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LazText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context mContext) {
        this.mContext = mContext;
        // Registering calls finishAnim at once when the context is not loading; oldChar is still
        // null then, so the text stays as set.
        AnimatorBgManager.getInstance().addView(this.mContext, this);
        this.rect = new Rect(0, 0, 0, 0);
        this.mPaint = new Paint();
    }

    private void lastFinishAnim() {
        isdrawAnim = false;
        // Restores only when something was saved, so a finish without an earlier start leaves the
        // text alone.
        if (oldChar != null && oldChar != "") {
            setText(oldChar);
        }
        setEnabled(true);

    }

    private void lastStartAnim() {
        boolean wasDrawing = isdrawAnim;
        isdrawAnim = true;
        // The text must be saved before it is cleared. A second start without a finish in between
        // keeps the text saved by the first start.
        if (!wasDrawing) {
            oldChar = getText();
        }
        // Cleared so that only the gradient shows during loading.
        setText("");
        setEnabled(false);
    }

    public void drawAnim(LinearGradient privateGradient) {
        if (isShowIndependentAnim) {
            return;
        }
        this.privateGradient = privateGradient;
        invalidate();
    }

    public void finishAnim() {
        if (isShowIndependentAnim) {
            return;
        }
        lastFinishAnim();
    }

    /**
     * Ends the private animator if it runs and restores the saved text directly.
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
        // The text is empty while loading, so the gradient rectangle is all that is drawn over the
        // background.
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
                    LazText.this.privateGradient = privateGradient;
                    invalidate();
                }
            });
        }
        // Set before lastStartAnim so that later shared callbacks cannot override this private
        // run.
        isShowIndependentAnim = true;
        lastStartAnim();

        // A repeat call while the animator runs only sets the flags again. The saved text is kept,
        // because the view is already drawing.
        if (mIndependentAnimator.isRunning() || mIndependentAnimator.isStarted()) {
            return;
        }
        mIndependentAnimator.start();
    }
}
