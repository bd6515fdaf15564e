/*
 * Draws a row of day cells for one week: a grey label along the top, and each day's number in a
 * circular area along the bottom, with small marker dots for days in the event list. Each
 * constructor fills dayOfWeek from DateUtil.getWeek() before init, because init sizes the
 * coordinate array from it. onSizeChanged stores the view size, onDraw lays out the cells and
 * saves each cell's centre in coordinate_dots, and the touch handlers hit-test against those saved
 * centres, so touch handling relies on at least one earlier draw. Lifting a finger inside a cell
 * that is not already selected makes it current and notifies the listener.
 */
package com.calderio.lazyweekcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 *
 * WeekCalender 简洁日期选择
 */

public class WeekCalender extends View{


    private Context mContext;
    private Paint paint_text;
    private Paint paint_number;
    private Paint paint_number_light;
    private Paint paint_dot;
    private Paint paint_number_today;
    private Paint paint_touch;
    /**
     * Days shown from left to right; index 0 is drawn in the today colour whenever it is not
     * selected.
     */
    private Day[] dayOfWeek ;
    /**
     * Per-cell geometry, parallel to dayOfWeek, written by onDraw and read by the touch handlers.
     */
    private DotItem[] coordinate_dots;
    /**
     * Marked dates, matched against the shown days only by their yMd strings.
     */
    private List<Day> event_days;
    private float width;
    private float height;
    private int radius_event_dot;
    private int radius_select_dot;
    private int text_size;
    private int number_text_size;
    /**
     * mCurrentPos is the selected cell; mTouchPos is the cell shown with a grey circle during a
     * drag.
     */
    private int mCurrentPos = 0;
    private int mTouchPos = 0;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while true, onDraw paints the grey
     * touch circle.
     */
    private boolean isOnTouch = false;
    private boolean isTouch = true;//是否可touch,如果不能则不显示触点效果

    private OnDayChangeListener onDayChangeListener;

    public WeekCalender(Context context) {
        super(context);
        dayOfWeek = DateUtil.getWeek();
        init(context);
    }

    public WeekCalender(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dayOfWeek = DateUtil.getWeek();
        init(context);
    }

    public WeekCalender(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dayOfWeek = DateUtil.getWeek();
        init(context);
    }




