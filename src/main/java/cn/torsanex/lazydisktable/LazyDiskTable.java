/*
 * Builds a time-range picker as a RelativeLayout that places a time label, two step buttons and an
 * action button around an invisible 1x1 anchor at its center, and lays a LazyDial over the whole
 * area. The dial reports each change of its checked range through a monitor, which formats the
 * label, enables or disables the step buttons and forwards the raw hours and minutes to a
 * TimeChangeListener. The step buttons call back into the dial, and the action button reports the
 * last type given to setActionType to an ActionClickListener. Most other public methods pass
 * straight to the dial, while the success methods also reset the buttons.
 */
package cn.torsanex.lazydisktable;

import com.calderio.lazyfit.util.DensityUtil;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Composite view whose children are all created in code, so it works both from a layout file and
 * from a constructor call.
 */
public class LazyDiskTable extends RelativeLayout {
    //预约
    public static final int RESERVE_ACTION = 0;
    //取消预约
    public static final int CANCEL_RESERVE_ACTION = 1;
    //请假
    public static final int LEAVE_ACTION = 2;
    //已请假
    public static final int LEAVE_SUCCESS = 3;
    //已选中
    public static final int SELECT_ACTION = 4;
    //未选中
    public static final int DONT_SELECT_ACTION = 5;
    //无时间
    public static final int NO_TIME_ACTION = 6;
    //改签
    public static final int CHANGE_ACTION = 7;
    //已改签
    public static final int CHANGE_SUCCESS = 8;
    //记录当前状态
    private int ACTION_TYPE = 0;
    /**
     * Invisible 1x1 view centered in the parent, used only as the anchor the time label is placed
     * above.
     */
    View center;
    TextView tv_time;
    Button bt_moveDown, bt_moveUp, bt_action;
    LazyDial lazyDial;
    private Context mContext;
    /**
     * Indexed by the action type constants, so each entry's position must match its constant's
     * value; for example CHANGE_SUCCESS (8) shows the same text as CHANGE_ACTION (7) and differs
     * only in color and background.
     */
    private String[] ActionTexts = {"预约", "取消预约", "请假", "已请假", "预约", "已预约", "已约满", "改签", "改签"};
    private ActionClickListener actionClickListener;
    private TimeChangeListener timeChangeListener;
    /**
     * Only asks the dial to step the checked range; the label and button states change later, when
     * the dial reports back through dialMonitor.
     */
    private OnClickListener moveUpClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            lazyDial.moveUpChecked();
        }
    };
    private OnClickListener moveDownClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            lazyDial.moveDownChecked();
        }
    };
    /**
     * Registered on the dial at the end of init and invoked by it, so it may run only once tv_time
     * and both step buttons exist.
     */
    private LazyDial.monitor dialMonitor = new LazyDial.monitor() {
        @Override
        public void checkMove(int startHour, int startMin, int endHour, int endMin, boolean isUp, boolean isDown) {

            // Only a zero minute is padded: 9, 0, 10, 30 gives "9:00~10:30", while any other
            // minute and every hour are printed as plain numbers.
            String startmin, endmin;
            if (startMin == 0) {
                startmin = "00";
            } else {
                startmin = String.valueOf(startMin);
            }
            if (endMin == 0) {
                endmin = "00";
            } else {
                endmin = String.valueOf(endMin);
            }
            tv_time.setText(startHour + ":" + startmin + "~" + endHour + ":" + endmin);
            // Step-button availability follows the dial's isUp and isDown flags on every reported
            // move.
            setIsButtonTouch(isUp, isDown);
            // The listener receives the raw integers, not the formatted label text.
            if (timeChangeListener != null) {
                timeChangeListener.getTime(startHour, startMin, endHour, endMin);
            }
        }
    };

    public LazyDiskTable(Context context) {
        super(context);
        init(context, null);
    }

    public LazyDiskTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LazyDiskTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Every child gets a generated id so the RelativeLayout rules can refer to it, and attrs go to
     * the LazyDial so attributes from a layout file configure the dial.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        center = new View(context);
        center.setId(View.generateViewId());
        LayoutParams layoutParams = new LayoutParams(1, 1);
        layoutParams.addRule(CENTER_IN_PARENT);
        layoutParams.topMargin = DensityUtil.dip2px(context, 12);
        center.setLayoutParams(layoutParams);

        tv_time = new TextView(context);
        tv_time.setId(View.generateViewId());
        LayoutParams lp_time = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_time.addRule(CENTER_HORIZONTAL);
        // Vertical chain: bt_moveUp sits above tv_time, tv_time above the center anchor,
        // bt_moveDown below tv_time, and bt_action below bt_moveDown.
        lp_time.addRule(RelativeLayout.ABOVE, center.getId());
        tv_time.setTextColor(context.getResources().getColor(R.color.time_text));
        tv_time.setLayoutParams(lp_time);
        // The single-argument setTextSize uses scaled pixels, so 26 follows the user's font scale.
        tv_time.setTextSize(26);

        bt_moveDown = new Button(context);
        bt_moveDown.setId(View.generateViewId());
        bt_moveDown.setBackground(null);
        LayoutParams lp_moveDown = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_moveDown.addRule(CENTER_HORIZONTAL);
        lp_moveDown.addRule(RelativeLayout.BELOW, tv_time.getId());
        lp_moveDown.topMargin = DensityUtil.dip2px(context, 0);
        bt_moveDown.setLayoutParams(lp_moveDown);
        bt_moveDown.setText("15min");
        bt_moveDown.setTextSize(12);
        bt_moveDown.setTextColor(getResources().getColor(R.color.button_no_click));
        // setDrawableLeft reads mContext, which is why mContext is assigned at the very start of
        // init.
        setDrawableLeft(bt_moveDown, R.drawable.ic_move_down);

        bt_moveUp = new Button(context);
        bt_moveUp.setId(View.generateViewId());
        bt_moveUp.setBackground(null);
        LayoutParams lp_moveUp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_moveUp.addRule(CENTER_HORIZONTAL);
        lp_moveUp.addRule(RelativeLayout.ABOVE, tv_time.getId());
        lp_moveUp.bottomMargin = DensityUtil.dip2px(context, 0);
        bt_moveUp.setLayoutParams(lp_moveUp);
        bt_moveUp.setText("15min");
        bt_moveUp.setTextSize(12);
        bt_moveUp.setTextColor(getResources().getColor(R.color.button_no_click));
        setDrawableLeft(bt_moveUp, R.drawable.ic_move_up);


        bt_action = new Button(context);
        bt_action.setId(View.generateViewId());
        LayoutParams lp_action = new LayoutParams(DensityUtil.dip2px(context, 120), DensityUtil.dip2px(context, 40));
        lp_action.addRule(CENTER_HORIZONTAL);
        lp_action.addRule(BELOW, bt_moveDown.getId());
        lp_action.topMargin = DensityUtil.dip2px(context, 0);
        bt_action.setLayoutParams(lp_action);
        bt_action.setTextSize(16);
        // Must run after bt_action is created, because setActionType writes its text, color and
        // background straight away.
        setActionType(RESERVE_ACTION);

        lazyDial = new LazyDial(context, attrs);
        LayoutParams lp_lazy = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lazyDial.setLayoutParams(lp_lazy);

        // The dial is added last and fills the parent, so it is drawn above the other children and
        // is offered touch events before them.
        addView(center);
        addView(bt_moveDown);
        addView(tv_time);
        addView(bt_moveUp);
        addView(bt_action);
        addView(lazyDial);

        bt_moveUp.setOnClickListener(moveUpClickListener);
        bt_moveDown.setOnClickListener(moveDownClickListener);
        bt_action.setOnClickListener(new onActionClickListener());

        // setOnClickListener makes a view clickable, so disabling the step buttons has to come
        // after their listeners are attached or it would be undone.
        bt_moveUp.setClickable(false);
        bt_moveDown.setClickable(false);

        lazyDial.setMonitor(dialMonitor);

    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so a 14dp square is set first; without
     * bounds the icon would not show at a usable size.
     */
    private void setDrawableLeft(TextView view, int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, DensityUtil.dip2px(mContext, 14), DensityUtil.dip2px(mContext, 14));
        view.setCompoundDrawables(drawable, null, null, null);
    }


    public void setActionType(int type) {
        // Each LazyDiskTable keeps its own current type, and a click reports the type set last on
        // that instance. An unknown type is still stored,
        // but no case matches and the button keeps its previous text and look.
        ACTION_TYPE = type;
        // Types 0, 1, 2, 4 and 7 get the action_text color and normal background, and 3, 5, 6 and
        // 8 get button_no_click and the unwork background; clickability never changes, so clicks
        // on the greyed types still reach the listener.
        switch (ACTION_TYPE) {
            case RESERVE_ACTION://预约
                this.bt_action.setText(ActionTexts[0]);
                this.bt_action.setTextColor(mContext.getResources().getColor(R.color.action_text));
                this.bt_action.setBackground(mContext.getDrawable(R.drawable.bg_btn_action_normal));
                break;
            case CANCEL_RESERVE_ACTION://取消预约
                this.bt_action.setText(ActionTexts[1]);
                this.bt_action.setTextColor(mContext.getResources().getColor(R.color.action_text));
                this.bt_action.setBackground(mContext.getDrawable(R.drawable.bg_btn_action_normal));
                break;
            case LEAVE_ACTION://请假
                this.bt_action.setText(ActionTexts[2]);
                this.bt_action.setTextColor(mContext.getResources().getColor(R.color.action_text));
                this.bt_action.setBackground(mContext.getDrawable(R.drawable.bg_btn_action_normal));
                break;
            case LEAVE_SUCCESS://已请假
                this.bt_action.setText(ActionTexts[3]);
                this.bt_action.setTextColor(mContext.getResources().getColor(R.color.button_no_click));
                this.bt_action.setBackground(mContext.getDrawable(R.drawable.bg_btn_action_unwork));
                break;
            case SELECT_ACTION://已选中   可执行预约
                this.bt_action.setText(ActionTexts[4]);
                this.bt_action.setTextColor(mContext.getResources().getColor(R.color.action_text));
                this.bt_action.setBackground(mContext.getDrawable(R.drawable.bg_btn_action_normal));
                break;
            case DONT_SELECT_ACTION://未选中  已预约
                this.bt_action.setText(ActionTexts[5]);
                this.bt_action.setTextColor(mContext.getResources().getColor(R.color.button_no_click));
                this.bt_action.setBackground(mContext.getDrawable(R.drawable.bg_btn_action_unwork));
                break;
            case NO_TIME_ACTION://无时间
                this.bt_action.setText(ActionTexts[6]);
                this.bt_action.setTextColor(mContext.getResources().getColor(R.color.button_no_click));
                this.bt_action.setBackground(mContext.getDrawable(R.drawable.bg_btn_action_unwork));
                break;
            case CHANGE_ACTION://改签
                this.bt_action.setText(ActionTexts[7]);
                this.bt_action.setTextColor(mContext.getResources().getColor(R.color.action_text));
                this.bt_action.setBackground(mContext.getDrawable(R.drawable.bg_btn_action_normal));
                break;
            case CHANGE_SUCCESS://已改签
                this.bt_action.setText(ActionTexts[8]);
                this.bt_action.setTextColor(mContext.getResources().getColor(R.color.button_no_click));
                this.bt_action.setBackground(mContext.getDrawable(R.drawable.bg_btn_action_unwork));
                break;
        }
    }

    public void setActionClickListener(ActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }


    public void setTimeChangeListener(TimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    /**
     * Limits and ranges below are handed to the dial unchanged; their units and checks are
     * whatever LazyDial applies.
     */
    public void setMaxTime(int time) {
        lazyDial.setMaxTime(time);
    }

    public void setMinTime(int time) {
        lazyDial.setMinTime(time);
    }

    public void setChecked(float startTime, float endTime) {
        lazyDial.setChecked(startTime, endTime);
    }

    public void setReserveds(float startTime, float endTime) {
        lazyDial.setReserveds(startTime, endTime);
    }

    public void setFulls(float startTime, float endTime) {
        lazyDial.setFulls(startTime, endTime);
    }

    /**
     * Each flag is handled on its own, switching clickability, text color and icon together so the
     * look always matches whether the button responds.
     */
    public void setIsButtonTouch(boolean moveUp, boolean moveDown) {
        if (moveUp) {
            bt_moveUp.setClickable(true);
            bt_moveUp.setTextColor(getResources().getColor(R.color.button_click));
            setDrawableLeft(bt_moveUp, R.drawable.ic_move_up_click);
        } else {
            bt_moveUp.setClickable(false);
            bt_moveUp.setTextColor(getResources().getColor(R.color.button_no_click));
            setDrawableLeft(bt_moveUp, R.drawable.ic_move_up);
        }
        if (moveDown) {
            bt_moveDown.setClickable(true);
            bt_moveDown.setTextColor(getResources().getColor(R.color.button_click));
            setDrawableLeft(bt_moveDown, R.drawable.ic_move_down_click);
        } else {
            bt_moveDown.setClickable(false);
            bt_moveDown.setTextColor(getResources().getColor(R.color.button_no_click));
            setDrawableLeft(bt_moveDown, R.drawable.ic_move_down);
        }

    }

    public void setIsDiskTouch(boolean isDiskTouch) {
        lazyDial.setIsTouch(isDiskTouch);
    }

    public void setIsSelectHalfHour(boolean isSelectHalfHour) {
        lazyDial.setIsSelectHalfHour(isSelectHalfHour);
    }

    /**
     * Both step buttons are disabled before the dial records the reservation.
     */
    public void reserveSuccess() {
        setIsButtonTouch(false, false);
        lazyDial.reserveSuccess();
    }

    /**
     * Existing reservations are cleared before reserveSuccess, so the changed booking replaces the
     * old one instead of being added beside it.
     */
    public void changeSuccess() {
        setIsButtonTouch(false, false);
        lazyDial.clearReserveds();
        lazyDial.reserveSuccess();
    }

    /**
     * Only the dial is updated; step buttons, label and action type keep their current state.
     */
    public void unReserveSuccess() {
        lazyDial.unReserveSuccess();
    }

    /**
     * Blanks the label and blocks both the step buttons and dial touches, then shows the
     * LEAVE_SUCCESS look; the dial's ranges are left as they are.
     */
    public void leaveSuccess() {
        tv_time.setText("");
        setIsButtonTouch(false, false);
        setIsDiskTouch(false);
        setActionType(LEAVE_SUCCESS);
    }

    /**
     * The label is blanked here because clearing the checked range does not pass through
     * dialMonitor's formatting in this class.
     */
    public void clearChecked() {
        lazyDial.clearChecked();
        tv_time.setText("");
    }

    public void clearQueues() {
        lazyDial.clearQueues();
    }

    public void clearReserveds() {
        lazyDial.clearReserveds();
    }

    public void clearFull() {
        lazyDial.clearFull();
    }

    /**
     * Clears checked, queued, reserved and full ranges in turn; the action type and step-button
     * states stay unchanged.
     */
    public void clearAll() {
        clearChecked();
        clearQueues();
        clearReserveds();
        clearFull();
    }

    /**
     * Returns the last value given to setActionType, including a value that matched no case, or
     * RESERVE_ACTION as set during init.
     */
    public int getActionType() {
        return ACTION_TYPE;
    }

    /**
     * Both time getters read from the dial, not from the text in tv_time.
     */
    public String getStartTime() {
        return lazyDial.getStartTime();
    }

    public String getEndTime() {
        return lazyDial.getEndTime();
    }

    /**
     * Reads ACTION_TYPE at click time, so the listener always gets the most recent type; with no
     * listener set the click is ignored.
     */
    private class onActionClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            if (actionClickListener != null) {
                actionClickListener.onClick(view, ACTION_TYPE);
            }
        }
    }

    /**
     * actionType is one of the values passed to setActionType, normally one of the constants
     * above.
     */
    public interface ActionClickListener {
        void onClick(View view, int actionType);
    }

    /**
     * Called after every change the dial reports, with the minute values not padded.
     */
    public interface TimeChangeListener {
        void getTime(int startHour, int startMin, int endHour, int endMin);
    }
}
