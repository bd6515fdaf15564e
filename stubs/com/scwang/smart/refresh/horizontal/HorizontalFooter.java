// Stand-in for HorizontalFooter (refresh-layout-horizontal 2.x, not served): a load-more footer
// built on the served kernel's SimpleComponent; subclasses fill it and react to its states.
package com.scwang.smart.refresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class HorizontalFooter extends SimpleComponent implements RefreshFooter {
    public HorizontalFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
