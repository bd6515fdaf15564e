/*
 * Holds the thumbnail and label views of one folder row so the adapter can bind them without
 * looking them up again.
 */
package com.calderio.picture.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.picture.R;

/**
 * 图片文件夹的ViewHolder
 */

public class ImageFolderViewHolder extends RecyclerView.ViewHolder {
	ImageView iv_thumbnail;
	TextView tv_folderName;
	View itemView;
	public ImageFolderViewHolder(View itemView) {
		super(itemView);
		this.itemView =itemView;
		// The ids must exist in the row layout, or these fields stay null and binding fails.
		iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
		tv_folderName = itemView.findViewById(R.id.tv_folderName);
	}

}
