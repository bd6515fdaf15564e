/*
 * Shows a step number as centred text on a circular background that switches between an active
 * look and a gray look. XML attributes give the initial checked state (default true) and number
 * (default 0). setCheck and setNumber change them later and re-apply the background or the text.
 */
package com.calderio.onlineclassroom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.calderio.lazyfit.onlineclassroom.R;

public class StepView extends AppCompatTextView {

    private int mNumber;
    private boolean mCheck;

    private Context mContext;

    public StepView(Context context){
        this(context, null);
    }

    public StepView(Context context, AttributeSet attributeSet){
        this(context, attributeSet, 0);
    }

    public StepView(Context context, AttributeSet attributeSet, int defstyle){
        super(context, attributeSet, defstyle);

        // Values are copied into fields before recycle and before init, because setBackground and
        // setNumberText read them.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.StepView);
        initParamsValue(typedArray, context);
        typedArray.recycle();

        init(context);
    }

    private void init(Context context){
        // mContext must be set before setBackground, which loads its drawables through it.
        mContext = context;

        setGravity(Gravity.CENTER);
        // The size is in sp, the TextView default unit.
        setTextSize(15f);

        setBackground();
        setNumberText();
    }

    private void initParamsValue(TypedArray typedArray, Context context){
        mCheck = typedArray.getBoolean(R.styleable.StepView_sv_check, true);
        mNumber = typedArray.getInteger(R.styleable.StepView_sv_number, 0);
    }

    private void setBackground(){
        if(mCheck){
            // Checked draws opaque white text on the step circle; unchecked draws dark text with a
            // 0x80 alpha on the gray circle.
            setTextColor(Color.parseColor("#FFFFFFFF"));
            setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.online_bg_step_circle));
        }else{
            setTextColor(Color.parseColor("#80303030"));
            setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.online_bg_step_circle_gray));
        }
    }

    private void setNumberText(){
        setText(String.valueOf(mNumber));
    }

    public void setCheck(boolean check){
        mCheck = check;
        setBackground();
    }

    public void setNumber(int number){
        mNumber = number;
        setNumberText();
    }

}
