package com.king.camera.scan;

import android.view.View;

import com.king.camera.scan.analyze.Analyzer;

/**
 * <pre>
 *     desc   : 相机扫描功能
 * </pre>
 */
public abstract class b<T> implements ICamera, ICameraControl {

    /**
     * 是否分析图像
     */
    public boolean a_5 = true;

    /**
     * 设置用于相机预览的 {@link View}
     *
     * @param previewView  {@link View}
     * @return {@link b}
     */
    public abstract b<T> d(View previewView);

    /**
     * 是否启用分析
     *
     * @param enabled         true：启用，false：不启用
     * @return                {@link b}
     */
    public abstract b<T> f(boolean enabled);

    /**
     * 设置自定义 {@link Analyzer}
     *
     * @param analyzer  自定义 {@link Analyzer}
     * @return          {@link b}
     */
    public abstract b<T> g(Analyzer<T> analyzer);

    /**
     * 设置扫描分析结果回调
     *
     * @param listener  {@link a}
     * @return          {@link b}
     */
    public abstract b<T> h(a<T> listener);

    /**
     * 获取是否启用分析
     *
     * @return     true：启用，false：不启用
     */
    public boolean e(){
        // Analysis starts enabled because a_5 defaults to true, and it stays on until a_5 is
        // changed.
        return a_5;
    }

    /**
     * 扫描分析结果回调
     *
     * @param <T> 分析结果对象
     */
    public interface a<T>{

        /**
         * 扫描分析结果回调，用于获取分析结果
         *
         * @param result  {@link AnalyzeResult}
         */
        void onScanResultCallback(AnalyzeResult<T> result);

        /**
         * 分析失败的回调
         *
         * <p>
         *     默认不做任何处理；需要监听时，可以通过重写该方法实现。
         * </p>
         */
        default void onScanResultFailure(){
        }

    }

}
