/*
 * Shows one image full screen and reports whether the user confirmed it. initView reads the
 * "imgFilePath" extra, loads it with Glide into a zoomable PhotoView and wires two buttons. The
 * done button sets isDone and then calls onBack, which returns isDone and the path with RESULT_OK.
 */
package com.calderio.picture.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.github.chrisbanes.photoview.PhotoView;
import com.calderio.basicres.base.BaseActivity;

import com.calderio.picture.R;
import com.calderio.picture.databinding.PhotoBinding;
import com.bumptech.glide.Glide;

public class PhotoActivity extends BaseActivity<PhotoBinding> {

    private String imgFilePath;
    private Button bt_done;
    /**
     * Stays false unless the done button is pressed, so a result from onBack alone reports not
     * done.
     */
    private boolean isDone;

    @Override
    public boolean fitsSystemBarsByDefault() {
        return false;
    }

    @Override
    public boolean getHasExtraTrackData() {
        return false;
    }

    @Override
    public String getTrackPageName() {
        return "photo";
    }

    @Override
    public PhotoBinding getViewBinding() {
        return PhotoBinding.inflate(getLayoutInflater());
    }

    /**
     * Overridden to return the flag and the path to the caller before finishing.
     */
    @Override
    public void onBack() {
        Intent intent = new Intent();
        intent.putExtra("isDone", isDone);
        intent.putExtra("imgFilePath", imgFilePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView();
    }

    public void initView() {
        PhotoView photoView = findViewById(R.id.photoView);
        ImageButton imageButton = findViewById(R.id.bt_navBack);
        imageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The nav back button only finishes, with no result, so the caller receives the
                // platform's default cancelled result.
                finish();
            }
        });
        bt_done = findViewById(R.id.bt_done);
        // The same path is sent back in the result so the caller knows which image was confirmed.
        imgFilePath = getIntent().getStringExtra("imgFilePath");
        Glide.with(this).load(imgFilePath).into(photoView);
        bt_done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The flag must be set before onBack, which reads it when building the result.
                markDone(PhotoActivity.this, true);
                PhotoActivity.this.onBack();
            }
        });
    }

    public static void markDone(PhotoActivity photoActivity, boolean done) {
        photoActivity.isDone = done;
    }
}
