/*
 * Binds the map-choice dialog layout, a FrameLayout root holding four TextView options, to typed
 * fields. inflate loads the layout and passes its root to bind. bind finds each option by id and
 * builds the binding only when all four exist; otherwise it throws, naming the missing id.
 */
package com.calderio.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.map.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMapChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mapChooseBaidu;

  @NonNull
  public final TextView mapChooseCancel;

  @NonNull
  public final TextView mapChooseGaode;

  @NonNull
  public final TextView mapChooseTencent;

  private DialogMapChooseBinding(@NonNull FrameLayout rootView, @NonNull TextView mapChooseBaidu,
      @NonNull TextView mapChooseCancel, @NonNull TextView mapChooseGaode,
      @NonNull TextView mapChooseTencent) {
    this.rootView = rootView;
    this.mapChooseBaidu = mapChooseBaidu;
    this.mapChooseCancel = mapChooseCancel;
    this.mapChooseGaode = mapChooseGaode;
    this.mapChooseTencent = mapChooseTencent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand afterwards, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_map_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapChooseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order baidu, cancel, gaode, tencent. A missing view breaks out with id
    // set to that view's id, so only the first absent view is reported.
    missingId: {
      id = R.id.map_choose_baidu;
      TextView mapChooseBaidu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapChooseBaidu == null) {
        break missingId;
      }

      id = R.id.map_choose_cancel;
      TextView mapChooseCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapChooseCancel == null) {
        break missingId;
      }

      id = R.id.map_choose_gaode;
      TextView mapChooseGaode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapChooseGaode == null) {
        break missingId;
      }

      id = R.id.map_choose_tencent;
      TextView mapChooseTencent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapChooseTencent == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root other than a FrameLayout raises
      // ClassCastException.
      return new DialogMapChooseBinding((FrameLayout) rootView, mapChooseBaidu, mapChooseCancel,
          mapChooseGaode, mapChooseTencent);
    }
    // Converts the failing numeric id into its resource name so the NullPointerException message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
