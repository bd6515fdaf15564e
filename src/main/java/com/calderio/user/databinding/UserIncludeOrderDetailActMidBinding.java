/*
 * Holds typed references to the views of the user_include_order_detail_act_mid layout: a
 * LinearLayout root, nine ConstraintLayout children and eighteen TextViews. Both inflate overloads
 * inflate that layout and pass the result to bind. bind looks each child up by id and throws a
 * NullPointerException naming the first one that is absent; otherwise it calls the private
 * constructor. Because bind is the only caller of the constructor, an instance exists only when
 * every listed view was found, so callers can read the public fields without null checks. The root
 * view is also exposed a second time as llOrderDetailActMid.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot. All fields are final and set once by the constructor.
 */
public final class UserIncludeOrderDetailActMidBinding implements ViewBinding {
  /**
   * The root passed to bind. It is the same object as llOrderDetailActMid, since bind supplies the
   * cast root for both constructor arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDeadline;

  @NonNull
  public final ConstraintLayout clGoodsCity;

  @NonNull
  public final ConstraintLayout clGoodsCoach;

  @NonNull
  public final ConstraintLayout clGoodsCount;

  @NonNull
  public final ConstraintLayout clGoodsGift;

  @NonNull
  public final ConstraintLayout clGoodsName;

  @NonNull
  public final ConstraintLayout clGoodsPrice;

  @NonNull
  public final ConstraintLayout clGoodsStudio;

  @NonNull
  public final ConstraintLayout clPreStartTime;

  /**
   * Not a looked-up child: bind assigns the root view itself here, so this field and getRoot()
   * return one object.
   */
  @NonNull
  public final LinearLayout llOrderDetailActMid;

  /**
   * Each value TextView has a companion field with a Title suffix, and bind requires both views of
   * every pair to exist.
   */
  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvDeadlineTitle;

  @NonNull
  public final TextView tvGoodsCity;

  @NonNull
  public final TextView tvGoodsCityTitle;

  @NonNull
  public final TextView tvGoodsCoach;

  @NonNull
  public final TextView tvGoodsCoachTitle;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvGoodsCountTitle;

  @NonNull
  public final TextView tvGoodsGift;

  @NonNull
  public final TextView tvGoodsGiftTitle;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNameTitle;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsPriceTitle;

  @NonNull
  public final TextView tvGoodsStudio;

  @NonNull
  public final TextView tvGoodsStudioTitle;

  @NonNull
  public final TextView tvPreStartTime;

  @NonNull
  public final TextView tvPreStartTimeTitle;

