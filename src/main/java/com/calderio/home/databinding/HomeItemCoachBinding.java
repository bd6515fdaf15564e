/*
 * Maps the home_item_coach layout onto six typed view fields plus its root. Both inflate overloads
 * build the view tree and then hand its root to bind, which finds each required child by id and
 * passes them to the private constructor; bind can also wrap a tree inflated elsewhere. Since only
 * bind calls the constructor, every instance holds non-null references, and the root must be a
 * FrameLayout because bind casts it.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemCoachBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as FrameLayout to match the cast bind applies to the root view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LazRoundImageView civCoachAv;

  @NonNull
  public final LazText tvCoachDesc;

  @NonNull
  public final LazText tvCoachInfo;

  @NonNull
  public final LazText tvCoachName;

  @NonNull
  public final TextView tvCoachTodayOk;

  @NonNull
  public final LazText tvCoachUnitPrice;

  private HomeItemCoachBinding(@NonNull FrameLayout rootView, @NonNull LazRoundImageView civCoachAv,
      @NonNull LazText tvCoachDesc, @NonNull LazText tvCoachInfo, @NonNull LazText tvCoachName,
      @NonNull TextView tvCoachTodayOk, @NonNull LazText tvCoachUnitPrice) {
    this.rootView = rootView;
    this.civCoachAv = civCoachAv;
    this.tvCoachDesc = tvCoachDesc;
    this.tvCoachInfo = tvCoachInfo;
    this.tvCoachName = tvCoachName;
    this.tvCoachTodayOk = tvCoachTodayOk;
    this.tvCoachUnitPrice = tvCoachUnitPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeItemCoachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always done by the explicit addView below. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.home_item_coach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemCoachBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // Each break jumps past the return to the error path with id still set to the view that
    // failed, so the order of lookups decides which id is reported when several views are missing.
    missingId: {
      id = R.id.civ_coachAv;
      LazRoundImageView civCoachAv = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (civCoachAv == null) {
        break missingId;
      }

      id = R.id.tv_coachDesc;
      LazText tvCoachDesc = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvCoachDesc == null) {
        break missingId;
      }

      id = R.id.tv_coachInfo;
      LazText tvCoachInfo = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvCoachInfo == null) {
        break missingId;
      }

      id = R.id.tv_coachName;
      LazText tvCoachName = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvCoachName == null) {
        break missingId;
      }

      id = R.id.tv_coach_today_ok;
      TextView tvCoachTodayOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoachTodayOk == null) {
        break missingId;
      }

      id = R.id.tv_coach_unitPrice;
      LazText tvCoachUnitPrice = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvCoachUnitPrice == null) {
        break missingId;
      }

      return new HomeItemCoachBinding((FrameLayout) rootView, civCoachAv, tvCoachDesc, tvCoachInfo,
          tvCoachName, tvCoachTodayOk, tvCoachUnitPrice);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
