/*
 * Resolves the six required child views of activity_good_remark once and keeps them, with the
 * outer ConstraintLayout, in final fields. inflate creates the tree and delegates to bind. bind
 * alone decides success: it throws a NullPointerException with the first missing id, so any
 * binding it returns has every view present.
 */
package com.calderio.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.food.R;
import com.calderio.food.widgets.MyToolBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGoodRemarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final EditText etTableNote;

  @NonNull
  public final LinearLayout itemNotes;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MyToolBar tbGoodCart;

  @NonNull
  public final TextView txNoSpecial;

  /**
   * Called only by bind once all six lookups succeed.
   */
  private ActivityGoodRemarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btConfirm, @NonNull EditText etTableNote, @NonNull LinearLayout itemNotes,
      @NonNull RecyclerView mRecyclerView, @NonNull MyToolBar tbGoodCart,
      @NonNull TextView txNoSpecial) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etTableNote = etTableNote;
    this.itemNotes = itemNotes;
    this.mRecyclerView = mRecyclerView;
    this.tbGoodCart = tbGoodCart;
    this.txNoSpecial = txNoSpecial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout params
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here; attaching happens separately below,
    // so the returned root is the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.activity_good_remark, parent, false);
    // attachToParent true requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodRemarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // bt_confirm is checked first, so it is the id reported when the tree lacks all of these
      // children, e.g. when bind is handed an unrelated layout.
      id = R.id.bt_confirm;
      Button btConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.et_table_note;
      EditText etTableNote = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etTableNote == null) {
        break missingId;
      }

      id = R.id.item_notes;
      LinearLayout itemNotes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemNotes == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      // Cast to RecyclerView; a different view class under this id throws ClassCastException
      // rather than producing the missing-view message.
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tb_good_cart;
      MyToolBar tbGoodCart = (MyToolBar) ViewBindings.findChildViewById(rootView, id);
      if (tbGoodCart == null) {
        break missingId;
      }

      id = R.id.tx_no_special;
      TextView txNoSpecial = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txNoSpecial == null) {
        break missingId;
      }

      // Reached only when all six views exist; the root cast requires a ConstraintLayout at the
      // top of the layout.
      return new ActivityGoodRemarkBinding((ConstraintLayout) rootView, btConfirm, etTableNote,
          itemNotes, mRecyclerView, tbGoodCart, txNoSpecial);
    }
    // Builds a readable message from the id that stopped the chain, e.g. one ending in
    // id/tx_no_special when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
