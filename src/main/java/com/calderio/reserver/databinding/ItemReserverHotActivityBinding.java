/*
 * View binding for a hot-activity list item: a RelativeLayout root holding one required
 * RoundedImageView. The item can be inflated detached or added to a parent, and bind checks that
 * the image view exists.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemReserverHotActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivItemHotActivity;

  private ItemReserverHotActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivItemHotActivity) {
    this.rootView = rootView;
    this.ivItemHotActivity = ivItemHotActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReserverHotActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root gets no parent, and where it goes is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReserverHotActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root take layout params from that parent
    // before the optional manual addView.
    View root = inflater.inflate(R.layout.item_reserver_hot_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReserverHotActivityBinding bind(@NonNull View rootView) {
    int id;
    // If the image view is missing, the code breaks out of this labeled block to throw an error
    // naming its resource id; otherwise the binding is returned from inside the block.
    missingId: {
      id = R.id.iv_item_hot_activity;
      RoundedImageView ivItemHotActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivItemHotActivity == null) {
        break missingId;
      }

      return new ItemReserverHotActivityBinding((RelativeLayout) rootView, ivItemHotActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
