/*
 * Binds the custom-training item layout to nine typed children: an icon, a rounded picture, a
 * RelativeLayout, a LinearLayout and five text views. inflate builds the tree from the layout
 * resource and passes the root to bind. bind resolves the children one by one, in the order the
 * fields are declared, and calls the private constructor only when every one is present. The first
 * missing id ends the search and is reported in a NullPointerException. Fields are final, so a
 * binding always refers to the single tree it was built from.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemHomeTrainCustomBinding implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout in bind and returned unchanged by getRoot.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivCustomizesIcon;

  public final RoundedImageView rivTrainCustomOldUserPicture;

  public final RelativeLayout rlCustomizesLayout;

  /**
   * Declared and cast as a LinearLayout, so the view with this id in the layout must be a
   * LinearLayout or bind throws ClassCastException.
   */
  public final LinearLayout rlCustomizesUpLayout;

  public final TextView tvCustomizesText;

  public final TextView tvTrainCustomOldUserBt;

  public final TextView tvTrainCustomOldUserSubTitle;

  public final TextView tvTrainCustomOldUserTag;

  public final TextView tvTrainCustomOldUserTitle;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private HomeItemHomeTrainCustomBinding(ConstraintLayout rootView,
      ImageView ivCustomizesIcon,
      RoundedImageView rivTrainCustomOldUserPicture,
      RelativeLayout rlCustomizesLayout, LinearLayout rlCustomizesUpLayout,
      TextView tvCustomizesText, TextView tvTrainCustomOldUserBt,
      TextView tvTrainCustomOldUserSubTitle, TextView tvTrainCustomOldUserTag,
      TextView tvTrainCustomOldUserTitle) {
    this.rootView = rootView;
    this.ivCustomizesIcon = ivCustomizesIcon;
    this.rivTrainCustomOldUserPicture = rivTrainCustomOldUserPicture;
    this.rlCustomizesLayout = rlCustomizesLayout;
    this.rlCustomizesUpLayout = rlCustomizesUpLayout;
    this.tvCustomizesText = tvCustomizesText;
    this.tvTrainCustomOldUserBt = tvTrainCustomOldUserBt;
    this.tvTrainCustomOldUserSubTitle = tvTrainCustomOldUserSubTitle;
    this.tvTrainCustomOldUserTag = tvTrainCustomOldUserTag;
    this.tvTrainCustomOldUserTitle = tvTrainCustomOldUserTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given parent layout params.
   */
  public static HomeItemHomeTrainCustomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemHomeTrainCustomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach (false), and addView does so only when attachToParent is
    // true. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.home_item_home_train_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemHomeTrainCustomBinding bind(View rootView) {
    int id;
    // id is reassigned before each of the nine lookups, so a break leaves it naming the failing
    // view. For example, if tv_trainCustom_oldUser_tag is missing, the first seven lookups
    // succeed, the eighth breaks, the title lookup never runs, and the error names the tag id.
    missingId: {
      id = R.id.iv__customizes_icon;
      ImageView ivCustomizesIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizesIcon == null) {
        break missingId;
      }

      id = R.id.riv_trainCustom_oldUser_picture;
      RoundedImageView rivTrainCustomOldUserPicture = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivTrainCustomOldUserPicture == null) {
        break missingId;
      }

      id = R.id.rl_customizes_layout;
      RelativeLayout rlCustomizesLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCustomizesLayout == null) {
        break missingId;
      }

      id = R.id.rl_customizes_up_layout;
      LinearLayout rlCustomizesUpLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCustomizesUpLayout == null) {
        break missingId;
      }

      id = R.id.tv_customizes_text;
      TextView tvCustomizesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizesText == null) {
        break missingId;
      }

      id = R.id.tv_trainCustom_oldUser_bt;
      TextView tvTrainCustomOldUserBt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTrainCustomOldUserBt == null) {
        break missingId;
      }

      id = R.id.tv_trainCustom_oldUser_subTitle;
      TextView tvTrainCustomOldUserSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTrainCustomOldUserSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_trainCustom_oldUser_tag;
      TextView tvTrainCustomOldUserTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTrainCustomOldUserTag == null) {
        break missingId;
      }

      id = R.id.tv_trainCustom_oldUser_title;
      TextView tvTrainCustomOldUserTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTrainCustomOldUserTitle == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root must be a ConstraintLayout for this cast to work.
      return new HomeItemHomeTrainCustomBinding((ConstraintLayout) rootView, ivCustomizesIcon,
          rivTrainCustomOldUserPicture, rlCustomizesLayout, rlCustomizesUpLayout,
          tvCustomizesText, tvTrainCustomOldUserBt, tvTrainCustomOldUserSubTitle,
          tvTrainCustomOldUserTag, tvTrainCustomOldUserTitle);
    }
    // getResourceName maps the stored id to its name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
