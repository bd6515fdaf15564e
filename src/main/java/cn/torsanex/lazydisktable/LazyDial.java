/*
 * Draws a ring-shaped day planner: the hours minTime..maxTime are labelled around a ring, the slot
 * at the top is painted as unavailable, and arcs mark full periods, reserved periods and the
 * currently checked period. Times come in as floats read as hour plus minutes/100 (10.3 means
 * 10:30), and getNewElementForTime turns them into a start angle and sweep using the
 * degrees-per-minute value from initScale. A tap that ends inside the ring becomes an angle, then
 * a one-hour or half-hour choice, which is dropped if it touches a full period; every accepted or
 * moved selection is reported through the monitor. setMonitor has to come before setChecked,
 * setReserveds, the move methods and unReserveSuccess, since each of them calls the monitor
 * directly.
 */
package cn.torsanex.lazydisktable;

import com.calderio.lazyfit.util.DensityUtil;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

class LazyDial extends View {
    
    private  static final String TAG = "LazyDial";
    /**
     * Type codes stored in DiskElement.type; E_CHECKED marks the live selection, E_RESERVED and
     * E_FULL mark periods added from outside.
     */
    private static final int E_CHECKED = 0;
    private static final int E_RESERVED = 1;
    private static final int E_FULL = 2;
    
    private RectF oval_rectF;
    private float width;
    private float height;
    /**
     * Starts in dp and textSize below starts in sp; loadAttributeSet replaces both with pixel
     * values before init reads them.
     */
    private float diskWidth = 30; // dp
    private float textSize = 18; // 四周文字大小 sp

    private Paint paint_border;     // 边框画笔
    private Paint paint_background; // 背景画笔
    private Paint paint_mark; // 文字画笔
    private Paint paint_markLine; // 刻度画笔
    private Paint paint_notWork; // 不可预约
    private Paint paint_checked; // 当前区域
    private Paint paint_reserved; // 预约区域
    private Paint paint_full; // 满区域
    
    private float markLine_lenght; // 刻度长度
    private float textRadius; // 文字半径
    /**
     * Radii of the ring edges; the coloured arcs are stroked along the midpoint between them with
     * stroke width diskWidth, so each arc fills the band exactly.
     */
    private float diskRadius_outer;
    private float diskRadius_inside;
    
    private int maxTime = 22;
    private int minTime = 9;
    /**
     * Minutes that moveUpChecked and moveDownChecked shift the selection by.
     */
    private int moveTime = 15;

    private int diskBackgroundColor = 0xFFFFFFFF;
    private int diskCheckAreaColor = 0xFF02C588;
    private int diskReserverAreaColor = 0xFFFFA100;
    private int diskFullAreaColor = 0xFFD1D1D1;
    private int diskBorderColor = 0xFFF3F3F3;
    private int diskBellMarkTextColor = 0xFF616161;
    private int diskBellMarkLineColor = 0xFFB4B4B4;

    private Context mContext;

    /**
     * Angles in canvas degrees (0 at three o'clock, growing clockwise) of minTime and maxTime;
     * with the defaults 9..22 they are about -77.14 and 257.14, leaving one unit_angle gap at the
     * top.
     */
    private float first_angle;
    private float end_angle;
    /**
     * Degrees per minute, unit_angle / 60; with the defaults 360/14/60 ≈ 0.4286.
     */
    private float scale;

    private float unit_angle; //每个刻度对应的角度
    private int markCount; // 刻度总数
    private float[] markAngles; // 刻度开始的角度

    //reserve mes
    private ArrayList<DiskElement> queue_elements = new ArrayList<>();
    private ArrayList<DiskElement> reserved_elements = new ArrayList<>();
    private ArrayList<DiskElement> full_elements = new ArrayList<>();
    /**
     * The selection being edited; null when nothing is checked, and all move and query methods
     * read it.
     */
    private DiskElement current_element;
    
    private boolean isTouch = true;
    private boolean isSelectHalfHour = false;

    private monitor Monitor;

    /**
     *
     * 选择区域变化时的回调
     */

