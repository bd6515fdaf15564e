/*
 * Shows short or long toasts built from the toast_layout resource, with the message placed in its
 * toast_tv text view. The public methods only choose the duration and the position. Each call
 * builds a new Toast and a new view, so nothing is shared between calls.
 */
package com.calderio.basicres.widget.Itoast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calderio.basicres.R;

public class IToast {
    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * No gravity is set, so the toast appears at the platform's default position. The layout must
     * contain a TextView with the id toast_tv, or the cast and setText fail.
     */
    private static void show(Context context, String msg, int duration) {
        View toastv = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        TextView toast_tv = (TextView) toastv.findViewById(R.id.toast_tv);
        toast_tv.setText(msg);
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(toastv);
        toast.show();
    }

    public static void showTopCenter(Context context, String msg) {
        showTopCenter(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showTopCenterLong(Context context, String msg) {
        showTopCenter(context, msg, Toast.LENGTH_LONG);
    }

    public static void showCenterShort(Context context, String msg) {
        showCenter(context, msg, Toast.LENGTH_SHORT);
    }

    private static void showTopCenter(Context context, String msg, int duration) {

        View toastv = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        TextView toast_tv = (TextView) toastv.findViewById(R.id.toast_tv);
        toast_tv.setText(msg);
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        // The toast is centred horizontally near the top and moved 180 pixels down from the top
        // edge, with no horizontal shift.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 180);
        toast.setView(toastv);
        toast.show();
    }

    private static void showCenter(Context context, String msg, int duration) {

        View toastv = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        TextView toast_tv = (TextView) toastv.findViewById(R.id.toast_tv);
        toast_tv.setText(msg);
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        // The toast is centred on both axes with no offset; CENTER already includes horizontal
        // centring, so the extra flag changes nothing.
        toast.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setView(toastv);
        toast.show();
    }
}
