/*
 * Supplies a ViewPager with pages from a caller-owned list of prebuilt views: each page's view is
 * added to the container when instantiated, removed when destroyed, and the view itself serves as
 * the page key.
 */
package com.calderio.picture.pictures;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**

 * 适配器
 */
public class PicturesPagerAdapter extends PagerAdapter {

    private ArrayList<View> viewLists;


    public PicturesPagerAdapter(ArrayList<View> viewLists) {
        this.viewLists = viewLists;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewLists.get(position));
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison suffices because instantiateItem returns the very view it added.
        return view == object;
    }

}
