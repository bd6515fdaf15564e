/*
 * Gives typed access to the user_dialog_drop_order layout: a LinearLayout root with cancel and
 * confirm buttons, a prompt shown as BabushkaText and a title. inflate builds the tree and passes
 * it to bind, and bind can also take a tree inflated elsewhere. The lookups run in the order
 * cancel, confirm, prompt, title, and the first one that fails ends the method with an exception
 * naming that id.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.user.R;
import com.calderio.lazyfit.widget.BabushkaText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserDialogDropOrderBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button confirm;

  @NonNull
  public final BabushkaText prompt;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind once all four lookups have returned views.
   */
  private UserDialogDropOrderBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button confirm, @NonNull BabushkaText prompt, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.prompt = prompt;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserDialogDropOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserDialogDropOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater build suitable layout params, and attachToRoot false
    // keeps the returned view as the layout root.
    View root = inflater.inflate(R.layout.user_dialog_drop_order, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserDialogDropOrderBinding bind(@NonNull View rootView) {
    // Look up each required view; stop at the first one that is missing.
    int id;
    // A break skips the return and reaches the throw with id set to the failing lookup; if both
    // cancel and title were missing, only cancel would be reported.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.prompt;
      BabushkaText prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new UserDialogDropOrderBinding((LinearLayout) rootView, cancel, confirm, prompt,
          title);
    }
    // getResourceName gives the id's full name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
