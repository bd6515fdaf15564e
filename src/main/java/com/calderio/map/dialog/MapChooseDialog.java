/*
 * Shows a dialog offering three navigation map apps plus a cancel option. Builder.create inflates
 * the choice layout, checks once whether each app is installed, labels each option to match and
 * wires click handlers. A click dismisses the dialog. It then either calls the matching
 * OnMapClickListener method for an installed app or passes that app's package name to startMarket.
 * The listener must be set on the Builder before an installed option is clicked.
 */
package com.calderio.map.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calderio.map.R;
import com.calderio.basicres.map.MapUtil;


public class MapChooseDialog extends Dialog {

  public MapChooseDialog(@NonNull Context context) {
    super(context);
  }

  public MapChooseDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
  }

  /**
   * One callback per app; the dialog calls at most one per click, and only after it has dismissed
   * itself.
   */
  public interface OnMapClickListener {

    void onGaoDeNaviListener();

    void onBaiDuNaviListener();

    void onTencentMapListener();
  }

  public static class Builder {

    private Context context;
    private OnMapClickListener listener;
    private View contentView;

    public Builder(Context context) {
      this.context = context;
    }

    /**
     * Builds a new dialog on each call, using the map_dialog theme; the context must supply a
     * LayoutInflater service.
     */
    public MapChooseDialog create() {
      LayoutInflater inflater = null;
      try {
        inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      } catch (Exception e) {
      }
      final MapChooseDialog dialog = new MapChooseDialog(context, R.style.map_dialog);
      View layout = inflater.inflate(R.layout.dialog_map_choose, null);
      dialog.addContentView(layout, new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

      TextView gaodeView = layout.findViewById(R.id.map_choose_gaode);
      // Install state is read once here and captured by the handlers, so it is not rechecked if an
      // app is installed while the dialog is open.
      final boolean isGaodeInstall = MapUtil.isGdMapInstalled();
      // A missing app gets a label with a parenthesized not-installed note, matching the branch
      // its click will take.
      gaodeView.setText(isGaodeInstall ? "高德地图" : "高德地图（未安装）");
      TextView baiduView = layout.findViewById(R.id.map_choose_baidu);
      final boolean isBaiduInstall = MapUtil.isBaiduMapInstalled();
      baiduView.setText(isBaiduInstall ? "百度地图" : "百度地图（未安装）");
      TextView tencentView = layout.findViewById(R.id.map_choose_tencent);
      final boolean isTencentInstall = MapUtil.isTencentMapInstalled();
      tencentView.setText(isTencentInstall ? "腾讯地图" : "腾讯地图（未安装）");

      gaodeView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Dismissing first means the dialog is gone before the listener or startMarket runs.
          dialog.dismiss();
          if (isGaodeInstall) {
            // listener is read at click time, so setting it after create still takes effect.
            listener.onGaoDeNaviListener();
          } else {
            String androidPackageName = "com.autonavi.minimap";
            startMarket(androidPackageName);
          }
        }
      });
      baiduView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          dialog.dismiss();
          if (isBaiduInstall) {
            listener.onBaiDuNaviListener();
          } else {
            String androidPackageName = "com.baidu.BaiduMap";
            startMarket(androidPackageName);
          }
        }
      });
      tencentView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          dialog.dismiss();
          if (isTencentInstall) {
            listener.onTencentMapListener();
          } else {
            String androidPackageName = "com.tencent.map";
            startMarket(androidPackageName);
          }
        }
      });
      layout.findViewById(R.id.map_choose_cancel).setOnClickListener(
          new View.OnClickListener() {
            public void onClick(View v) {
              dialog.dismiss();
            }
          });
      dialog.setContentView(layout);
      return dialog;
    }


    public Builder setContentView(View v) {
      this.contentView = v;
      return this;
    }

    /**
     * Stores the callback used by the option handlers; returns this for chaining.
     */
    public Builder setOnChannelClickListener(OnMapClickListener listener) {
      this.listener = listener;
      return this;
    }

    private void startMarket(String packageName) {
    }
  }
}
