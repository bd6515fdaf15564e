/*
 * Assembles the seat map as a vertical stack. init builds a hidden spacer, a legend, a screen
 * label and a centre label once, and setData follows them with one SeatLine per row. Every seat
 * item reports to the shared radioCheckListener, which unchecks the previously checked seat
 * whenever another is checked. It also passes selections and cancellations on to an outside
 * OnSelectSeatListener. setMySelectSeat should run before setData, since setData hands the stored
 * own-seat label to each row as it builds it.
 */
package com.calderio.reserver.weiget.seatselector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderio.basicres.utils.SizeUtils;
import com.calderio.reserver.R;
import com.calderio.reserver.models.SeatResult;

import java.util.ArrayList;
import java.util.List;

public class SeatSelector extends LinearLayout {
    private Context mContext;
    /**
     * A value of -1 in both means no seat is selected; row indexes seatLines and column indexes
     * that line's items.
     */
    private int currRow=-1,currColumn= -1;
    private List<SeatLine> seatLines = new ArrayList<>();
    private OnSelectSeatListener selectSeatListener;
    private SeatResult.SeatSetBean.Seat currSeat;
    private LinearLayout legendView;
    private View seatLineView;
    private String mySelectSeat=null;
    private LinearLayout viewLine;

    public SeatSelector(Context context) {
        super(context);
        init(context);
    }


    public SeatSelector(Context context,  AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public SeatSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context){
         mContext =context;
         int defHeight = SizeUtils.dp2px(44);
         int mySeatHeight = SizeUtils.dp2px(24);
         int paddingLe = SizeUtils.dp2px(13);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(0,0,0,SizeUtils.dp2px(10));

        viewLine = new LinearLayout(mContext);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,mySeatHeight);
        viewLine.setLayoutParams(layoutParams);
        // Spacer shown in place of the legend when the user already has a seat; see
        // setMySelectSeat.
        viewLine.setVisibility(GONE);
        addView(viewLine);


