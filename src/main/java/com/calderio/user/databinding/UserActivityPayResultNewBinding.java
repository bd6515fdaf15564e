/*
 * Gives typed access to the views of the user_activity_pay_result_new layout. Both inflate
 * overloads build the layout and pass its root to bind, which can also be called on a tree
 * inflated elsewhere. bind looks up five required children by ID and hands them to the private
 * constructor. The root LinearLayout is stored twice, once as rootView and once as
 * activityReserverSuccess, so both fields hold the same object.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivityPayResultNewBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Always the same instance as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  public final LinearLayout activityReserverSuccess;

  public final Button btBackHome;

  public final IconButton btNavBack;

  public final Button btToOrderDeatil;

  public final TextView tvPayPrice;

  public final TextView tvTitle;

  private UserActivityPayResultNewBinding(LinearLayout rootView,
      LinearLayout activityReserverSuccess, Button btBackHome,
      IconButton btNavBack, Button btToOrderDeatil, TextView tvPayPrice,
      TextView tvTitle) {
    this.rootView = rootView;
    this.activityReserverSuccess = activityReserverSuccess;
    this.btBackHome = btBackHome;
    this.btNavBack = btNavBack;
    this.btToOrderDeatil = btToOrderDeatil;
    this.tvPayPrice = tvPayPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and is not attached to anything.
   */
  public static UserActivityPayResultNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserActivityPayResultNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the addView below is the only place the root is attached. A
    // non-null parent still supplies the root's layout params. Calling with attachToParent true
    // and a null parent fails at addView.
    View root = inflater.inflate(R.layout.user_activity_pay_result_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityPayResultNewBinding bind(View rootView) {
    int id;
    // id always holds the ID last tried. The first null lookup leaves the block, and the code
    // below reports that ID. For example, if bt_backHome is found but bt_navBack is missing, the
    // message names bt_navBack.
    missingId: {
      // The root is not looked up by ID. A root that is not a LinearLayout fails this cast with
      // ClassCastException before any child is checked.
      LinearLayout activityReserverSuccess = (LinearLayout) rootView;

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

      id = R.id.tv_payPrice;
      TextView tvPayPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UserActivityPayResultNewBinding(activityReserverSuccess,
          activityReserverSuccess, btBackHome, btNavBack, btToOrderDeatil, tvPayPrice, tvTitle);
    }
    // getResourceName turns the numeric ID into a readable name, and callers see the missing view
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
