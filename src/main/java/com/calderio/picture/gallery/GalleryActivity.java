/*
 * Lets the user pick JPEG or PNG images from MediaStore and returns their file paths to the
 * caller. onCreate reads the selection limit, builds the GalleryAdapter, starts a CursorLoader and
 * wires the views. onLoadFinished groups every image by its parent directory into allPhotosTemp,
 * adds an "all" entry, builds the folder list and shows all images. The folder button sends that
 * list to ImageFolderActivity and swaps the grid to the chosen folder, and a thumbnail tap opens
 * PhotoActivity. The done button or a confirmed preview ends the screen with RESULT_OK, isDone and
 * the paths under imgFilePaths.
 */
package com.calderio.picture.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calderio.basicres.base.BaseActivity;
import com.calderio.basicres.widget.dialog.AlertDialog;
import com.calderio.basicres.widget.decoration.GridItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.calderio.picture.databinding.ActivityGalleryBinding;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import com.calderio.picture.R;

@SuppressWarnings("ALL")
@Route(path = "/picture/gallery")
public class GalleryActivity
        extends BaseActivity<ActivityGalleryBinding>
        implements LoaderManager.LoaderCallbacks<Cursor> {


    /**
     * Intent extra key for the selection limit; onCreate falls back to 3 when it is absent.
     */
    public final static String MAX_IMG_COUNT = "maxImgCount";
    /**
     * Id for the one loader this screen starts.
     */
    private static final int URL_LOADER = 0;
    private GalleryAdapter mAdapter;
    //照片的最大选择数量
    private int maxSelectCount = 1;
    //相册文件夹列表
    private ArrayList<ImageFolder> mImageFloders = new ArrayList<>();
    private Button bt_imageFolder;
    private RecyclerView rv_gallery;
    private AlertDialog alertDialog;

    /**
     * Must run after mAdapter is created, since it attaches the adapter to the grid and registers
     * the adapter's listeners.
     */
    private void initView() {
        ImageButton bt_navBack = (ImageButton) findViewById(R.id.bt_navBack);
        Button bt_done = (Button) findViewById(R.id.bt_done);
        bt_imageFolder = (Button) findViewById(R.id.bt_imageFolder);
        rv_gallery = (RecyclerView) findViewById(R.id.rv_gallery);

        //点击返回
        bt_navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击完成
        bt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because GalleryAdapter keeps its selection in an ArrayList; with
                // nothing selected the screen stays open and shows a toast.
                ArrayList<String> imgPaths = (ArrayList<String>) mAdapter.getSelectedPaths();
                if (imgPaths == null || imgPaths.isEmpty()) {
                    showToast("请选择照片");
                    return;
                }
                imgPaths.toString();
                toResultPhotoPath(imgPaths);
            }
        });
        //点击切换图片文件夹
        bt_imageFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toIamgeFolder();
            }
        });
        rv_gallery.setLayoutManager(new GridLayoutManager(this, 4));
        rv_gallery.setAdapter(mAdapter);
        //给adapter添加监听
        //查看大图
        mAdapter.setOnItemChildClickListener(new GalleryAdapter.OnItemChildClickListener() {
            @Override
            public void onItemClick(View view, String imgFilePath) {
                if (view.getId() == R.id.iv_thumbnail) {
                    toWatchBigSizeImage(imgFilePath);
                }
            }
        });
        //最大选择
        mAdapter.setOnSelectedMaxListener(new GalleryAdapter.OnSelectedMaxListener() {
            @Override
            public void onMaxSelected(int maxCount) {
                // The message uses the activity's maxSelectCount, not the maxCount argument; the
                // adapter was built with that same value, so the two agree.
                AlertDialog.Builder(GalleryActivity.this).setContent("您最多可选择" + maxSelectCount + "张图片").setConfirmButton("确定", new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });

        // Spacing of 4 both ways with a fully transparent colour, so the gaps between the four
        // grid columns show the background.
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(this);
        builder.setHorizontalSpan(4.0F);
        builder.setVerticalSpan(4.0F);
        builder.setColor(Color.parseColor("#00000000"));
        rv_gallery.addItemDecoration(builder.build());
    }

    /**
     * 跳转到图片列表
     */
    private void toIamgeFolder() {
        // Sends the folder list built in onLoadFinished, which stays empty until a load has
        // finished; the answer comes back under request code 256.
        Intent intent = new Intent(this, ImageFolderActivity.class);
        intent.putParcelableArrayListExtra("imageFolders", mImageFloders);
        //requestCode = 256
        startActivityForResult(intent, 256);
    }

    /**
     * 结果返回
     *
     * @param imgPaths
     */
    private void toResultPhotoPath(ArrayList<String> imgPaths) {
        // setResult has to come before finish so that the caller receives isDone and the path
        // list.
        Intent intent = new Intent();
        intent.putExtra("isDone", true);
        intent.putStringArrayListExtra("imgFilePaths", imgPaths);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 跳转查看图片
     */

    private void toWatchBigSizeImage(String imgFilePath) {
        // Request code 200 lets onActivityResult tell the preview's answer apart from the folder
        // picker's 256.
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("imgFilePath", imgFilePath);
        startActivityForResult(intent, 200);
    }

    /**
     * Maps each parent directory path, plus the key "all", to its images; rebuilt on each load and
     * read when a folder is chosen.
     */
    private HashMap<String, List<MediaBean>> allPhotosTemp = new HashMap<>();//所有照片


    @Override
    public boolean getHasExtraTrackData() {
        return false;
    }

    @Override
    public String getTrackPageName() {
        return "gallery";
    }

    @Override
    public ActivityGalleryBinding getViewBinding() {
        return ActivityGalleryBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A preview confirmed with isDone returns just that one image, regardless of the
        // checkboxes ticked in the grid.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            boolean isDone = data.getBooleanExtra("isDone", false);
            if (isDone) {
                ArrayList<String> imgPaths = new ArrayList<>();
                imgPaths.add(data.getStringExtra("imgFilePath"));
                toResultPhotoPath(imgPaths);
            }
        } else if (requestCode == 256 && resultCode == RESULT_OK) {
            // folderPath is a key of allPhotosTemp, so choosing the "all" entry restores the full
            // list; ticks survive the swap because the adapter tracks them by path.
            String folderPath = data.getStringExtra("folderPath");
            String folderName = data.getStringExtra("folderName");
            bt_imageFolder.setText(folderName);
            mAdapter.setData(allPhotosTemp.get(folderPath));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the adapter is built because the adapter keeps this limit from construction;
        // a limit of 1 puts it in single-choice mode.
        maxSelectCount = getIntent().getIntExtra(MAX_IMG_COUNT, 3);
        mAdapter = new GalleryAdapter(this, new ArrayList<MediaBean>(), maxSelectCount);
        getSupportLoaderManager().initLoader(URL_LOADER, null, this);
        initView();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DISPLAY_NAME
        };
        // The two placeholders are bound in order to the JPEG and PNG MIME types, and the newest
        // modified images come first.
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
        String[] selectionArgs = {"image/jpeg", "image/png"};
        String sortOder = MediaStore.Images.Media.DATE_MODIFIED + " desc";

        return new CursorLoader(GalleryActivity.this, imageUri, columns, selection, selectionArgs, sortOder);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or closed cursor leaves the current grid and folder list as they were.
        if (data == null || data.isClosed()) {
            return;
        }
        // Cleared first so that a reload replaces the previous grouping instead of adding
        // duplicate entries.
        allPhotosTemp.clear();
        mImageFloders.clear();
        String path;//照片路径
        int size;//文件大小
        String name;//照片名称
        String dirPath;//文件夹路径
        String parentName;//文件夹名
        List<MediaBean> allPhotos = new ArrayList<>();//所有照片
        // Rewinds to before the first row so that every row is read, even when this cursor was
        // read earlier.
        data.moveToPosition(-1);
        while (data.moveToNext()) {
            // 得到图片的路径
            path = data.getString(data.getColumnIndex(MediaStore.Images.Media.DATA));
            // 得到图片的大小
            size = data.getInt(data.getColumnIndex(MediaStore.Images.Media.SIZE));
            // Bytes to kilobytes by integer division, so 5000 bytes become 4.
            size = size / 1024;
            // 获取该图片的名称
            name = data.getString(data.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            // dirPath is the grouping key; each row adds one MediaBean to allPhotos and a separate
            // one to its directory's list.
            File parentFile = new File(path).getParentFile();
            dirPath = parentFile.getAbsolutePath();
            parentName = parentFile.getName();
            allPhotos.add(new MediaBean(path, size, name, dirPath, parentName));
            if (allPhotosTemp.containsKey(dirPath)) {
                allPhotosTemp.get(dirPath).add(new MediaBean(path, size, name, dirPath, parentName));
                continue;
            } else {
                List<MediaBean> photoLists = new ArrayList<>();
                photoLists.add(new MediaBean(path, size, name, dirPath, parentName));
                allPhotosTemp.put(dirPath, photoLists);
            }
        }
        //全部照片单独加入容器中
        allPhotosTemp.put("all", allPhotos);
        //将照片文件分类
        for (String key : allPhotosTemp.keySet()) {
            ImageFolder imageFolder = new ImageFolder();
            if (allPhotosTemp.get(key).size() > 0) {
                List<MediaBean> photoLists = allPhotosTemp.get(key);
                imageFolder.setDir(key);
                imageFolder.setName(key.equals("all") ? getResources().getString(R.string.zxing_msg_all_photo)
                        : photoLists.get(0).getParentName());
                imageFolder.setCount(photoLists.size());
                // Rows arrive newest first, so each folder's cover image and name come from its
                // most recently modified image.
                imageFolder.setFirstImagePath(photoLists.get(0).getPath());
                mImageFloders.add(imageFolder);
            }
        }
        // All rows have been read; the loader owns the cursor and closes it.
        //在这里将全部照片设置进去
        mAdapter.setData(allPhotos);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
