/*
 * Wraps the component_home_train_custom layout, holding typed references to its LinearLayout root
 * and fifteen child views so callers reach them without repeated lookups. Either inflate overload
 * builds the view tree and passes its root to bind, which resolves each child by id; bind can also
 * be called directly on a tree inflated elsewhere. All fields are final and set once in the
 * private constructor, so a binding object exists only when every one of its views was found.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComponentHomeTrainCustomBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it stays private and is exposed through getRoot, typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHomeAssistantMore;

  @NonNull
  public final ConstraintLayout clTrainCustomNewUser;

  @NonNull
  public final FrameLayout flTrainCustom;

  @NonNull
  public final ImageView ivCustomizesIcon;

  @NonNull
  public final LazRoundImageView lrivTrainCustomNewUserImg;

  @NonNull
  public final LazText ltvTrainCustomTitle;

  @NonNull
  public final RelativeLayout rlCustomizesLayout;

  @NonNull
  public final RecyclerView rvTrainCustomOldUser;

  @NonNull
  public final TextView tvCustomizesText;

  @NonNull
  public final TextView tvHomeAssistantMore;

  @NonNull
  public final TextView tvTrainCustomNewUserBt;

  @NonNull
  public final TextView tvTrainCustomNewUserSubTitle;

  @NonNull
  public final TextView tvTrainCustomNewUserTitle;

  @NonNull
  public final TextView tvTrainCustomOneByOneTag;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private so that instances come only from bind, which passes a view it actually found for every
   * argument.
   */
  private ComponentHomeTrainCustomBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHomeAssistantMore, @NonNull ConstraintLayout clTrainCustomNewUser,
      @NonNull FrameLayout flTrainCustom, @NonNull ImageView ivCustomizesIcon,
      @NonNull LazRoundImageView lrivTrainCustomNewUserImg, @NonNull LazText ltvTrainCustomTitle,
      @NonNull RelativeLayout rlCustomizesLayout, @NonNull RecyclerView rvTrainCustomOldUser,
      @NonNull TextView tvCustomizesText, @NonNull TextView tvHomeAssistantMore,
      @NonNull TextView tvTrainCustomNewUserBt, @NonNull TextView tvTrainCustomNewUserSubTitle,
      @NonNull TextView tvTrainCustomNewUserTitle, @NonNull TextView tvTrainCustomOneByOneTag,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.clHomeAssistantMore = clHomeAssistantMore;
    this.clTrainCustomNewUser = clTrainCustomNewUser;
    this.flTrainCustom = flTrainCustom;
    this.ivCustomizesIcon = ivCustomizesIcon;
    this.lrivTrainCustomNewUserImg = lrivTrainCustomNewUserImg;
    this.ltvTrainCustomTitle = ltvTrainCustomTitle;
    this.rlCustomizesLayout = rlCustomizesLayout;
    this.rvTrainCustomOldUser = rvTrainCustomOldUser;
    this.tvCustomizesText = tvCustomizesText;
    this.tvHomeAssistantMore = tvHomeAssistantMore;
    this.tvTrainCustomNewUserBt = tvTrainCustomNewUserBt;
    this.tvTrainCustomNewUserSubTitle = tvTrainCustomNewUserSubTitle;
    this.tvTrainCustomNewUserTitle = tvTrainCustomNewUserTitle;
    this.tvTrainCustomOneByOneTag = tvTrainCustomOneByOneTag;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, the same view bind cast the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the view stays detached until the caller adds it.
   */
  @NonNull
  public static ComponentHomeTrainCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build layout params for the root; attaching
   * is done separately with addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ComponentHomeTrainCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind must search.
    View root = inflater.inflate(R.layout.component_home_train_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ComponentHomeTrainCustomBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each step assigns id before searching, and the first absent view breaks out of the block, so
    // only the earliest missing id in this order is reported even when several are absent.
    missingId: {
      id = R.id.cl_home_assistant_more;
      ConstraintLayout clHomeAssistantMore = ViewBindings.findChildViewById(rootView, id);
      if (clHomeAssistantMore == null) {
        break missingId;
      }

      id = R.id.cl_trainCustom_newUser;
      ConstraintLayout clTrainCustomNewUser = ViewBindings.findChildViewById(rootView, id);
      if (clTrainCustomNewUser == null) {
        break missingId;
      }

      id = R.id.fl_trainCustom;
      FrameLayout flTrainCustom = ViewBindings.findChildViewById(rootView, id);
      if (flTrainCustom == null) {
        break missingId;
      }

      id = R.id.iv_customizes_icon;
      ImageView ivCustomizesIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizesIcon == null) {
        break missingId;
      }

      id = R.id.lriv_trainCustom_newUser_img;
      LazRoundImageView lrivTrainCustomNewUserImg = ViewBindings.findChildViewById(rootView, id);
      if (lrivTrainCustomNewUserImg == null) {
        break missingId;
      }

      id = R.id.ltv_trainCustom_title;
      LazText ltvTrainCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (ltvTrainCustomTitle == null) {
        break missingId;
      }

      id = R.id.rl_customizes_layout;
      RelativeLayout rlCustomizesLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomizesLayout == null) {
        break missingId;
      }

      id = R.id.rv_trainCustom_oldUser;
      RecyclerView rvTrainCustomOldUser = ViewBindings.findChildViewById(rootView, id);
      if (rvTrainCustomOldUser == null) {
        break missingId;
      }

      id = R.id.tv_customizes_text;
      TextView tvCustomizesText = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizesText == null) {
        break missingId;
      }

      id = R.id.tv_home_assistant_more;
      TextView tvHomeAssistantMore = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAssistantMore == null) {
        break missingId;
      }

      id = R.id.tv_trainCustom_newUser_bt;
      TextView tvTrainCustomNewUserBt = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainCustomNewUserBt == null) {
        break missingId;
      }

      id = R.id.tv_trainCustom_newUser_subTitle;
      TextView tvTrainCustomNewUserSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainCustomNewUserSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_trainCustom_newUser_title;
      TextView tvTrainCustomNewUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainCustomNewUserTitle == null) {
        break missingId;
      }

      id = R.id.tv_trainCustom_oneByOneTag;
      TextView tvTrainCustomOneByOneTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainCustomOneByOneTag == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast needs the view passed to bind to
      // be a LinearLayout, otherwise it throws ClassCastException.
      return new ComponentHomeTrainCustomBinding((LinearLayout) rootView, clHomeAssistantMore,
          clTrainCustomNewUser, flTrainCustom, ivCustomizesIcon, lrivTrainCustomNewUserImg,
          ltvTrainCustomTitle, rlCustomizesLayout, rvTrainCustomOldUser, tvCustomizesText,
          tvHomeAssistantMore, tvTrainCustomNewUserBt, tvTrainCustomNewUserSubTitle,
          tvTrainCustomNewUserTitle, tvTrainCustomOneByOneTag, viewFlipper);
    }
    // Turns the numeric id into its package:type/entry resource name, so a missing viewFlipper
    // yields a message ending in id/viewFlipper instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
