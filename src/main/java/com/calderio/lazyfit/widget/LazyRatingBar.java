package com.calderio.lazyfit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 五星评分条:评分变化时通知OnRatingChangeListener
 */
public class LazyRatingBar extends RatingBar {
    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    public LazyRatingBar(Context context) {
        this(context, null);
    }

    public LazyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleIndicator);
        setNumStars(5);
        setStepSize(1f);
        setIsIndicator(false);
    }

    public void setStar(float star) {
        setRating(star);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(listener == null ? null
                : (bar, rating, fromUser) -> listener.onRatingChange(rating));
    }
}
