/*
 * Binds the home other-train layout, a FrameLayout that holds a single RecyclerView. inflate
 * builds R.layout.component_home_other_train and passes the root to bind. bind returns a binding
 * when the RecyclerView is present and throws naming its ID when it is not.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComponentHomeOtherTrainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvOtherTrain;

  private ComponentHomeOtherTrainBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvOtherTrain) {
    this.rootView = rootView;
    this.rvOtherTrain = rvOtherTrain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentHomeOtherTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped and the caller must set layout
    // params when adding getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentHomeOtherTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the FrameLayout root rather than the
    // parent, which bind needs. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.component_home_other_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentHomeOtherTrainBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the error path can only report R.id.rv_otherTrain.
    missingId: {
      id = R.id.rv_otherTrain;
      RecyclerView rvOtherTrain = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOtherTrain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a FrameLayout.
      return new ComponentHomeOtherTrainBinding((FrameLayout) rootView, rvOtherTrain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
