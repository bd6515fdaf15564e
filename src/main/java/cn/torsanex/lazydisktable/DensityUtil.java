package cn.torsanex.lazydisktable;

import android.content.Context;

/** dp to px for the dial and its buttons. */
class DensityUtil {
    static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
