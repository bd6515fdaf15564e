/*
 * Sets item gaps for a vertical GridLayoutManager. Items that span the whole row get only a bottom
 * gap. Other items split a horizontal gap according to their column, and they get a bottom gap
 * unless they sit in the last row. Horizontal layouts keep the offsets passed in.
 */
package com.calderio.reserver.weiget.gridtimeselector;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDivider extends RecyclerView.ItemDecoration {
    private int mHorizonSpan;
    private int mVerticalSpan;
    private int mHeaderHorizonSpan;


    public ItemDivider(int horizonSpan, int verticalSpan, int headerHorizonSpan) {
        mHorizonSpan = horizonSpan;
        mVerticalSpan = verticalSpan;
        mHeaderHorizonSpan = headerHorizonSpan;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        int pos = parent.getChildAdapterPosition(view);
        int spanCount = gridLayoutManager.getSpanCount();
        // Span-group index of the adapter's final item, which is the last row; items in that row
        // get no bottom gap.
        int lastRowIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(parent.getAdapter().getItemCount()-1, spanCount);

        if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            int rowIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(pos, spanCount);
            if (lp.getSpanSize() == spanCount) {//占据了整行
                outRect.bottom = mHeaderHorizonSpan;
                return;
            }

            int column = lp.getSpanIndex();
            // Left grows with the column and right takes the rest: with 4 spans and a span of 12,
            // column 0 gets 0/12, column 1 gets 4/8 and column 3 gets 12/0. A span count of one
            // never reaches here, because every item then fills the row and returns above.
            outRect.left = (column * mVerticalSpan) / (spanCount - 1);
            outRect.right = mVerticalSpan - (outRect.left);
            if (lastRowIndex!=rowIndex){
                outRect.bottom = mHorizonSpan;
            }
        }

    }


}
