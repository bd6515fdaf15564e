/*
 * Binds the include_activity_studio layout, a LinearLayout root with thirty-four required child
 * views, to public final fields in one pass. inflate builds the tree and forwards its root to
 * bind. bind looks up the children in a fixed order and stops at the first one missing with a
 * NullPointerException that names it. Otherwise it passes all thirty-four and the root to the
 * private constructor in that same order. After construction the instance only holds these
 * references, and getRoot returns the LinearLayout that every child was found under.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Field types follow the casts in bind, not the name prefixes: rivStudioTitle and
 * rvStudioOpenTimeTitle are LazText, and the two fields starting with v are plain View.
 */
public final class IncludeActivityStudioBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final IconButton btPictures;

  public final IconButton icBtStudioCall;

  public final IconButton icBtStudioLocation;

  public final ImageView ivStudioImg;

  public final LinearLayout llAssistant;

  /**
   * Declared LazText, so the layout's view with id riv_studio_title must be of that class or bind
   * fails on its cast.
   */
  public final LazText rivStudioTitle;

  public final RelativeLayout rlAssistantInto;

  public final RecyclerView rvStudioCoach;

  public final RecyclerView rvStudioDoctor;

  public final RecyclerView rvStudioGroupDance;

  /**
   * Declared LazText despite the rv prefix the RecyclerView fields use; changing it to
   * RecyclerView would need the view with id rv_studio_open_time_title to be one as well.
   */
  public final LazText rvStudioOpenTimeTitle;

  public final RecyclerView rvStudioTutorial;

  public final LazText tvAddressTab;

  public final TextView tvAssistantInto;

  public final LazText tvShowGuide;

  public final LazText tvStudioAddress;

  public final TextView tvStudioAllCoach;

  public final TextView tvStudioAllDoctor;

  public final TextView tvStudioAllGroupDance;

  public final TextView tvStudioAllTutorial;

  public final TextView tvStudioDoctor;

  public final TextView tvStudioGroupDanceTitle;

  public final LazText tvStudioOpenTime;

  public final TextView tvStudioPrivate;

  public final LazText tvStudioTutorialTitle;

  public final TextView tvStudioType;

  public final TextView tvStudioTypeIntroduction;

  /**
   * Typed only as View and looked up without a cast, so any view class carrying this id is
   * accepted.
   */
  public final View vLineStudioTop;

  public final View vStudioVertical;

  public final ConstraintLayout viewStudioDoctor;

  public final ConstraintLayout viewStudioGroupDance;

  public final ConstraintLayout viewStudioPrivateCoach;

  public final ConstraintLayout viewStudioTutorial;

  /**
   * A LinearLayout, unlike the four ConstraintLayout fields just above it; the cast in bind
   * enforces that class.
   */
  public final LinearLayout viewStudioType;

  /**
   * Thirty-five positional parameters with heavily repeated types: ten TextView, seven LazText,
   * four RecyclerView, four ConstraintLayout and three IconButton. A swap between two of the same
   * type compiles and silently binds the wrong view, so this list, the assignments and bind's
   * final call must keep one order.
   */
  private IncludeActivityStudioBinding(LinearLayout rootView,
      IconButton btPictures, IconButton icBtStudioCall,
      IconButton icBtStudioLocation, ImageView ivStudioImg,
      LinearLayout llAssistant, LazText rivStudioTitle,
      RelativeLayout rlAssistantInto, RecyclerView rvStudioCoach,
      RecyclerView rvStudioDoctor, RecyclerView rvStudioGroupDance,
      LazText rvStudioOpenTimeTitle, RecyclerView rvStudioTutorial,
      LazText tvAddressTab, TextView tvAssistantInto,
      LazText tvShowGuide, LazText tvStudioAddress,
      TextView tvStudioAllCoach, TextView tvStudioAllDoctor,
      TextView tvStudioAllGroupDance, TextView tvStudioAllTutorial,
      TextView tvStudioDoctor, TextView tvStudioGroupDanceTitle,
      LazText tvStudioOpenTime, TextView tvStudioPrivate,
      LazText tvStudioTutorialTitle, TextView tvStudioType,
      TextView tvStudioTypeIntroduction, View vLineStudioTop,
      View vStudioVertical, ConstraintLayout viewStudioDoctor,
      ConstraintLayout viewStudioGroupDance,
      ConstraintLayout viewStudioPrivateCoach,
      ConstraintLayout viewStudioTutorial, LinearLayout viewStudioType) {
    // Each assignment copies one checked reference; none of these fields is ever reassigned, since
    // all are final.
    this.rootView = rootView;
    this.btPictures = btPictures;
    this.icBtStudioCall = icBtStudioCall;
    this.icBtStudioLocation = icBtStudioLocation;
    this.ivStudioImg = ivStudioImg;
    this.llAssistant = llAssistant;
    this.rivStudioTitle = rivStudioTitle;
    this.rlAssistantInto = rlAssistantInto;
    this.rvStudioCoach = rvStudioCoach;
    this.rvStudioDoctor = rvStudioDoctor;
    this.rvStudioGroupDance = rvStudioGroupDance;
    this.rvStudioOpenTimeTitle = rvStudioOpenTimeTitle;
    this.rvStudioTutorial = rvStudioTutorial;
    this.tvAddressTab = tvAddressTab;
    this.tvAssistantInto = tvAssistantInto;
    this.tvShowGuide = tvShowGuide;
    this.tvStudioAddress = tvStudioAddress;
    this.tvStudioAllCoach = tvStudioAllCoach;
    this.tvStudioAllDoctor = tvStudioAllDoctor;
    this.tvStudioAllGroupDance = tvStudioAllGroupDance;
    this.tvStudioAllTutorial = tvStudioAllTutorial;
    this.tvStudioDoctor = tvStudioDoctor;
    this.tvStudioGroupDanceTitle = tvStudioGroupDanceTitle;
    this.tvStudioOpenTime = tvStudioOpenTime;
    this.tvStudioPrivate = tvStudioPrivate;
    this.tvStudioTutorialTitle = tvStudioTutorialTitle;
    this.tvStudioType = tvStudioType;
    this.tvStudioTypeIntroduction = tvStudioTypeIntroduction;
    this.vLineStudioTop = vLineStudioTop;
    this.vStudioVertical = vStudioVertical;
    this.viewStudioDoctor = viewStudioDoctor;
    this.viewStudioGroupDance = viewStudioGroupDance;
    this.viewStudioPrivateCoach = viewStudioPrivateCoach;
    this.viewStudioTutorial = viewStudioTutorial;
    this.viewStudioType = viewStudioType;
  }

  /**
   * Returns the LinearLayout that bind cast and searched; it is never one of the thirty-four child
   * fields.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent: the root is attached nowhere and gets no parent-specific layout
   * params until the caller adds getRoot() to a container.
   */
  public static IncludeActivityStudioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  public static IncludeActivityStudioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so inflate returns the layout's own root rather than
    // parent; bind needs that root, and parent is still used to build matching layout params.
    View root = inflater.inflate(R.layout.include_activity_studio, parent, false);
    // Adding the view by hand after inflation keeps the same root both attached and bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs thirty-four searches below rootView, each one only after the previous one succeeded.
   * Callers that already hold an inflated root, such as one added through an include, can call
   * this directly instead of inflate.
   */
  public static IncludeActivityStudioBinding bind(View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out with id still set to the failing entry; only a complete pass
    // reaches the return inside, so the throw below runs only on failure.
    missingId: {
      id = R.id.bt_pictures;
      // findChildViewById skips rootView itself and searches its descendants. Because of the cast,
      // a view found with this id but of another class raises ClassCastException, not the
      // missing-view message.
      IconButton btPictures = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (btPictures == null) {
        break missingId;
      }

      id = R.id.icBt_studio_call;
      IconButton icBtStudioCall = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (icBtStudioCall == null) {
        break missingId;
      }

      id = R.id.icBt_studio_location;
      IconButton icBtStudioLocation = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (icBtStudioLocation == null) {
        break missingId;
      }

      id = R.id.iv_studioImg;
      ImageView ivStudioImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStudioImg == null) {
        break missingId;
      }

      id = R.id.ll_assistant;
      LinearLayout llAssistant = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAssistant == null) {
        break missingId;
      }

      id = R.id.riv_studio_title;
      LazText rivStudioTitle = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (rivStudioTitle == null) {
        break missingId;
      }

      id = R.id.rl_assistant_into;
      RelativeLayout rlAssistantInto = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAssistantInto == null) {
        break missingId;
      }

      // When several children are missing, only the first in this lookup order is reported.
      // Reordering these blocks changes which id the message names, though not which views are
      // required.
      id = R.id.rv_studio_coach;
      RecyclerView rvStudioCoach = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvStudioCoach == null) {
        break missingId;
      }

      id = R.id.rv_studio_doctor;
      RecyclerView rvStudioDoctor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvStudioDoctor == null) {
        break missingId;
      }

      id = R.id.rv_studio_groupDance;
      RecyclerView rvStudioGroupDance = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvStudioGroupDance == null) {
        break missingId;
      }

      id = R.id.rv_studio_open_time_title;
      // The cast to LazText sits between the RecyclerView lookups; a RecyclerView with this id
      // would fail here with ClassCastException.
      LazText rvStudioOpenTimeTitle = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (rvStudioOpenTimeTitle == null) {
        break missingId;
      }

      id = R.id.rv_studio_tutorial;
      RecyclerView rvStudioTutorial = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvStudioTutorial == null) {
        break missingId;
      }

      id = R.id.tv_address_tab;
      LazText tvAddressTab = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTab == null) {
        break missingId;
      }

      id = R.id.tv_assistant_into;
      TextView tvAssistantInto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantInto == null) {
        break missingId;
      }

      id = R.id.tv_show_guide;
      LazText tvShowGuide = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvShowGuide == null) {
        break missingId;
      }

      id = R.id.tv_studio_address;
      LazText tvStudioAddress = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioAddress == null) {
        break missingId;
      }

      id = R.id.tv_studio_all_coach;
      TextView tvStudioAllCoach = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioAllCoach == null) {
        break missingId;
      }

      id = R.id.tv_studio_all_doctor;
      TextView tvStudioAllDoctor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioAllDoctor == null) {
        break missingId;
      }

      id = R.id.tv_studio_all_groupDance;
      TextView tvStudioAllGroupDance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioAllGroupDance == null) {
        break missingId;
      }

      id = R.id.tv_studio_all_tutorial;
      TextView tvStudioAllTutorial = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioAllTutorial == null) {
        break missingId;
      }

      id = R.id.tv_studio_doctor;
      TextView tvStudioDoctor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioDoctor == null) {
        break missingId;
      }

      id = R.id.tv_studio_group_dance_title;
      TextView tvStudioGroupDanceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioGroupDanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_studio_openTime;
      LazText tvStudioOpenTime = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_studio_private;
      TextView tvStudioPrivate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioPrivate == null) {
        break missingId;
      }

      id = R.id.tv_studio_tutorial_title;
      LazText tvStudioTutorialTitle = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioTutorialTitle == null) {
        break missingId;
      }

      id = R.id.tv_studio_type;
      TextView tvStudioType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioType == null) {
        break missingId;
      }

      id = R.id.tv_studio_typeIntroduction;
      TextView tvStudioTypeIntroduction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStudioTypeIntroduction == null) {
        break missingId;
      }

      id = R.id.v_line_studio_top;
      // No cast, since the field is plain View; only absence can make this step fail.
      View vLineStudioTop = ViewBindings.findChildViewById(rootView, id);
      if (vLineStudioTop == null) {
        break missingId;
      }

      id = R.id.v_studio_vertical;
      // Like the line above, this lookup fails only when the id is absent, whatever class the view
      // is.
      View vStudioVertical = ViewBindings.findChildViewById(rootView, id);
      if (vStudioVertical == null) {
        break missingId;
      }

      id = R.id.view_studio_doctor;
      ConstraintLayout viewStudioDoctor = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewStudioDoctor == null) {
        break missingId;
      }

      id = R.id.view_studio_groupDance;
      ConstraintLayout viewStudioGroupDance = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewStudioGroupDance == null) {
        break missingId;
      }

      id = R.id.view_studio_privateCoach;
      ConstraintLayout viewStudioPrivateCoach = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewStudioPrivateCoach == null) {
        break missingId;
      }

      id = R.id.view_studio_tutorial;
      ConstraintLayout viewStudioTutorial = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewStudioTutorial == null) {
        break missingId;
      }

      id = R.id.view_studio_type;
      // The last child lookup; reaching the return below means every one of the thirty-four ids
      // was found.
      LinearLayout viewStudioType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewStudioType == null) {
        break missingId;
      }

      // The root is cast only now, after all children were found, so a root that is not a
      // LinearLayout fails here with ClassCastException rather than earlier.
      return new IncludeActivityStudioBinding((LinearLayout) rootView, btPictures, icBtStudioCall,
          icBtStudioLocation, ivStudioImg, llAssistant, rivStudioTitle, rlAssistantInto,
          rvStudioCoach, rvStudioDoctor, rvStudioGroupDance, rvStudioOpenTimeTitle, rvStudioTutorial,
          tvAddressTab, tvAssistantInto, tvShowGuide, tvStudioAddress, tvStudioAllCoach,
          tvStudioAllDoctor, tvStudioAllGroupDance, tvStudioAllTutorial, tvStudioDoctor,
          tvStudioGroupDanceTitle, tvStudioOpenTime, tvStudioPrivate, tvStudioTutorialTitle,
          tvStudioType, tvStudioTypeIntroduction, vLineStudioTop, vStudioVertical, viewStudioDoctor,
          viewStudioGroupDance, viewStudioPrivateCoach, viewStudioTutorial, viewStudioType);
    }
    // Example: if only view_studio_tutorial, the thirty-third lookup, is absent, the thirty-two
    // before it pass and id holds R.id.view_studio_tutorial, so the message ends in
    // "id/view_studio_tutorial"; view_studio_type is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps any partly bound instance from reaching a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
