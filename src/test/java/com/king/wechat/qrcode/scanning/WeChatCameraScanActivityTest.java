/*
 * Builds the QR scan activity in Robolectric and checks that, after setup, its viewfinder view
 * exists and createAnalyzer returns a WeChatScanningAnalyzer.
 */
package com.king.wechat.qrcode.scanning;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.king.camera.scan.AnalyzeResult;
import com.king.wechat.qrcode.scanning.analyze.WeChatScanningAnalyzer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J128: the scan screen shows its preview with the viewfinder and analyses frames for QR codes. */
@RunWith(RobolectricTestRunner.class)
public class WeChatCameraScanActivityTest {

    /**
     * Overrides onScanResultCallback with an empty body, because no frame is scanned in this test.
     */
    public static class ScanActivity extends WeChatCameraScanActivity {
        @Override
        public void onScanResultCallback(AnalyzeResult<List<String>> result) {
        }
    }

    @Test
    public void screenHasViewfinderAndQrAnalyzer() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertNotNull(activity.viewfinderView);
        assertTrue(activity.createAnalyzer() instanceof WeChatScanningAnalyzer);
    }
}
