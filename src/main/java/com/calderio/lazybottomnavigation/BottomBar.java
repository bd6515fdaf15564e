/*
 * Builds a bottom navigation bar in code: a thin top line, an oval backdrop, and a white 52dp row
 * holding a left tab area, a fixed middle scan tab and a right tab area. addItem fills the left
 * area up to itemCount/2 tabs and the right area with the rest, giving each tab a position equal
 * to its index in mTabs. Tab clicks drive selection and listener callbacks, and setCurrentItem
 * replays a click later. hide and show slide the bar down by its height, and the selected position
 * survives state saving. setItemCount must be called before tabs are added.
 */
package com.calderio.lazybottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.DrawableRes;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends FrameLayout{
    private OnTabSelectedListener mListener;
    /**
     * Shared by every hide and show animation.
     */
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    private static final int TRANSLATE_DURATION_MILLIS = 200;
    private LinearLayout mContentLayout, mTabLayout_right, mTabLayout_left;
    /**
     * Target visibility; toggle updates it at once, before any deferred or animated move finishes.
     */
    private boolean mVisible = true;
    private List<BottomBarTab> mTabs = new ArrayList<>();
    private Context mContext;
    /**
     * Index into mTabs of the selected tab. It starts at 0 although no tab is marked selected
     * here, so a first click on tab 0 reports a reselect.
     */
    private int mCurrentPosition = 0;
    private LinearLayout.LayoutParams mTabParams;
    private AttributeSet mAttrs;
    /**
     * Number of side tabs, not counting the middle one. The integer half goes to the left area;
     * for example, 3 puts one tab on the left and two on the right.
     */
    private int itemCount = 3;
    private MiddleBottomBarTab middleBottomBarTab;

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        // The 70dp middle tab is taller than the 52dp row, and turning off clipping here and on
        // the inner layouts lets it draw above the row.
        setClipChildren(false);
        mContext = context;
        mAttrs = attrs;
        // 顶部的阴影线
        ImageView shadowView = new ImageView(context);
        shadowView.setBackgroundColor(0xffe1e1e1);
        FrameLayout.LayoutParams lp_shadowLine = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(context, 1f));
        lp_shadowLine.gravity = Gravity.TOP;
        shadowView.setLayoutParams(lp_shadowLine);
        addView(shadowView);
        // tab的背景图
        ImageView oval_shadowView = new ImageView(context);
        oval_shadowView.setBackground(getResources().getDrawable(R.drawable.bg_shadow_oval));
        // A 50dp oval centered horizontally and raised 18dp from the bottom edge.
        FrameLayout.LayoutParams lp_oval_shadowLine = new FrameLayout.LayoutParams(dip2px(context,50f),dip2px(context,50f));
        lp_oval_shadowLine.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
        lp_oval_shadowLine.bottomMargin = dip2px(context,18f);
        oval_shadowView.setLayoutParams(lp_oval_shadowLine);
        addView(oval_shadowView);

        // tab所在的布局
        mContentLayout = new LinearLayout(context);
        LayoutParams lp_contentLayout = new LayoutParams(LayoutParams.MATCH_PARENT, dip2px(context, 52f));
        lp_contentLayout.gravity = Gravity.BOTTOM;
        mContentLayout.setClipChildren(false);
        mContentLayout.setLayoutParams(lp_contentLayout);
        mContentLayout.setBackgroundColor(Color.WHITE);
        mContentLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContentLayout);
        // 左边tab显示区域
        mTabLayout_left = new LinearLayout(context);
        mTabLayout_left.setBackgroundColor(Color.WHITE);
        mTabLayout_left.setOrientation(LinearLayout.HORIZONTAL);
        mTabLayout_left.setClipChildren(false);
        mTabLayout_left.setPadding(16,0,16,0);
        LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        left.weight = 1;
        mContentLayout.addView(mTabLayout_left,left);

        middleBottomBarTab = new MiddleBottomBarTab(context,attrs,R.drawable.ic_code,"扫一扫");
        // Converts 49 by 70dp to pixels, truncated. Bottom gravity anchors the tab to the row's
        // base, so its extra height rises above the row.
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,49, getResources().getDisplayMetrics());
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,70, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w,h);
        layoutParams.gravity = Gravity.BOTTOM;
        middleBottomBarTab.setLayoutParams(layoutParams);
        mContentLayout.addView(middleBottomBarTab);
        // 右边tab显示区域
        mTabLayout_right = new LinearLayout(context);
        mTabLayout_right.setBackgroundColor(Color.WHITE);
        mTabLayout_right.setOrientation(LinearLayout.HORIZONTAL);
        mTabLayout_right.setClipChildren(false);
        mTabLayout_right.setPadding(16,0,16,0);
        LinearLayout.LayoutParams right = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        right.weight = 1;
        mContentLayout.addView(mTabLayout_right,right);

        // Width 0 with weight 1 splits each side area evenly among its tabs.
        mTabParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        mTabParams.weight = 1;
    }

    /**
     * Clicks on the middle tab never touch tab selection; they reach only this listener.
     */
    public void setOnScanClickListener(OnClickListener clickListener){
        if(middleBottomBarTab!=null){
            middleBottomBarTab.setOnClickListener(clickListener);
        }
    }

    /**
     * BottomBar中添加item
     *
     * @param iconRes   图标的资源id
     * @param title     tab的title文字
     */
    public BottomBar addItem (@DrawableRes int iconRes,@DrawableRes int iconRes_select, CharSequence title) {
        // The tab is built before the capacity check; a full bar discards it and returns null
        // instead of this.
        final BottomBarTab tab = new BottomBarTab(mContext, mAttrs, iconRes, iconRes_select, title);
        int left_count = mTabLayout_left.getChildCount();
        int right_count = mTabLayout_right.getChildCount();
        if((left_count+right_count)>=itemCount){
            return null;
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a click changes nothing, not even the selected state.
                if (mListener != null) {
                    int pos = tab.getTabPosition();
                    if (mCurrentPosition == pos) {
                        // 如果当前再次点击是同一个则回调默认事件
                        mListener.onTabReselected(pos);
                    } else {
                        // Order of steps: report the new selection, mark the new tab, report the
                        // old unselection, clear the old tab, then store the position. mTabs.get
                        // relies on positions matching list indexes.
                        mListener.onTabSelected(pos, mCurrentPosition);
                        tab.setSelected(true);
                        mListener.onTabUnselected(mCurrentPosition);
                        mTabs.get(mCurrentPosition).setSelected(false);
                        mCurrentPosition = pos;
                    }
                }
            }
        });
        int pos;
        // Because the left area fills first, pos equals the number of tabs already added and so
        // matches the tab's index in mTabs; with itemCount 4, tabs get 0 and 1 on the left and 2
        // and 3 on the right.
        if(left_count<(itemCount/2)){
            pos = left_count;
        }else{
            pos = left_count+right_count;
        }
        tab.setTabPosition(pos);
        tab.setLayoutParams(mTabParams);

        if(pos<(itemCount/2)){
            mTabLayout_left.addView(tab);
        }else{
            mTabLayout_right.addView(tab);
        }
        mTabs.add(tab);
        return this;
    }

    /**
     * 选择tab回调监听事件
     */
    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener){
        this.mListener = onTabSelectedListener;
    }

    /**
     * 点击确定的tab
     */
    public void setCurrentItem(final int position){
        // Posting runs the click later on the UI thread. The position maps to a child index per
        // side; for example, with itemCount 4, position 3 is right child 1. The click goes through
        // the listener logic in addItem, so callbacks fire, and the position must belong to an
        // added tab.
        if (position<itemCount/2){
            mTabLayout_left.post(new Runnable() {
                @Override
                public void run() {
                    mTabLayout_left.getChildAt(position).performClick();
                }
            });
        }else{
            mTabLayout_right.post(new Runnable() {
                @Override
                public void run() {
                    mTabLayout_right.getChildAt(position-itemCount/2).performClick();
                }
            });
        }
    }

    /**
     * 获取当前位置
     */
    public int getCurrentItemPosition(){
        return mCurrentPosition;
    }

    /**
     * 获取指定位置的Tab对象
     */
    public BottomBarTab getItem(int index){
        // Indexes at or past the end give null; negative ones still throw from get.
        return mTabs.size()<=index?null:mTabs.get(index);
    }

    /**
     * 设置底部bar的item个数（item个数为奇数的话 中间的会偏）
     */
    public void setItemCount(int count){
        // addItem reads this for both capacity and the left/right split, so changing it after tabs
        // exist leaves those tabs where they are.
        itemCount = count;
    }

    // 保存当前位置
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Only the selected position is saved; the tabs themselves come from whoever calls addItem
        // again.
        return new SavedState(superState, mCurrentPosition);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState above and that tabs were added again
        // before restore, since mTabs.get needs them; the listener is not notified.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        if (mCurrentPosition != ss.position) {
            mTabs.get(mCurrentPosition).setSelected(false);
            mTabs.get(ss.position).setSelected(true);
        }
        mCurrentPosition = ss.position;
    }


    // tab选择监听事件
    public interface OnTabSelectedListener {
        void onTabSelected(int newPosition, int oldPosition);
        void onTabUnselected(int position);
        void onTabReselected(int position);
    }

    public void hide() {
        this.hide(true);
    }

    public void show() {
        this.show(true);
    }

    public void hide(boolean anim) {
        this.toggle(false, anim, false);
    }

    public void show(boolean anim) {
        this.toggle(true, anim, false);
    }

    public boolean isVisible() {
        return this.mVisible;
    }

    private void toggle(final boolean visible, final boolean animate, boolean force) {
        // force skips the no-change check; a deferred call uses it to re-enter after mVisible was
        // already updated.
        if (this.mVisible != visible || force) {
            this.mVisible = visible;
            int height = this.getHeight();
            // Before the first layout the height is 0, so the move waits for the next pre-draw,
            // removes its one-shot listener, and re-runs forced with the real height. If the
            // observer is not alive, it falls through with height 0.
            if (height == 0 && !force) {
                final ViewTreeObserver vto = this.getViewTreeObserver();
                if (vto.isAlive()) {
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        public boolean onPreDraw() {
                            ViewTreeObserver currentVto = BottomBar.this.getViewTreeObserver();
                            if (currentVto.isAlive()) {
                                currentVto.removeOnPreDrawListener(this);
                            }

                            BottomBar.this.toggle(visible, animate, true);
                            // Returning true lets the pending frame draw.
                            return true;
                        }
                    });
                    return;
                }
            }

            // Hiding moves the bar down by its own height; for example, a bar 150px tall gets
            // translationY 150.
            int translationY = visible ? 0 : height;
            if (animate) {
                this.animate().setInterpolator(this.mInterpolator).setDuration(TRANSLATE_DURATION_MILLIS).translationY(translationY);
            } else {
                ViewCompat.setTranslationY(this, translationY);
            }
        }
    }
    //dip转换px
    private int dip2px(Context context, float dip){
        // The cast truncates: 1dp at density 2.75 gives 2px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dip,context.getResources().getDisplayMetrics());
    }
    // 保存点击位置index的Parcelable 可千万别导错包
    static class SavedState extends BaseSavedState {
        /**
         * The selected tab index, written after the superclass state so that the Parcel
         * constructor reads both back in the same order.
         */
        private int position;

        public SavedState(Parcelable superState, int position) {
            super(superState);
            this.position = position;
        }

        public SavedState(Parcel in) {
            super(in);
            this.position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.position);
        }

        /**
         * The framework looks this up by name to rebuild the saved state from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
