/*
 * Binds the home_activity_assistant layout, whose root is a ConstraintLayout, to ten typed
 * child-view fields. Inflation flows through the three-argument inflate into bind, and bind looks
 * each child up by id in a fixed order, stopping at the first one that is absent. A complete
 * binding is built only after every lookup succeeds; otherwise bind throws with the name of the
 * missing id.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.basicres.widget.roundFrameLayout.RoundFrameLayout;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityAssistantBinding implements ViewBinding {
  /**
   * The layout's top view; kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibNavBackAssistant;

  @NonNull
  public final LazRoundImageView lrivAssistantIntroPic;

  /**
   * This and rflAssistantTop share the RoundFrameLayout type and differ only by the id bind used
   * to find them.
   */
  @NonNull
  public final RoundFrameLayout rflAssistantPlan;

  @NonNull
  public final RoundFrameLayout rflAssistantTop;

  @NonNull
  public final RelativeLayout rlAssistantToolbar;

  @NonNull
  public final RecyclerView rvAssistantScheme;

  @NonNull
  public final TextView tvAssistantIntoToDetail;

  @NonNull
  public final TextView tvAssistantIntroTitle;

  @NonNull
  public final TextView tvAssistantSchemeTitle;

  @NonNull
  public final TextView tvAssistantToAssistant;

  /**
   * Only bind calls this, after confirming each view exists, which is why every parameter is
   * marked non-null.
   */
  private HomeActivityAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibNavBackAssistant, @NonNull LazRoundImageView lrivAssistantIntroPic,
      @NonNull RoundFrameLayout rflAssistantPlan, @NonNull RoundFrameLayout rflAssistantTop,
      @NonNull RelativeLayout rlAssistantToolbar, @NonNull RecyclerView rvAssistantScheme,
      @NonNull TextView tvAssistantIntoToDetail, @NonNull TextView tvAssistantIntroTitle,
      @NonNull TextView tvAssistantSchemeTitle, @NonNull TextView tvAssistantToAssistant) {
    this.rootView = rootView;
    this.ibNavBackAssistant = ibNavBackAssistant;
    this.lrivAssistantIntroPic = lrivAssistantIntroPic;
    this.rflAssistantPlan = rflAssistantPlan;
    this.rflAssistantTop = rflAssistantTop;
    this.rlAssistantToolbar = rlAssistantToolbar;
    this.rvAssistantScheme = rvAssistantScheme;
    this.tvAssistantIntoToDetail = tvAssistantIntoToDetail;
    this.tvAssistantIntroTitle = tvAssistantIntroTitle;
    this.tvAssistantSchemeTitle = tvAssistantSchemeTitle;
    this.tvAssistantToAssistant = tvAssistantToAssistant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating a detached tree with no parent to take layout params from.
   */
  @NonNull
  public static HomeActivityAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the root is added to it by addView
   * after inflation.
   */
  @NonNull
  public static HomeActivityAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, so inflate returns the layout root that
    // bind expects rather than the parent.
    View root = inflater.inflate(R.layout.home_activity_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never yields null: the labeled block either returns a binding or falls through to the throw.
   */
  @Nullable
  public static HomeActivityAssistantBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and lands on the error path with id
    // still set to the failing lookup.
    missingId: {
      id = R.id.ib_nav_back_assistant;
      ImageButton ibNavBackAssistant = ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackAssistant == null) {
        break missingId;
      }

      id = R.id.lriv_assistant_intro_pic;
      LazRoundImageView lrivAssistantIntroPic = ViewBindings.findChildViewById(rootView, id);
      if (lrivAssistantIntroPic == null) {
        break missingId;
      }

      id = R.id.rfl_assistant_plan;
      RoundFrameLayout rflAssistantPlan = ViewBindings.findChildViewById(rootView, id);
      if (rflAssistantPlan == null) {
        break missingId;
      }

      id = R.id.rfl_assistant_top;
      RoundFrameLayout rflAssistantTop = ViewBindings.findChildViewById(rootView, id);
      if (rflAssistantTop == null) {
        break missingId;
      }

      id = R.id.rl_assistant_toolbar;
      RelativeLayout rlAssistantToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlAssistantToolbar == null) {
        break missingId;
      }

      id = R.id.rv_assistant_scheme;
      RecyclerView rvAssistantScheme = ViewBindings.findChildViewById(rootView, id);
      if (rvAssistantScheme == null) {
        break missingId;
      }

      id = R.id.tv_assistant_into_to_detail;
      TextView tvAssistantIntoToDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantIntoToDetail == null) {
        break missingId;
      }

      id = R.id.tv_assistant_intro_title;
      TextView tvAssistantIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantIntroTitle == null) {
        break missingId;
      }

      id = R.id.tv_assistant_scheme_title;
      TextView tvAssistantSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantSchemeTitle == null) {
        break missingId;
      }

      id = R.id.tv_assistant_to_assistant;
      TextView tvAssistantToAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantToAssistant == null) {
        break missingId;
      }

      // The cast assumes the bound view is a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new HomeActivityAssistantBinding((ConstraintLayout) rootView, ibNavBackAssistant,
          lrivAssistantIntroPic, rflAssistantPlan, rflAssistantTop, rlAssistantToolbar,
          rvAssistantScheme, tvAssistantIntoToDetail, tvAssistantIntroTitle,
          tvAssistantSchemeTitle, tvAssistantToAssistant);
    }
    // The resource name makes the NullPointerException message identify the view, for example
    // ending in id/tv_assistant_to_assistant when that was the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
