// Stand-in for ConvenientBanner 2.0.x (not served): a ViewPager whose pages are made by Holders,
// one per item of the list given to setPages.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends ViewPager {
    private final List<T> pages = new ArrayList<>();
    private int[] indicatorIds;

    public ConvenientBanner(Context context) {
        super(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The two drawables of the page dots: not selected, selected. */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId) {
        // Only stored here, so this stub draws no page dots; the library adds one dot image per
        // page and switches the selected one as pages turn.
        this.indicatorIds = page_indicatorId;
        return this;
    }

    @SuppressWarnings("unchecked")
    public ConvenientBanner<T> setPages(final CBViewHolderCreator holderCreator, List<T> datas) {
        pages.clear();
        pages.addAll(datas);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per item with no wrap-around, unlike the library, whose banner loops by
                // default.
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Holder<T> holder = holderCreator.createHolder();
                View view = holder.createView(container.getContext());
                holder.UpdateUI(container.getContext(), position, pages.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }
}
