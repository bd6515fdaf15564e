/*
 * Holds one gallery_item row's thumbnail and checkbox, found once at creation, so GalleryAdapter's
 * binding reuses them without repeated lookups.
 */
package com.calderio.picture.gallery;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.picture.R;

public class GalleryViewHodler extends RecyclerView.ViewHolder {
    public ImageView iv_thumbnail;
    public CheckBox checkBox;
    public GalleryViewHodler(View itemView) {
        super(itemView);
        iv_thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
    }
}
