/*
 * Binds the index entrance item layout to typed references: two inner ConstraintLayouts, a tag
 * icon and text, a rounded image, a LazText and a plain View. inflate builds the tree from the
 * layout resource and passes the root to bind. bind resolves the children by id in a fixed order
 * and takes the root itself as the homeItemIndexEntrance field, so that field and rootView refer
 * to the same object. The first child not found stops the search and is reported by name in a
 * NullPointerException.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemIndexEntranceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clEntranceTag;

  public final ConstraintLayout clHomeItemEntrance;

  /**
   * Points to the same ConstraintLayout as rootView, because bind fills both from the root.
   */
  public final ConstraintLayout homeItemIndexEntrance;

  public final ImageView ivHomeEntranceTag;

  public final LazRoundImageView livHomeItemEntrance;

  public final LazText ltvHomeItemEntrance;

  public final TextView tvHomeEntranceTag;

  /**
   * Kept as a plain View, so bind does no cast for it and any view type with this id is accepted.
   */
  public final View vHomeStander;

  private HomeItemIndexEntranceBinding(ConstraintLayout rootView,
      ConstraintLayout clEntranceTag, ConstraintLayout clHomeItemEntrance,
      ConstraintLayout homeItemIndexEntrance, ImageView ivHomeEntranceTag,
      LazRoundImageView livHomeItemEntrance, LazText ltvHomeItemEntrance,
      TextView tvHomeEntranceTag, View vHomeStander) {
    this.rootView = rootView;
    this.clEntranceTag = clEntranceTag;
    this.clHomeItemEntrance = clHomeItemEntrance;
    this.homeItemIndexEntrance = homeItemIndexEntrance;
    this.ivHomeEntranceTag = ivHomeEntranceTag;
    this.livHomeItemEntrance = livHomeItemEntrance;
    this.ltvHomeItemEntrance = ltvHomeItemEntrance;
    this.tvHomeEntranceTag = tvHomeEntranceTag;
    this.vHomeStander = vHomeStander;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeItemIndexEntranceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemIndexEntranceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. addView attaches the root
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.home_item_index_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemIndexEntranceBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing child. For example,
    // if cl_home_item_entrance and v_home_stander are both absent, the second lookup breaks and
    // the later ones never run.
    missingId: {
      id = R.id.cl_entrance_tag;
      ConstraintLayout clEntranceTag = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEntranceTag == null) {
        break missingId;
      }

      id = R.id.cl_home_item_entrance;
      ConstraintLayout clHomeItemEntrance = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHomeItemEntrance == null) {
        break missingId;
      }

      // The root is used directly rather than looked up, so it sets no id and cannot trigger the
      // missing-view path. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout homeItemIndexEntrance = (ConstraintLayout) rootView;

      id = R.id.iv_home_entrance_tag;
      ImageView ivHomeEntranceTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHomeEntranceTag == null) {
        break missingId;
      }

      id = R.id.liv_home_item_entrance;
      LazRoundImageView livHomeItemEntrance = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (livHomeItemEntrance == null) {
        break missingId;
      }

      id = R.id.ltv_home_item_entrance;
      LazText ltvHomeItemEntrance = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (ltvHomeItemEntrance == null) {
        break missingId;
      }

      id = R.id.tv_home_entrance_tag;
      TextView tvHomeEntranceTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHomeEntranceTag == null) {
        break missingId;
      }

      id = R.id.v_home_stander;
      View vHomeStander = ViewBindings.findChildViewById(rootView, id);
      if (vHomeStander == null) {
        break missingId;
      }

      // homeItemIndexEntrance is passed twice, once as the root and once as its own field, so both
      // end up as the same view.
      return new HomeItemIndexEntranceBinding(homeItemIndexEntrance, clEntranceTag,
          clHomeItemEntrance, homeItemIndexEntrance, ivHomeEntranceTag, livHomeItemEntrance,
          ltvHomeItemEntrance, tvHomeEntranceTag, vHomeStander);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
