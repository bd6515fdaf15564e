/*
 * A horizontal row of seven equal-width columns, each with a small day number above a round,
 * clickable weekday label, used to pick one day of a week. setData and notifyData fill the columns
 * from a WeekDayItem list. They grey out days without a course, make those days unclickable unless
 * isForcedClickable is set, and mark reserved days with a dot. setSelectDay(int) moves the
 * highlighted circle, and only after a first selection exists does it report changes to
 * OnSelectDayListener. setSelectTime has to be called before setData for its date to decide the
 * initial selection.
 */
package com.calderio.basicres.widget.weekcalender;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderio.basicres.R;
import com.calderio.basicres.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class WeekCalender extends LinearLayout {

    private Context mContext;
    /**
     * tvDayList and tvChineseDayList run in parallel, indexed 0 to 6 by column, and the same index
     * is used in data.
     */
    private List<TextView> tvDayList = new ArrayList<>();
    private List<TextView> tvChineseDayList = new ArrayList<>();
    private List<WeekDayItem> data;
    private int currWeekIndex = -1;     //选择的星期
    private String selectDay;
    /**
     * Index of selectDay in data. It stays 0 when the date is unset or not found, and setData
     * never sets it back to 0.
     */
    private int selectIndex = 0;
    private boolean isForcedClickable;  //是否强制可以点击 无课程也可以点击

    private OnSelectDayListener listener;

    public WeekCalender(Context context) {
        super(context);
        initView(context, null);
    }

    public WeekCalender(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WeekCalender(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public WeekCalender(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Both default style arguments are 0, so a defStyle passed to the longer constructors does not
     * supply these attributes.
     */
    private TypedArray getTypedArray(Context context, AttributeSet attrs, int[] attr) {
        return context.obtainStyledAttributes(attrs, attr, 0, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = getTypedArray(context, attrs, R.styleable.WeekCalender);
        if (a == null) {
            return;
        }
        try {
            isForcedClickable = a.getBoolean(R.styleable.WeekCalender_isForcedClickable, false);
        } finally {
            // recycle sits in finally so the array is released even if reading the attribute
            // throws.
            a.recycle();
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;

        initAttributes(context, attrs);

        int padding = SizeUtils.dp2px(4);       //内边距

        int margin = SizeUtils.dp2px(8);       //小圆顶部margin

        int itemCircleWidth = SizeUtils.dp2px(34);       //小圆宽度

        setPadding(0, padding, 0, margin);

        // Exactly seven columns are built. A width of 0 with weight 1 splits the row evenly
        // between them.
        for (int i = 0; i < 7; i++) {
            LinearLayout itemView = new LinearLayout(context);
            LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            itemView.setOrientation(VERTICAL);
            itemView.setLayoutParams(lp);
            itemView.setGravity(Gravity.CENTER_HORIZONTAL);
            addView(itemView);

            TextView tvDay = new TextView(context);
            tvDay.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tvDay.setTextSize(10);
            tvDay.setIncludeFontPadding(false);
            tvDay.setText("--");
            itemView.addView(tvDay);
            tvDayList.add(tvDay);

            TextView tvChineseDay = new TextView(context);
            // The circle is a fixed 34dp square so the bg_circle background fits, and the 8dp top
            // margin separates it from the day number.
            LayoutParams clp = new LayoutParams(itemCircleWidth, itemCircleWidth);
            clp.setMargins(0, margin, 0, 0);
            tvChineseDay.setLayoutParams(clp);
            tvChineseDay.setGravity(Gravity.CENTER);
            tvChineseDay.setTextSize(14);
            // Half of the 4dp padding, so 2dp, separates the text from the reservation dot drawn
            // below it.
            tvChineseDay.setCompoundDrawablePadding(padding / 2);
            tvChineseDay.setText("--");
            itemView.addView(tvChineseDay);

            // The column index is stored as the tag and read back in the click handler, so each
            // circle selects its own day.
            itemView.setTag(i);
            tvChineseDay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int dayIndex = (int) itemView.getTag();
                    setSelectDay(dayIndex);
                }
            });

            tvChineseDayList.add(tvChineseDay);
        }
    }

    public interface OnSelectDayListener {
        void selectDay(String dateString, int position);
    }

    public void setOnSelectDayListener(OnSelectDayListener listener) {
        this.listener = listener;
    }

    public void setSelectDay(int index) {
        // The target circle is always painted as selected first, even when it is already current,
        // so calls after a data refresh restore the highlight. Painting it also removes the
        // reservation dot.
        TextView tvChineseDay = tvChineseDayList.get(index);
        tvChineseDay.setBackgroundResource(R.drawable.bg_circle);
        tvChineseDay.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvChineseDay.setTextColor(Color.WHITE);

        // Choosing the current column again stops here, and the listener is not called.
        if (index == currWeekIndex) {
            return;
        }

        // On the first selection (-1) there is no previous circle to reset and the listener is not
        // called, so the initial pick made by setData stays silent.
        if (currWeekIndex != -1) {
            TextView lastSelect = tvChineseDayList.get(currWeekIndex);
            lastSelect.setBackgroundResource(0);
            // The previous circle gets light grey text when its day has no course, and dark grey
            // otherwise, which includes the case where data is null.
            if (data != null && !data.get(currWeekIndex).isHasCourse()) {
                lastSelect.setTextColor(Color.parseColor("#FFD3D3D8"));
            } else {
                lastSelect.setTextColor(Color.parseColor("#FF737373"));
            }
            if (data != null) {
                // Puts back the reservation dot that selecting this day had removed.
                if (data.get(currWeekIndex).isHasResever()) {
                    lastSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.bg_dot);         //有预约
                }

            }
            if (data != null && listener != null) {
                // The listener receives the newly selected index and that day's date string.
                listener.selectDay(data.get(index).getDateString(), index);
            }
        }
        currWeekIndex = index;
    }

	/**
	 * 设置默认要选中的日期的初始状态
	 */
    public void setSelectDayInit(){

        // Without a preset date, selectIndex keeps its previous value.
        if(selectDay == null){
            return;
        }
        // The first matching date wins, and if none matches, selectIndex is left unchanged.
        for(int i =0;i< data.size();i++){
            if(data.get(i).getDateString().equals(selectDay)){
                selectIndex = i;
                break;
            }
        }
    }

    public void setSelectTime(String selectDay){
    	this.selectDay = selectDay;
	}

    /**
     * Updates labels, course styling and reservation dots, then reapplies the current selection.
     * Unlike setData, it does not clear dots or reset text colours first.
     */
    public void notifyData(List<WeekDayItem> data){
        this.data = data;

        for(int i=0;i<data.size();i++){
            TextView tvDay = tvDayList.get(i);
            TextView tvChineseDay = tvChineseDayList.get(i);
            WeekDayItem weekDayItem = data.get(i);

            tvDay.setText(weekDayItem.getDayNumber());
            tvChineseDay.setText(weekDayItem.getChineseDay());

            // The selected column gets no dot, because setSelectDay removes it.
            if (weekDayItem.isHasResever() && currWeekIndex != i) {
                tvChineseDay.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.bg_dot);         //有预约
            }
            if (!weekDayItem.isHasCourse()) {
                tvChineseDay.setTextColor(Color.parseColor("#FFD3D3D8"));
                tvChineseDay.setBackgroundResource(0);
                if (!isForcedClickable) {
                    tvChineseDay.setClickable(false);
                }
            } else {
                tvChineseDay.setClickable(true);
            }
        }
        if (currWeekIndex != -1) {
            // Since index equals currWeekIndex, this only repaints the highlight and does not call
            // the listener.
            setSelectDay(currWeekIndex);
        }

        // Column 0 always shows 今天 in place of its weekday label.
        tvChineseDayList.get(0).setText("今天");
    }

    public String getCurrDateString() {
        if (currWeekIndex != -1) {
            return data.get(currWeekIndex).getDateString();
        }
        // An empty string means nothing is selected yet.
        return "";
    }

	public int getCurrDateIndex(){
		return currWeekIndex;
	}

    /**
     * Resets each column's dot and colour, then picks the selection. Example: with selectIndex 0,
     * days 0 and 1 without a course and day 2 with one, day 2 is selected. With selectIndex 3 from
     * a preset date, the loop selects nothing and the fallback selects 3.
     */
    public void setData(List<WeekDayItem> data) {
        this.data = data;

        setSelectDayInit();
        boolean needSelect = true;
        for(int i=0;i<data.size();i++){
            TextView tvDay = tvDayList.get(i);
            TextView tvChineseDay = tvChineseDayList.get(i);
            WeekDayItem weekDayItem = data.get(i);

            tvDay.setText(weekDayItem.getDayNumber());
            tvChineseDay.setText(weekDayItem.getChineseDay());
            tvChineseDay.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            tvChineseDay.setTextColor(Color.parseColor("#FF737373"));

            if (weekDayItem.isHasResever() && currWeekIndex != i) {
                tvChineseDay.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.bg_dot);         //有预约
            }
            if (!weekDayItem.isHasCourse()) {
                tvChineseDay.setTextColor(Color.parseColor("#FFD3D3D8"));
                tvChineseDay.setBackgroundResource(0);
                if (!isForcedClickable) {
                    tvChineseDay.setClickable(false);
                }
            }else {
                tvChineseDay.setClickable(true);
                // Only the first column that has a course is auto-selected, and only when no
                // preset index applies.
                if (needSelect && selectIndex == 0) {
                    setSelectDay(i);
                    needSelect = false;
                }
            }
        }

        if (needSelect) {
            // Also reached when no day has a course, in which case column 0 is selected while
            // greyed out.
            setSelectDay(selectIndex);
        }

        tvChineseDayList.get(0).setText("今天");
    }

    /**
     * Finds the column whose date string matches exactly, and does nothing when the date is not in
     * data.
     */
    public void setSelectDay(String selectDay){
        int position = -1;
        for(int i = 0;i<data.size();i++){
            if(data.get(i).getDateString().equals(selectDay)){
                position = i;
                break;
            }
        }
        if(position != -1) {
            setSelectDay(position);
        }
    }

}
