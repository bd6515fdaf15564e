/*
 * Lists workout records, each showing distance and date, and keeps a current index for
 * previous/next browsing separate from scrolling. Every change to the index or data re-reports
 * through the listener whether a next and a previous item exist, so callers can enable or disable
 * navigation controls.
 */
package com.calderio.user.usercenter.userrundata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.user.R;
import com.calderio.user.models.WorkoutHistoryBean;

import java.util.ArrayList;

public class UserRunDataAdapter extends RecyclerView.Adapter<UserRunDataAdapter.ViewHolder> {
    public ArrayList<WorkoutHistoryBean> datas;
    /**
     * Starts at 0; getNextPostion and getPrevPostion keep it within 0..size-1 for a non-empty
     * list.
     */
    private int mCurrentPostion = 0;
    OnPostionChangedListener mListener;

    public UserRunDataAdapter(ArrayList<WorkoutHistoryBean> datas, OnPostionChangedListener listener) {
        this.datas = datas;
        this.mListener = listener;
        // Reports the initial flags during construction, so listener must be non-null here.
        this.mListener.onHasNext(checkHasNext());
        this.mListener.onHasPrev(checkHasPrev());
    }

    private boolean checkHasNext() {
        // Example: with 3 items, index 2 gives false and index 1 gives true; an empty list gives 0
        // < -1, which is false.
        return mCurrentPostion < (datas.size() - 1);
    }

    private boolean checkHasPrev() {
        return mCurrentPostion > 0;
    }

    public interface OnPostionChangedListener {
        void onHasNext(boolean hasNext);

        void onHasPrev(boolean hasPrev);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public int getNextPostion() {
        // Stops at the last index and still re-reports both flags. Example: with 3 items at index
        // 2, it stays 2 and reports hasNext false and hasPrev true.
        if (mCurrentPostion != datas.size() - 1)
            mCurrentPostion++;
        mListener.onHasNext(checkHasNext());
        mListener.onHasPrev(checkHasPrev());
        return mCurrentPostion;
    }

    public int getPrevPostion() {
        // Stops at 0; repeated calls at the start keep returning 0.
        if (mCurrentPostion != 0)
            mCurrentPostion--;
        mListener.onHasNext(checkHasNext());
        mListener.onHasPrev(checkHasPrev());
        return mCurrentPostion;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        datas.get(position).toString();
        holder.tx_workout_distance.setText(String.valueOf(datas.get(position).getDistance()));
        // Shows only the first 16 characters of the creation time. The string must be at least
        // that long, or substring throws.
        holder.tx_workout_date.setText(datas.get(position).getCreateTime().substring(0,16));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_workout, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tx_workout_distance;
        public TextView tx_workout_date;

        public ViewHolder(View view) {
            super(view);
            tx_workout_distance = (TextView) view.findViewById(R.id.tx_workout_distance);
            tx_workout_date = (TextView) view.findViewById(R.id.tx_workout_date);
        }
    }


    public void setCurrentPostion(int mCurrentPostion) {
        // Does not notify the listener; the reported flags update only at the next navigation or
        // setDatas call.
        this.mCurrentPostion = mCurrentPostion;
    }

    public void setDatas(ArrayList<WorkoutHistoryBean> datas) {
        // The index is not reset and notifyDataSetChanged is not called here, so the list redraws
        // only when the caller notifies it.
        this.datas = datas;
        mListener.onHasNext(checkHasNext());
        mListener.onHasPrev(checkHasPrev());
    }
}
