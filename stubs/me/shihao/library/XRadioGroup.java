// Stand-in for XRadioGroup (me.shihao.library, not served): a LinearLayout that keeps one checked
// among the RadioButtons anywhere inside it (also in nested layouts) and reports the checked id.
package me.shihao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class XRadioGroup extends LinearLayout {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, int checkedId);
    }

    private int checkedId = View.NO_ID;
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener listener;
    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (protectFromCheckedChange || !isChecked) return;
        setCheckedId(button.getId());
    };

    public XRadioGroup(Context context) {
        this(context, null);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void check(int id) {
        if (id != View.NO_ID && id == checkedId) return;
        View button = id == View.NO_ID ? null : findViewById(id);
        if (button instanceof CompoundButton) {
            protectFromCheckedChange = true;
            ((CompoundButton) button).setChecked(true);
            protectFromCheckedChange = false;
        }
        setCheckedId(id);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        wire(child);
    }

    private void wire(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) button.setId(View.generateViewId());
            button.setOnCheckedChangeListener(childListener);
            if (button.isChecked()) setCheckedId(button.getId());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) wire(group.getChildAt(i));
        }
    }

    private void setCheckedId(int id) {
        int old = checkedId;
        checkedId = id;
        if (old != View.NO_ID && old != id) {
            View previous = findViewById(old);
            if (previous instanceof CompoundButton) {
                protectFromCheckedChange = true;
                ((CompoundButton) previous).setChecked(false);
                protectFromCheckedChange = false;
            }
        }
        if (listener != null && old != id) listener.onCheckedChanged(this, id);
    }
}
