/*
 * Wraps the layout R.layout.home_activity_coach_list. inflate builds its view tree and hands it to
 * bind, which looks up twenty-two required child views by ID. bind then passes those views, with
 * the root cast to ConstraintLayout, to the private constructor. Since bind is the only caller of
 * that constructor, every public field holds a view that bind found non-null. The only failure
 * path is in bind: the first missing ID ends the lookup chain and becomes a NullPointerException
 * naming that resource. getRoot returns the inflated root, which is a different object from the
 * child field named rootView.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityCoachListBinding implements ViewBinding {
  /**
   * The inflated top-level view, kept private and exposed through getRoot; it is the same object
   * bind received, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootLayout;

  public final ConstraintLayout clCoachListTabLeft;

  public final ConstraintLayout clCoachListTabRight;

  public final TextView editSearch;

  public final ImageButton ibNavBackCoachList;

  public final LinearLayout llCoachListSearch;

  public final LinearLayout llCoachListTwoTab;

  public final LazRoundImageView lrivCoachListAdsOne;

  public final LazRoundImageView lrivCoachListTabLeft;

  public final LazRoundImageView lrivCoachListTabLeftAvatar;

  public final LazRoundImageView lrivCoachListTabRight;

  public final LazRoundImageView lrivCoachListTabRightAvatar;

  public final ConstraintLayout rflCoachListAdsOne;

  public final RelativeLayout rlCoachListNewToolbar;

  /**
   * A descendant found by R.id.rootView, not the layout root; its name collides with bind's
   * parameter, so bind holds it in a local called rootView_ until construction.
   */
  public final RootView rootView;

  public final RecyclerView rvHomeCoach;

  public final LazText tvCoachListAdsOneContent;

  public final LazText tvCoachListAdsOneTitle;

  public final LazText tvCoachListTabLeftContent;

  public final LazText tvCoachListTabLeftTitle;

  public final LazText tvCoachListTabRightContent;

  public final LazText tvCoachListTabRightTitle;

  public final TextView tvCoachListToolbarTitle;

  /**
   * Private so that instances come only from bind, which has already null-checked every view
   * argument; the constructor itself only stores them in the matching fields.
   */
  private HomeActivityCoachListBinding(ConstraintLayout rootLayout,
      ConstraintLayout clCoachListTabLeft, ConstraintLayout clCoachListTabRight,
      TextView editSearch, ImageButton ibNavBackCoachList, LinearLayout llCoachListSearch,
      LinearLayout llCoachListTwoTab, LazRoundImageView lrivCoachListAdsOne,
      LazRoundImageView lrivCoachListTabLeft, LazRoundImageView lrivCoachListTabLeftAvatar,
      LazRoundImageView lrivCoachListTabRight, LazRoundImageView lrivCoachListTabRightAvatar,
      ConstraintLayout rflCoachListAdsOne, RelativeLayout rlCoachListNewToolbar, RootView rootView,
      RecyclerView rvHomeCoach, LazText tvCoachListAdsOneContent, LazText tvCoachListAdsOneTitle,
      LazText tvCoachListTabLeftContent, LazText tvCoachListTabLeftTitle,
      LazText tvCoachListTabRightContent, LazText tvCoachListTabRightTitle,
      TextView tvCoachListToolbarTitle) {
    this.rootLayout = rootLayout;
    this.clCoachListTabLeft = clCoachListTabLeft;
    this.clCoachListTabRight = clCoachListTabRight;
    this.editSearch = editSearch;
    this.ibNavBackCoachList = ibNavBackCoachList;
    this.llCoachListSearch = llCoachListSearch;
    this.llCoachListTwoTab = llCoachListTwoTab;
    this.lrivCoachListAdsOne = lrivCoachListAdsOne;
    this.lrivCoachListTabLeft = lrivCoachListTabLeft;
    this.lrivCoachListTabLeftAvatar = lrivCoachListTabLeftAvatar;
    this.lrivCoachListTabRight = lrivCoachListTabRight;
    this.lrivCoachListTabRightAvatar = lrivCoachListTabRightAvatar;
    this.rflCoachListAdsOne = rflCoachListAdsOne;
    this.rlCoachListNewToolbar = rlCoachListNewToolbar;
    this.rootView = rootView;
    this.rvHomeCoach = rvHomeCoach;
    this.tvCoachListAdsOneContent = tvCoachListAdsOneContent;
    this.tvCoachListAdsOneTitle = tvCoachListAdsOneTitle;
    this.tvCoachListTabLeftContent = tvCoachListTabLeftContent;
    this.tvCoachListTabLeftTitle = tvCoachListTabLeftTitle;
    this.tvCoachListTabRightContent = tvCoachListTabRightContent;
    this.tvCoachListTabRightTitle = tvCoachListTabRightTitle;
    this.tvCoachListToolbarTitle = tvCoachListToolbarTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root starts detached and the caller must add getRoot() to a
   * hierarchy itself if it needs to be shown.
   */
  public static HomeActivityCoachListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeActivityCoachListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the inflater returns
    // the layout's own root rather than parent, which bind needs for its cast. parent still
    // supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.home_activity_coach_list, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; when it is false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child under rootView in a fixed order and throws on the first one
   * absent, so the reported ID depends on that order. For example, if both edit_search and
   * rv_home_coach were missing, only edit_search would be named. rootView must be this layout's
   * ConstraintLayout root, since it is cast when the binding is built.
   */
  public static HomeActivityCoachListBinding bind(View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Each lookup assigns id before searching, so when a check breaks out of this labeled block,
    // id still holds the ID that failed. The code after the block is reachable only through such a
    // break, because the block ends in a return.
    missingId: {
      id = R.id.cl_coach_list_tab_left;
      ConstraintLayout clCoachListTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (clCoachListTabLeft == null) {
        break missingId;
      }

      id = R.id.cl_coach_list_tab_right;
      ConstraintLayout clCoachListTabRight = ViewBindings.findChildViewById(rootView, id);
      if (clCoachListTabRight == null) {
        break missingId;
      }

      id = R.id.edit_search;
      TextView editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.ib_nav_back_coach_list;
      ImageButton ibNavBackCoachList = ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackCoachList == null) {
        break missingId;
      }

      id = R.id.ll_coach_list_search;
      LinearLayout llCoachListSearch = ViewBindings.findChildViewById(rootView, id);
      if (llCoachListSearch == null) {
        break missingId;
      }

      id = R.id.ll_coach_list_two_tab;
      LinearLayout llCoachListTwoTab = ViewBindings.findChildViewById(rootView, id);
      if (llCoachListTwoTab == null) {
        break missingId;
      }

      id = R.id.lriv_coach_list_ads_one;
      LazRoundImageView lrivCoachListAdsOne = ViewBindings.findChildViewById(rootView, id);
      if (lrivCoachListAdsOne == null) {
        break missingId;
      }

      id = R.id.lriv_coach_list_tab_left;
      LazRoundImageView lrivCoachListTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (lrivCoachListTabLeft == null) {
        break missingId;
      }

      id = R.id.lriv_coach_list_tab_left_avatar;
      LazRoundImageView lrivCoachListTabLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (lrivCoachListTabLeftAvatar == null) {
        break missingId;
      }

      id = R.id.lriv_coach_list_tab_right;
      LazRoundImageView lrivCoachListTabRight = ViewBindings.findChildViewById(rootView, id);
      if (lrivCoachListTabRight == null) {
        break missingId;
      }

      id = R.id.lriv_coach_list_tab_right_avatar;
      LazRoundImageView lrivCoachListTabRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (lrivCoachListTabRightAvatar == null) {
        break missingId;
      }

      id = R.id.rfl_coach_list_ads_one;
      ConstraintLayout rflCoachListAdsOne = ViewBindings.findChildViewById(rootView, id);
      if (rflCoachListAdsOne == null) {
        break missingId;
      }

      id = R.id.rl_coach_list_new_toolbar;
      RelativeLayout rlCoachListNewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlCoachListNewToolbar == null) {
        break missingId;
      }

      // Stored as rootView_ because the parameter already uses the name rootView.
      id = R.id.rootView;
      RootView rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rv_home_coach;
      RecyclerView rvHomeCoach = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeCoach == null) {
        break missingId;
      }

      id = R.id.tv_coach_list_ads_one_content;
      LazText tvCoachListAdsOneContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCoachListAdsOneContent == null) {
        break missingId;
      }

      id = R.id.tv_coach_list_ads_one_title;
      LazText tvCoachListAdsOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoachListAdsOneTitle == null) {
        break missingId;
      }

      id = R.id.tv_coach_list_tab_left_content;
      LazText tvCoachListTabLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCoachListTabLeftContent == null) {
        break missingId;
      }

      id = R.id.tv_coach_list_tab_left_title;
      LazText tvCoachListTabLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoachListTabLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_coach_list_tab_right_content;
      LazText tvCoachListTabRightContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCoachListTabRightContent == null) {
        break missingId;
      }

      id = R.id.tv_coach_list_tab_right_title;
      LazText tvCoachListTabRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoachListTabRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_coach_list_toolbar_title;
      TextView tvCoachListToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoachListToolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout; it is
      // reached only after all twenty-two lookups succeed.
      return new HomeActivityCoachListBinding((ConstraintLayout) rootView, clCoachListTabLeft,
          clCoachListTabRight, editSearch, ibNavBackCoachList, llCoachListSearch,
          llCoachListTwoTab, lrivCoachListAdsOne, lrivCoachListTabLeft, lrivCoachListTabLeftAvatar,
          lrivCoachListTabRight, lrivCoachListTabRightAvatar, rflCoachListAdsOne,
          rlCoachListNewToolbar, rootView_, rvHomeCoach, tvCoachListAdsOneContent,
          tvCoachListAdsOneTitle, tvCoachListTabLeftContent, tvCoachListTabLeftTitle,
          tvCoachListTabRightContent, tvCoachListTabRightTitle, tvCoachListToolbarTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message
    // identifies the view; it throws Resources.NotFoundException if these resources do not know
    // the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