  /**
   * Private, so only bind can build an instance. It stores the arguments as given and does no
   * checks of its own, relying on bind having already rejected every null lookup.
   */
  private UserIncludeOrderDetailActMidBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDeadline, @NonNull ConstraintLayout clGoodsCity,
      @NonNull ConstraintLayout clGoodsCoach, @NonNull ConstraintLayout clGoodsCount,
      @NonNull ConstraintLayout clGoodsGift, @NonNull ConstraintLayout clGoodsName,
      @NonNull ConstraintLayout clGoodsPrice, @NonNull ConstraintLayout clGoodsStudio,
      @NonNull ConstraintLayout clPreStartTime, @NonNull LinearLayout llOrderDetailActMid,
      @NonNull TextView tvDeadline, @NonNull TextView tvDeadlineTitle,
      @NonNull TextView tvGoodsCity, @NonNull TextView tvGoodsCityTitle,
      @NonNull TextView tvGoodsCoach, @NonNull TextView tvGoodsCoachTitle,
      @NonNull TextView tvGoodsCount, @NonNull TextView tvGoodsCountTitle,
      @NonNull TextView tvGoodsGift, @NonNull TextView tvGoodsGiftTitle,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsNameTitle,
      @NonNull TextView tvGoodsPrice, @NonNull TextView tvGoodsPriceTitle,
      @NonNull TextView tvGoodsStudio, @NonNull TextView tvGoodsStudioTitle,
      @NonNull TextView tvPreStartTime, @NonNull TextView tvPreStartTimeTitle) {
    this.rootView = rootView;
    this.clDeadline = clDeadline;
    this.clGoodsCity = clGoodsCity;
    this.clGoodsCoach = clGoodsCoach;
    this.clGoodsCount = clGoodsCount;
    this.clGoodsGift = clGoodsGift;
    this.clGoodsName = clGoodsName;
    this.clGoodsPrice = clGoodsPrice;
    this.clGoodsStudio = clGoodsStudio;
    this.clPreStartTime = clPreStartTime;
    this.llOrderDetailActMid = llOrderDetailActMid;
    this.tvDeadline = tvDeadline;
    this.tvDeadlineTitle = tvDeadlineTitle;
    this.tvGoodsCity = tvGoodsCity;
    this.tvGoodsCityTitle = tvGoodsCityTitle;
    this.tvGoodsCoach = tvGoodsCoach;
    this.tvGoodsCoachTitle = tvGoodsCoachTitle;
    this.tvGoodsCount = tvGoodsCount;
    this.tvGoodsCountTitle = tvGoodsCountTitle;
    this.tvGoodsGift = tvGoodsGift;
    this.tvGoodsGiftTitle = tvGoodsGiftTitle;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNameTitle = tvGoodsNameTitle;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsPriceTitle = tvGoodsPriceTitle;
    this.tvGoodsStudio = tvGoodsStudio;
    this.tvGoodsStudioTitle = tvGoodsStudioTitle;
    this.tvPreStartTime = tvPreStartTime;
    this.tvPreStartTimeTitle = tvPreStartTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserIncludeOrderDetailActMidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. With a null parent, LayoutInflater does not turn
    // the root element's layout_ attributes into LayoutParams until the view is added to some
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserIncludeOrderDetailActMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but false, so the parent supplies LayoutParams for the root while attaching is
    // left to the explicit addView below. A caller that passes true for attachToParent must
    // therefore also pass a non-null parent.
    View root = inflater.inflate(R.layout.user_include_order_detail_act_mid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a child is missing, the root has already been added to
    // parent by the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static UserIncludeOrderDetailActMidBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path. id is assigned
    // before every lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.cl_deadline;
      // findChildViewById searches below rootView and returns null when nothing has this id. The
      // generic result is cast to ConstraintLayout on assignment, so a view of another class with
      // this id throws ClassCastException instead of breaking.
      ConstraintLayout clDeadline = ViewBindings.findChildViewById(rootView, id);
      if (clDeadline == null) {
        break missingId;
      }

      id = R.id.cl_goods_city;
      ConstraintLayout clGoodsCity = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsCity == null) {
        break missingId;
      }

      id = R.id.cl_goods_coach;
      ConstraintLayout clGoodsCoach = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsCoach == null) {
        break missingId;
      }

      id = R.id.cl_goods_count;
      ConstraintLayout clGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsCount == null) {
        break missingId;
      }

      id = R.id.cl_goods_gift;
      ConstraintLayout clGoodsGift = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsGift == null) {
        break missingId;
      }

      id = R.id.cl_goods_name;
      ConstraintLayout clGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsName == null) {
        break missingId;
      }

      id = R.id.cl_goods_price;
      ConstraintLayout clGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsPrice == null) {
        break missingId;
      }

      id = R.id.cl_goods_studio;
      ConstraintLayout clGoodsStudio = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsStudio == null) {
        break missingId;
      }

      id = R.id.cl_pre_start_time;
      ConstraintLayout clPreStartTime = ViewBindings.findChildViewById(rootView, id);
      if (clPreStartTime == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. If rootView is not a LinearLayout this throws
      // ClassCastException, but only after the nine ConstraintLayout lookups have succeeded, so a
      // missing one of those is reported first.
      LinearLayout llOrderDetailActMid = (LinearLayout) rootView;

      id = R.id.tv_deadline;
      // Example: if both tv_deadline and tv_goods_gift are absent, the break here leaves id at
      // R.id.tv_deadline, and the message names tv_deadline only; tv_goods_gift is reported only
      // once this view exists.
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_deadline_title;
      TextView tvDeadlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadlineTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_city;
      TextView tvGoodsCity = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCity == null) {
        break missingId;
      }

      id = R.id.tv_goods_city_title;
      TextView tvGoodsCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCityTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_coach;
      TextView tvGoodsCoach = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCoach == null) {
        break missingId;
      }

      id = R.id.tv_goods_coach_title;
      TextView tvGoodsCoachTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCoachTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_count;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_count_title;
      TextView tvGoodsCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_gift;
      TextView tvGoodsGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsGift == null) {
        break missingId;
      }

      id = R.id.tv_goods_gift_title;
      TextView tvGoodsGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_name_title;
      TextView tvGoodsNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_price_title;
      TextView tvGoodsPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_studio;
      TextView tvGoodsStudio = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsStudio == null) {
        break missingId;
      }

      id = R.id.tv_goods_studio_title;
      TextView tvGoodsStudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsStudioTitle == null) {
        break missingId;
      }

      id = R.id.tv_pre_start_time;
      TextView tvPreStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPreStartTime == null) {
        break missingId;
      }

      id = R.id.tv_pre_start_time_title;
      TextView tvPreStartTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreStartTimeTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned non-null. The root is cast to
      // LinearLayout again and is the same object already held in llOrderDetailActMid.
      return new UserIncludeOrderDetailActMidBinding((LinearLayout) rootView, clDeadline,
          clGoodsCity, clGoodsCoach, clGoodsCount, clGoodsGift, clGoodsName, clGoodsPrice,
          clGoodsStudio, clPreStartTime, llOrderDetailActMid, tvDeadline, tvDeadlineTitle,
          tvGoodsCity, tvGoodsCityTitle, tvGoodsCoach, tvGoodsCoachTitle, tvGoodsCount,
          tvGoodsCountTitle, tvGoodsGift, tvGoodsGiftTitle, tvGoodsName, tvGoodsNameTitle,
          tvGoodsPrice, tvGoodsPriceTitle, tvGoodsStudio, tvGoodsStudioTitle, tvPreStartTime,
          tvPreStartTimeTitle);
    }
    // getResourceName turns the int id back into its full package:id/entry name, for example one
    // ending in id/tv_goods_city when that view was absent, so the message is readable. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
