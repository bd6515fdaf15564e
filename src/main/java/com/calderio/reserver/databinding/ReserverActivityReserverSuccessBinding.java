/*
 * Holds typed references to the views of the reserver_activity_reserver_success layout, so callers
 * can reach them without looking each one up again. Either inflate overload turns the layout into
 * a view tree and hands its root to bind. bind resolves nineteen child ids in a fixed order, casts
 * each view to its declared type and passes them, with the root, to the private constructor. If an
 * id is absent, bind stops at the first such id and throws a NullPointerException that names it,
 * so no partly filled instance is ever built. Every field is final and is set once.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.reserver.R;
import com.calderio.reserver.reserver.reserversuccess.banner.AdsBanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverActivityReserverSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, not a child lookup, so it is never null once the cast in bind
   * succeeds.
   */
  @NonNull
  public final LinearLayout activityReserverSuccess;

  @NonNull
  public final AdsBanner bannerKnowledgeEvaluation;

  @NonNull
  public final Button btBackHome;

  @NonNull
  public final IconButton btNavBack;

  @NonNull
  public final Button btToOrderDeatil;

  @NonNull
  public final ConstraintLayout clHintBox;

  @NonNull
  public final FrameLayout flReserverSuccessBtn;

  @NonNull
  public final LinearLayout llReserverSuccessPrice;

  @NonNull
  public final LinearLayout llReserverSuccessTodo;

  @NonNull
  public final RecyclerView rvHotActiveClass;

  @NonNull
  public final RecyclerView rvRecommendClass;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvHintBoxContent;

  @NonNull
  public final TextView tvHintBoxGet;

  @NonNull
  public final TextView tvHotActiveTitle;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvRecommendMore;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHintBoxLine;

  private ReserverActivityReserverSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityReserverSuccess, @NonNull AdsBanner bannerKnowledgeEvaluation,
      @NonNull Button btBackHome, @NonNull IconButton btNavBack, @NonNull Button btToOrderDeatil,
      @NonNull ConstraintLayout clHintBox, @NonNull FrameLayout flReserverSuccessBtn,
      @NonNull LinearLayout llReserverSuccessPrice, @NonNull LinearLayout llReserverSuccessTodo,
      @NonNull RecyclerView rvHotActiveClass, @NonNull RecyclerView rvRecommendClass,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvHintBoxContent,
      @NonNull TextView tvHintBoxGet, @NonNull TextView tvHotActiveTitle,
      @NonNull TextView tvPayPrice, @NonNull TextView tvRecommendMore,
      @NonNull TextView tvRecommendTitle, @NonNull TextView tvTitle, @NonNull View vHintBoxLine) {
    this.rootView = rootView;
    this.activityReserverSuccess = activityReserverSuccess;
    this.bannerKnowledgeEvaluation = bannerKnowledgeEvaluation;
    this.btBackHome = btBackHome;
    this.btNavBack = btNavBack;
    this.btToOrderDeatil = btToOrderDeatil;
    this.clHintBox = clHintBox;
    this.flReserverSuccessBtn = flReserverSuccessBtn;
    this.llReserverSuccessPrice = llReserverSuccessPrice;
    this.llReserverSuccessTodo = llReserverSuccessTodo;
    this.rvHotActiveClass = rvHotActiveClass;
    this.rvRecommendClass = rvRecommendClass;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvHintBoxContent = tvHintBoxContent;
    this.tvHintBoxGet = tvHintBoxGet;
    this.tvHotActiveTitle = tvHotActiveTitle;
    this.tvPayPrice = tvPayPrice;
    this.tvRecommendMore = tvRecommendMore;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvTitle = tvTitle;
    this.vHintBoxLine = vHintBoxLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root, not a fresh lookup, so repeated calls give the same view.
    return rootView;
  }

  @NonNull
  public static ReserverActivityReserverSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are dropped until something adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverActivityReserverSuccessBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; attachToRoot stays false,
    // and attaching is done separately below, so the tree handed to bind is the same either way.
    @NonNull View root = inflater.inflate(R.layout.reserver_activity_reserver_success, parent, false);
    // A null parent with attachToParent true makes the addView call below throw a
    // NullPointerException, so callers who ask to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one path, so a layout that lacks a required id fails here
    // exactly as a direct bind call would.
    return bind(root);
  }

  /**
   * Turns an existing view tree into a binding. rootView must be a LinearLayout, and each child id
   * must resolve to a view of the cast type, or a ClassCastException is thrown.
   */
  @NonNull
  public static ReserverActivityReserverSuccessBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error report below when a required view is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, and id
    // keeps the last id tried, which is the one reported.
    missingId: {
      // The root is cast before any child lookup, so a root of the wrong type fails at once with a
      // ClassCastException instead of a missing-id error.
      LinearLayout activityReserverSuccess = (LinearLayout) rootView;

      // The lookups run in this order, so if several ids are missing, only the earliest one in
      // this sequence is reported.
      id = R.id.banner_knowledge_evaluation;
      AdsBanner bannerKnowledgeEvaluation = (AdsBanner) ViewBindings.findChildViewById(rootView, id);
      if (bannerKnowledgeEvaluation == null) {
        break missingId;
      }

      id = R.id.bt_backHome;
      Button btBackHome = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btBackHome == null) {
        break missingId;
      }

      id = R.id.bt_navBack;
      IconButton btNavBack = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (btNavBack == null) {
        break missingId;
      }

      id = R.id.bt_toOrderDeatil;
      Button btToOrderDeatil = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btToOrderDeatil == null) {
        break missingId;
      }

      id = R.id.cl_hint_box;
      ConstraintLayout clHintBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHintBox == null) {
        break missingId;
      }

      id = R.id.fl_reserver_success_btn;
      FrameLayout flReserverSuccessBtn = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flReserverSuccessBtn == null) {
        break missingId;
      }

      id = R.id.ll_reserver_success_price;
      LinearLayout llReserverSuccessPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReserverSuccessPrice == null) {
        break missingId;
      }

      id = R.id.ll_reserver_success_todo;
      LinearLayout llReserverSuccessTodo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReserverSuccessTodo == null) {
        break missingId;
      }

      id = R.id.rv_hot_active_class;
      RecyclerView rvHotActiveClass = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHotActiveClass == null) {
        break missingId;
      }

      id = R.id.rv_recommend_class;
      RecyclerView rvRecommendClass = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendClass == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_hint_box_content;
      TextView tvHintBoxContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHintBoxContent == null) {
        break missingId;
      }

      id = R.id.tv_hint_box_get;
      TextView tvHintBoxGet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHintBoxGet == null) {
        break missingId;
      }

      id = R.id.tv_hot_active_title;
      TextView tvHotActiveTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHotActiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_payPrice;
      TextView tvPayPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_recommend_more;
      TextView tvRecommendMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendMore == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_hint_box_line;
      // No cast is needed here, because the field is typed as a plain View; any view with this id
      // is accepted.
      View vHintBoxLine = ViewBindings.findChildViewById(rootView, id);
      if (vHintBoxLine == null) {
        break missingId;
      }

      // The root is cast a second time here only to match the constructor's rootView parameter; it
      // is the same object as activityReserverSuccess.
      return new ReserverActivityReserverSuccessBinding((LinearLayout) rootView,
          activityReserverSuccess, bannerKnowledgeEvaluation, btBackHome, btNavBack, btToOrderDeatil,
          clHintBox, flReserverSuccessBtn, llReserverSuccessPrice, llReserverSuccessTodo,
          rvHotActiveClass, rvRecommendClass, smartRefreshLayout, tvHintBoxContent, tvHintBoxGet,
          tvHotActiveTitle, tvPayPrice, tvRecommendMore, tvRecommendTitle, tvTitle, vHintBoxLine);
    }
    // Turns the saved numeric id into its full resource name; for example, if bt_backHome were
    // missing, id would still hold R.id.bt_backHome, and the name would read
    // com.calderio.reserver:id/bt_backHome.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a custom type, is what callers see for a layout that lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
