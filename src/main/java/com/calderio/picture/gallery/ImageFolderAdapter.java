/*
 * Binds a list of ImageFolder entries to rows that each show a thumbnail and a "name count" label.
 * A row tap goes through onChildClickListener to the single listener set with
 * setItemChildClickListener, passing the folder's directory and name.
 */
package com.calderio.picture.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.calderio.picture.R;
import com.bumptech.glide.Glide;

/**
 * 图片文件夹列表适配器
 */

public class ImageFolderAdapter extends RecyclerView.Adapter<ImageFolderViewHolder> {
	Context context;
	List<ImageFolder> data;

	public ImageFolderAdapter(Context context, List<ImageFolder> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public ImageFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// The item is inflated with attachToRoot false because RecyclerView adds the view to the
		// parent itself.
		View imageFolderItemView = LayoutInflater.from(context).inflate(R.layout.picture_image_folder_item, parent, false);
		return new ImageFolderViewHolder(imageFolderItemView);
	}

	@Override
	public void onBindViewHolder(ImageFolderViewHolder holder, int position) {
		ImageFolder imageFolder = data.get(position);
		ImageView iv_thumbnail = holder.iv_thumbnail;
		TextView tv_folderName = holder.tv_folderName;
		// Glide loads the folder's first image path as the row's thumbnail.
		Glide.with(context).load(imageFolder.getFirstImagePath()).into(iv_thumbnail);
		// The label is the folder name, six spaces, then the image count, for example "Camera
		// 42".
		tv_folderName.setText(imageFolder.getName() + "      " + imageFolder.getCount());
		// A fresh listener is set on every bind, so a recycled row always reports the folder now
		// shown in it.
		holder.itemView.setOnClickListener(new onChildClickListener(imageFolder.getDir(), imageFolder.getName()));
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	public class onChildClickListener implements View.OnClickListener {
		private String path;
		private String name;

		public onChildClickListener(String path, String name) {
			this.path = path;
			this.name = name;
		}

		@Override
		public void onClick(View v) {
			// Taps before a listener is registered, or after it is set to null, are ignored.
			if (itemChildClickListener != null) {
				itemChildClickListener.onItemClick(v, path, name);
			}
		}
	}

	/**
	 * There is only one listener for the whole adapter; setting it again replaces the earlier one.
	 */
	private OnItemChildClickListener itemChildClickListener;


	public void setItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
		this.itemChildClickListener = itemChildClickListener;
	}

	public interface OnItemChildClickListener {
		void onItemClick(View v, String folderPath, String folderName);
	}
}
