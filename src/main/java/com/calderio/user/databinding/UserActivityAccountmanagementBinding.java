/*
 * Binds the account management screen, a LinearLayout holding a back button and a phone number row
 * with its icon, text and IconButton. It also holds QQ and WeChat rows with icons and bind texts,
 * plus logout and write-off text items. The inflate overloads inflate the layout and call bind.
 * bind checks thirteen child ids in field order and either returns a binding with every field set
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The root is a LinearLayout rather than a ConstraintLayout, so getRoot returns that type.
 */
public final class UserActivityAccountmanagementBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A plain ImageButton, while ibToPhoneNum is the custom IconButton. The casts in bind must match
   * these declared types.
   */
  public final ImageButton ibNavBackAccountManagement;

  public final IconButton ibToPhoneNum;

  /**
   * The logout and write-off entries are bound as TextViews, not as row containers like the phone,
   * QQ and WeChat items.
   */
  public final TextView itemLogout;

  public final ConstraintLayout itemPhoneNum;

  public final ConstraintLayout itemQq;

  public final ConstraintLayout itemWechat;

  public final TextView itemWriteOff;

  public final ImageView ivPhoneNum;

  public final ImageView ivQq;

  public final ImageView ivWechat;

  public final TextView tvBindQq;

  public final TextView tvBindWechat;

  public final TextView tvPhoneNum;

  private UserActivityAccountmanagementBinding(LinearLayout rootView,
      ImageButton ibNavBackAccountManagement, IconButton ibToPhoneNum,
      TextView itemLogout, ConstraintLayout itemPhoneNum,
      ConstraintLayout itemQq, ConstraintLayout itemWechat,
      TextView itemWriteOff, ImageView ivPhoneNum, ImageView ivQq,
      ImageView ivWechat, TextView tvBindQq, TextView tvBindWechat,
      TextView tvPhoneNum) {
    this.rootView = rootView;
    this.ibNavBackAccountManagement = ibNavBackAccountManagement;
    this.ibToPhoneNum = ibToPhoneNum;
    this.itemLogout = itemLogout;
    this.itemPhoneNum = itemPhoneNum;
    this.itemQq = itemQq;
    this.itemWechat = itemWechat;
    this.itemWriteOff = itemWriteOff;
    this.ivPhoneNum = ivPhoneNum;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.tvBindQq = tvBindQq;
    this.tvBindWechat = tvBindWechat;
    this.tvPhoneNum = tvPhoneNum;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserActivityAccountmanagementBinding inflate(LayoutInflater inflater) {
    // Convenience overload with no parent that never attaches, so the caller must add getRoot() to
    // a hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  public static UserActivityAccountmanagementBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_accountmanagement, parent, false);
    // Attaching after inflation, instead of through the inflater's attach flag, means the view
    // passed to bind is always the inflated layout itself rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserActivityAccountmanagementBinding bind(View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup. The value left in it when a check breaks out is what
      // the error path below reports.
      id = R.id.ib_nav_back_account_management;
      ImageButton ibNavBackAccountManagement = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackAccountManagement == null) {
        break missingId;
      }

      id = R.id.ib_to_phone_num;
      IconButton ibToPhoneNum = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (ibToPhoneNum == null) {
        break missingId;
      }

      id = R.id.item_logout;
      TextView itemLogout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemLogout == null) {
        break missingId;
      }

      id = R.id.item_phone_num;
      ConstraintLayout itemPhoneNum = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemPhoneNum == null) {
        break missingId;
      }

      id = R.id.item_qq;
      ConstraintLayout itemQq = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemQq == null) {
        break missingId;
      }

      id = R.id.item_wechat;
      ConstraintLayout itemWechat = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemWechat == null) {
        break missingId;
      }

      id = R.id.item_write_off;
      TextView itemWriteOff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemWriteOff == null) {
        break missingId;
      }

      id = R.id.iv_phone_num;
      ImageView ivPhoneNum = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneNum == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.tv_bind_qq;
      TextView tvBindQq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBindQq == null) {
        break missingId;
      }

      id = R.id.tv_bind_wechat;
      TextView tvBindWechat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBindWechat == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      // The final cast assumes the layout's root is a LinearLayout; every child has already been
      // found by this point.
      return new UserActivityAccountmanagementBinding((LinearLayout) rootView,
          ibNavBackAccountManagement, ibToPhoneNum, itemLogout, itemPhoneNum, itemQq, itemWechat,
          itemWriteOff, ivPhoneNum, ivQq, ivWechat, tvBindQq, tvBindWechat, tvPhoneNum);
    }
    // Example: a layout lacking both item_qq and tv_phone_num stops at item_qq, the earlier check,
    // and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
