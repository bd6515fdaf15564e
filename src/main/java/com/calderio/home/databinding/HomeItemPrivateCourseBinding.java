/*
 * Binds the home_item_private_course layout: a ConstraintLayout root holding a Button, a
 * RoundedImageView and five TextViews. Both inflate methods hand the new root to bind. bind looks
 * up all seven children by id in a fixed order. It returns a binding only when every lookup
 * succeeds, and otherwise throws a NullPointerException naming the first id not found.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemPrivateCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCourseReservation;

  @NonNull
  public final RoundedImageView rivCourseImg;

  @NonNull
  public final TextView tvCourseDesc;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCoursePrice;

  @NonNull
  public final TextView tvCourseTitleMid;

  @NonNull
  public final TextView tvNewUserTag;

  private HomeItemPrivateCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCourseReservation, @NonNull RoundedImageView rivCourseImg,
      @NonNull TextView tvCourseDesc, @NonNull TextView tvCourseName,
      @NonNull TextView tvCoursePrice, @NonNull TextView tvCourseTitleMid,
      @NonNull TextView tvNewUserTag) {
    this.rootView = rootView;
    this.btCourseReservation = btCourseReservation;
    this.rivCourseImg = rivCourseImg;
    this.tvCourseDesc = tvCourseDesc;
    this.tvCourseName = tvCourseName;
    this.tvCoursePrice = tvCoursePrice;
    this.tvCourseTitleMid = tvCourseTitleMid;
    this.tvNewUserTag = tvNewUserTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPrivateCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so layout params are not built from a container and the root is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPrivateCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView attaches afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_item_private_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPrivateCourseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // A break out of this labeled block jumps past the return to the throw. id keeps the value set
    // just before the failed lookup.
    missingId: {
      id = R.id.bt_course_reservation;
      // The generic lookup casts to Button, so a view of another class under this id throws
      // ClassCastException rather than breaking out.
      Button btCourseReservation = ViewBindings.findChildViewById(rootView, id);
      if (btCourseReservation == null) {
        break missingId;
      }

      id = R.id.riv_courseImg;
      RoundedImageView rivCourseImg = ViewBindings.findChildViewById(rootView, id);
      if (rivCourseImg == null) {
        break missingId;
      }

      id = R.id.tv_course_desc;
      TextView tvCourseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDesc == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_price;
      TextView tvCoursePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePrice == null) {
        break missingId;
      }

      id = R.id.tv_course_title_mid;
      TextView tvCourseTitleMid = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitleMid == null) {
        break missingId;
      }

      // As the last lookup, this runs only after the six before it have all succeeded.
      id = R.id.tv_new_user_tag;
      TextView tvNewUserTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserTag == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new HomeItemPrivateCourseBinding((ConstraintLayout) rootView, btCourseReservation,
          rivCourseImg, tvCourseDesc, tvCourseName, tvCoursePrice, tvCourseTitleMid, tvNewUserTag);
    }
    // For example, if tv_course_price and tv_new_user_tag are both absent, the search stops at
    // tv_course_price, the fifth id, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
