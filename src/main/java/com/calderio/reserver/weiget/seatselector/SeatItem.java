/*
 * Wraps one seat in a centred 44dp radio button. bindData records the row, column and seat that
 * every check change reports to the listener, and it disables seats having either of two listed
 * statuses. The parent row sets the listener and clickability before it binds the item.
 */
package com.calderio.reserver.weiget.seatselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.calderio.basicres.utils.SizeUtils;
import com.calderio.reserver.R;
import com.calderio.reserver.models.SeatResult;

public class SeatItem  extends FrameLayout {
     private Context mContext;

     private RadioButton mRadioButton;
     private SeatSelector.OnRadioCheckListener selectSeatListener;
     private int row,column;
     private SeatResult.SeatSetBean.Seat seat;

    public SeatItem(Context context) {
        super(context);
        init(context);

    }



    public SeatItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public SeatItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



     private void init(Context context){
         mContext =context;
         mRadioButton =  new RadioButton(mContext);
         int size = SizeUtils.dp2px(44);
         LayoutParams layoutParams = new LayoutParams(size,size);
         layoutParams.gravity=Gravity.CENTER;
         // Removing the button drawable leaves the background drawable as the only visual of the
         // button.
         mRadioButton.setButtonDrawable(0);
         mRadioButton.setLayoutParams(layoutParams);
         mRadioButton.setBackgroundResource(R.drawable.reserver_radio_seat);
         addView(mRadioButton);

         mRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
             @Override
             public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 // Fires for taps and for setCheck whenever the state actually changes, so
                 // unchecking from code reports cancelCheck too.
                 if (isChecked){
                     if(selectSeatListener !=null){
                         selectSeatListener.check(row,column,buttonView,seat);
                     }
                 }else{
                     if(selectSeatListener !=null){
                         selectSeatListener.cancelCheck(row,column,buttonView,seat);
                     }
                 }
             }
         });
    }



    public  void bindData(int row,int column,SeatResult.SeatSetBean.Seat seat){
         this.row =row;
         this.column =column;
         this.seat = seat;
         // Only disables; nothing here enables the button again, and any other status leaves it as
         // it was.
         if(seat.getStatus().equals("NOT_CHOOSABLE")||seat.getStatus().equals("CHOOSED")){
             mRadioButton.setEnabled(false);
         }
    }

    public void setSelectSeatListener(SeatSelector.OnRadioCheckListener selectSeatListener) {
        this.selectSeatListener = selectSeatListener;
    }


    public void bindMySelectSeat(String seat){
         View view = mRadioButton;
         // Clickable only when no seat of the user's own is given.
         if(seat==null)
             view.setClickable(true);
         else
            view.setClickable(false);

}

    /**
     * Changing the state here runs the change listener above, which forwards the change to the
     * selector.
     */
    public void setCheck(boolean check){
         mRadioButton.setChecked(check);
    }

    public void setMyBackgroundResource(){
        mRadioButton.setBackgroundResource(R.drawable.reserver_ic_people_my);
    }


}
