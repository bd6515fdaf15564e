/*
 * Gives typed access to the item_adapter_online_classroom layout, a FrameLayout root containing a
 * LiveView. inflate creates the layout and delegates to bind, which casts the root and looks up
 * the single LiveView child by ID, throwing if it is absent.
 */
package com.calderio.lazyfit.onlineclassroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.lazyfit.onlineclassroom.R;
import com.calderio.onlineclassroom.widget.live.LiveView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAdapterOnlineClassroomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout as rootView; bind fills it by casting the root, so no ID lookup can fail for
   * it.
   */
  @NonNull
  public final FrameLayout clOnlineClassroom;

  @NonNull
  public final LiveView lvOnlineClassroom;

  private ItemAdapterOnlineClassroomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clOnlineClassroom, @NonNull LiveView lvOnlineClassroom) {
    this.rootView = rootView;
    this.clOnlineClassroom = clOnlineClassroom;
    this.lvOnlineClassroom = lvOnlineClassroom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterOnlineClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterOnlineClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself, so bind always gets the item's own FrameLayout; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_adapter_online_classroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterOnlineClassroomBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is not found.
    int id;
    missingId: {
      FrameLayout clOnlineClassroom = (FrameLayout) rootView;

      // The only lookup here, so the exception below can name only lv_online_classroom.
      id = R.id.lv_online_classroom;
      LiveView lvOnlineClassroom = (LiveView) ViewBindings.findChildViewById(rootView, id);
      if (lvOnlineClassroom == null) {
        break missingId;
      }

      return new ItemAdapterOnlineClassroomBinding((FrameLayout) rootView, clOnlineClassroom,
          lvOnlineClassroom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
