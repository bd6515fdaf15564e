/*
 * Holds typed references to the views of the include_test_done layout, whose root is a
 * NestedScrollView. The inflate methods create the layout and pass its root to bind, and bind can
 * also be called on a root that already exists. bind fetches eight child views by ID in a fixed
 * order and constructs the instance only when every one is found; otherwise it throws, naming the
 * first missing ID. Fields are final and set once, so the binding stays tied to the one view tree
 * it was built from.
 */
package com.calderio.lazyfit.onlineclassroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.calderio.lazyfit.onlineclassroom.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeTestDoneBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView aiv;

  @NonNull
  public final Button btTestDone;

  @NonNull
  public final ImageView ivDefaultPic;

  @NonNull
  public final TextView tvContentOne;

  /**
   * Held as a FrameLayout because bind casts the tv_copy_link view to FrameLayout; a view of
   * another type with this ID would fail that cast with ClassCastException.
   */
  @NonNull
  public final FrameLayout tvCopyLink;

  @NonNull
  public final FrameLayout tvShareToWechat;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTwo;

  /**
   * Refers to the same NestedScrollView as rootView; it is filled by casting the root, not by an
   * ID lookup.
   */
  @NonNull
  public final NestedScrollView viewTestDone;

  private IncludeTestDoneBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatImageView aiv,
      @NonNull Button btTestDone, @NonNull ImageView ivDefaultPic, @NonNull TextView tvContentOne,
      @NonNull FrameLayout tvCopyLink, @NonNull FrameLayout tvShareToWechat,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleTwo,
      @NonNull NestedScrollView viewTestDone) {
    this.rootView = rootView;
    this.aiv = aiv;
    this.btTestDone = btTestDone;
    this.ivDefaultPic = ivDefaultPic;
    this.tvContentOne = tvContentOne;
    this.tvCopyLink = tvCopyLink;
    this.tvShareToWechat = tvShareToWechat;
    this.tvTitle = tvTitle;
    this.tvTitleTwo = tvTitleTwo;
    this.viewTestDone = viewTestDone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTestDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTestDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so its return value is the layout root and not the
    // parent; addView afterwards attaches when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.include_test_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTestDoneBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is not found.
    int id;
    // Lookups run from aiv first to tv_title_two last; the first null breaks out with id still
    // naming that view, and later views are not searched.
    missingId: {
      id = R.id.aiv;
      AppCompatImageView aiv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (aiv == null) {
        break missingId;
      }

      id = R.id.bt_test_done;
      Button btTestDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btTestDone == null) {
        break missingId;
      }

      id = R.id.iv_default_pic;
      ImageView ivDefaultPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultPic == null) {
        break missingId;
      }

      id = R.id.tv_content_one;
      TextView tvContentOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentOne == null) {
        break missingId;
      }

      id = R.id.tv_copy_link;
      FrameLayout tvCopyLink = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tv_share_to_wechat;
      FrameLayout tvShareToWechat = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvShareToWechat == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_two;
      TextView tvTitleTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTwo == null) {
        break missingId;
      }

      // Cast without a check: a root of another type throws ClassCastException rather than the
      // missing-view exception below.
      NestedScrollView viewTestDone = (NestedScrollView) rootView;

      return new IncludeTestDoneBinding((NestedScrollView) rootView, aiv, btTestDone, ivDefaultPic,
          tvContentOne, tvCopyLink, tvShareToWechat, tvTitle, tvTitleTwo, viewTestDone);
    }
    // Reached only by a break; the message carries the full resource name, for example one ending
    // in id/bt_test_done when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
