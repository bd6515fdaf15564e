/*
 * The fragment counterpart of the activity scanner: it supplies the same WeChat QR analyzer and
 * layout to the base camera scan fragment. Decoded strings arrive in onScanResultCallback.
 */
package com.king.wechat.qrcode.scanning;

import com.king.camera.scan.BaseCameraScanFragment;
import com.king.view.viewfinderview.ViewfinderView;

import java.util.List;

import com.king.camera.scan.analyze.Analyzer;
import com.king.camera.scan.AnalyzeResult;
import com.king.wechat.qrcode.scanning.analyze.WeChatScanningAnalyzer;

/**
 * <pre>
 *     desc   : 基于 {@link WeChatScanningAnalyzer} 微信扫码扫码{@link Fragment}默认实现
 * </pre>
 */
public abstract class WeChatCameraScanFragment extends BaseCameraScanFragment<List<String>> {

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
     * Returning 0 or -1 skips the lookup, and viewfinderView then stays null.
     */
    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }

    @Override
    public void initUI() {
        int viewfinderViewId = getViewfinderViewId();
        if(viewfinderViewId != -1 && viewfinderViewId != 0){
            // The view is searched in the fragment's own root view, so getRootView must already
            // return the inflated layout here.
            viewfinderView = (ViewfinderView) getRootView().findViewById(viewfinderViewId);
        }
        super.initUI();
    }

    /**
     * Redeclared abstract so every concrete subclass has to handle the decoded results itself.
     */
    @Override
    public abstract void onScanResultCallback(AnalyzeResult<List<String>> result);

}
