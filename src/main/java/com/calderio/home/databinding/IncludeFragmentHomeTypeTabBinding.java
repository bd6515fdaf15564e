/*
 * Binds the type-tab include layout to typed final fields: a LinearLayout root holding five
 * entries, each with a ConstraintLayout, a LazRoundImageView and a LazText. inflate creates the
 * tree from R.layout.include_fragment_home_type_tab and passes the root to bind, and bind may also
 * be called on a tree that already exists. bind resolves the fifteen child views by id in a fixed
 * order, five containers, then five images, then five texts, and throws on the first one that is
 * absent, so a returned binding never carries a null field. The root itself is stored twice, as
 * the private root and as llTypeTab.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeFragmentHomeTypeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The cl, imgBt and tv fields are matched by layout id only; bind does not check that each image
   * or text sits inside the container of the same name.
   */
  @NonNull
  public final ConstraintLayout clTypeDoctor;

  @NonNull
  public final ConstraintLayout clTypeFood;

  @NonNull
  public final ConstraintLayout clTypeGroup;

  @NonNull
  public final ConstraintLayout clTypePrivate;

  @NonNull
  public final ConstraintLayout clTypeSetCourse;

  @NonNull
  public final LazRoundImageView imgBtDoctor;

  @NonNull
  public final LazRoundImageView imgBtGroupDance;

  @NonNull
  public final LazRoundImageView imgBtLazyFood;

  @NonNull
  public final LazRoundImageView imgBtPrivateCoach;

  @NonNull
  public final LazRoundImageView imgBtSetCourse;

  /**
   * Not a child view: bind fills this with the root view, so it is the same LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llTypeTab;

  @NonNull
  public final LazText tvDoctor;

  @NonNull
  public final LazText tvGroupDance;

  @NonNull
  public final LazText tvLazyFood;

  @NonNull
  public final LazText tvPrivateCoach;

  @NonNull
  public final LazText tvSetCourse;

  /**
   * Private and called only from bind after all fifteen lookups have succeeded; it stores the
   * given references, so changes made through a field show in the inflated tree.
   */
  private IncludeFragmentHomeTypeTabBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTypeDoctor, @NonNull ConstraintLayout clTypeFood,
      @NonNull ConstraintLayout clTypeGroup, @NonNull ConstraintLayout clTypePrivate,
      @NonNull ConstraintLayout clTypeSetCourse, @NonNull LazRoundImageView imgBtDoctor,
      @NonNull LazRoundImageView imgBtGroupDance, @NonNull LazRoundImageView imgBtLazyFood,
      @NonNull LazRoundImageView imgBtPrivateCoach, @NonNull LazRoundImageView imgBtSetCourse,
      @NonNull LinearLayout llTypeTab, @NonNull LazText tvDoctor, @NonNull LazText tvGroupDance,
      @NonNull LazText tvLazyFood, @NonNull LazText tvPrivateCoach, @NonNull LazText tvSetCourse) {
    this.rootView = rootView;
    this.clTypeDoctor = clTypeDoctor;
    this.clTypeFood = clTypeFood;
    this.clTypeGroup = clTypeGroup;
    this.clTypePrivate = clTypePrivate;
    this.clTypeSetCourse = clTypeSetCourse;
    this.imgBtDoctor = imgBtDoctor;
    this.imgBtGroupDance = imgBtGroupDance;
    this.imgBtLazyFood = imgBtLazyFood;
    this.imgBtPrivateCoach = imgBtPrivateCoach;
    this.imgBtSetCourse = imgBtSetCourse;
    this.llTypeTab = llTypeTab;
    this.tvDoctor = tvDoctor;
    this.tvGroupDance = tvGroupDance;
    this.tvLazyFood = tvLazyFood;
    this.tvPrivateCoach = tvPrivateCoach;
    this.tvSetCourse = tvSetCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: nothing is attached, and the root's layout attributes are not
   * resolved against any parent.
   */
  @NonNull
  public static IncludeFragmentHomeTypeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentHomeTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here with addView instead of through the inflater's own flag; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.include_fragment_home_type_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentHomeTypeTabBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id whose view was not found,
    // which the code after the labeled block turns into the error message.
    int id;
    missingId: {
      id = R.id.cl_type_doctor;
      // findChildViewById looks only below rootView, not at rootView itself; the cast throws
      // ClassCastException if a view with this id exists but is not a ConstraintLayout.
      ConstraintLayout clTypeDoctor = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTypeDoctor == null) {
        break missingId;
      }

      id = R.id.cl_type_food;
      ConstraintLayout clTypeFood = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTypeFood == null) {
        break missingId;
      }

      id = R.id.cl_type_group;
      ConstraintLayout clTypeGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTypeGroup == null) {
        break missingId;
      }

      id = R.id.cl_type_private;
      ConstraintLayout clTypePrivate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTypePrivate == null) {
        break missingId;
      }

      id = R.id.cl_type_set_course;
      ConstraintLayout clTypeSetCourse = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTypeSetCourse == null) {
        break missingId;
      }

      id = R.id.imgBt_doctor;
      LazRoundImageView imgBtDoctor = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBtDoctor == null) {
        break missingId;
      }

      id = R.id.imgBt_groupDance;
      LazRoundImageView imgBtGroupDance = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBtGroupDance == null) {
        break missingId;
      }

      id = R.id.imgBt_lazyFood;
      LazRoundImageView imgBtLazyFood = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBtLazyFood == null) {
        break missingId;
      }

      id = R.id.imgBt_privateCoach;
      LazRoundImageView imgBtPrivateCoach = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBtPrivateCoach == null) {
        break missingId;
      }

      id = R.id.imgBt_setCourse;
      LazRoundImageView imgBtSetCourse = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBtSetCourse == null) {
        break missingId;
      }

      // Needs no null check because it is the bound view itself; a root of any class other than
      // LinearLayout fails here with ClassCastException.
      LinearLayout llTypeTab = (LinearLayout) rootView;

      id = R.id.tv_doctor;
      LazText tvDoctor = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvDoctor == null) {
        break missingId;
      }

      id = R.id.tv_groupDance;
      LazText tvGroupDance = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDance == null) {
        break missingId;
      }

      id = R.id.tv_lazyFood;
      LazText tvLazyFood = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvLazyFood == null) {
        break missingId;
      }

      id = R.id.tv_privateCoach;
      LazText tvPrivateCoach = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateCoach == null) {
        break missingId;
      }

      id = R.id.tv_setCourse;
      LazText tvSetCourse = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvSetCourse == null) {
        break missingId;
      }

      // The root is passed twice, once cast for the private field and once as llTypeTab; the
      // arguments must follow the constructor's parameter order, since many parameters share a
      // type and a swap would still compile.
      return new IncludeFragmentHomeTypeTabBinding((LinearLayout) rootView, clTypeDoctor, clTypeFood,
          clTypeGroup, clTypePrivate, clTypeSetCourse, imgBtDoctor, imgBtGroupDance, imgBtLazyFood,
          imgBtPrivateCoach, imgBtSetCourse, llTypeTab, tvDoctor, tvGroupDance, tvLazyFood,
          tvPrivateCoach, tvSetCourse);
    }
    // Example: if all containers and images are present but tv_groupDance is absent, tv_doctor
    // passes, id is left at R.id.tv_groupDance, and the message carries that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
