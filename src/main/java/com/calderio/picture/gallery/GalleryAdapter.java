/*
 * Shows image thumbnails in a grid, loads each with Glide and tracks which paths are ticked. The
 * selection is kept in selectedImagePaths by path, so it outlives setData and view recycling, and
 * onBindViewHolder restores each checkbox from it. checked applies the limit: with a limit of 1 a
 * new pick replaces the old one, otherwise picks are added up to the limit and further ones are
 * refused through OnSelectedMaxListener.
 */
package com.calderio.picture.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.calderio.picture.R;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryViewHodler> {
    private List<MediaBean> data;
    private Context context;
    private CheckBox lastCheckBox;
    //最后一次选择的position
    private int lastCheckedPos = -1;
    //已选择图片paths
    private List<String> selectedImagePaths = new ArrayList<>();
    //图片最大可选择数目
    private int maxSelectCount;
    //点击children事件
    private OnItemChildClickListener itemChildClickListener;

    private OnSelectedMaxListener selectedMaxListener;

    public GalleryAdapter(Context context, List<MediaBean> data, int maxSelectCount) {
        this.context = context;
        this.data = data;
        this.maxSelectCount = maxSelectCount;
    }

    @Override
    public GalleryViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false);
        return new GalleryViewHodler(itemView);
    }

    public class onChildClickListener implements View.OnClickListener {
        private String path;

        public onChildClickListener(String path) {
            this.path = path;
        }

        @Override
        public void onClick(View v) {
            if (itemChildClickListener != null) {
                itemChildClickListener.onItemClick(v, path);
            }
        }

    }

    @Override
    public void onBindViewHolder(final GalleryViewHodler holder, final int position) {
        MediaBean bean = data.get(position);

        final ImageView iv_thumbnail = holder.iv_thumbnail;
        final CheckBox checkBox = holder.checkBox;

        // Listeners are set again on each bind because holders are reused across rows; the
        // captured position is the one valid at this bind.
        iv_thumbnail.setOnClickListener(new onChildClickListener(bean.getPath()));
        Glide.with(context).load(bean.getPath()).into(iv_thumbnail);
        //显示被选择的图片
        checkBox.setChecked(selectedImagePaths.contains(bean.getPath()));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked(position, checkBox, bean);
            }
        });
    }

    /**
     * Runs after the CheckBox has already toggled itself, so isChecked gives the new state; the
     * parameter hides the field of the same name.
     */
    private void checked(int lastCheckedPos, CheckBox checkBox, MediaBean bean) {
        //说明是单选模式
        if (maxSelectCount == 1) {
            //如果选中的是上一次选中的图片，那么这次的点击无效
            if (selectedImagePaths.contains(bean.getPath())) {
                // Tapping the current pick unticked its box, so the tick is put back and one image
                // stays selected.
                checkBox.setChecked(true);
                return;
            }

            //如果之前已经选择有一张图片了，那么就先把之前选择的图片反选，再将这次选择的图片存进去
            if (selectedImagePaths.size() == maxSelectCount) {
                // Example: item 3 is picked and then item 7 is tapped; path 3 is removed, position
                // 3 is rebound with its box unticked, path 7 is added and 7 is remembered.
                selectedImagePaths.remove(0);
                notifyItemChanged(this.lastCheckedPos);
            }
            bean.getPath();
            //最后将目前选中的图片选中
            selectedImagePaths.add(bean.getPath());
            this.lastCheckedPos = lastCheckedPos;

        } else {
            //取消选择时移除该图片
            if (!checkBox.isChecked()) {
                selectedImagePaths.remove(bean.getPath());
                return;
            }
            //检查看能否再选择
            if (selectedImagePaths.size() == maxSelectCount) {
                //次数不够再选
                checkBox.setChecked(false);
                // With 3 allowed and 3 picked, a fourth tap has its tick undone just above and is
                // then reported to the optional listener.
                if (selectedMaxListener != null) {
                    selectedMaxListener.onMaxSelected(maxSelectCount);
                }
                return;
            }

            selectedImagePaths.add(bean.getPath());
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The selection is not cleared here, so images that are ticked stay ticked when they appear in
     * the new list.
     */
    public void setData(List<MediaBean> newData) {
        this.data = newData;
        notifyDataSetChanged();
    }

    //获取已经选择图片的数目
    public int getSelectedCount() {
        return selectedImagePaths.size();
    }
    //获取已选择图片paths
    public List<String> getSelectedPaths() {
        // Returns the adapter's own list, not a copy, so a caller that changes it changes the
        // selection.
        return selectedImagePaths;
    }
    //条目children点击事件监听
    public void setOnItemChildClickListener(OnItemChildClickListener l) {
        this.itemChildClickListener = l;
    }
    //当已达到最大选择时的回调函数

    public void setOnSelectedMaxListener(OnSelectedMaxListener l) {
        this.selectedMaxListener = l;
    }

    public interface OnItemChildClickListener {
        void onItemClick(View view, String imgFilePath);
    }

    public interface OnSelectedMaxListener {
        void onMaxSelected(int maxCount);
    }
}
