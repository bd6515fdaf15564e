package com.king.wechat.qrcode.scanning;

import com.king.camera.scan.BaseCameraScanFragment;
import com.king.view.viewfinderview.ViewfinderView;

import java.util.List;

import unnamed.Layouts;
import unnamed.ScanAnalyzer;
import unnamed.ScanResult;
import unnamed.ViewIds;
import unnamed.WeChatScanAnalyzer;

/**
 * <pre>
 *     desc   : 基于 {@link WeChatScanAnalyzer} 微信扫码扫码{@link Fragment}默认实现
 * </pre>
 */
public abstract class WeChatCameraScanFragment extends BaseCameraScanFragment<List<String>> {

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
            // The lookup goes through the root view, so the layout must already be inflated here.
            viewfinderView = (ViewfinderView) getRootView().findViewById(viewfinderViewId);
        }
        super.initUI();
    }

    /**
     * Re-declared abstract so every subclass must handle scan results.
     */
    @Override
    public abstract void onScanResultCallback(ScanResult<List<String>> result);

}