        legendView = new LinearLayout(mContext);
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT,defHeight);
        legendView.setLayoutParams(layoutParams1);
        legendView.setGravity(Gravity.CENTER);
        TextView tv_have= new TextView(mContext);
        tv_have.setText("可预约");
        tv_have.setPadding(paddingLe,0,paddingLe,0);
        tv_have.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.reserver_ic_seat_have,0,0,0);
        tv_have.setCompoundDrawablePadding(SizeUtils.dp2px(6));
        TextView tv_no= new TextView(mContext);
        tv_no.setText("不可约");
        tv_no.setPadding(paddingLe,0,paddingLe,0);
        tv_no.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.reserver_ic_seat_no,0,0,0);
        tv_no.setCompoundDrawablePadding(SizeUtils.dp2px(6));
        legendView.addView(tv_have);
        legendView.addView(tv_no);
        addView(legendView);


        TextView screenLabel = new TextView(mContext);
        screenLabel.setText("团操馆显示屏");
        screenLabel.setTextSize(10);
        screenLabel.setTextColor(Color.parseColor("#FF7B7B7B"));
        screenLabel.setGravity(Gravity.CENTER);
        screenLabel.setBackgroundColor(Color.parseColor("#FFE4E4E4"));
        LayoutParams screenLabelParams = new LayoutParams(LayoutParams.MATCH_PARENT,SizeUtils.dp2px(16));
        screenLabelParams.leftMargin =SizeUtils.dp2px(38);
        screenLabelParams.rightMargin =SizeUtils.dp2px(38);
        screenLabel.setLayoutParams(screenLabelParams);
        addView(screenLabel);

        TextView centerLabel = new TextView(mContext);
        centerLabel.setText("正中位置");
        centerLabel.setTextSize(11);
        centerLabel.setTextColor(Color.parseColor("#FF9B9B9B"));
        centerLabel.setGravity(Gravity.CENTER);
        centerLabel.setBackgroundResource(R.drawable.reserver_btn_grey_hollow_100_rectangle);
        LayoutParams centerLabelParams = new LayoutParams(SizeUtils.dp2px(56),SizeUtils.dp2px(16));
        centerLabelParams.topMargin =SizeUtils.dp2px(15);
        centerLabelParams.bottomMargin =SizeUtils.dp2px(6);
        centerLabel.setLayoutParams(centerLabelParams);
        addView(centerLabel);

    }

    public SeatResult.SeatSetBean.Seat getCurrSeat() {
        return currSeat;
    }

    public  void setData(List<SeatResult.SeatSetBean> list){
        // Reloading drops the old rows and the selection without notifying the outside listener.
        if(!seatLines.isEmpty()){
            currRow = -1;
            currSeat = null;
            currColumn= -1;
            for (SeatLine line:seatLines){
                this.removeView(line);
            }
            seatLines.clear();
        }

        int defHeight = SizeUtils.dp2px(56);
        // Index of the last row: with 5 rows it is 4, so row 0 is HEADER, rows 1 to 3 are CENTER
        // and row 4 is FOOTER. A single row is HEADER, since i == 0 is tested first, and an empty
        // list adds no rows.
        int rowSize = list.size()-1;
        for (int i = 0; i <list.size() ; i++) {
            SeatResult.SeatSetBean seatSetBean = list.get(i);
            SeatLine seatLine = new SeatLine(mContext);
            LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, defHeight);
            seatLine.setLayoutParams(layoutParams2);
            seatLine.setSelectSeatListener(radioCheckListener);
            addView(seatLine);
            // seatLines is filled in row order, so seatLines.get(row) finds the line an item
            // reported from.
            seatLines.add(seatLine);
            int lineType;
            if (i==0){
                lineType= SeatLine.HEADER;
            }else if(i==rowSize){
                lineType =SeatLine.FOOTER;
            }else{
                lineType =SeatLine.CENTER;
            }
              seatLine.setSeatList(i,  seatSetBean.getSeat_list(), lineType,mySelectSeat);

        }

    }

    /**
     * Only swaps the visibility of the legend and the spacer; rows already built keep their old
     * own-seat state until setData runs again.
     */
    public void setMySelectSeat(String mySelectSeat) {
        this.mySelectSeat = mySelectSeat;
        View view;
        if (mySelectSeat != null){
            view = legendView;
            view.setVisibility(GONE);
            viewLine.setVisibility(VISIBLE);
        }else{
            view = legendView;
            view.setVisibility(VISIBLE);
            viewLine.setVisibility(GONE);
        }
    }

    public void setOnSelectSeatListener(OnSelectSeatListener listener){
        selectSeatListener = listener;
    }


    /**
     * The seat radio buttons sit in separate parents rather than in one group, so single selection
     * is kept here by hand.
     */
    private OnRadioCheckListener radioCheckListener = new OnRadioCheckListener() {
        @Override
        public void check(int row, int column,View v, SeatResult.SeatSetBean.Seat seat) {
            // Unchecking the previous item fires cancelCheck for it, which clears the current
            // fields and calls cancelCurrSelect. Only then are the new row, column and seat stored
            // and selectSeat called, so switching from seat A to seat B reports a cancel and then
            // a select.
            if(currRow!=-1&&currColumn!= -1){
                SeatLine sl = seatLines.get(currRow);
                sl.setCheck(currColumn,false);

            }
            currRow = row;
            currColumn = column;
            currSeat = seat;
            if(selectSeatListener !=null){
                selectSeatListener.selectSeat(seat);
            }
        }

        @Override
        public void cancelCheck(int row, int column,View v, SeatResult.SeatSetBean.Seat seat) {
            // An uncheck of any item other than the current one is ignored.
            if(currRow==row&&currColumn== column){
                currRow = -1;
                currColumn= -1;
                currSeat = null;
                if(selectSeatListener !=null){
                    selectSeatListener.cancelCurrSelect();
                }
            }
        }
    };

    /**
     * Internal channel from each SeatItem to this selector, carrying the item's row, column,
     * button and seat.
     */
    public interface OnRadioCheckListener{
        void check(int row, int column,View v,SeatResult.SeatSetBean.Seat seat);
        void cancelCheck(int row, int column,View v,SeatResult.SeatSetBean.Seat seat);
    }


    /**
     * Outward callbacks: a seat was chosen, or the current choice was withdrawn.
     */
    public interface OnSelectSeatListener {
        void selectSeat(SeatResult.SeatSetBean.Seat seat);
        void cancelCurrSelect();
    }
}
