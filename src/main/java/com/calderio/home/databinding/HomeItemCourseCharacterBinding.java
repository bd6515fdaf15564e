/*
 * Maps the home_item_course_character layout onto its ConstraintLayout root, an ImageView and two
 * TextViews. inflate produces the tree and passes its root to bind. bind looks up
 * iv_course_character, tv_course_character_content and tv_course_character_title in that order,
 * and builds the binding only when all three exist, otherwise throwing with the first absent id.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once, so one instance stays tied to the view tree it was bound to.
 */
public final class HomeItemCourseCharacterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCourseCharacter;

  @NonNull
  public final TextView tvCourseCharacterContent;

  @NonNull
  public final TextView tvCourseCharacterTitle;

  private HomeItemCourseCharacterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCourseCharacter, @NonNull TextView tvCourseCharacterContent,
      @NonNull TextView tvCourseCharacterTitle) {
    this.rootView = rootView;
    this.ivCourseCharacter = ivCourseCharacter;
    this.tvCourseCharacterContent = tvCourseCharacterContent;
    this.tvCourseCharacterTitle = tvCourseCharacterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeItemCourseCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemCourseCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout params here; the root joins it through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_course_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemCourseCharacterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // If tv_course_character_content is absent, the block breaks after the second lookup, the
    // title is never searched, and id names the content view.
    missingId: {
      id = R.id.iv_course_character;
      ImageView ivCourseCharacter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCharacter == null) {
        break missingId;
      }

      id = R.id.tv_course_character_content;
      TextView tvCourseCharacterContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCharacterContent == null) {
        break missingId;
      }

      id = R.id.tv_course_character_title;
      TextView tvCourseCharacterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCharacterTitle == null) {
        break missingId;
      }

      return new HomeItemCourseCharacterBinding((ConstraintLayout) rootView, ivCourseCharacter,
          tvCourseCharacterContent, tvCourseCharacterTitle);
    }
    // Resolves the id held at the break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
