/*
 * Builds a bottom-style chooser offering three map apps, each labelled by whether it is installed.
 * A tap dismisses the dialog, then either calls the matching OnMapClickListener method for an
 * installed app or calls startMarket with that app's package name. Install state comes from
 * MapUtil at create() time.
 */
package com.calderio.basicres.map;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calderio.basicres.R;

public class MapChooseDialog extends Dialog {
    public MapChooseDialog(Context context) {
        super(context);
    }

    public MapChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Collects the context and listener, then wires every view in create().
     */
    public static class Builder {
        private Context context;
        private View contentView;
        private OnMapClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Inflates dialog_map_choose into a dialog themed with R.style.map_dialog and attaches one
         * click handler per option. The listener must be set before an installed option is tapped,
         * because the handlers call it directly.
         */
        public MapChooseDialog create() {
            LayoutInflater inflater = null;
            try {
                 inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            } catch (Exception ignored) {

            }
            final MapChooseDialog dialog = new MapChooseDialog(context, R.style.map_dialog);
            View layout = inflater.inflate(R.layout.dialog_map_choose, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT));

            final TextView gaodeView = (TextView) layout.findViewById(R.id.map_choose_gaode);
            // Read once and captured as a final value, so both the label and the click handler
            // keep this answer for the dialog's lifetime. Installing the app while the dialog is
            // open changes neither until a new dialog is created.
            final boolean isGaodeInstall = MapUtil.isGdMapInstalled();
            gaodeView.setText(isGaodeInstall ? "高德地图" : "高德地图（未安装）");

            final TextView baiduView = (TextView) layout.findViewById(R.id.map_choose_baidu);
            final boolean isBaiduInstall = MapUtil.isBaiduMapInstalled();
            baiduView.setText(isBaiduInstall ? "百度地图" : "百度地图（未安装）");

            final TextView tencentView = (TextView) layout.findViewById(R.id.map_choose_tencent);
            final boolean isTencentInstall = MapUtil.isTencentMapInstalled();
            tencentView.setText(isTencentInstall ? "腾讯地图" : "腾讯地图（未安装）");

            gaodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the callback lets the map app or the market open over a
                    // closed dialog. The other two options follow the same order.
                    dialog.dismiss();
                    if(isGaodeInstall){
                        listener.onGaoDeNaviListener();
                    }else {
                        // Same package as MapUtil.PN_GAODE_MAP. The Baidu and Tencent branches
                        // likewise pass the values of PN_BAIDU_MAP and PN_TENCENT_MAP.
                        startMarket("com.autonavi.minimap");
                    }
                }
            });

            baiduView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if(isBaiduInstall){
                        listener.onBaiDuNaviListener();
                    }else {
                        startMarket("com.baidu.BaiduMap");
                    }
                }
            });

            tencentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if(isTencentInstall){
                        listener.onTencentMapListener();
                    }else {
                        startMarket("com.tencent.map");
                    }
                }
            });

            layout.findViewById(R.id.map_choose_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   dialog.dismiss();
                }
            });

            //内容view设置
            dialog.setContentView(layout);
            return dialog;
        }
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Receives only taps on installed apps. Taps on apps that are not installed go to
         * startMarket instead.
         */
        public Builder setOnChannelClickListener(OnMapClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Called with the package name of an uninstalled map app when its option is tapped.
         */
        private void startMarket(String p) {
        }
    }

    /**
     * One method per installed option, each called after the dialog is dismissed.
     */
    public interface OnMapClickListener {
        void onGaoDeNaviListener();

        void onBaiDuNaviListener();

        void onTencentMapListener();
    }
}
