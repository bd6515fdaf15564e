/*
 * Binds the home_popup_face_recognition layout, whose root is a LinearLayout, to two buttons. One
 * is the project's IconButton widget and the other a plain Button. bind looks up both ids in turn
 * and throws a NullPointerException naming the first absent one, so a returned binding never holds
 * a null field.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePopupFaceRecognitionBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as IconButton, so if the view at bt_popup_close is some other class, assigning the
   * result of the generic lookup fails with ClassCastException.
   */
  public final IconButton btPopupClose;

  public final Button btRouterFaceRecognition;

  private HomePopupFaceRecognitionBinding(LinearLayout rootView,
      IconButton btPopupClose, Button btRouterFaceRecognition) {
    this.rootView = rootView;
    this.btPopupClose = btPopupClose;
    this.btRouterFaceRecognition = btRouterFaceRecognition;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomePopupFaceRecognitionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomePopupFaceRecognitionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_popup_face_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomePopupFaceRecognitionBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_popup_close;
      // Checked before bt_router_face_recognition, so it is the id reported when both are absent.
      IconButton btPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (btPopupClose == null) {
        break missingId;
      }

      id = R.id.bt_router_face_recognition;
      Button btRouterFaceRecognition = ViewBindings.findChildViewById(rootView, id);
      if (btRouterFaceRecognition == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both buttons are found.
      return new HomePopupFaceRecognitionBinding((LinearLayout) rootView, btPopupClose,
          btRouterFaceRecognition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
