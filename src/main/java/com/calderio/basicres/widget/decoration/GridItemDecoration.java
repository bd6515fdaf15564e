/*
 * Builder gathers the spans in dp, the colour and the last-row flag, and the constructor converts
 * the spans to pixels once. getItemOffsets reserves space to the right of each cell outside the
 * last column and below each cell. onDraw paints those same areas by calling getItemOffsets again
 * for every visible child. The span count comes from a GridLayoutManager, or is 1 with any other
 * manager.
 */
package com.calderio.basicres.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a grid (horizontal and vertical span in dp), painted in color; the
 * last row gets its bottom gap only with showLastLine.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GridItemDecoration(Builder builder) {
        float density = builder.context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 5dp at density 2.75 is 13.75, and adding 0.5 before
        // truncating gives 14.
        horizontalSpan = (int) (builder.horizontalSpan * density + 0.5f);
        verticalSpan = (int) (builder.verticalSpan * density + 0.5f);
        showLastLine = builder.showLastLine;
        paint.setColor(builder.color);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Finds the column from the adapter position, so it takes every item as one span wide;
        // with 3 spans, positions 2, 5 and 8 end their rows.
        boolean lastColumn = (position + 1) % spanCount == 0;
        // The last row holds count % spanCount items, or a full spanCount when that remainder is
        // 0: 10 items in 3 spans make positions 9 and up last-row, 9 items make positions 6 to 8.
        boolean lastRow = position >= count - (count % spanCount == 0 ? spanCount : count % spanCount);
        // Only right and bottom are set, so the first column and first row get no leading gap.
        outRect.set(0, 0, lastColumn ? 0 : horizontalSpan, lastRow && !showLastLine ? 0 : verticalSpan);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            // The vertical strip uses horizontalSpan whatever this child's right offset is, and it
            // reaches down through the bottom offset so the corner where two gaps cross is filled.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + horizontalSpan, child.getBottom() + offsets.bottom, paint);
            // The horizontal strip is as tall as the bottom offset, so it is 0 high for the last
            // row without showLastLine.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + offsets.bottom, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private float horizontalSpan;
        private float verticalSpan;
        /**
         * Defaults: the last row keeps its bottom gap, the colour is transparent and both spans
         * are 0.
         */
        private boolean showLastLine = true;
        private int color = Color.TRANSPARENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHorizontalSpan(float horizontalSpan) {
            this.horizontalSpan = horizontalSpan;
            return this;
        }

        public Builder setVerticalSpan(float verticalSpan) {
            this.verticalSpan = verticalSpan;
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
