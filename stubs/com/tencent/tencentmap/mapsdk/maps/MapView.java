// Stand-in for the Tencent vector map SDK's MapView (tencent-map-vector-sdk 4.3.9.9 is served, but its
// view loads native map libraries built for devices only, which Robolectric cannot load): a plain
// container view that the route page's layout inflates; it draws no map.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
