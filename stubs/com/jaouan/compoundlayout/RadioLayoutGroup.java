// Stand-in for CompoundLayout (not served): a LinearLayout of RadioLayouts of which one at a time
// is checked; the listener gets the id of the checked one.
package com.jaouan.compoundlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RadioLayoutGroup extends LinearLayout {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioLayoutGroup radioLayoutGroup, int checkedId);
    }

    private OnCheckedChangeListener listener;

    public RadioLayoutGroup(Context context) {
        super(context);
    }

    public RadioLayoutGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    void onChildChecked(RadioLayout checked) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != checked && child instanceof RadioLayout) ((RadioLayout) child).setChecked(false);
        }
        if (listener != null) listener.onCheckedChanged(this, checked.getId());
    }
}