    private void init(Context context) {
        mContext = context;
        coordinate_dots = new DotItem[dayOfWeek.length];
        event_days = new ArrayList<>();
        // applyDimension then truncates to int, so 2.5dp at density 2.625 gives 6.5625 and becomes
        // 6.
        radius_event_dot = dip2px(context,2.5f);
        radius_select_dot = dip2px(context,15f);
        text_size = sp2px(context,12f);
        number_text_size = sp2px(context,14f);
        paint_text = new Paint();
        paint_text.setStyle(Paint.Style.FILL);
        paint_text.setAntiAlias(true);
        paint_text.setColor(0xFFB9B9B9);
        paint_text.setTextSize(text_size);
        paint_text.setTextAlign(Paint.Align.CENTER);

        paint_number = new Paint();
        paint_number.setStyle(Paint.Style.FILL);
        paint_number.setAntiAlias(true);
        paint_number.setColor(0xFF252525);
        paint_number.setTextSize(number_text_size);
        paint_number.setTextAlign(Paint.Align.CENTER);

        // The copy keeps size, style and centre alignment, so only the colour differs from
        // paint_number.
        paint_number_light = new Paint(paint_number);
        paint_number_light.setColor(0xFFFFFFFF);

        paint_number_today = new Paint(paint_number);
        paint_number_today.setColor(0xFF02C588);


        paint_dot = new Paint();
        paint_dot.setColor(0xFF02C588);
        paint_dot.setAntiAlias(true);
        paint_dot.setStyle(Paint.Style.FILL);

        paint_touch = new Paint(paint_dot);
        paint_touch.setColor(0xFFBEBEBE);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height =h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width left over after every circle of diameter 2r is split into 6 gaps, which fits a
        // seven-day row. For width 700 and r 15: (700 - 210) / 6 ≈ 81.7, so centres fall at 15,
        // 126.7, and so on up to 685, which is width minus r.
        float space = (width-dayOfWeek.length*radius_select_dot*2)/6f;
        float startX = radius_select_dot;
        // The selection circle's bottom edge touches the view's bottom edge, and the event dot
        // sits on that same edge.
        float c_Y = height-radius_select_dot;
        float c_event_Y = height - radius_event_dot;

        Paint.FontMetrics fontMetrics_text = paint_text.getFontMetrics();
        float top_text = fontMetrics_text.top;
        float bottom_text = fontMetrics_text.bottom;
        // FontMetrics.top is negative, so subtracting (top + bottom) / 2 centres the label in a
        // band of text_size height. With text_size 36, top -38 and bottom 10: 18 + 19 - 5 = 32.
        int t_baseLineY = (int) (text_size/2 - top_text / 2 - bottom_text / 2);
        Paint.FontMetrics fontMetrics_number = paint_number.getFontMetrics();
        float top_number = fontMetrics_number.top;
        float bottom_number = fontMetrics_number.bottom;
        // Same centring as the label, but around the circle centre c_Y.
        int n_baseLineY = (int) (c_Y - top_number / 2 - bottom_number / 2);
        // Painted before the loop so the day text lands on top of the grey circle; it uses centres
        // saved by the previous draw.
        if(isOnTouch){
            canvas.drawCircle(coordinate_dots[mTouchPos].x,coordinate_dots[mTouchPos].c_y,radius_select_dot,paint_touch);
        }
        for (int i=0;i<dayOfWeek.length;i++){
            DotItem dot = coordinate_dots[i];
           // Items are created on the first draw and updated in place after that, so later resizes
           // reposition them.
           if(dot==null){
               dot = new DotItem(startX,c_Y,c_event_Y,n_baseLineY,i==mCurrentPos);
               coordinate_dots[i] = dot;
           }else {
               dot.x = startX;
               dot.c_y =c_Y;
               dot.event_y = c_event_Y;
               dot.number_y = n_baseLineY;
               dot.isSelect = i==mCurrentPos;
           }
            canvas.drawText(dayOfWeek[i].getText(), startX, t_baseLineY, paint_text);
            if(dot.isSelect){
                canvas.drawCircle(startX,c_Y, radius_select_dot,paint_dot);
                canvas.drawText(String.valueOf(dayOfWeek[i].getNumber()), startX,  n_baseLineY,paint_number_light);
            }else if(i==0){
                canvas.drawText(String.valueOf(dayOfWeek[i].getNumber()),startX,n_baseLineY,paint_number_today);
            } else {
                canvas.drawText(String.valueOf(dayOfWeek[i].getNumber()),startX,n_baseLineY,paint_number);
            }

            startX=startX+radius_select_dot*2+space;
        }
        // For each event, the first cell with an equal yMd gets a dot. Events outside the shown
        // week draw nothing, and duplicate entries redraw the same dot.
        for(int i=0;i<event_days.size();i++){
            for(int o=0; o<dayOfWeek.length;o++){
                Day day = event_days.get(i);
                if(day.getyMd().equals(dayOfWeek[o].getyMd())){
                    canvas.drawCircle(coordinate_dots[o].x,coordinate_dots[o].event_y,radius_event_dot,paint_dot);
                    break;
                }
            }
       }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isTouch) {
            // Masking removes the pointer index bits, so the switch compares only the action type.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    isOnTouch = true;
                    break;
                case MotionEvent.ACTION_UP:
                    isOnTouch = false;
                    touch_up(event);
                    break;

                case MotionEvent.ACTION_MOVE:
                    touch_move(event);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    isOnTouch = false;
                    invalidate();
                    break;
            }
        }
        // Returning true whatever isTouch is keeps this view receiving the rest of each gesture.
        return true;
    }

    /**
     * Highlights the cell under the finger unless it is already selected. When the finger is over
     * no cell, mTouchPos keeps its last value.
     */
    private void touch_move(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        for (int i=0;i<coordinate_dots.length;i++){
            DotItem dot = coordinate_dots[i];
            float s =spacing(dot.x,dot.c_y,x,y);
            if(s<radius_select_dot&&mCurrentPos!=i){
                mTouchPos=i;
                invalidate();
            }
        }
    }

    /**
     * Commits the cell under the finger, measured as distance from the centre against the circle
     * radius. Lifting on the current cell or outside every cell leaves the selection unchanged,
     * yet the redraw still runs so the grey circle goes away.
     */
    private void touch_up(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        for (int i=0;i<coordinate_dots.length;i++){
            DotItem dot = coordinate_dots[i];
            float s =spacing(dot.x,dot.c_y,x,y);
            if(s<radius_select_dot&&mCurrentPos!=i){
                mCurrentPos=i;
                if(onDayChangeListener!=null){
                    onDayChangeListener.dayChange(mCurrentPos,dayOfWeek[i].getyMd());
                }
            }
        }
        invalidate();
    }

    //添加圆点，只接受当前年月的日期标记
    public void addEventDay(int day_of_month){
        // Year and month come from the GMT+08:00 zone, and both month and day are padded to two
        // digits. For example, month 3 and day 5 give year + "03" + "05".
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH)+1;
        String  monthString;
        if(month<10){
            monthString="0"+String.valueOf(month);
        }else {
            monthString=String.valueOf(month);
        }
        String dayString;
        if(day_of_month<10){
            dayString ="0"+String.valueOf(day_of_month);
        }else {
            dayString =String.valueOf(day_of_month);
        }
       // A dot is drawn only when this string equals the getyMd() of a shown day.
       String date = String.valueOf(year)+monthString+dayString;
        Day day = new Day();
        day.setNumber(day_of_month);
        day.setyMd(date);
        event_days.add(day);
        invalidate();
    }

    /**
     *添加圆点
     */
    public void addEventDay(String date) throws ParseException {
        // Parsing only validates the input and extracts the day; the yMd stored is the caller's
        // string unchanged. Input the pattern cannot parse throws ParseException.
        Date d = new SimpleDateFormat("yyyy-MM-dd").parse(date);
        String dayOfMonth = new SimpleDateFormat("dd").format(d);
        Day day = new Day();
        day.setyMd(date);
        day.setNumber(Integer.valueOf(dayOfMonth));
        day.setText(dayOfMonth);
        event_days.add(day);
        invalidate();
    }

    /**
     * Removes only the first entry whose yMd matches, so any duplicates stay in the list.
     */
    public void removeEventDay(String date){
        for (int i=0;i<event_days.size();i++){
            if(event_days.get(i).getyMd().equals(date)){
                event_days.remove(i);
                invalidate();
                break;
            }
        }
    }

    /**
     * 清除所有的圆点标记
     */
    public void clearEventDay(){
        event_days.clear();
        invalidate();
    }

    /**
     * 设置是否可touch，false不会有touch效果
     */
    public void setIsTouch(boolean isTouch) {
        // No redraw is triggered here; the flag takes effect from the next touch event.
        this.isTouch = isTouch;
    }

    /**
     * 通过当前第几个天数标记日期
     */
    public void setCurrentDateByPos(int pos){
        // The listener is not called here; it is only called from touch_up.
        mCurrentPos = pos;
        invalidate();
    }

    public void setCurrentDateByDate(){

    }

    /**
     *获取当前日期
     */
    public String getCurrentDate(){
        // Returns the yMd of the selected day.
        return dayOfWeek[mCurrentPos].getyMd();
    }

    /**
     *获取当前选中的位置
     */
    public int getCurrentPos(){
        return  mCurrentPos;
    }


    public void setOnDayChangeListener(OnDayChangeListener onDayChangeListener) {
        this.onDayChangeListener = onDayChangeListener;
    }

    /**
     * Receives the newly selected index and that day's getyMd() value.
     */
    public interface OnDayChangeListener{
        void dayChange(int position, String yyyyMMdd);
    }

   /**
    * Layout of one cell: its circle centre, event-dot Y and number baseline, all refreshed on
    * every draw.
    */
   private class DotItem{
        public float x;
        public float c_y;
        public float event_y;
        public float number_y;
        public boolean isSelect;
        public DotItem(float x,float c_y,float event_y,float number_y,boolean isSelect){
            this.x=x;
            this.event_y=event_y;
            this.c_y=c_y;
            this.number_y=number_y;
            this.isSelect = isSelect;
        }

   }


    /**
     * Straight-line distance between the two points.
     */
    private float spacing(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }
    private int dip2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
    private int sp2px(Context context, float spValue) {
        // Adds 0.5 before truncating so the result rounds: 14sp at scale 2.625 gives 36.75 + 0.5 =
        // 37.25, which becomes 37.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
