/*
 * Shows a list of image folders passed in by the caller and returns the folder the user taps.
 * onCreate reads the folder list from the launching intent and builds the adapter before initView
 * wires the back button, the layout manager and the adapter's click listener onto the
 * RecyclerView. A tapped row reaches toGallery through the static callToGallery, which packs the
 * folder's path and name into the result before leaving the screen.
 */
package com.calderio.picture.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.base.BaseActivity;

import java.util.ArrayList;

import com.calderio.picture.R;
import com.calderio.picture.databinding.ImageFolderBinding;

public class ImageFolderActivity extends BaseActivity<ImageFolderBinding> {
	private RecyclerView mRecyclerView;
	private ImageFolderAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The list arrives under the "imageFolders" extra and goes to the adapter as is.
		ArrayList<ImageFolder> folders = intent.getParcelableArrayListExtra("imageFolders");
        // The adapter must exist before initView, which registers the click listener on it.
        mAdapter =new ImageFolderAdapter(this,folders);
		initView();
	}


	@Override
	public boolean getHasExtraTrackData() {
		return false;
	}

	@Override
	public String getTrackPageName() {
		return "image_folder";
	}

	@Override
	public ImageFolderBinding getViewBinding() {
		return ImageFolderBinding.inflate(getLayoutInflater());
	}

	private void initView(){
		ImageButton backIb = findViewById(R.id.bt_navBack);
		mRecyclerView = findViewById(R.id.rv_imageFolder);

		backIb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Leaving here sets no result, so the caller gets the platform's default cancelled
                // result and no folder.
                finish();
			}
		});

		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mAdapter.setItemChildClickListener(new ImageFolderAdapter.OnItemChildClickListener() {
			@Override
			public void onItemClick(View v, String folderPath, String folderName) {
				callToGallery(ImageFolderActivity.this,folderPath,folderName);
			}
		});

		mRecyclerView.setAdapter(mAdapter);
	}

	public static void callToGallery(ImageFolderActivity imageFolderActivity,String folderPath, String folderName){
		   imageFolderActivity.toGallery(folderPath, folderName);
	}
	/**
	 * The caller reads the choice from the "folderPath" and "folderName" extras, with RESULT_OK.
	 */
	private void toGallery(String folderPath, String folderName){
		Intent intent = new Intent();
		intent.putExtra("folderPath", folderPath);
		intent.putExtra("folderName", folderName);
		// The result is set before onBack so that it is in place when the screen closes.
		setResult(RESULT_OK, intent);
		onBack();
	}
}
