package com.king.wechat.qrcode.scanning;

import com.king.camera.scan.BaseCameraScanActivity;
import com.king.view.viewfinderview.ViewfinderView;

import java.util.List;

import unnamed.Layouts;
import unnamed.ScanAnalyzer;
import unnamed.ViewIds;
import unnamed.WeChatScanAnalyzer;

/**
 * <pre>
 *     desc   : 基于 {@link WeChatScanAnalyzer} 微信扫码扫码{@link Activity}默认实现
 * </pre>
 */
public abstract class WeChatCameraScanActivity extends BaseCameraScanActivity<List<String>> {

    /**
     * 扫码取景框
     */
    protected ViewfinderView viewfinderView;

    @Override
    public ScanAnalyzer<List<String>> createAnalyzer() {
        return new WeChatScanAnalyzer();
    }

    @Override
    public int getLayoutId() {
        return Layouts.wechat_camera_scan;
    }

    /**
     * Override to return -1 or 0 for a layout without a viewfinder; the field then stays null.
     */
    public int getViewfinderViewId() {
        return ViewIds.viewfinderView;
    }

    @Override
    public void initUI() {
        int viewfinderViewId = getViewfinderViewId();
        if(viewfinderViewId != -1 && viewfinderViewId != 0){
            // Looked up before the base setup runs.
            viewfinderView = findViewById(viewfinderViewId);
        }
        super.initUI();
    }

}