    public interface monitor {
        /**
         * Receives the selection in hours and minutes, plus whether another moveUpChecked or
         * moveDownChecked stays clear of the ring ends and of full periods.
         */
        void checkMove(int startHour, int startMinute, int endHour, int endMinute, boolean canMoveUp, boolean canMoveDown);
    }

    public LazyDial(Context context) {
        super(context);
        // Attributes are read first because init copies diskWidth and textSize into the paints and
        // initScale needs minTime and maxTime.
        loadAttributeSet(null, context);
        init(context);
        initScale();
    }

    public LazyDial(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributeSet(attrs, context);
        init(context);
        initScale();
    }

    public LazyDial(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributeSet(attrs, context);
        init(context);
        initScale();
    }

    private void init(Context context) {
        mContext = context;
        // Tick length in pixels; onSizeChanged subtracts it when sizing the ring, so it must be
        // set before the first layout.
        markLine_lenght = DensityUtil.dip2px(context, 7);
        paint_background = new Paint();
        paint_background.setStyle(Paint.Style.STROKE);
        paint_background.setColor(diskBackgroundColor);
        paint_background.setStrokeWidth(diskWidth);
        paint_background.setAntiAlias(true);

        paint_border = new Paint();
        paint_border.setStyle(Paint.Style.STROKE);
        paint_border.setStrokeWidth(DensityUtil.dip2px(context, 1));
        paint_border.setAntiAlias(true);
        paint_border.setColor(diskBorderColor);

        paint_mark = new Paint();
        paint_mark.setStyle(Paint.Style.FILL);
        paint_mark.setAntiAlias(true);
        paint_mark.setColor(diskBellMarkTextColor);
        paint_mark.setTextSize(textSize);
        paint_mark.setTextAlign(Paint.Align.CENTER);

        paint_markLine = new Paint();
        paint_markLine.setStyle(Paint.Style.FILL);
        paint_markLine.setStrokeWidth(DensityUtil.dip2px(context, 2));
        paint_markLine.setAntiAlias(true);
        paint_markLine.setColor(diskBellMarkLineColor);

        paint_notWork = new Paint();
        paint_notWork.setStyle(Paint.Style.STROKE);
        paint_notWork.setStrokeWidth(diskWidth);
        paint_notWork.setAntiAlias(true);
        paint_notWork.setColor(diskFullAreaColor);

        // 下面的画笔复用 paint_background 的参数
        paint_checked = new Paint(paint_background);
        paint_checked.setColor(diskCheckAreaColor);

        paint_reserved = new Paint(paint_background);
        paint_reserved.setColor(diskReserverAreaColor);

        paint_full = new Paint(paint_background);
        paint_full.setColor(diskFullAreaColor);
    }

