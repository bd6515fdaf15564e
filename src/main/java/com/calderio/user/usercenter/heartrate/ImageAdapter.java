/*
 * Fills a banner carousel with full-size, center-cropped pages, one for each Drawable in the list
 * given to the constructor. onCreateHolder builds a bare ImageView in code, and onBindView hands
 * that page's Drawable to Glide, which shows the bg_placeholder resource while loading and if
 * loading fails.
 */
package com.calderio.user.usercenter.heartrate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.user.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

public class ImageAdapter extends BannerAdapter<Drawable,
        ImageAdapter.BannerViewHolder> {

    /**
     * Passed to Glide.with on every bind, so the lifetime of that context scopes each image
     * request.
     */
    private Context mContext;

    public ImageAdapter(List<Drawable> mDatas, Context context) {
        super(mDatas);
        this.mContext = context;
    }

    @Override
    public void onBindView(BannerViewHolder holder, Drawable data, int position, int size) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                .load(data)
                .placeholder(R.drawable.bg_placeholder))
                .error(R.drawable.bg_placeholder))
                .into(holder.imageView);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Built in code with no layout file; MATCH_PARENT on both axes makes every page fill the
        // banner, and CENTER_CROP trims overflow instead of letterboxing.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        /**
         * Keeps a direct reference so onBindView can reach the ImageView without a findViewById
         * lookup.
         */
        public BannerViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
