// Stand-in for the ZXing client's CaptureActivity (not in zxing-android-embedded, not served):
// a scanner screen on zxing-android-embedded's own capture activity.
package com.google.zxing.client.android.decode;

public class CaptureActivity extends com.journeyapps.barcodescanner.CaptureActivity {
}
