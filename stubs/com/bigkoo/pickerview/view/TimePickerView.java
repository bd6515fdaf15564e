// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): a dialog holding the custom
// layout, whose WheelViews (in layout order: year, month, day, hour, minute, second) pick a date;
// returnData() hands the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final FrameLayout container;
    private final View content;
    private final List<WheelView> wheels = new ArrayList<>();
    private final int firstYear;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        dialog = new Dialog(options.context);
        container = new FrameLayout(options.context);
        content = LayoutInflater.from(options.context).inflate(options.layoutRes, container, false);
        container.addView(content);
        dialog.setContentView(container);
        collect(content);
        Calendar selected = options.date != null ? options.date : Calendar.getInstance();
        firstYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int lastYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        // Days always run 1 to 31 and months always cover the whole year here; the library trims
        // days to the chosen month's length and limits months and days to the start and end dates.
        int[][] ranges = {{firstYear, lastYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < wheels.size() && i < 6; i++) {
            List<String> items = new ArrayList<>();
            for (int v = ranges[i][0]; v <= ranges[i][1]; v++) items.add(v + options.labels[i]);
            WheelView wheel = wheels.get(i);
            wheel.setCyclic(options.cyclic);
            wheel.setTextSize(options.textSize);
            wheel.setAdapter(new ArrayWheelAdapter<>(items));
            int value = selected.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheel.setCurrentItem(Math.max(0, value - ranges[i][0]));
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        if (options.customListener != null) options.customListener.customLayout(content);
    }

    private void collect(View view) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i));
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void returnData() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        int[] base = {firstYear, 0, 1, 0, 0, 0};
        for (int i = 0; i < wheels.size() && i < 6; i++) {
            if (options.type[i]) calendar.set(FIELDS[i], base[i] + wheels.get(i).getCurrentItem());
        }
        // Passes the inflated layout as the view; the library passes the view given to show(View),
        // or null when show() had none.
        if (options.listener != null) options.listener.onTimeSelect(calendar.getTime(), content);
    }
}