    private void loadAttributeSet(AttributeSet attrs, Context context) {
        // Without attributes but with a context, only the unit conversion runs; with no context at
        // all the sizes stay in dp and sp numbers.
        if (attrs != null && context != null){
            // 读xml属性并赋值
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LazyDiskTable, 0, 0);
            try{
                moveTime = typedArray.getInt(R.styleable.LazyDiskTable_diskMoveTime, moveTime);
                maxTime = typedArray.getInt(R.styleable.LazyDiskTable_diskMaxTime, maxTime);
                minTime = typedArray.getInt(R.styleable.LazyDiskTable_diskMinTime, minTime);
                // Each default is converted to pixels first, so a missing attribute gives the same
                // size as the no-attribute path below.
                textSize = typedArray.getDimensionPixelSize(R.styleable.LazyDiskTable_diskTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics()));
                diskWidth = typedArray.getDimensionPixelSize(R.styleable.LazyDiskTable_diskWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, diskWidth, context.getResources().getDisplayMetrics()));
                diskBackgroundColor = typedArray.getColor(R.styleable.LazyDiskTable_diskBackgroundColor, diskBackgroundColor);
                diskBorderColor = typedArray.getColor(R.styleable.LazyDiskTable_diskBorderColor, diskBorderColor);
                diskCheckAreaColor = typedArray.getColor(R.styleable.LazyDiskTable_diskCheckAreaColor, diskCheckAreaColor);
                diskReserverAreaColor = typedArray.getColor(R.styleable.LazyDiskTable_diskReserverAreaColor, diskReserverAreaColor);
                diskFullAreaColor = typedArray.getColor(R.styleable.LazyDiskTable_diskFullAreaColor, diskFullAreaColor);
                diskBellMarkTextColor = typedArray.getColor(R.styleable.LazyDiskTable_diskBellMarkTextColor, diskBellMarkTextColor);
                diskBellMarkLineColor = typedArray.getColor(R.styleable.LazyDiskTable_diskBellMarkLineColor, diskBellMarkLineColor);
            }finally {
                typedArray.recycle();
            }
        } else if (context != null) {
            // Built in code (no attributes): the defaults are converted from sp/dp all the same.
            textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics());
            diskWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, diskWidth, context.getResources().getDisplayMetrics());
        }
    }

    // 计算每个刻度的角度和初始角度
    public void initScale() {

        // One label per hour including both ends, e.g. 9..22 gives 14 marks; 13 of the slots hold
        // hours and one is the unavailable gap at the top.
        markCount = maxTime - minTime + 1;

        unit_angle = 360f / markCount;
        scale = unit_angle / 60;
        // The first hour begins half a unit clockwise of straight up, so the gap slot is centred
        // on twelve o'clock.
        first_angle = -90 + unit_angle / 2f;
        end_angle = 270 - unit_angle / 2f;

        markAngles = new float[markCount];

        // markAngles[i] = first_angle + i * unit_angle, the angle where hour minTime + i begins;
        // getEndTimeOfAngle and getStartTimeOfAngle search this array.
        for (int i = 0; i < markCount; i++) {
            if (i == 0) {
                markAngles[i] = -90 + unit_angle / 2f;
            } else {
                markAngles[i] = markAngles[i - 1] + unit_angle;
            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // 文字半径，文字中心为起点
        textRadius = (w / 2f) - (textSize / 2);
        // 扇形外径，文字起点半径加到刻度起点半径（文字中心加到表盘外）
        diskRadius_outer = w / 2f - textSize - markLine_lenght - DensityUtil.dip2px(mContext, 9);
        // 扇形内径
        diskRadius_inside = diskRadius_outer - diskWidth;
        // 算中间圆圈
        float radius_mid = diskRadius_inside + diskWidth / 2;
        // 把画bound矩形
        oval_rectF = new RectF(-radius_mid, -radius_mid, radius_mid, radius_mid);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // canvas 写到中心画
        canvas.translate(width / 2, height / 2);

        // Draw Background
        canvas.drawArc(oval_rectF, 0, 360, false, paint_background);
        // Draw Outer Border
        canvas.drawCircle(0, 0, diskRadius_outer, paint_border);
        // Draw Inside border
        canvas.drawCircle(0, 0, diskRadius_inside, paint_border);
        // Draw mark
        canvas.save();
        // The labels go at the same angles as markAngles, one per hour starting from first_angle.
        float k = unit_angle;
        // 第一个刻度文字的角度
        float tempH = -90 + unit_angle / 2f;
        for (int i = 0; i < markCount; i++) {
            // 计算文字四周的坐标
            float valueCosTemp = (float) (textRadius * Math.cos(Math.PI * tempH / 180));
            float valueSinTemp = (float) (textRadius * Math.sin(Math.PI * tempH / 180));
            Paint.FontMetrics fontMetrics = paint_mark.getFontMetrics();
            float top = fontMetrics.top;
            float bottom = fontMetrics.bottom;
            // Moving the point down by the middle of top and bottom font metrics centres the text
            // vertically on the computed point.
            int basLineY = (int) (valueSinTemp - top / 2f - bottom / 2f);
            canvas.drawText(String.valueOf(minTime + i), valueCosTemp, basLineY, paint_mark);
            tempH += k;
        }

        // DRAW mark line
        canvas.rotate(180 + unit_angle / 2f);
        for (int i = 0; i < markCount; i++) {
            // 画线高度
            canvas.drawLine(0, diskRadius_inside, 0, diskRadius_outer, paint_border);
            canvas.drawLine(0, diskRadius_outer + DensityUtil.dip2px(mContext, 4), 0, diskRadius_outer + markLine_lenght + DensityUtil.dip2px(mContext, 4), paint_markLine);
            canvas.rotate(unit_angle, 0, 0);
        }

        // Undoes the rotations so the arcs below use screen angles directly.
        canvas.restore();

        // DRAW not work
        canvas.drawArc(oval_rectF, -90 - unit_angle / 2f - (float) 0.2, unit_angle + (float) 0.2, false, paint_notWork);

        // Each arc starts 0.2° earlier and runs 0.2° longer than its period. Drawing order is
        // full, reserved, then checked, so the selection paints over the others.
        for (DiskElement disk : full_elements) {
            canvas.drawArc(oval_rectF, disk.start_angle - (float) 0.2, disk.oval + (float) 0.2, false, paint_full);
        }

        for (DiskElement disk : reserved_elements) {
            canvas.drawArc(oval_rectF, disk.start_angle - (float) 0.2, disk.oval + (float) 0.2, false, paint_reserved);
        }

        if (current_element != null)
            canvas.drawArc(oval_rectF, current_element.start_angle - (float) 0.2, current_element.oval + (float) 0.2, false, paint_checked);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouch){
            return false;
        } else {
            // ACTION_DOWN is taken without action; returning true lets the view keep getting the
            // gesture so the ACTION_UP arrives to touch_up.
            switch (event.getAction() & MotionEvent.ACTION_MASK) { // 获得主要拖去的动作
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    touch_up(event);
                    break;
            }
            return true;
        }
    }

    public void touch_up(MotionEvent event) {
        // 计算出相对于中心点的坐标
        float x = event.getX() - width / 2;
        float y = event.getY() - height / 2;
        // 计算出该坐标和原点的距离
        float r = spacing(0, 0, x, y);
        // Only taps in the band between the ring's inner and outer radii count, and the gap slot
        // is excluded by the angle test below.
        if (isTouchDisk(r)) {
            // 有效区域
            float angle = getCentralAngle(x, y, r); // angle角度为相对于原点的角度
            if (angle > first_angle && angle < end_angle) {
                if (isFull(angle)) {
                    return;
                }
                float startTime;
                float overTime;
                // In half-hour mode the half of the hour tapped picks hh:00–hh:30 or
                // hh:30–(hh+1):00, with 0.3 meaning 30 minutes; otherwise the whole tapped hour is
                // used.
                if (isSelectHalfHour) {
                    if (isTouchSideOfUpOrDown(angle)) {
                        startTime = getStartTimeOfAngle(angle);
                        overTime = startTime + (float) 0.3;
                    } else {
                        overTime = getEndTimeOfAngle(angle);
                        // Example: end 13 gives (13 - 1) + 0.3 = 12.3, i.e. 12:30–13:00.
                        startTime = (int) overTime - 1 + (float) 0.3;
                    }
                } else {
                    overTime = getEndTimeOfAngle(angle);
                    startTime = overTime - 1;
                }
                // A nonzero offset means the choice crosses the edge of a full period, so the tap
                // is ignored and the old selection stays.
                if (offset(startTime, overTime) == 0) {
                    setChecked(startTime, overTime);
                    invalidate();
                }
            }
        }
    }

    private boolean isTouchSideOfUpOrDown(float angle) {
        // f counts unit_angle steps from first_angle, so its fraction is the position inside an
        // hour. Truncation goes toward zero, so angles below first_angle use the mirrored test.
        float f = ((angle - first_angle) / scale) / 60;
        int a = (int) f;
        Log.d("zhen", "t --- >" + f + " count: ----> " + a);
        boolean b;
        if (angle > first_angle) {
            b = Math.abs(f - a) <= 0.5;
        } else {
            b = Math.abs(f - a) >= 0.5;
        }
        return b;
    }

    private float getEndTimeOfAngle(float angle) {
        // Finds the first hour mark past the angle; that mark's hour ends the tapped slot.
        // Defaults, angle 10: index 4 (≈25.71) is the first larger, giving 13.
        int count = 0;
        for (int i = 0; i < markCount; i++) {
            if (markAngles[i] > angle) {
                count = i;
                break;
            }
        }
        return minTime + count;
    }

    private float getStartTimeOfAngle(float angle) {
        int count = 0;
        for (int i = 0; i < markCount; i++) {
            if (markAngles[i] > angle) {
                count = i;
                break;
            }
        }
        // Same search as getEndTimeOfAngle, one hour earlier, so the result is the hour whose slot
        // holds the angle.
        return (minTime + count - 1);
    }

    // touch 到内圈和外圈之间才有效
    private boolean isTouchDisk(float r) {
        return (r > diskRadius_inside && r < diskRadius_outer);
    }

    // 用反正弦函数算出弧度，再转化为角度
    private float getCentralAngle(float x, float y, float r) {
        // Chord length from (r, 0) to the point; 2·asin(chord / 2r) is the unsigned angle from the
        // +x axis, between 0 and 180 degrees.
        double spacing = Math.sqrt((r - x) * (r - x) + (0 - y) * ((0 - y)));
        float angle_hu = (float) (2 * Math.asin((spacing / (2 * r))));
        float angle = (float) (57.29577951308232 * angle_hu);
        // Maps to the range used by drawArc: upper right becomes negative (down to -90), upper
        // left becomes 360 - angle (180 to 270), the lower half stays as is.
        return (x > 0 && y < 0) ? -angle : ((x < 0 && y < 0) ? 360 - angle : angle);
    }

    // 该角度是否落在已满区域内
    private boolean isFull(float angle) {
        boolean b = false;
        for (DiskElement full : full_elements) {
            // Strict bounds, so an angle exactly on a full period's edge is not counted as full.
            if (angle > full.start_angle && angle < full.start_angle + full.oval) {
                b = true;
            }
        }
        return b;
    }

    // 返回当前范围的偏移量，
    public int offset(float startTime, float endTime) {
        // Returns minutes between the selection's crossing end and the full period's edge, 0 when
        // no start or end of a full period lies strictly inside. Example: full 12:30–14:00 and
        // selection 12.0–13.0 gives getTimeSpaceOfMin(12.3, 13.0) = 750 - 780 = -30.
        int offset = 0;
        for (DiskElement full : full_elements) {
            float fullStart = full.startHour + full.startMinute / 100f;
            float fullOver = full.endHour + full.endMinute / 100f;
            if (startTime < fullStart && endTime > fullStart) {
                offset = getTimeSpaceOfMin(fullStart, endTime);
                break;
            }
            if (startTime < fullOver && endTime > fullOver) {
                offset = getTimeSpaceOfMin(fullOver, startTime);
                break;
            }
        }
        return offset;
    }

    // 计算两个点之间的距离
    private float spacing(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    private int getTimeSpaceOfMin(float a, float b) {
        // a - b in minutes, reading each float as hour.minutes/100; e.g. a = 14.0, b = 12.3 gives
        // 840 - 750 = 90. Rounding the fraction keeps 12.3 at 30 minutes despite float error.
        int aHour = (int) a;
        int aMin = Math.round((a - aHour) * 100);
        int bHour = (int) b;
        int bMin = Math.round((b - bHour) * 100);
        return ((aHour * 60) + aMin) - ((bHour * 60) + bMin);
    }


     private float adjustTheTime(float adjust, int offset) {
         // Splits offset into hours and minutes and adds them to an hour.minutes/100 time,
         // borrowing so a whole hour with a negative offset reads as the previous hour plus 60
         // minutes.
         int offsetHour = offset / 60;
         int offsetMin = offset - offsetHour * 60;
         int adjustHour = (int) adjust;
         if (adjust - adjustHour == 0 && offset < 0)
             adjust = adjust - 1 + (float) 0.6;
         return offsetHour + adjust + offsetMin / 100f;
     }


    public void setMaxTime(int time) {
        // Keeps the smaller of the current and requested values, so the range can only shrink
        // here: 22 then setMaxTime(20) gives 20, setMaxTime(23) keeps 22. Elements already added
        // keep angles from the old scale, so range changes belong before elements are set.
        maxTime = time > maxTime ? maxTime : time;
        initScale();
        invalidate();
    }

    public void setMinTime(int time) {
        // Keeps the larger value, so minTime can only rise.
        minTime = time < minTime ? minTime : time;
        initScale();
        invalidate();
    }

    public void setIsTouch(boolean touch) {
        isTouch = touch;
    }

    public void setChecked(float startTime, float endTime) {
        // Replaces any earlier selection and reports it with the move flags worked out against the
        // full periods.
        current_element = getNewElementForTime(startTime, endTime, E_CHECKED);
        Monitor.checkMove(current_element.startHour, current_element.startMinute, current_element.endHour, current_element.endMinute, isMoveUp(), isMoveDown());
        invalidate();
    }

    public void setReserveds(float startTime, float endTime) {
        // Reports the reserved period with both move flags false, as a reserved period is not
        // movable.
        DiskElement reserved_element = getNewElementForTime(startTime, endTime, E_RESERVED);
        reserved_elements.add(reserved_element);

        Monitor.checkMove(reserved_element.startHour,reserved_element.startMinute,reserved_element.endHour,reserved_element.endMinute,false,false);
        invalidate();
    }

    public void setFulls(float startTime, float endTime) {
        DiskElement full_element = getNewElementForTime(startTime, endTime, E_FULL);
        full_elements.add(full_element);
        invalidate();
    }

    public void setIsSelectHalfHour(boolean b) {
        isSelectHalfHour = b;
    }

    private DiskElement getNewElementForTime(float s, float e, int type) {

        int startHour = (int) s;
        // Rounding to the nearest 1/100 turns 10.3 into 30 minutes even when the float is slightly
        // off.
        int startMinute = Math.round((s - startHour) * 100);
        int endHour = (int) e;
        int endMinute = Math.round((e - endHour) * 100);

        // Only the hours are checked against the range; an out-of-range start or end hour throws
        // RuntimeException.
        if (startHour < minTime || endHour > maxTime) {
            throw new RuntimeException("timeout");
        }

        int timeSpace = ((endHour * 60) + endMinute) - ((startHour * 60) + startMinute);

        DiskElement diskElement = new DiskElement();
        diskElement.type = type;
        // Example with defaults: 10:30 gives -77.14 + (60 + 30) · 0.4286 ≈ -38.57; a one-hour span
        // gives a sweep of 60 · 0.4286 ≈ 25.71.
        diskElement.start_angle = first_angle + ((((startHour - minTime) * 60) + startMinute) * scale); // 开始的角度
        diskElement.oval = timeSpace * scale;
        diskElement.startHour = startHour;
        diskElement.startMinute = startMinute;
        diskElement.endHour = endHour;
        diskElement.endMinute = endMinute;
        return diskElement;
    }

     public void moveUpChecked(){
         // Only the start angle moves; the sweep stays, so the selection keeps its length.
         current_element.start_angle -= (moveTime * scale);

         int startHour = current_element.startHour;
         int startMin = current_element.startMinute;
         int endHour = current_element.endHour;
         int endMin = current_element.endMinute;

         // Borrows an hour when the minute is 0: 11:00–12:00 moved by 15 becomes 10:45–11:45.
         if (startMin == 0) {
             startHour -= 1;
             startMin = 60;
         }

         startMin -= moveTime;
         
         if (endMin == 0) {
             endHour -= 1;
             endMin = 60;
         }
         endMin -= moveTime;
         
         current_element.startHour = startHour;
         current_element.startMinute = startMin;
         current_element.endHour = endHour;
         current_element.endMinute = endMin;

         Monitor.checkMove(current_element.startHour, current_element.startMinute, current_element.endHour, current_element.endMinute, isMoveUp(), isMoveDown());
         invalidate();
     }

    public void moveDownChecked(){
        // No range or full-period check here; callers rely on the canMoveDown flag last reported
        // to the monitor.
        current_element.start_angle += (moveTime * scale);

        int startHour = current_element.startHour;
        int startMin = current_element.startMinute;
        int endHour = current_element.endHour;
        int endMin = current_element.endMinute;

        // count
        startMin += moveTime;
        // The minute is set to 0 rather than keeping the remainder, so the hour carry holds when
        // moveTime steps land exactly on the hour, e.g. 10:45 + 15 gives 11:00.
        if (startMin >= 60) {
            startHour += 1;
            startMin = 0;
        }
        
        endMin += moveTime;
        if (endMin >= 60) {
            // The end hour carries over on its own. 10:45–11:45 moved by 15 becomes
            // 11:00–12:00.
            endHour += 1;
            endMin = 0;
        }

        // set
        current_element.startHour = startHour;
        current_element.startMinute = startMin;
        current_element.endHour = endHour;
        current_element.endMinute = endMin;

        Monitor.checkMove(current_element.startHour, current_element.startMinute, current_element.endHour, current_element.endMinute, isMoveUp(), isMoveDown());
        invalidate();
    }

    /**
     * False at the first hour or when the selection's start, truncated to whole degrees, equals
     * the truncated end of any full period.
     */
    private boolean isMoveUp() {
        boolean a = true;
        if (current_element.start_angle <= first_angle) {
            a = false;
        } else {
            for (DiskElement e : full_elements) {
                if ((int)current_element.start_angle == (int)(e.start_angle + e.oval)) {
                    a = false;
                }
            }
        }
        return a;
    }

    private boolean isMoveDown(){
        boolean a = true;
        // Mirror of isMoveUp: false at end_angle or when the selection's end meets the truncated
        // start of a full period.
        if (current_element.start_angle + current_element.oval >= end_angle) {
            a = false;
        } else {
            for (DiskElement e : full_elements) {
                if ((int)(current_element.start_angle + current_element.oval) == (int)e.start_angle) {
                    a = false;
                }
            }
        }
        return a;
    }

    public void reserveSuccess(){
        // The selection becomes a reserved arc, and touch is turned off so no new selection can be
        // made until unReserveSuccess.
        current_element.type = E_RESERVED;
        reserved_elements.add(current_element);
        current_element = null;
        isTouch = false;
        invalidate();
    }

    public void unReserveSuccess() {
        // Takes the newest reserved element, the one reserveSuccess added.
        // Throws IndexOutOfBoundsException when the list is empty.
        current_element = reserved_elements.remove(reserved_elements.size() - 1);
        // Touch is enabled again and the restored selection is reported, reversing reserveSuccess.
        isTouch = true;
        Monitor.checkMove(current_element.startHour,current_element.startMinute,current_element.endHour,current_element.endMinute,isMoveUp(),isMoveDown());
        invalidate();
    }

    public void clearChecked() {
        current_element = null;
        invalidate();
    }

    public void clearQueues() {
        queue_elements.clear();
        invalidate();
    }

    public void clearReserveds() {
        reserved_elements.clear();
        invalidate();
    }

    public void clearFull() {
        full_elements.clear();
        invalidate();
    }

    public String getStartTime() {
        // Formats "H:MM" with a zero minute shown as "00", e.g. 9:00; returns an empty string when
        // nothing is checked.
        return current_element == null ? "" : (current_element.startHour + ":" + (current_element.startMinute == 0 ? "00" : String.valueOf(current_element.startMinute)));
    }

    public String getEndTime() {
        return current_element == null ? "" : (current_element.endHour + ":" + (current_element.endMinute == 0 ? "00" : String.valueOf(current_element.endMinute)));
    }

    public void setMonitor(monitor monitor) {
        // Required before any call that reports a selection, since those calls use this field
        // without a null test.
        this.Monitor = monitor;
    }
}
