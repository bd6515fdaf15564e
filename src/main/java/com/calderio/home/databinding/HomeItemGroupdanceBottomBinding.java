/*
 * Binds home_item_groupdance_bottom, whose ConstraintLayout root holds a rounded image, a
 * right-hand LinearLayout and two TextViews for a title and a course total. The root is exposed
 * twice, as the private rootView and as the public clHomeItemGroupDance, and both point to the
 * same object. bind casts the root first, then checks the four children in order and throws naming
 * the first missing ID.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemGroupdanceBottomBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * clHomeItemGroupDance is the same instance that getRoot returns, so changes made through either
   * reference affect the item root.
   */
  public final ConstraintLayout clHomeItemGroupDance;

  public final LinearLayout llBottomRight;

  public final RoundedImageView rivGroupdanceBottom;

  public final TextView tvGroupDanceBottomCourseTotal;

  public final TextView tvGroupDanceBottomTitle;

  private HomeItemGroupdanceBottomBinding(ConstraintLayout rootView,
      ConstraintLayout clHomeItemGroupDance, LinearLayout llBottomRight,
      RoundedImageView rivGroupdanceBottom, TextView tvGroupDanceBottomCourseTotal,
      TextView tvGroupDanceBottomTitle) {
    this.rootView = rootView;
    this.clHomeItemGroupDance = clHomeItemGroupDance;
    this.llBottomRight = llBottomRight;
    this.rivGroupdanceBottom = rivGroupdanceBottom;
    this.tvGroupDanceBottomCourseTotal = tvGroupDanceBottomCourseTotal;
    this.tvGroupDanceBottomTitle = tvGroupDanceBottomTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeItemGroupdanceBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemGroupdanceBottomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_groupdance_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The alias cast runs before any lookup, so a root of another class fails at once with
   * ClassCastException, before any ID is checked.
   */
  public static HomeItemGroupdanceBottomBinding bind(View rootView) {
    // The root view itself is also exposed as clHomeItemGroupDance.
    ConstraintLayout clHomeItemGroupDance = (ConstraintLayout) rootView;

    int id;
    // The root needs no lookup of its own. findChildViewById only searches below rootView, so it
    // could not return the root anyway.
    missingId: {
      id = R.id.ll_bottom_right;
      LinearLayout llBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (llBottomRight == null) {
        break missingId;
      }

      // If both the image and the title are missing, id stops at riv_groupdance_bottom, and that
      // is the name the exception reports.
      id = R.id.riv_groupdance_bottom;
      RoundedImageView rivGroupdanceBottom = ViewBindings.findChildViewById(rootView, id);
      if (rivGroupdanceBottom == null) {
        break missingId;
      }

      id = R.id.tv_groupDance_bottom_course_total;
      TextView tvGroupDanceBottomCourseTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDanceBottomCourseTotal == null) {
        break missingId;
      }

      id = R.id.tv_groupDance_bottom_title;
      TextView tvGroupDanceBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDanceBottomTitle == null) {
        break missingId;
      }

      // This cast repeats the alias cast above, so it cannot fail once control gets here.
      return new HomeItemGroupdanceBottomBinding((ConstraintLayout) rootView, clHomeItemGroupDance,
          llBottomRight, rivGroupdanceBottom, tvGroupDanceBottomCourseTotal,
          tvGroupDanceBottomTitle);
    }
    // The message names the first ID in lookup order whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "+missingId);
  }
}
