/*
 * Binds the settings screen layout to typed view references. inflate builds the view tree from
 * R.layout.user_activity_setting, can add it to a parent, and hands it to bind. bind looks up
 * seventeen child views by id and stores them, together with the LinearLayout root, in an
 * immutable instance. A lookup that fails stops bind at that id and throws a NullPointerException
 * naming the resource, so the layout and this class must stay in step.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and reached only through getRoot, so callers attach
   * or set content with that view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is final and is set once by the constructor to a view that bind
   * found under the root, so holders can use them without null checks.
   */
  @NonNull
  public final ImageButton ibNavBackSetting;

  @NonNull
  public final IconButton ibToAboutUs;

  @NonNull
  public final IconButton ibToClearCache;

  @NonNull
  public final IconButton ibToFeedback;

  @NonNull
  public final IconButton ibToHelpSupport;

  @NonNull
  public final IconButton ibToManageAccount;

  @NonNull
  public final ConstraintLayout itemAboutUs;

  @NonNull
  public final ConstraintLayout itemClearCache;

  @NonNull
  public final ConstraintLayout itemFeedback;

  @NonNull
  public final ConstraintLayout itemHelpSupport;

  @NonNull
  public final ConstraintLayout itemManageAccount;

  @NonNull
  public final TextView tvEnvironChange01;

  @NonNull
  public final TextView tvEnvironChange02;

  @NonNull
  public final TextView tvEnvironChange03;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvTotalCache;

  @NonNull
  public final TextView tvWriteOff;

  private UserActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibNavBackSetting, @NonNull IconButton ibToAboutUs,
      @NonNull IconButton ibToClearCache, @NonNull IconButton ibToFeedback,
      @NonNull IconButton ibToHelpSupport, @NonNull IconButton ibToManageAccount,
      @NonNull ConstraintLayout itemAboutUs, @NonNull ConstraintLayout itemClearCache,
      @NonNull ConstraintLayout itemFeedback, @NonNull ConstraintLayout itemHelpSupport,
      @NonNull ConstraintLayout itemManageAccount, @NonNull TextView tvEnvironChange01,
      @NonNull TextView tvEnvironChange02, @NonNull TextView tvEnvironChange03,
      @NonNull TextView tvLogout, @NonNull TextView tvTotalCache, @NonNull TextView tvWriteOff) {
    this.rootView = rootView;
    this.ibNavBackSetting = ibNavBackSetting;
    this.ibToAboutUs = ibToAboutUs;
    this.ibToClearCache = ibToClearCache;
    this.ibToFeedback = ibToFeedback;
    this.ibToHelpSupport = ibToHelpSupport;
    this.ibToManageAccount = ibToManageAccount;
    this.itemAboutUs = itemAboutUs;
    this.itemClearCache = itemClearCache;
    this.itemFeedback = itemFeedback;
    this.itemHelpSupport = itemHelpSupport;
    this.itemManageAccount = itemManageAccount;
    this.tvEnvironChange01 = tvEnvironChange01;
    this.tvEnvironChange02 = tvEnvironChange02;
    this.tvEnvironChange03 = tvEnvironChange03;
    this.tvLogout = tvLogout;
    this.tvTotalCache = tvTotalCache;
    this.tvWriteOff = tvWriteOff;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
  /**
   * Inflates with no parent, so no container layout params are applied and nothing is attached;
   * the caller must add getRoot() itself.
   */
  public static UserActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  public static UserActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed for attach even when attachToParent is true: the parent only supplies layout
    // params, and the add is done explicitly below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.user_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  public static UserActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a forward jump: each failed lookup breaks out past the return,
    // skips the remaining lookups and falls through to the throw below.
    missingId: {
      // id is reassigned before each lookup, so when a break happens it still holds the id that
      // was not found.
      id = R.id.ib_nav_back_setting;
      ImageButton ibNavBackSetting = ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackSetting == null) {
        break missingId;
      }
      id = R.id.ib_to_about_us;
      IconButton ibToAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (ibToAboutUs == null) {
        break missingId;
      }
      id = R.id.ib_to_clear_cache;
      IconButton ibToClearCache = ViewBindings.findChildViewById(rootView, id);
      if (ibToClearCache == null) {
        break missingId;
      }
      id = R.id.ib_to_feedback;
      IconButton ibToFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ibToFeedback == null) {
        break missingId;
      }
      id = R.id.ib_to_help_support;
      IconButton ibToHelpSupport = ViewBindings.findChildViewById(rootView, id);
      if (ibToHelpSupport == null) {
        break missingId;
      }
      id = R.id.ib_to_manage_account;
      IconButton ibToManageAccount = ViewBindings.findChildViewById(rootView, id);
      if (ibToManageAccount == null) {
        break missingId;
      }
      id = R.id.item_about_us;
      ConstraintLayout itemAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (itemAboutUs == null) {
        break missingId;
      }
      id = R.id.item_clear_cache;
      ConstraintLayout itemClearCache = ViewBindings.findChildViewById(rootView, id);
      if (itemClearCache == null) {
        break missingId;
      }
      id = R.id.item_feedback;
      ConstraintLayout itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }
      id = R.id.item_help_support;
      ConstraintLayout itemHelpSupport = ViewBindings.findChildViewById(rootView, id);
      if (itemHelpSupport == null) {
        break missingId;
      }
      id = R.id.item_manage_account;
      ConstraintLayout itemManageAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemManageAccount == null) {
        break missingId;
      }
      id = R.id.tv_environ_change01;
      TextView tvEnvironChange01 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvironChange01 == null) {
        break missingId;
      }
      id = R.id.tv_environ_change02;
      TextView tvEnvironChange02 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvironChange02 == null) {
        break missingId;
      }
      id = R.id.tv_environ_change03;
      TextView tvEnvironChange03 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvironChange03 == null) {
        break missingId;
      }
      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }
      id = R.id.tv_total_cache;
      TextView tvTotalCache = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCache == null) {
        break missingId;
      }
      id = R.id.tv_write_off;
      TextView tvWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteOff == null) {
        break missingId;
      }
      // Reached only when every lookup found its view; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new UserActivitySettingBinding((LinearLayout) rootView, ibNavBackSetting, ibToAboutUs,
          ibToClearCache, ibToFeedback, ibToHelpSupport, ibToManageAccount, itemAboutUs,
          itemClearCache, itemFeedback, itemHelpSupport, itemManageAccount, tvEnvironChange01,
          tvEnvironChange02, tvEnvironChange03, tvLogout, tvTotalCache, tvWriteOff);
    }
    // Example: if the layout lacks ib_to_clear_cache, bind breaks at that lookup with id set to
    // R.id.ib_to_clear_cache. getResourceName turns that id into its package-qualified name, and
    // the message reads "Missing required view with ID:" followed by the name; later views are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
