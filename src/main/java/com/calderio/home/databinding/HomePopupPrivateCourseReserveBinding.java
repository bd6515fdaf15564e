/*
 * Binds the home_popup_private_course_reserve layout to typed fields. These are a close button,
 * four RelativeLayouts named as buttons, four RadioButtons, a RadioGroup and a RelativeLayout, a
 * newcomer price row and text, a coach list, a SmartRefreshLayout and studio text. The root
 * LinearLayout is kept in rootLayout and returned by getRoot, while the public rootView field is a
 * separate RootView child found by id. inflate produces the root and hands it to bind. bind
 * resolves every child in a fixed order and throws on the first absent id, so a constructed
 * binding never has a null field.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomePopupPrivateCourseReserveBinding implements ViewBinding {
  /**
   * Holds the inflated root; it is named rootLayout because rootView is taken by the RootView
   * child below.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final IconButton btPopupClose;

  @NonNull
  public final RelativeLayout button300;

  @NonNull
  public final RelativeLayout button300500;

  @NonNull
  public final RelativeLayout button500up;

  @NonNull
  public final RelativeLayout buttonAll;

  @NonNull
  public final LinearLayout linerLyCoursePriceNewcomer;

  @NonNull
  public final RadioButton radioBt300;

  @NonNull
  public final RadioButton radioBt300500;

  @NonNull
  public final RadioButton radioBt500up;

  @NonNull
  public final RadioButton radioBtAll;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout rlRadioGroup;

  /**
   * The child view whose id is rootView, distinct from the root that getRoot returns.
   */
  @NonNull
  public final RootView rootView;

  @NonNull
  public final RecyclerView rvCoachList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvCoursePriceNewcomer;

  @NonNull
  public final TextView tvCourseStudio;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private HomePopupPrivateCourseReserveBinding(@NonNull LinearLayout rootLayout,
      @NonNull IconButton btPopupClose, @NonNull RelativeLayout button300,
      @NonNull RelativeLayout button300500, @NonNull RelativeLayout button500up,
      @NonNull RelativeLayout buttonAll, @NonNull LinearLayout linerLyCoursePriceNewcomer,
      @NonNull RadioButton radioBt300, @NonNull RadioButton radioBt300500,
      @NonNull RadioButton radioBt500up, @NonNull RadioButton radioBtAll,
      @NonNull RadioGroup radioGroup, @NonNull RelativeLayout rlRadioGroup,
      @NonNull RootView rootView, @NonNull RecyclerView rvCoachList,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvCoursePriceNewcomer,
      @NonNull TextView tvCourseStudio) {
    this.rootLayout = rootLayout;
    this.btPopupClose = btPopupClose;
    this.button300 = button300;
    this.button300500 = button300500;
    this.button500up = button500up;
    this.buttonAll = buttonAll;
    this.linerLyCoursePriceNewcomer = linerLyCoursePriceNewcomer;
    this.radioBt300 = radioBt300;
    this.radioBt300500 = radioBt300500;
    this.radioBt500up = radioBt500up;
    this.radioBtAll = radioBtAll;
    this.radioGroup = radioGroup;
    this.rlRadioGroup = rlRadioGroup;
    this.rootView = rootView;
    this.rvCoachList = rvCoachList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCoursePriceNewcomer = tvCoursePriceNewcomer;
    this.tvCourseStudio = tvCourseStudio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomePopupPrivateCourseReserveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePopupPrivateCourseReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root rather than
    // the parent. When attachToParent is true the root is then added to parent, which must be
    // non-null.
    View root = inflater.inflate(R.layout.home_popup_private_course_reserve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePopupPrivateCourseReserveBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw, and id keeps the value
    // set just before the failure. For example, with both radioBt_300 and rv_coachList absent, the
    // message names radioBt_300 because it is checked first.
    missingId: {
      id = R.id.bt_popup_close;
      IconButton btPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (btPopupClose == null) {
        break missingId;
      }

      id = R.id.button_300;
      RelativeLayout button300 = ViewBindings.findChildViewById(rootView, id);
      if (button300 == null) {
        break missingId;
      }

      id = R.id.button_300_500;
      RelativeLayout button300500 = ViewBindings.findChildViewById(rootView, id);
      if (button300500 == null) {
        break missingId;
      }

      id = R.id.button_500up;
      RelativeLayout button500up = ViewBindings.findChildViewById(rootView, id);
      if (button500up == null) {
        break missingId;
      }

      id = R.id.button_all;
      RelativeLayout buttonAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonAll == null) {
        break missingId;
      }

      id = R.id.linerLy_course_price_newcomer;
      LinearLayout linerLyCoursePriceNewcomer = ViewBindings.findChildViewById(rootView, id);
      if (linerLyCoursePriceNewcomer == null) {
        break missingId;
      }

      id = R.id.radioBt_300;
      RadioButton radioBt300 = ViewBindings.findChildViewById(rootView, id);
      if (radioBt300 == null) {
        break missingId;
      }

      id = R.id.radioBt_300_500;
      RadioButton radioBt300500 = ViewBindings.findChildViewById(rootView, id);
      if (radioBt300500 == null) {
        break missingId;
      }

      id = R.id.radioBt_500up;
      RadioButton radioBt500up = ViewBindings.findChildViewById(rootView, id);
      if (radioBt500up == null) {
        break missingId;
      }

      id = R.id.radioBt_all;
      RadioButton radioBtAll = ViewBindings.findChildViewById(rootView, id);
      if (radioBtAll == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rl_radioGroup;
      RelativeLayout rlRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlRadioGroup == null) {
        break missingId;
      }

      // The local is named rootView2 because the parameter already uses rootView; this looks up a
      // child with id rootView, not the root.
      id = R.id.rootView;
      RootView rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.rv_coachList;
      RecyclerView rvCoachList = ViewBindings.findChildViewById(rootView, id);
      if (rvCoachList == null) {
        break missingId;
      }

      // findChildViewById's result is cast to the declared type, so an id placed on a view of
      // another class fails with ClassCastException rather than the missing-view message.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_course_price_newcomer;
      TextView tvCoursePriceNewcomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePriceNewcomer == null) {
        break missingId;
      }

      id = R.id.tv_course_studio;
      TextView tvCourseStudio = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStudio == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; every other argument has
      // already been checked non-null.
      return new HomePopupPrivateCourseReserveBinding((LinearLayout) rootView, btPopupClose,
          button300, button300500, button500up, buttonAll, linerLyCoursePriceNewcomer, radioBt300,
          radioBt300500, radioBt500up, radioBtAll, radioGroup, rlRadioGroup, rootView2, rvCoachList,
          smartRefreshLayout, tvCoursePriceNewcomer, tvCourseStudio);
    }
    // Resolves the failing id to its resource name; the NullPointerException signals a layout that
    // does not match this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
