// Stand-in for the ZXing client's CaptureActivity (not in zxing-android-embedded, not served):
// a scanner screen on zxing-android-embedded's own capture activity, at the route its callers open,
// answering them the way they read it: "isSuccess" and the scanned text as "url".
package com.google.zxing.client.android.decode;

import android.content.Intent;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import java.util.List;

@Route(path = "/picture/scan")
public class CaptureActivity extends com.journeyapps.barcodescanner.CaptureActivity {
    @Override
    protected DecoratedBarcodeView initializeContent() {
        DecoratedBarcodeView view = new DecoratedBarcodeView(this) {
            @Override
            public void decodeSingle(BarcodeCallback callback) {
                super.decodeSingle(new BarcodeCallback() {
                    @Override
                    public void barcodeResult(BarcodeResult result) {
                        setResult(RESULT_OK, new Intent().putExtra("isSuccess", true).putExtra("url", result.getText()));
                        finish();
                    }

                    @Override
                    public void possibleResultPoints(List<ResultPoint> points) {
                    }
                });
            }
        };
        setContentView(view);
        return view;
    }
}
