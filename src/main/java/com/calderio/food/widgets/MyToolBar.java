/*
 * A RelativeLayout that inflates my_toolbar and fills its left, middle and right TextViews from
 * XML attributes: texts, left and right icons, and a middle text colour that defaults to black.
 * When the toolbar's context is an Activity, tapping the left view finishes it. Public setters
 * change text, drawables, colour and click listeners afterwards.
 */
package com.calderio.food.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderio.food.R;

import androidx.core.content.ContextCompat;

public class MyToolBar extends RelativeLayout {


    private TextView mLeftText;

    private String mLeftTextStr;

    private Drawable mLeftTextDrawable;

    private String mMiddleTextStr;

    private String mRightTextStr;

    private TextView mMiddleText;

    private int mMiddleTextColor;

    private Drawable mRightTextDrawable;

    private TextView mRightText;

    /**
     * All shorter constructors funnel into the four-argument one; its super call needs the API 21
     * View constructor.
     */
    public MyToolBar(Context context) {
        this(context, null);
    }

    public MyToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MyToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MyToolBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // With attachToRoot true the returned view is this toolbar, so findViewById searches the
        // freshly inflated children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.my_toolbar, this, true);
        mLeftText = (TextView) inflate.findViewById(R.id.left_text);
        mMiddleText = (TextView) inflate.findViewById(R.id.middle_text);
        mRightText = (TextView) inflate.findViewById(R.id.right_text);


        // Values resolve from the XML attrs first, then the defStyleAttr theme style, then
        // defStyleRes.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyToolBar, defStyleAttr, defStyleRes);

        mLeftTextStr = typedArray.getString(R.styleable.MyToolBar_leftText);
        mMiddleTextStr = typedArray.getString(R.styleable.MyToolBar_middleTex);
        mRightTextStr = typedArray.getString(R.styleable.MyToolBar_rightText);

        // Absent attributes yield null drawables, which simply leave that side of the TextView
        // empty.
        mLeftTextDrawable = typedArray.getDrawable(R.styleable.MyToolBar_LeftIcon);
        mRightTextDrawable = typedArray.getDrawable(R.styleable.MyToolBar_rightIcon);

        mMiddleTextColor = typedArray.getColor(R.styleable.MyToolBar_middleTextColor, Color.BLACK);


        mLeftText.setText(mLeftTextStr);
        mLeftText.setCompoundDrawablesWithIntrinsicBounds(mLeftTextDrawable, null, null, null);
        mMiddleText.setText(mMiddleTextStr);
        mMiddleText.setTextColor(mMiddleTextColor);
        mRightText.setText(mRightTextStr);
        mRightText.setCompoundDrawablesWithIntrinsicBounds(null, null, mRightTextDrawable, null);
        // Must come after the last typedArray read; reading after recycle is invalid.
        typedArray.recycle();
        // Runs last so mLeftText already exists; callers can replace it later because a TextView
        // keeps only one click listener.
        addDefaultListener();
    }


    /**
     * 宿主为activity时，left点击默认关闭该activity
     */
    private void addDefaultListener() {
        Context context = getContext();
        // Only a context that is itself an Activity qualifies; a wrapping context gets no default
        // back action.
        if (context instanceof Activity) {
            addBackAction((Activity) context);
        }
    }

    /**
     * 设置left点击事件返回当前的activity的finish
     *
     * @param activity
     */
    public void addBackAction(final Activity activity) {
        setLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * 设置点击事件
     *
     * @param listener
     */
    public void setLeftClickListener(OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
    }

    public void setLeftDrawable(int resDrawableId, int drawableWidth, int drawableHeight) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resDrawableId);
        // setCompoundDrawables draws with these bounds, for example 24 by 24 pixels whatever the
        // image's own size, unlike the intrinsic-bounds call used for XML icons.
        drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        mLeftText.setCompoundDrawables(drawable, null, null, null);
    }

    public void setLeftText(String text) {
        mLeftText.setText(text);
    }

    /**
     * Only the view changes; the mLeftTextDrawable field keeps the value read from XML.
     */
    public void setLeftTextDrawable(Drawable mLeftTextDrawable) {
        mLeftText.setCompoundDrawablesWithIntrinsicBounds(mLeftTextDrawable, null, null, null);

    }

    /**
     * 设置toolbar的middle文字
     *
     * @param string
     */
    public void setMiddleText(String string) {
        mMiddleText.setText(string);
    }

    public void setRightClickListener(OnClickListener listener) {
        mRightText.setOnClickListener(listener);
    }

    public void setRightDrawable(int resDrawableId, int drawableWidth, int drawableHeight) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resDrawableId);
        drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        mRightText.setCompoundDrawables(null, null, drawable, null);
    }

    public void setRightTextStr(String text) {
        mRightText.setText(text);
    }

    /**
     * Expects a resolved ARGB colour int, not a colour resource id.
     */
    public void setmMiddleTextColor(int color) {
        mMiddleText.setTextColor(color);
    }

    public void setmRightTextDrawable(Drawable mRightTextDrawable) {
        mRightText.setCompoundDrawablesWithIntrinsicBounds(null, null, mRightTextDrawable, null);
    }
}
