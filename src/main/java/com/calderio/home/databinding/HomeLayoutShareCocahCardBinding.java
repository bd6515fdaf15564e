/*
 * Wraps the home_layout_share_cocah_card layout so callers reach its views through typed final
 * fields instead of repeated lookups. Both inflate overloads turn the layout resource into a view
 * tree and pass its root to bind, the only place where fields are resolved. bind checks twelve
 * child ids in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. A binding exists only when every field is non-null, and
 * it holds no state beyond these references.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calderio.basicres.widget.showlayout.ShadowLayout;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeLayoutShareCocahCardBinding implements ViewBinding {
  /**
   * Backs getRoot. bind fills it with the same view it stores in clCoachCard, so the two
   * references always point to one object.
   */
  private final ConstraintLayout rootView;

  /**
   * This view is not found by id. bind casts the root view itself into this field, so changing its
   * constraints changes the card's outermost view.
   */
  public final ConstraintLayout clCoachCard;

  public final ImageView ivCoachCardQrCode;

  public final ImageView ivLogoLeft;

  public final RoundedImageView ivShareCoachPic;

  public final ShadowLayout slShareCoachPic;

  public final TextView tvCourseCardBottomRight;

  public final TextView tvCourseFuture;

  public final TextView tvShareCoachIntro;

  public final TextView tvShareCoachIntroTitle;

  public final TextView tvShareCoachName;

  public final TextView tvShareCoachStudio;

  public final TextView tvShareCoachStudioTitle;

  public final View vLine;

  private HomeLayoutShareCocahCardBinding(ConstraintLayout rootView,
      ConstraintLayout clCoachCard, ImageView ivCoachCardQrCode,
      ImageView ivLogoLeft, RoundedImageView ivShareCoachPic,
      ShadowLayout slShareCoachPic, TextView tvCourseCardBottomRight,
      TextView tvCourseFuture, TextView tvShareCoachIntro,
      TextView tvShareCoachIntroTitle, TextView tvShareCoachName,
      TextView tvShareCoachStudio, TextView tvShareCoachStudioTitle,
      View vLine) {
    this.rootView = rootView;
    this.clCoachCard = clCoachCard;
    this.ivCoachCardQrCode = ivCoachCardQrCode;
    this.ivLogoLeft = ivLogoLeft;
    this.ivShareCoachPic = ivShareCoachPic;
    this.slShareCoachPic = slShareCoachPic;
    this.tvCourseCardBottomRight = tvCourseCardBottomRight;
    this.tvCourseFuture = tvCourseFuture;
    this.tvShareCoachIntro = tvShareCoachIntro;
    this.tvShareCoachIntroTitle = tvShareCoachIntroTitle;
    this.tvShareCoachName = tvShareCoachName;
    this.tvShareCoachStudio = tvShareCoachStudio;
    this.tvShareCoachStudioTitle = tvShareCoachStudioTitle;
    this.vLine = vLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeLayoutShareCocahCardBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any container and
    // is never attached.
    return inflate(inflater, null, false);
  }

  public static HomeLayoutShareCocahCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false here, and attaching is done by hand below. parent still
    // supplies layout params when given, but the tree is not added yet. parent must be non-null
    // whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.home_layout_share_cocah_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind. If a required view is absent, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Resolves every field from an already inflated tree. rootView must be a ConstraintLayout, or
   * the cast below throws ClassCastException before any lookup runs.
   */
  public static HomeLayoutShareCocahCardBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      ConstraintLayout clCoachCard = (ConstraintLayout) rootView;

      // Lookups run in declaration order, and each failure breaks out at once, so when several
      // views are absent the message names only the first. For example, if both
      // tv_share_coach_name and v_line are gone, the error reports tv_share_coach_name.
      id = R.id.iv_coach_card_qr_code;
      ImageView ivCoachCardQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCoachCardQrCode == null) {
        break missingId;
      }

      id = R.id.iv_logo_left;
      ImageView ivLogoLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoLeft == null) {
        break missingId;
      }

      id = R.id.iv_share_coach_pic;
      RoundedImageView ivShareCoachPic = ViewBindings.findChildViewById(rootView, id);
      if (ivShareCoachPic == null) {
        break missingId;
      }

      id = R.id.sl_share_coach_pic;
      ShadowLayout slShareCoachPic = ViewBindings.findChildViewById(rootView, id);
      if (slShareCoachPic == null) {
        break missingId;
      }

      id = R.id.tv_course_card_bottom_right;
      TextView tvCourseCardBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCardBottomRight == null) {
        break missingId;
      }

      id = R.id.tv_course_future;
      TextView tvCourseFuture = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseFuture == null) {
        break missingId;
      }

      id = R.id.tv_share_coach_intro;
      TextView tvShareCoachIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCoachIntro == null) {
        break missingId;
      }

      id = R.id.tv_share_coach_intro_title;
      TextView tvShareCoachIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCoachIntroTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_coach_name;
      TextView tvShareCoachName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCoachName == null) {
        break missingId;
      }

      id = R.id.tv_share_coach_studio;
      TextView tvShareCoachStudio = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCoachStudio == null) {
        break missingId;
      }

      id = R.id.tv_share_coach_studio_title;
      TextView tvShareCoachStudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCoachStudioTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root goes in both as rootView and,
      // through clCoachCard, as a public field.
      return new HomeLayoutShareCocahCardBinding((ConstraintLayout) rootView, clCoachCard,
          ivCoachCardQrCode, ivLogoLeft, ivShareCoachPic, slShareCoachPic, tvCourseCardBottomRight,
          tvCourseFuture, tvShareCoachIntro, tvShareCoachIntroTitle, tvShareCoachName,
          tvShareCoachStudio, tvShareCoachStudioTitle, vLine);
    }
    // id still holds the value assigned just before the failing break, so getResourceName turns
    // that single int into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
