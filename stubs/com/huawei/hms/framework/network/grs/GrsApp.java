// Stand-in for the Huawei HMS GRS SDK (not served): the app-wide GRS settings that the in-tree
// socket-factory helper reads its brand folder from.
package com.huawei.hms.framework.network.grs;

import android.os.Build;
import android.text.TextUtils;

public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    /** The device brand in lower case followed by separator, or "" when the brand is unknown. */
    public String getBrand(String separator) {
        String brand = Build.BRAND;
        return TextUtils.isEmpty(brand) ? "" : brand.toLowerCase() + separator;
    }
}
