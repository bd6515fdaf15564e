/*
 * Wraps the activity_goods_cart layout in a binding that exposes seventeen child views plus the
 * root as typed final fields. Callers obtain it through inflate, which builds the tree and
 * forwards it to bind, or they call bind on an existing tree. bind fetches each child by id in a
 * fixed order and constructs the binding only when none is missing. Otherwise it throws a
 * NullPointerException carrying the resource name of the first absent id. Apart from these
 * references the class holds no state.
 */
package com.calderio.food.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.food.R;
import com.calderio.lazyfit.widget.BabushkaText;
import com.calderio.food.widgets.MyToolBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGoodsCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RelativeLayout, not Button, so callers get layout methods on it; the cast in bind
   * must use the same type.
   */
  @NonNull
  public final RelativeLayout btRoutingRemark;

  @NonNull
  public final Button btToPay;

  /**
   * Kept as a plain View: bind does no cast for it, so any view class with this id is accepted.
   */
  @NonNull
  public final View deviderx;

  @NonNull
  public final FrameLayout frameLayoutRoutingCoupon;

  @NonNull
  public final FrameLayout frameLayoutRoutingSummary;

  @NonNull
  public final ImageView imgToTable;

  @NonNull
  public final ConstraintLayout llBottombar;

  @NonNull
  public final LinearLayout llGoodContainer;

  @NonNull
  public final RadioButton rbGoodIn;

  @NonNull
  public final RadioButton rbGoodOut;

  @NonNull
  public final RadioGroup rgGoodStyle;

  @NonNull
  public final MyToolBar tbGoodCart;

  @NonNull
  public final TextView tvBuyTrialCourseCoupon;

  @NonNull
  public final TextView txRemark;

  @NonNull
  public final TextView txTableCount;

  /**
   * Its type comes from the com.calderio.lazyfit.widget package rather than this app's widgets
   * package; the layout must declare that same class under tx_total_price or the cast in bind
   * fails.
   */
  @NonNull
  public final BabushkaText txTotalPrice;

  @NonNull
  public final TextView txTotalSummary;

  /**
   * Invoked only from bind, and only after all seventeen lookups have succeeded; arguments arrive
   * in the same order as the fields above.
   */
  private ActivityGoodsCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btRoutingRemark, @NonNull Button btToPay, @NonNull View deviderx,
      @NonNull FrameLayout frameLayoutRoutingCoupon,
      @NonNull FrameLayout frameLayoutRoutingSummary, @NonNull ImageView imgToTable,
      @NonNull ConstraintLayout llBottombar, @NonNull LinearLayout llGoodContainer,
      @NonNull RadioButton rbGoodIn, @NonNull RadioButton rbGoodOut,
      @NonNull RadioGroup rgGoodStyle, @NonNull MyToolBar tbGoodCart,
      @NonNull TextView tvBuyTrialCourseCoupon, @NonNull TextView txRemark,
      @NonNull TextView txTableCount, @NonNull BabushkaText txTotalPrice,
      @NonNull TextView txTotalSummary) {
    this.rootView = rootView;
    this.btRoutingRemark = btRoutingRemark;
    this.btToPay = btToPay;
    this.deviderx = deviderx;
    this.frameLayoutRoutingCoupon = frameLayoutRoutingCoupon;
    this.frameLayoutRoutingSummary = frameLayoutRoutingSummary;
    this.imgToTable = imgToTable;
    this.llBottombar = llBottombar;
    this.llGoodContainer = llGoodContainer;
    this.rbGoodIn = rbGoodIn;
    this.rbGoodOut = rbGoodOut;
    this.rgGoodStyle = rgGoodStyle;
    this.tbGoodCart = tbGoodCart;
    this.tvBuyTrialCourseCoupon = tvBuyTrialCourseCoupon;
    this.txRemark = txRemark;
    this.txTableCount = txTableCount;
    this.txTotalPrice = txTotalPrice;
    this.txTotalSummary = txTotalSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attach; the caller then places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at this layout's own top view; a given
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_goods_cart, parent, false);
    // When true, parent must not be null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_routing_remark;
      // Each lookup casts to the field's declared class; a view of another class under the id
      // throws ClassCastException before the null check runs.
      RelativeLayout btRoutingRemark = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btRoutingRemark == null) {
        break missingId;
      }

      id = R.id.bt_to_pay;
      Button btToPay = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btToPay == null) {
        break missingId;
      }

      id = R.id.deviderx;
      View deviderx = ViewBindings.findChildViewById(rootView, id);
      if (deviderx == null) {
        break missingId;
      }

      id = R.id.frameLayout_routing_coupon;
      FrameLayout frameLayoutRoutingCoupon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutRoutingCoupon == null) {
        break missingId;
      }

      id = R.id.frameLayout_routing_summary;
      FrameLayout frameLayoutRoutingSummary = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutRoutingSummary == null) {
        break missingId;
      }

      id = R.id.img_to_table;
      ImageView imgToTable = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgToTable == null) {
        break missingId;
      }

      id = R.id.ll_bottombar;
      ConstraintLayout llBottombar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottombar == null) {
        break missingId;
      }

      id = R.id.ll_good_container;
      LinearLayout llGoodContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGoodContainer == null) {
        break missingId;
      }

      id = R.id.rb_good_in;
      // Both radio buttons are checked before rgGoodStyle, so a layout missing a button and the
      // group reports the button's id.
      RadioButton rbGoodIn = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbGoodIn == null) {
        break missingId;
      }

      id = R.id.rb_good_out;
      RadioButton rbGoodOut = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbGoodOut == null) {
        break missingId;
      }

      id = R.id.rg_good_style;
      RadioGroup rgGoodStyle = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgGoodStyle == null) {
        break missingId;
      }

      id = R.id.tb_good_cart;
      MyToolBar tbGoodCart = (MyToolBar) ViewBindings.findChildViewById(rootView, id);
      if (tbGoodCart == null) {
        break missingId;
      }

      id = R.id.tv_buy_trial_course_coupon;
      TextView tvBuyTrialCourseCoupon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTrialCourseCoupon == null) {
        break missingId;
      }

      id = R.id.tx_remark;
      TextView txRemark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txRemark == null) {
        break missingId;
      }

      id = R.id.tx_table_count;
      TextView txTableCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txTableCount == null) {
        break missingId;
      }

      id = R.id.tx_total_price;
      // Cast to BabushkaText; a plain TextView at this id fails here even though it is present.
      BabushkaText txTotalPrice = (BabushkaText) ViewBindings.findChildViewById(rootView, id);
      if (txTotalPrice == null) {
        break missingId;
      }

      id = R.id.tx_total_summary;
      TextView txTotalSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txTotalSummary == null) {
        break missingId;
      }

      // Only reached when all seventeen views were found; the root itself must be a
      // ConstraintLayout for this cast.
      return new ActivityGoodsCartBinding((ConstraintLayout) rootView, btRoutingRemark, btToPay,
          deviderx, frameLayoutRoutingCoupon, frameLayoutRoutingSummary, imgToTable, llBottombar,
          llGoodContainer, rbGoodIn, rbGoodOut, rgGoodStyle, tbGoodCart, tvBuyTrialCourseCoupon,
          txRemark, txTableCount, txTotalPrice, txTotalSummary);
    }
    // Converts the int id that stopped the chain into its package:type/entry name, e.g. a missing
    // tx_remark gives a message ending in id/tx_remark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
