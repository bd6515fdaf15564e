/*
 * Binds the user_popup_choose_exchange_type layout, whose root is a RoundFrameLayout holding a
 * RecyclerView and two TextViews. Either inflate overload inflates the layout and passes it to
 * bind, which resolves the three children and wraps them with the root in a new binding.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.roundFrameLayout.RoundFrameLayout;
import com.calderio.user.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class UserPopupChooseExchangeTypeBinding implements ViewBinding {
  /**
   * Typed as RoundFrameLayout, so getRoot returns that type directly without a cast by the caller.
   */
  @NonNull
  private final RoundFrameLayout rootView;

  /**
   * Only the RecyclerView itself is bound; its adapter and layout manager are not set anywhere in
   * this class.
   */
  @NonNull
  public final RecyclerView rvExchangeType;

  @NonNull
  public final TextView tvExchangeCancel;

  @NonNull
  public final TextView tvExchangeConfirm;

  private UserPopupChooseExchangeTypeBinding(@NonNull RoundFrameLayout rootView,
      @NonNull RecyclerView rvExchangeType, @NonNull TextView tvExchangeCancel,
      @NonNull TextView tvExchangeConfirm) {
    this.rootView = rootView;
    this.rvExchangeType = rvExchangeType;
    this.tvExchangeCancel = tvExchangeCancel;
    this.tvExchangeConfirm = tvExchangeConfirm;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPopupChooseExchangeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPopupChooseExchangeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_popup_choose_exchange_type, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPopupChooseExchangeTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run list, cancel, confirm; the first null one decides which ID the exception
      // reports.
      id = R.id.rv_exchange_type;
      RecyclerView rvExchangeType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvExchangeType == null) {
        break missingId;
      }

      id = R.id.tv_exchange_cancel;
      TextView tvExchangeCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeCancel == null) {
        break missingId;
      }

      id = R.id.tv_exchange_confirm;
      TextView tvExchangeConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeConfirm == null) {
        break missingId;
      }

      // A root that is not a RoundFrameLayout fails this cast even after all three children were
      // found.
      return new UserPopupChooseExchangeTypeBinding((RoundFrameLayout) rootView, rvExchangeType,
          tvExchangeCancel, tvExchangeConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
