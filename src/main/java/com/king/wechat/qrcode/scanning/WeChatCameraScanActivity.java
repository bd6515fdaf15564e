/*
 * Plugs the WeChat QR analyzer and its layout into the base camera scan activity, whose results
 * are lists of decoded strings. initUI looks up the viewfinder first and then hands over to the
 * base setup.
 */
package com.king.wechat.qrcode.scanning;

import com.king.camera.scan.BaseCameraScanActivity;
import com.king.view.viewfinderview.ViewfinderView;

import java.util.List;

import com.king.camera.scan.analyze.Analyzer;
import com.king.wechat.qrcode.scanning.analyze.WeChatScanningAnalyzer;

/**
 * <pre>
 *     desc   : 基于 {@link WeChatScanningAnalyzer} 微信扫码扫码{@link Activity}默认实现
 * </pre>
 */
public abstract class WeChatCameraScanActivity extends BaseCameraScanActivity<List<String>> {

    /**
     * 扫码取景框
     */
    protected ViewfinderView viewfinderView;

    @Override
    public Analyzer<List<String>> createAnalyzer() {
        return new WeChatScanningAnalyzer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wechat_camera_scan;
    }

    /**
     * Subclasses can return 0 or -1 to skip the lookup, which leaves viewfinderView null.
     */
    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }

    @Override
    public void initUI() {
        int viewfinderViewId = getViewfinderViewId();
        if(viewfinderViewId != -1 && viewfinderViewId != 0){
            viewfinderView = findViewById(viewfinderViewId);
        }
        // The viewfinder is already set by the time the base setup runs.
        super.initUI();
    }

}
