// Stand-in for the ZXing client's CaptureActivity (not in zxing-android-embedded, not served):
// a scanner screen on zxing-android-embedded's own capture activity. The picture module names it
// "/picture/scan" (PictureAppModule, PictureServiceImpl), and the InBody page and the H5 pages reach
// that path through ARouter, so it is routed there.
package com.google.zxing.client.android.decode;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/picture/scan")
public class CaptureActivity extends com.journeyapps.barcodescanner.CaptureActivity {
}
