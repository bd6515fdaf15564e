/*
 * Builds one row of the seat map: a numbered label on the left, with a background that depends on
 * whether the row is first, last or between, and a horizontal strip of equally weighted SeatItems.
 * setSeatList creates the items, gives each the listener, row and column, and finds the one
 * matching the user's own seat label, which is checked and restyled after the loop.
 */
package com.calderio.reserver.weiget.seatselector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderio.basicres.utils.SizeUtils;
import com.calderio.reserver.R;
import com.calderio.reserver.models.SeatResult;

import java.util.ArrayList;
import java.util.List;

public class SeatLine extends FrameLayout {
    /**
     * Row position codes passed as lineType; any other value falls back to the CENTER background.
     */
    static final int HEADER = 0;
    static final int FOOTER =1;
    static final int CENTER =2;

     private Context mContext;
     private TextView tv_rowNum;
     private LinearLayout seatRow;
     private List<SeatItem> seatItems = new ArrayList<>();

     private SeatItem mySeatItem;
    private SeatSelector.OnRadioCheckListener selectSeatListener;

     public SeatLine(Context context) {
        super(context);
        init(context);
    }


    public SeatLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public SeatLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context){
         mContext =context;
         tv_rowNum = new TextView(mContext);
         tv_rowNum.setTextColor(Color.WHITE);
         tv_rowNum.setTextSize(11);
         tv_rowNum.setGravity(Gravity.CENTER);
        // The label is 14dp wide with a 12dp left margin, so it fits inside the 38dp inset that
        // the seat strip leaves.
        LayoutParams layoutParams = new LayoutParams(SizeUtils.dp2px(14),LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin =SizeUtils.dp2px(12);
        tv_rowNum.setLayoutParams(layoutParams);
        addView(tv_rowNum);

        seatRow = new LinearLayout(mContext );
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        layoutParams1.leftMargin =SizeUtils.dp2px(38);
        layoutParams1.rightMargin =SizeUtils.dp2px(38);
        seatRow.setLayoutParams(layoutParams1);
        addView(seatRow);

    }

    /**
     * Checking the own seat fires the listener's check, so the selector records it as the current
     * selection.
     */
    private void setMySeatItem(){
        if (mySeatItem == null)
            return;
        mySeatItem.setCheck( true);
        mySeatItem.setMyBackgroundResource();
    }

    /**
     * column indexes seatItems in creation order, which matches the column passed to each item's
     * bindData.
     */
    public void setCheck(int column,boolean check){
        seatItems.get(column).setCheck(check);
    }


    /**
     * rowIndex is zero based and the label shows rowIndex+1, so 0 becomes "1". Set the listener before
     * calling this, because each item takes it when it is created.
     */
    public  void setSeatList(int rowIndex,List<SeatResult.SeatSetBean.Seat> seats, int lineType,String mSelectSeat){
        int resource;
        switch (lineType){
            case HEADER:
                resource=R.drawable.reserver_seart_row_header;
                break;
            case FOOTER:
                resource=R.drawable.reserver_seart_row_footer;
                break;
            case CENTER:
                resource=R.drawable.reserver_seart_row_center;
                break;
            default:
                resource=R.drawable.reserver_seart_row_center;
                break;
        }
        tv_rowNum.setBackgroundResource(resource);
        tv_rowNum.setText(String.valueOf(rowIndex+1));
        for (int i = 0; i <seats.size() ; i++) {
            SeatResult.SeatSetBean.Seat seat = seats.get(i);
            SeatItem seatItem = new SeatItem(mContext);

            // A width of 0 with a weight of 1 splits the strip evenly among the seats of the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            layoutParams.weight=1;
            seatItem.setLayoutParams(layoutParams);
            seatRow.addView(seatItem);
            seatItems.add(seatItem);
            seatItem.setSelectSeatListener(selectSeatListener);
            seatItem.bindMySelectSeat(mSelectSeat);
            // Matches the selected label against the seat's display number as is, or with 座 and 号
            // swapped either way; if several seats match, the last one wins.
            if ( mSelectSeat != null &&
                    ( mSelectSeat.equals(seat.getSeat_display_no())
                            ||mSelectSeat.replace("座","号").equals(seat.getSeat_display_no())
                            ||mSelectSeat.replace("号","座").equals(seat.getSeat_display_no()))){

                mySeatItem = seatItem;
            }
            // Binding here gives the item its row and column before setMySeatItem checks it, so
            // the check the selector receives carries the right position.
            seatItem.bindData(rowIndex,i,seats.get(i));
        }
        // Runs after the loop, so only the last match is checked and given the own-seat
        // background.
        setMySeatItem();
    }


    public void setSelectSeatListener(SeatSelector.OnRadioCheckListener selectSeatListener) {
        this.selectSeatListener = selectSeatListener;
    }

}
