/*
 * Holds typed references to the views of the inflated user_activity_info_detail layout, so callers
 * need no repeated id lookups. Callers either use an inflate overload, which hands the new view
 * tree to bind, or pass an existing tree straight to bind. bind looks up each required child by id
 * in a fixed order and calls the private constructor only after every lookup has succeeded. As a
 * result, each field of a returned binding refers to a view that was found. The first id that
 * cannot be found is turned into its resource name and reported as a NullPointerException.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding by returning the top-level LinearLayout from getRoot, not the field that
 * happens to be named rootView.
 */
public final class UserActivityInfoDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; it is the same object that was passed
   * to bind, cast to LinearLayout.
   */
  private final LinearLayout rootLayout;

  /**
   * Each public field is final and is set once by the constructor, so callers attach listeners or
   * set content on these references after bind returns.
   */
  public final ImageButton ibNavBackUserInfoDetail;

  public final IconButton ibToChangeAvatarNext;

  public final IconButton ibToChangeBirthdayNext;

  public final IconButton ibToChangeHealthLevelNext;

  public final IconButton ibToChangeHeightNext;

  public final IconButton ibToChangeNicknameNext;

  public final IconButton ibToChangeSexNext;

  public final IconButton ibToChangeTrainingGoalNext;

  public final IconButton ibToChangeWeightNext;

  /**
   * The row containers are exposed separately from their IconButtons, so code can act on a whole
   * row as one view.
   */
  public final ConstraintLayout itemAvatar;

  public final ConstraintLayout itemBirthday;

  public final ConstraintLayout itemHealthLevel;

  public final ConstraintLayout itemHeight;

  public final ConstraintLayout itemNickname;

  public final ConstraintLayout itemSex;

  public final ConstraintLayout itemTrainingGoal;

  public final ConstraintLayout itemWeight;

  public final ImageView ivUserDetailAvatar;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same object
   * that getRoot returns.
   */
  public final LinearLayout llUserInfoDetail;

  /**
   * A RootView child found under the id rootView; it is not the top of the tree, which only
   * getRoot returns.
   */
  public final RootView rootView;

  /**
   * There are seven detail text views, and bind requires all of them.
   */
  public final TextView tvUserDetailBirthday;

  public final TextView tvUserDetailHealthLevel;

  public final TextView tvUserDetailHeight;

  public final TextView tvUserDetailNickname;

  public final TextView tvUserDetailSex;

  public final TextView tvUserDetailTrainingGoal;

  public final TextView tvUserDetailWeight;

  /**
   * Private, so instances come only from bind, which has already checked every view. The argument
   * order must match the call in bind, because many neighbouring parameters share a type and a
   * swap would still compile.
   */
  private UserActivityInfoDetailBinding(LinearLayout rootLayout,
      ImageButton ibNavBackUserInfoDetail, IconButton ibToChangeAvatarNext,
      IconButton ibToChangeBirthdayNext, IconButton ibToChangeHealthLevelNext,
      IconButton ibToChangeHeightNext, IconButton ibToChangeNicknameNext,
      IconButton ibToChangeSexNext, IconButton ibToChangeTrainingGoalNext,
      IconButton ibToChangeWeightNext, ConstraintLayout itemAvatar,
      ConstraintLayout itemBirthday, ConstraintLayout itemHealthLevel,
      ConstraintLayout itemHeight, ConstraintLayout itemNickname,
      ConstraintLayout itemSex, ConstraintLayout itemTrainingGoal,
      ConstraintLayout itemWeight, ImageView ivUserDetailAvatar,
      LinearLayout llUserInfoDetail, RootView rootView,
      TextView tvUserDetailBirthday, TextView tvUserDetailHealthLevel,
      TextView tvUserDetailHeight, TextView tvUserDetailNickname,
      TextView tvUserDetailSex, TextView tvUserDetailTrainingGoal,
      TextView tvUserDetailWeight) {
    this.rootLayout = rootLayout;
    this.ibNavBackUserInfoDetail = ibNavBackUserInfoDetail;
    this.ibToChangeAvatarNext = ibToChangeAvatarNext;
    this.ibToChangeBirthdayNext = ibToChangeBirthdayNext;
    this.ibToChangeHealthLevelNext = ibToChangeHealthLevelNext;
    this.ibToChangeHeightNext = ibToChangeHeightNext;
    this.ibToChangeNicknameNext = ibToChangeNicknameNext;
    this.ibToChangeSexNext = ibToChangeSexNext;
    this.ibToChangeTrainingGoalNext = ibToChangeTrainingGoalNext;
    this.ibToChangeWeightNext = ibToChangeWeightNext;
    this.itemAvatar = itemAvatar;
    this.itemBirthday = itemBirthday;
    this.itemHealthLevel = itemHealthLevel;
    this.itemHeight = itemHeight;
    this.itemNickname = itemNickname;
    this.itemSex = itemSex;
    this.itemTrainingGoal = itemTrainingGoal;
    this.itemWeight = itemWeight;
    this.ivUserDetailAvatar = ivUserDetailAvatar;
    this.llUserInfoDetail = llUserInfoDetail;
    this.rootView = rootView;
    this.tvUserDetailBirthday = tvUserDetailBirthday;
    this.tvUserDetailHealthLevel = tvUserDetailHealthLevel;
    this.tvUserDetailHeight = tvUserDetailHeight;
    this.tvUserDetailNickname = tvUserDetailNickname;
    this.tvUserDetailSex = tvUserDetailSex;
    this.tvUserDetailTrainingGoal = tvUserDetailTrainingGoal;
    this.tvUserDetailWeight = tvUserDetailWeight;
  }

  /**
   * Returns the top-level view typed as LinearLayout rather than View, so callers need no cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Convenience overload: inflates with no parent and no attachment, so the root gets no layout
   * params until it is added somewhere.
   */
  public static UserActivityInfoDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityInfoDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent then only
    // supplies layout params, and attaching is done by hand below, so bind sees the same root
    // either way.
    View root = inflater.inflate(R.layout.user_activity_info_detail, parent, false);
    // A true attachToParent requires a non-null parent; otherwise parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, and each child found is cast to its field's type. A view of
   * another type under a required id, or a non-LinearLayout root, throws ClassCastException.
   */
  public static UserActivityInfoDetailBinding bind(View rootView) {
    // Holds the id being looked up. It is assigned before each lookup, so after a break it still
    // names the view that was missing.
    int id;
    // Labelled block: any failed lookup breaks out to the error path after the block, and only a
    // full pass reaches the return inside it.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in the
      // sequence is reported. For example, a tree lacking both the back button and the weight text
      // reports the back button's id.
      id = R.id.ib_nav_back_user_info_detail;
      ImageButton ibNavBackUserInfoDetail = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackUserInfoDetail == null) {
        break missingId;
      }

      id = R.id.ib_to_change_avatar_next;
      IconButton ibToChangeAvatarNext = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibToChangeAvatarNext == null) {
        break missingId;
      }

      id = R.id.ib_to_change_birthday_next;
      IconButton ibToChangeBirthdayNext = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibToChangeBirthdayNext == null) {
        break missingId;
      }

      id = R.id.ib_to_change_health_level_next;
      IconButton ibToChangeHealthLevelNext = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibToChangeHealthLevelNext == null) {
        break missingId;
      }

      id = R.id.ib_to_change_height_next;
      IconButton ibToChangeHeightNext = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibToChangeHeightNext == null) {
        break missingId;
      }

      id = R.id.ib_to_change_nickname_next;
      IconButton ibToChangeNicknameNext = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibToChangeNicknameNext == null) {
        break missingId;
      }

      id = R.id.ib_to_change_sex_next;
      IconButton ibToChangeSexNext = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibToChangeSexNext == null) {
        break missingId;
      }

      id = R.id.ib_to_change_training_goal_next;
      IconButton ibToChangeTrainingGoalNext = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibToChangeTrainingGoalNext == null) {
        break missingId;
      }

      id = R.id.ib_to_change_weight_next;
      IconButton ibToChangeWeightNext = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibToChangeWeightNext == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      ConstraintLayout itemAvatar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_birthday;
      ConstraintLayout itemBirthday = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemBirthday == null) {
        break missingId;
      }

      id = R.id.item_health_level;
      ConstraintLayout itemHealthLevel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemHealthLevel == null) {
        break missingId;
      }

      id = R.id.item_height;
      ConstraintLayout itemHeight = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemHeight == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      ConstraintLayout itemNickname = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_sex;
      ConstraintLayout itemSex = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemSex == null) {
        break missingId;
      }

      id = R.id.item_training_goal;
      ConstraintLayout itemTrainingGoal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemTrainingGoal == null) {
        break missingId;
      }

      id = R.id.item_weight;
      ConstraintLayout itemWeight = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemWeight == null) {
        break missingId;
      }

      id = R.id.iv_user_detail_avatar;
      ImageView ivUserDetailAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserDetailAvatar == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is reused, and this cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llUserInfoDetail = (LinearLayout) rootView;

      id = R.id.rootView;
      // The local is named rootView_ because the parameter already uses rootView; the parameter
      // remains the search root for the remaining lookups.
      RootView rootView_ = (RootView) ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tv_user_detail_birthday;
      TextView tvUserDetailBirthday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserDetailBirthday == null) {
        break missingId;
      }

      id = R.id.tv_user_detail_health_level;
      TextView tvUserDetailHealthLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserDetailHealthLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_detail_height;
      TextView tvUserDetailHeight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserDetailHeight == null) {
        break missingId;
      }

      id = R.id.tv_user_detail_nickname;
      TextView tvUserDetailNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserDetailNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_detail_sex;
      TextView tvUserDetailSex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserDetailSex == null) {
        break missingId;
      }

      id = R.id.tv_user_detail_training_goal;
      TextView tvUserDetailTrainingGoal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserDetailTrainingGoal == null) {
        break missingId;
      }

      id = R.id.tv_user_detail_weight;
      TextView tvUserDetailWeight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserDetailWeight == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root, cast again, becomes the binding's
      // top-level view.
      return new UserActivityInfoDetailBinding((LinearLayout) rootView, ibNavBackUserInfoDetail,
          ibToChangeAvatarNext, ibToChangeBirthdayNext, ibToChangeHealthLevelNext,
          ibToChangeHeightNext, ibToChangeNicknameNext, ibToChangeSexNext,
          ibToChangeTrainingGoalNext, ibToChangeWeightNext, itemAvatar, itemBirthday,
          itemHealthLevel, itemHeight, itemNickname, itemSex, itemTrainingGoal, itemWeight,
          ivUserDetailAvatar, llUserInfoDetail, rootView_, tvUserDetailBirthday,
          tvUserDetailHealthLevel, tvUserDetailHeight, tvUserDetailNickname, tvUserDetailSex,
          tvUserDetailTrainingGoal, tvUserDetailWeight);
    }
    // Turns the numeric id left over from the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
