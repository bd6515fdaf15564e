/*
 * Shows a run of separately styled text pieces in one view. Callers build Piece objects with
 * Piece.Builder and add them, then call display, which joins their text into one
 * SpannableStringBuilder and gives each piece's range its own color span and, when a size was set,
 * a size span. Added pieces appear only after display, and reset clears both the list and the
 * text.
 */
package com.calderio.lazyfit.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分段样式文本:每段(Piece)有自己的颜色和字号,display()时拼接显示
 */
public class BabushkaText extends AppCompatTextView {
    /**
     * Pieces in display order; they keep accumulating across display calls until reset.
     */
    private final List<Piece> mPieces = new ArrayList<>();

    public BabushkaText(Context context) {
        super(context);
    }

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPiece(Piece piece) {
        mPieces.add(piece);
    }

    /** Drops all pieces and clears the text. */
    public void reset() {
        mPieces.clear();
        setText("");
    }

    /** Shows the pieces added so far, in order. */
    public void display() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Piece piece : mPieces) {
            // start and end bound this piece inside the builder: pieces "ab" then "cde" get ranges
            // 0..2 and 2..5.
            int start = builder.length();
            builder.append(piece.text);
            int end = builder.length();
            builder.setSpan(new ForegroundColorSpan(piece.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A size of 0, the Builder's default, leaves the view's own text size in effect for
            // this piece.
            if (piece.textSize > 0) {
                // AbsoluteSizeSpan with a single int treats it as pixels, matching the unit of
                // Builder.textSize.
                builder.setSpan(new AbsoluteSizeSpan(piece.textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
    }

    public static class Piece {
        private final String text;
        private final int textColor;
        private final int textSize;

        private Piece(Builder builder) {
            text = builder.text;
            textColor = builder.textColor;
            textSize = builder.textSize;
        }

        public static class Builder {
            private final String text;
            private int textColor = Color.BLACK;
            private int textSize;

            public Builder(String text) {
                this.text = text;
            }

            public Builder textColor(int textColor) {
                this.textColor = textColor;
                return this;
            }

            /** Size in pixels. */
            public Builder textSize(int textSize) {
                this.textSize = textSize;
                return this;
            }

            public Piece build() {
                return new Piece(this);
            }
        }
    }
}
