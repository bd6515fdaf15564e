// Stand-in for CompoundLayout (not served): a layout that can be checked like a radio button;
// a click checks it, and its RadioLayoutGroup unchecks the others.
package com.jaouan.compoundlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RadioLayout extends FrameLayout {
    private boolean checked;

    public RadioLayout(Context context) {
        super(context);
    }

    public RadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        setSelected(checked);
        if (checked && getParent() instanceof RadioLayoutGroup) {
            ((RadioLayoutGroup) getParent()).onChildChecked(this);
        }
    }

    @Override
    public boolean performClick() {
        setChecked(true);
        return super.performClick();
    }
}
