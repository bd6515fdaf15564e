/*
 * Text button that centers its compound drawables together with its text instead of pinning them
 * to the view edges. Setting drawables through setCompoundDrawablesWithIntrinsicBounds records
 * their combined width and which sides are used, then requests a layout. onLayout measures the
 * text and computes the offset that centers the text-plus-icon block. It applies that offset as
 * side padding, together with a compound drawable padding reduced by the same amount.
 */
package com.calderio.basicres.widget.drawableButton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class DrawableButton extends TextView {

    /**
     * Sum of the intrinsic widths of the drawables last set. When both sides are null the previous
     * value is kept.
     */
    protected int drawableWidth;
    /**
     * Base gap between icon and text, read once at construction. Keeping it here stops onLayout
     * from building on its own earlier padding changes.
     */
    protected int iconPadding;
    /**
     * Which sides carry a drawable. Only setCompoundDrawablesWithIntrinsicBounds sets it.
     */
    protected DrawablePositions drawablePosition;
    /**
     * Reused on every layout to receive the measured text bounds, so no Rect is allocated per
     * pass.
     */
    Rect bounds = new Rect();

    public DrawableButton(Context context) {
        super(context);
        initView();
    }

    public DrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DrawableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        iconPadding = getCompoundDrawablePadding();
        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        Paint paint = getPaint();
        String text = getText().toString();

        paint.getTextBounds(text, 0, text.length(), bounds);
        int textWidth = bounds.width();

        // One icon gap per drawn side: LEFT_AND_RIGHT needs two gaps, every other position one.
        int drawableCount = 1;
        if (drawablePosition == DrawablePositions.LEFT_AND_RIGHT) {
            drawableCount = 2;
        }
        int totalWidth = textWidth + drawableWidth + drawableCount * iconPadding;
        // Half the spare width around the block; it is negative when the block is wider than the
        // view.
        double d = getWidth() / 2.0 - totalWidth / 2.0;
        int off = (int) d;
        // Example: view width 300, text 100, one left drawable 24 wide, iconPadding 8 give total
        // 132, d = 150 - 66 = 84, left padding 84 and compound padding 8 - 84 = -76.
        setCompoundDrawablePadding(-off + iconPadding);
        switch (drawablePosition) {
            case LEFT_AND_RIGHT:
                setPadding(off, getPaddingTop(), off, getPaddingBottom());
                break;
            case LEFT:
                setPadding(off, getPaddingTop(), 0, getPaddingBottom());
                break;
            case RIGHT:
                setPadding(0, getPaddingTop(), off, getPaddingBottom());
                break;
            case NONE:
                setPadding(0, getPaddingTop(), 0, getPaddingBottom());
                break;
            default:
                setPadding(0, getPaddingTop(), 0, getPaddingBottom());
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        // Both sides set counts as LEFT_AND_RIGHT, so onLayout adds two gaps and pads both edges.
        if (left != null && right != null) {
            drawableWidth = left.getIntrinsicWidth() + right.getIntrinsicWidth();
            drawablePosition = DrawablePositions.LEFT_AND_RIGHT;
        } else if (left != null) {
            drawableWidth = left.getIntrinsicWidth();
            drawablePosition = DrawablePositions.LEFT;
        } else if (right != null) {
            drawableWidth = right.getIntrinsicWidth();
            drawablePosition = DrawablePositions.RIGHT;
        } else {
            drawablePosition = DrawablePositions.NONE;
        }
        // New drawables change the block width, so the padding has to be recomputed in a new
        // layout pass.
        requestLayout();
    }

    public enum DrawablePositions {NONE, LEFT_AND_RIGHT, LEFT, RIGHT}
}
