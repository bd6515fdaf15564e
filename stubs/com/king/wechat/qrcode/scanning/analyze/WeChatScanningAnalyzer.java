// Stand-in for jenly1314 wechat-qrcode-scanning (not served; the WeChat QR engine is native
// OpenCV): reads the QR codes in a camera frame's luminance plane with ZXing and reports their
// texts, or a failure when the frame holds none.
package com.king.wechat.qrcode.scanning.analyze;

import android.graphics.ImageFormat;

import androidx.camera.core.ImageProxy;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.FrameMetadata;
import com.king.camera.scan.analyze.Analyzer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class WeChatScanningAnalyzer implements Analyzer<List<String>> {

    public WeChatScanningAnalyzer() {
    }

    /** isOutputVertices: the ZXing reader reports texts only, so no vertices are given either way. */
    public WeChatScanningAnalyzer(boolean isOutputVertices) {
    }

    @Override
    public void analyze(ImageProxy image, OnAnalyzeListener<List<String>> listener) {
        try {
            ImageProxy.PlaneProxy plane = image.getPlanes()[0];
            int width = image.getWidth();
            int height = image.getHeight();
            int rowStride = plane.getRowStride();
            ByteBuffer buffer = plane.getBuffer();
            byte[] luminance = new byte[width * height];
            for (int row = 0; row < height; row++) {
                buffer.position(row * rowStride);
                buffer.get(luminance, row * width, width);
            }
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
            Result[] results = new QRCodeMultiReader().decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)));
            List<String> texts = new ArrayList<>();
            for (Result result : results) {
                texts.add(result.getText());
            }
            FrameMetadata metadata = new FrameMetadata(width, height, image.getImageInfo().getRotationDegrees());
            listener.onSuccess(new AnalyzeResult<>(luminance, ImageFormat.YUV_420_888, metadata, texts));
        } catch (NotFoundException e) {
            listener.onFailure(e);
        }
    }
}
