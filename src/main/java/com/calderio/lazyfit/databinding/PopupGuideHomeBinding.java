/*
 * Binds the home guide popup: a LinearLayout root with a content TextView, a get TextView and a
 * plain View line. bind finds the three children in a fixed order and throws naming the first
 * missing one; otherwise it returns a binding whose fields are all non-null. The inflate overloads
 * create the root and pass it to bind.
 */
package com.calderio.lazyfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.lazyfit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupGuideHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHintBoxContent;

  @NonNull
  public final TextView tvHintBoxGet;

  @NonNull
  public final View vHintBoxLine;

  private PopupGuideHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHintBoxContent, @NonNull TextView tvHintBoxGet,
      @NonNull View vHintBoxLine) {
    this.rootView = rootView;
    this.tvHintBoxContent = tvHintBoxContent;
    this.tvHintBoxGet = tvHintBoxGet;
    this.vHintBoxLine = vHintBoxLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGuideHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGuideHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below on request; passing attachToParent true with
    // a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.popup_guide_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGuideHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_hint_box_content;
      TextView tvHintBoxContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHintBoxContent == null) {
        break missingId;
      }

      id = R.id.tv_hint_box_get;
      TextView tvHintBoxGet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHintBoxGet == null) {
        break missingId;
      }

      id = R.id.v_hint_box_line;
      // This view is kept as a plain View without a cast, so any view type with this ID satisfies
      // the check.
      View vHintBoxLine = ViewBindings.findChildViewById(rootView, id);
      if (vHintBoxLine == null) {
        break missingId;
      }

      return new PopupGuideHomeBinding((LinearLayout) rootView, tvHintBoxContent, tvHintBoxGet,
          vHintBoxLine);
    }
    // If tv_hint_box_get is the first absent view, id was last set to it and the message names it;
    // the later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
