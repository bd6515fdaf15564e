/*
 * A RecyclerView that turns a list of reservation slots into a four-column grid of bookable blocks
 * with section headers. setData walks the raw slots, adds a header before the slots starting at
 * 12:00, 14:00 and 18:00, and puts "上午" at the top. For each raw index it builds one block of 4,
 * 2, 3 or 1 consecutive slots, depending on timeType. A block is bookable only when every slot in
 * it has value 1. It is pre-checked when its start time equals the start time in GridTimeCache,
 * which child clicks update. OnSelectTimeListener hears about a selection both when a checked
 * block is built and when the adapter binds or taps one, so it must be set before setData to hear
 * the build-time calls.
 */
package com.calderio.reserver.weiget.gridtimeselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.utils.SizeUtils;
import com.calderio.reserver.models.ReserveTimeBean;

import java.util.ArrayList;
import java.util.List;

public class GridTimeSelector extends RecyclerView {
    /**
     * These are the values for setData's timeType: ONE_HOUR takes 4 slots, HALF_HOUR 2, MIN_15 1
     * and MIN_45 3. Any other value builds headers only.
     */
    public static final int ONE_HOUR = 0;
    public static final int HALF_HOUR = 1;
    public static final int MIN_15 = 3;
    public static final int MIN_45 = 4;

    private GridTimeAdapter mAdapter;
    private Context mContext;
    private OnSelectTimeListener selectTimeListener;
    /**
     * This cache is shared by the child-click callback, which writes it, and by the block
     * builders, which read it.
     */
    private GridTimeCache gridTimeCache = new GridTimeCache();

    public GridTimeSelector(Context context) {
        super(context);
        init(context);
    }

    public GridTimeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GridTimeSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private Boolean hasDesc(String desc) {
        return desc != null && !desc.isEmpty();
    }

