// Stand-in for jenly1314 wechat-qrcode's detector (native WeChat/OpenCV engine, not served):
// decodes the QR codes in a bitmap with ZXing and returns their texts (empty when none).
package com.king.wechat.qrcode;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.ArrayList;
import java.util.List;

public final class WeChatQRCodeDetector {
    private WeChatQRCodeDetector() {
    }

    public static void init(Context context) {
        // The ZXing reader needs no model files.
    }

    public static List<String> detectAndDecode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        List<String> texts = new ArrayList<>();
        try {
            Result[] results = new QRCodeMultiReader().decodeMultiple(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            for (Result result : results) {
                texts.add(result.getText());
            }
        } catch (NotFoundException e) {
            // no code in the picture
        }
        return texts;
    }
}
