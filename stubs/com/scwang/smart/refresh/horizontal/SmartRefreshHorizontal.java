// Stand-in for SmartRefreshHorizontal (refresh-layout-horizontal 2.x, not served): the served
// SmartRefreshLayout kernel, whose drag, release and listeners do the work (laid out unrotated).
package com.scwang.smart.refresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SmartRefreshHorizontal extends SmartRefreshLayout {
    public SmartRefreshHorizontal(Context context) {
        super(context);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
