/*
 * Caches the six required child views of the reserver_item_pay_way layout behind a ViewBinding
 * with a ConstraintLayout root. One of those views is a RoundedImageView from the imported
 * rounded-image library. inflate builds the tree and passes it to bind. bind resolves each id in
 * order and constructs the binding only if none is missing; otherwise it throws with the missing
 * id's resource name.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverItemPayWayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPayWayChosen;

  @NonNull
  public final RoundedImageView rivPayIcon;

  @NonNull
  public final RelativeLayout rlWalletRecharge;

  @NonNull
  public final TextView tvPayTypeName;

  @NonNull
  public final TextView tvPayTypePrice;

  /**
   * Typed as a plain View, so bind applies no cast when resolving it.
   */
  @NonNull
  public final View viewItemLine;

  /**
   * Private; only bind calls this, after confirming all six views are non-null.
   */
  private ReserverItemPayWayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPayWayChosen, @NonNull RoundedImageView rivPayIcon,
      @NonNull RelativeLayout rlWalletRecharge, @NonNull TextView tvPayTypeName,
      @NonNull TextView tvPayTypePrice, @NonNull View viewItemLine) {
    this.rootView = rootView;
    this.ivPayWayChosen = ivPayWayChosen;
    this.rivPayIcon = rivPayIcon;
    this.rlWalletRecharge = rlWalletRecharge;
    this.tvPayTypeName = tvPayTypeName;
    this.tvPayTypePrice = tvPayTypePrice;
    this.viewItemLine = viewItemLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserverItemPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserverItemPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, the root is
    // added explicitly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.reserver_item_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, since it is cast when the binding is built,
   * and it must hold all six ids among its descendants.
   */
  public static ReserverItemPayWayBinding bind(@NonNull View rootView) {
    // id tracks the last requested id so the exception after the block can name it. For example,
    // if iv_pay_way_chosen and view_item_line were both absent, iv_pay_way_chosen would be
    // reported, because it is checked first.
    int id;
    missingId: {
      id = R.id.iv_pay_way_chosen;
      ImageView ivPayWayChosen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPayWayChosen == null) {
        break missingId;
      }

      id = R.id.riv_pay_icon;
      // This RoundedImageView is the com.calderio.basicres class. The layout must use that class, or
      // the cast throws ClassCastException.
      RoundedImageView rivPayIcon = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivPayIcon == null) {
        break missingId;
      }

      id = R.id.rl_wallet_recharge;
      RelativeLayout rlWalletRecharge = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlWalletRecharge == null) {
        break missingId;
      }

      id = R.id.tv_pay_type_name;
      TextView tvPayTypeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayTypeName == null) {
        break missingId;
      }

      id = R.id.tv_pay_type_price;
      TextView tvPayTypePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayTypePrice == null) {
        break missingId;
      }

      id = R.id.view_item_line;
      // No cast is needed, because the field type is View.
      View viewItemLine = ViewBindings.findChildViewById(rootView, id);
      if (viewItemLine == null) {
        break missingId;
      }

      return new ReserverItemPayWayBinding((ConstraintLayout) rootView, ivPayWayChosen, rivPayIcon,
          rlWalletRecharge, tvPayTypeName, tvPayTypePrice, viewItemLine);
    }
    // Only a break reaches this line. The integer id is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