    private void init(Context context) {
        mContext = context;
        GridLayoutManager glm = new GridLayoutManager(context, 4);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take all 4 columns and each slot block takes one, so every header starts
                // a new row.
                return getAdapter().getItemViewType(position) == GridTimeAdapter.TYPE_GROUP ? 4 : 1;
            }
        });
        setLayoutManager(glm);

        // 实例化Adapter对象
        mAdapter = new GridTimeAdapter(mContext);
        // 这里面回调点击事件，方便在Activity里完成一定逻辑处理
        mAdapter.setOnChildItemClickListener(new GridTimeAdapter.OnChildItemClickListener() {
            @Override
            public void onClick(RecyclerView.Adapter adapter, View view, int position, TimeGroup timeGroup) {
                // The start time is remembered so that a later setData marks the block starting at
                // this time as checked again.
                gridTimeCache.setLastStartTime(timeGroup.getStartTime());

                if (selectTimeListener != null) {
                    selectTimeListener.selectTime(timeGroup);
                }
            }
        });
        // 把此adapter与RecyclerView绑定
        setAdapter(mAdapter);
        // 此处添加一条自定义的分割线
        addItemDecoration(new ItemDivider(
                SizeUtils.dp2px(12.0F),
                SizeUtils.dp2px(8.0F),
                SizeUtils.dp2px(10.0F)
        ));
    }

    public void setData(List<ReserveTimeBean> listData, int timeType) {
        List<TimeGroup> data = new ArrayList<>();

        // An empty input clears the grid and does not add the top header.
        if (listData.isEmpty()) {
            mAdapter.setNewData(data);
            return;
        }

        TimeGroup timeGroup = null;
        for (int i = 0; i < listData.size(); i++) {

            // The header test uses the start of the raw slot at i, whatever the timeType, so the
            // header lands right before the block that starts with that slot. typeName must have
            // the form "start~end".
            switch (listData.get(i).getTypeName().split("~")[0]) {
                case "12:00":
                    timeGroup = new TimeGroup();
                    timeGroup.setItemType(GridTimeAdapter.TYPE_GROUP);
                    timeGroup.setHeadTitle("中午");
                    data.add(timeGroup);
                    break;
                case "14:00":
                    timeGroup = new TimeGroup();
                    timeGroup.setItemType(GridTimeAdapter.TYPE_GROUP);
                    timeGroup.setHeadTitle("下午");
                    data.add(timeGroup);
                    break;
                case "18:00":
                    timeGroup = new TimeGroup();
                    timeGroup.setItemType(GridTimeAdapter.TYPE_GROUP);
                    timeGroup.setHeadTitle("晚上");
                    data.add(timeGroup);
                    break;
            }

            // A block is built at every index, not every n-th one, so blocks overlap. With slots
            // s0 to s4 and ONE_HOUR, i = 0 gives s0 to s3 and i = 1 gives s1 to s4, while i = 2 to
            // 4 give null. As a result, every raw start time can be offered as a start.
            switch (timeType) {
                case ONE_HOUR:
                    timeGroup = getTimeGroupBy1Hour(listData, i);
                    if (timeGroup != null) {
                        data.add(timeGroup);
                    }
                    break;
                case HALF_HOUR:
                    timeGroup = getTimeGroupHalfHour(listData, i);
                    if (timeGroup != null) {
                        data.add(timeGroup);
                    }
                    break;

                case MIN_45:
                    timeGroup = getTimeGroupByMin45(listData, i);
                    if (timeGroup != null) {
                        data.add(timeGroup);
                    }
                    break;

                case MIN_15:
                    timeGroup = getTimeGroupByMin15(listData, i);
                    // The single-slot builder never returns null, so no check is needed here.
                    data.add(timeGroup);
                    break;
            }
        }
        // Added after the loop at index 0, so it is always the first row whenever the input is not
        // empty.
        timeGroup = new TimeGroup();
        timeGroup.setItemType(GridTimeAdapter.TYPE_GROUP);
        timeGroup.setHeadTitle("上午");
        data.add(0, timeGroup);
        mAdapter.setNewData(data);
    }

    /**
     * Builds a block of one slot. A null description becomes "", and timePoint holds that slot's
     * one seqNo.
     */
    public TimeGroup getTimeGroupByMin15(List<ReserveTimeBean> listData, int i) {
        int[] timePoint = new int[1];

        String startTime = listData.get(i).getTypeName().split("~")[0];
        String endTime = listData.get(i).getTypeName().split("~")[1];

        timePoint[0] = listData.get(i).getSeqNo();
        boolean isReserver = listData.get(i).getValue() == 1;
        boolean isChecked = false;
        // Only a bookable block can be pre-checked, so a cached time that falls on a full slot
        // selects nothing.
        if (gridTimeCache.getLastStartTime() != null && isReserver) {
            isChecked = startTime.equals(gridTimeCache.getLastStartTime());
        }

        String description = listData.get(i).getDescription() == null ? "" : listData.get(i).getDescription();
        TimeGroup timeGroup = new TimeGroup();
        timeGroup.setItemType(GridTimeAdapter.TYPE_CHILD);
        timeGroup.setReserver(isReserver);
        timeGroup.setStartTime(startTime);
        timeGroup.setEndTime(endTime);
        timeGroup.setTimePoint(timePoint);
        timeGroup.setChecked(isChecked);
        timeGroup.setDescription(description);

        // This notifies the listener while setData is still running, before the adapter has
        // received the new list.
        if (isChecked && selectTimeListener != null) {
            selectTimeListener.selectTime(timeGroup);
        }
        return timeGroup;
    }

    public TimeGroup getTimeGroupByMin45(List<ReserveTimeBean> listData, int i) {
        ReserveTimeBean reserveTimeBean0 = listData.get(i);

        TimeGroup timeGroup = new TimeGroup();
        timeGroup.setItemType(GridTimeAdapter.TYPE_CHILD);
        // The block needs slots i to i+2. Example: with 10 slots, i can go up to 7, and indices 8
        // and 9 return null.
        if (listData.size() > (i + 2)) {
            int[] timePoint = new int[3];
            ReserveTimeBean reserveTimeBean1 = listData.get(i + 1);
            ReserveTimeBean reserveTimeBean2 = listData.get(i + 2);

            timePoint[0] = reserveTimeBean0.getSeqNo();
            timePoint[1] = reserveTimeBean1.getSeqNo();
            timePoint[2] = reserveTimeBean2.getSeqNo();

            boolean isReserver = false;
            if (((reserveTimeBean0.getValue()) == 1) &&
                    ((reserveTimeBean1.getValue()) == 1) &&
                    ((reserveTimeBean2.getValue()) == 1)) {
                isReserver = true;
            }

            String startTime = reserveTimeBean0.getTypeName().split("~")[0];
            // The block ends where its last slot ends. Example: "09:00~09:15", "09:15~09:30" and
            // "09:30~09:45" give a start of 09:00 and an end of 09:45.
            String endTime = reserveTimeBean2.getTypeName().split("~")[1];
            boolean isChecked = false;
            if (gridTimeCache.getLastStartTime() != null && isReserver) {
                isChecked = startTime.equals(gridTimeCache.getLastStartTime());
            }

            // The description comes from the first slot only and may be null; the adapter treats
            // null and empty alike.
            String description = reserveTimeBean0.getDescription();

            timeGroup.setReserver(isReserver);
            timeGroup.setTimePoint(timePoint);
            timeGroup.setStartTime(startTime);
            timeGroup.setEndTime(endTime);
            timeGroup.setChecked(isChecked);
            timeGroup.setDescription(description);

            if (isChecked && selectTimeListener != null) {
                selectTimeListener.selectTime(timeGroup);
            }
            return timeGroup;
        } else {
            return null;
        }
    }

    public TimeGroup getTimeGroupHalfHour(List<ReserveTimeBean> listData, int i) {
        ReserveTimeBean reserveTimeBean0 = listData.get(i);

        TimeGroup timeGroup = new TimeGroup();
        timeGroup.setItemType(GridTimeAdapter.TYPE_CHILD);
        // Needs the next slot as well, so the last index returns null.
        if (listData.size() > (i + 1)) {
            ReserveTimeBean reserveTimeBean1 = listData.get(i + 1);

            boolean isReserver = false;
            if (((reserveTimeBean0.getValue()) == 1) &&
                    ((reserveTimeBean1.getValue()) == 1)) {
                isReserver = true;
            }

            // Holds the seqNo of both slots, in order.
            int[] timePoint = {reserveTimeBean0.getSeqNo(), reserveTimeBean1.getSeqNo()};
            String startTime = reserveTimeBean0.getTypeName().split("~")[0];
            String endTime = reserveTimeBean1.getTypeName().split("~")[1];

            boolean isChecked = false;
            if (gridTimeCache.getLastStartTime() != null && isReserver) {
                isChecked = startTime.equals(gridTimeCache.getLastStartTime());
            }

            String description = reserveTimeBean0.getDescription();

            timeGroup.setReserver(isReserver);
            timeGroup.setTimePoint(timePoint);
            timeGroup.setStartTime(startTime);
            timeGroup.setEndTime(endTime);
            timeGroup.setChecked(isChecked);
            timeGroup.setDescription(description);

            if (isChecked && selectTimeListener != null) {
                selectTimeListener.selectTime(timeGroup);
            }
            return timeGroup;
        } else {
            return null;
        }
    }

    public TimeGroup getTimeGroupBy1Hour(List<ReserveTimeBean> listData, int i) {
        ReserveTimeBean reserveTimeBean0 = listData.get(i);

        TimeGroup timeGroup = new TimeGroup();
        timeGroup.setItemType(GridTimeAdapter.TYPE_CHILD);
        // Needs slots i to i+3, so the last three indices return null.
        if (listData.size() > (i + 3)) {
            int[] timePoint = new int[4];
            ReserveTimeBean reserveTimeBean1 = listData.get(i + 1);
            ReserveTimeBean reserveTimeBean2 = listData.get(i + 2);
            ReserveTimeBean reserveTimeBean3 = listData.get(i + 3);

            timePoint[0] = reserveTimeBean0.getSeqNo();
            timePoint[1] = reserveTimeBean1.getSeqNo();
            timePoint[2] = reserveTimeBean2.getSeqNo();
            timePoint[3] = reserveTimeBean3.getSeqNo();

            boolean isReserver = false;
            // All four slots must have value 1 for the hour to be bookable.
            if (((reserveTimeBean0.getValue()) == 1) &&
                    ((reserveTimeBean1.getValue()) == 1) &&
                    ((reserveTimeBean2.getValue()) == 1) &&
                    ((reserveTimeBean3.getValue()) == 1)) {
                isReserver = true;
            }

            String startTime = reserveTimeBean0.getTypeName().split("~")[0];
            String endTime = reserveTimeBean3.getTypeName().split("~")[1];
            boolean isChecked = false;
            if (gridTimeCache.getLastStartTime() != null && isReserver) {
                isChecked = startTime.equals(gridTimeCache.getLastStartTime());
            }

            String description = reserveTimeBean0.getDescription();

            timeGroup.setReserver(isReserver);
            timeGroup.setTimePoint(timePoint);
            timeGroup.setStartTime(startTime);
            timeGroup.setEndTime(endTime);
            timeGroup.setChecked(isChecked);
            timeGroup.setDescription(description);
            if (isChecked && selectTimeListener != null) {
                selectTimeListener.selectTime(timeGroup);
            }
            return timeGroup;
        } else {
            return null;
        }
    }

    /**
     * Call this before setData so the block starting at this time, if it is bookable, is built as
     * checked.
     */
    public void setLastSelectTimeCache(String lastStartTime) {
        gridTimeCache.setLastStartTime(lastStartTime);
    }

    public void setOnSelectTimeListener(OnSelectTimeListener listener) {
        this.selectTimeListener = listener;
    }

    public interface OnSelectTimeListener {
        void selectTime(TimeGroup timeGroup);
    }
}
