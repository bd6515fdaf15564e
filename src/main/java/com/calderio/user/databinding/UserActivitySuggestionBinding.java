/*
 * Binds the feedback form. inflate builds user_activity_suggestion. bind then collects the form's
 * views under a LinearLayout root: two text inputs, the photo button and picture RecyclerView, the
 * back button, the radio group with its two options, and the submit label. llSuggestion is not
 * looked up by id; it is taken from the root view, so it and getRoot() are the same object. A
 * missing id stops bind with a NullPointerException that names it.
 */
package com.calderio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserActivitySuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContactWay;

  @NonNull
  public final EditText etQuestionDescription;

  @NonNull
  public final IconButton ibChoosePhoto;

  @NonNull
  public final ImageButton ibNavBackSuggestion;

  /**
   * Same instance as the private rootView field, so changing properties on it changes the root.
   */
  @NonNull
  public final LinearLayout llSuggestion;

  @NonNull
  public final RadioButton rbSoftSystem;

  @NonNull
  public final RadioButton rbStudioService;

  @NonNull
  public final RadioGroup rgSuggestionItem;

  @NonNull
  public final RecyclerView rvChoosePics;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Invoked only by bind, after every lookup has succeeded and the root has been cast.
   */
  private UserActivitySuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContactWay, @NonNull EditText etQuestionDescription,
      @NonNull IconButton ibChoosePhoto, @NonNull ImageButton ibNavBackSuggestion,
      @NonNull LinearLayout llSuggestion, @NonNull RadioButton rbSoftSystem,
      @NonNull RadioButton rbStudioService, @NonNull RadioGroup rgSuggestionItem,
      @NonNull RecyclerView rvChoosePics, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etContactWay = etContactWay;
    this.etQuestionDescription = etQuestionDescription;
    this.ibChoosePhoto = ibChoosePhoto;
    this.ibNavBackSuggestion = ibNavBackSuggestion;
    this.llSuggestion = llSuggestion;
    this.rbSoftSystem = rbSoftSystem;
    this.rbStudioService = rbStudioService;
    this.rgSuggestionItem = rgSuggestionItem;
    this.rvChoosePics = rvChoosePics;
    this.tvSubmit = tvSubmit;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
  /**
   * Parentless overload: the caller must attach getRoot() itself.
   */
  public static UserActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  public static UserActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout params; attachToParent true requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.user_activity_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  public static UserActivitySuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw, with id left at the resource that
    // was missing.
    missingId: {
      id = R.id.et_contact_way;
      EditText etContactWay = ViewBindings.findChildViewById(rootView, id);
      if (etContactWay == null) {
        break missingId;
      }
      id = R.id.et_question_description;
      EditText etQuestionDescription = ViewBindings.findChildViewById(rootView, id);
      if (etQuestionDescription == null) {
        break missingId;
      }
      id = R.id.ib_choose_photo;
      IconButton ibChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ibChoosePhoto == null) {
        break missingId;
      }
      id = R.id.ib_nav_back_suggestion;
      ImageButton ibNavBackSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackSuggestion == null) {
        break missingId;
      }
      // the root layout itself is the suggestion container
      LinearLayout llSuggestion = (LinearLayout) rootView;
      // The cast above happens in the middle of the lookups: a root that is not a LinearLayout
      // throws ClassCastException there, before the radio buttons are checked.
      id = R.id.rb_soft_system;
      RadioButton rbSoftSystem = ViewBindings.findChildViewById(rootView, id);
      if (rbSoftSystem == null) {
        break missingId;
      }
      id = R.id.rb_studio_service;
      RadioButton rbStudioService = ViewBindings.findChildViewById(rootView, id);
      if (rbStudioService == null) {
        break missingId;
      }
      // The group is looked up separately from its buttons; bind does not check that the two radio
      // buttons sit inside it.
      id = R.id.rg_suggestion_item;
      RadioGroup rgSuggestionItem = ViewBindings.findChildViewById(rootView, id);
      if (rgSuggestionItem == null) {
        break missingId;
      }
      id = R.id.rv_choose_pics;
      RecyclerView rvChoosePics = ViewBindings.findChildViewById(rootView, id);
      if (rvChoosePics == null) {
        break missingId;
      }
      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }
      // Reached only when all nine lookups succeed; the root is passed twice, once as the root and
      // once, through llSuggestion, as a view field.
      return new UserActivitySuggestionBinding((LinearLayout) rootView, etContactWay,
          etQuestionDescription, ibChoosePhoto, ibNavBackSuggestion, llSuggestion, rbSoftSystem,
          rbStudioService, rgSuggestionItem, rvChoosePics, tvSubmit);
    }
    // Example: if the layout has no tv_submit, the first eight lookups pass and id is
    // R.id.tv_submit at the break. The message then ends with that resource's package-qualified
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
