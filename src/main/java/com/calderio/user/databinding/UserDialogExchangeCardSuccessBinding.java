/*
 * Binds the user_dialog_exchange_card_success layout: a ConstraintLayout root with an action
 * button, a prompt text and a title text. inflate builds the tree and passes it to bind, which can
 * also take a tree inflated elsewhere. bind checks the button first, then the prompt, then the
 * title, and throws at the first one missing, so a returned binding always holds all three.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserDialogExchangeCardSuccessBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btPopupAction;

  @NonNull
  public final TextView tvPopupPrompt;

  @NonNull
  public final TextView tvPopupTitle;

  /**
   * Only bind creates instances, after every lookup has succeeded.
   */
  private UserDialogExchangeCardSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btPopupAction, @NonNull TextView tvPopupPrompt,
      @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.btPopupAction = btPopupAction;
    this.tvPopupPrompt = tvPopupPrompt;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserDialogExchangeCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserDialogExchangeCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater layout params, while attachToRoot false keeps the layout root
    // as the returned view.
    View root = inflater.inflate(R.layout.user_dialog_exchange_card_success, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserDialogExchangeCardSuccessBinding bind(@NonNull View rootView) {
    // Look up each required view; stop at the first one that is missing.
    int id;
    // On a failed lookup, break leaves the block with id naming that view and goes to the throw.
    missingId: {
      id = R.id.bt_popup_action;
      Button btPopupAction = ViewBindings.findChildViewById(rootView, id);
      if (btPopupAction == null) {
        break missingId;
      }

      id = R.id.tv_popup_prompt;
      TextView tvPopupPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupPrompt == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new UserDialogExchangeCardSuccessBinding((ConstraintLayout) rootView, btPopupAction,
          tvPopupPrompt, tvPopupTitle);
    }
    // If tv_popup_prompt were missing, id is R.id.tv_popup_prompt here and the message carries
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
