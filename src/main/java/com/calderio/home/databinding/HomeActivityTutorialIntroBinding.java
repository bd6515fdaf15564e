/*
 * Wraps the inflated tutorial introduction layout in an object that holds a typed reference to its
 * root ConstraintLayout and to each of thirty-seven required child views. Callers either inflate
 * the layout through one of the two inflate overloads or pass an already inflated view to bind.
 * Both paths end in bind, which looks up every child by ID and hands them to the private
 * constructor. If any one child is absent, bind throws instead of returning, so a constructed
 * binding never holds a null view reference. Every field is final and assigned once in the
 * constructor.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.basicres.widget.video.SampleControlVideo;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so code that works with any binding can reach the root through getRoot
 * without knowing this concrete type.
 */
public final class HomeActivityTutorialIntroBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout whose root is another type makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here on refers to a child found under its own layout ID in bind.
   * Because the constructor is reached only after every lookup succeeds, none of them is null on a
   * built binding.
   */
  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final CoordinatorLayout cool;

  @NonNull
  public final CollapsingToolbarLayout ctl;

  @NonNull
  public final ImageButton ibNavBackTutorialIntro;

  @NonNull
  public final ImageView ivCourseImg;

  @NonNull
  public final ImageView ivTrainingEffect;

  @NonNull
  public final LinearLayout llCourseCharacterTitle;

  @NonNull
  public final LinearLayout llCourseFlow;

  @NonNull
  public final LinearLayout llCourseFlowDetail;

  @NonNull
  public final LinearLayout llCourseSetting;

  @NonNull
  public final LinearLayout llCourseSettingDetail;

  @NonNull
  public final LinearLayout llPersonality;

  @NonNull
  public final LinearLayout llPersonalityDetail;

  @NonNull
  public final LinearLayout llQuestionAndAnswer;

  @NonNull
  public final LinearLayout llToTutorialList;

  @NonNull
  public final LinearLayout llTrainingEffect;

  @NonNull
  public final NestedScrollView nsvTutorialIntro;

  @NonNull
  public final RelativeLayout rlTutorialIntroToolbar;

  /**
   * Not the same as the private rootView field: this is a child found under its own ID, while
   * rootView is the layout's top-level view.
   */
  @NonNull
  public final RootView rootViewTutorialIntro;

  @NonNull
  public final RecyclerView rvCourseCharacterTitle;

  @NonNull
  public final RecyclerView rvTutorialIntroCourse;

  @NonNull
  public final TabLayout tlTutorialIntro;

  @NonNull
  public final TextView tvCllPersonalityTitle;

  @NonNull
  public final TextView tvCostPrice;

  @NonNull
  public final TextView tvCourseCharacterTitle;

  @NonNull
  public final TextView tvCourseFlow;

  @NonNull
  public final TextView tvCourseSettingTitle;

  @NonNull
  public final TextView tvQuestionAndAnswerTitle;

  @NonNull
  public final TextView tvToBuySetCourse;

  @NonNull
  public final TextView tvToTutorialList;

  @NonNull
  public final TextView tvTrainingEffectTitle;

  @NonNull
  public final TextView tvTutorialIntroContentTop;

  @NonNull
  public final TextView tvTutorialIntroToolbarTitle;

  @NonNull
  public final View vLineOneIntro;

  @NonNull
  public final View vLineTwoIntro;

  /**
   * Looked up last in bind, so it is reported missing only when all thirty-six earlier views were
   * found.
   */
  @NonNull
  public final SampleControlVideo videoPlayer;

  /**
   * Only bind calls this, passing the views in parameter order. Many parameters share a type, so
   * swapping two same-typed arguments would still compile but would wire fields to the wrong
   * views.
   */
  private HomeActivityTutorialIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout abl, @NonNull ConstraintLayout clHeader,
      @NonNull CoordinatorLayout cool, @NonNull CollapsingToolbarLayout ctl,
      @NonNull ImageButton ibNavBackTutorialIntro, @NonNull ImageView ivCourseImg,
      @NonNull ImageView ivTrainingEffect, @NonNull LinearLayout llCourseCharacterTitle,
      @NonNull LinearLayout llCourseFlow, @NonNull LinearLayout llCourseFlowDetail,
      @NonNull LinearLayout llCourseSetting, @NonNull LinearLayout llCourseSettingDetail,
      @NonNull LinearLayout llPersonality, @NonNull LinearLayout llPersonalityDetail,
      @NonNull LinearLayout llQuestionAndAnswer, @NonNull LinearLayout llToTutorialList,
      @NonNull LinearLayout llTrainingEffect, @NonNull NestedScrollView nsvTutorialIntro,
      @NonNull RelativeLayout rlTutorialIntroToolbar, @NonNull RootView rootViewTutorialIntro,
      @NonNull RecyclerView rvCourseCharacterTitle, @NonNull RecyclerView rvTutorialIntroCourse,
      @NonNull TabLayout tlTutorialIntro, @NonNull TextView tvCllPersonalityTitle,
      @NonNull TextView tvCostPrice, @NonNull TextView tvCourseCharacterTitle,
      @NonNull TextView tvCourseFlow, @NonNull TextView tvCourseSettingTitle,
      @NonNull TextView tvQuestionAndAnswerTitle, @NonNull TextView tvToBuySetCourse,
      @NonNull TextView tvToTutorialList, @NonNull TextView tvTrainingEffectTitle,
      @NonNull TextView tvTutorialIntroContentTop, @NonNull TextView tvTutorialIntroToolbarTitle,
      @NonNull View vLineOneIntro, @NonNull View vLineTwoIntro,
      @NonNull SampleControlVideo videoPlayer) {
    this.rootView = rootView;
    this.abl = abl;
    this.clHeader = clHeader;
    this.cool = cool;
    this.ctl = ctl;
    this.ibNavBackTutorialIntro = ibNavBackTutorialIntro;
    this.ivCourseImg = ivCourseImg;
    this.ivTrainingEffect = ivTrainingEffect;
    this.llCourseCharacterTitle = llCourseCharacterTitle;
    this.llCourseFlow = llCourseFlow;
    this.llCourseFlowDetail = llCourseFlowDetail;
    this.llCourseSetting = llCourseSetting;
    this.llCourseSettingDetail = llCourseSettingDetail;
    this.llPersonality = llPersonality;
    this.llPersonalityDetail = llPersonalityDetail;
    this.llQuestionAndAnswer = llQuestionAndAnswer;
    this.llToTutorialList = llToTutorialList;
    this.llTrainingEffect = llTrainingEffect;
    this.nsvTutorialIntro = nsvTutorialIntro;
    this.rlTutorialIntroToolbar = rlTutorialIntroToolbar;
    this.rootViewTutorialIntro = rootViewTutorialIntro;
    this.rvCourseCharacterTitle = rvCourseCharacterTitle;
    this.rvTutorialIntroCourse = rvTutorialIntroCourse;
    this.tlTutorialIntro = tlTutorialIntro;
    this.tvCllPersonalityTitle = tvCllPersonalityTitle;
    this.tvCostPrice = tvCostPrice;
    this.tvCourseCharacterTitle = tvCourseCharacterTitle;
    this.tvCourseFlow = tvCourseFlow;
    this.tvCourseSettingTitle = tvCourseSettingTitle;
    this.tvQuestionAndAnswerTitle = tvQuestionAndAnswerTitle;
    this.tvToBuySetCourse = tvToBuySetCourse;
    this.tvToTutorialList = tvToTutorialList;
    this.tvTrainingEffectTitle = tvTrainingEffectTitle;
    this.tvTutorialIntroContentTop = tvTutorialIntroContentTop;
    this.tvTutorialIntroToolbarTitle = tvTutorialIntroToolbarTitle;
    this.vLineOneIntro = vLineOneIntro;
    this.vLineTwoIntro = vLineTwoIntro;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Returns the top-level view that bind received, i.e. the inflated layout root, never one of the
   * child fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent LayoutParams type to build the root's layout
   * attributes into, so those attributes are not applied until the view is added to some
   * container.
   */
  @NonNull
  public static HomeActivityTutorialIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityTutorialIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root rather than
    // parent. parent, when given, is still used to build the root's LayoutParams. Attaching is
    // done by hand below, so bind always receives the layout root either way.
    View root = inflater.inflate(R.layout.home_activity_tutorial_intro, parent, false);
    // attachToParent true with a null parent calls addView on null and throws
    // NullPointerException, so callers must supply parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children under rootView in a fixed order and constructs the binding only
   * if all thirty-seven are found. Otherwise it throws naming the first missing ID.
   */
  @NonNull
  public static HomeActivityTutorialIntroBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last assigned value survives the break and can
    // name the missing view after the block.
    int id;
    // Each step stores the ID before searching and breaks out of this block on a null result,
    // which skips every later lookup and the return. Example: if abl and cl_header are found but
    // cool_ is not, id still holds R.id.cool_ when control leaves the block.
    missingId: {
      id = R.id.abl;
      // ViewBindings.findChildViewById searches the children of rootView for the ID and returns
      // null when nothing matches. The result is assigned to the declared type without a check, so
      // a view of a different class under this ID fails with ClassCastException.
      AppBarLayout abl = ViewBindings.findChildViewById(rootView, id);
      if (abl == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cool_;
      CoordinatorLayout cool = ViewBindings.findChildViewById(rootView, id);
      if (cool == null) {
        break missingId;
      }

      id = R.id.ctl_;
      CollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.ib_nav_back_tutorial_intro;
      ImageButton ibNavBackTutorialIntro = ViewBindings.findChildViewById(rootView, id);
      if (ibNavBackTutorialIntro == null) {
        break missingId;
      }

      id = R.id.iv_courseImg;
      ImageView ivCourseImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseImg == null) {
        break missingId;
      }

      id = R.id.iv_training_effect;
      ImageView ivTrainingEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainingEffect == null) {
        break missingId;
      }

      id = R.id.ll_course_character_title;
      LinearLayout llCourseCharacterTitle = ViewBindings.findChildViewById(rootView, id);
      if (llCourseCharacterTitle == null) {
        break missingId;
      }

      id = R.id.ll_course_flow;
      LinearLayout llCourseFlow = ViewBindings.findChildViewById(rootView, id);
      if (llCourseFlow == null) {
        break missingId;
      }

      id = R.id.ll_course_flow_detail;
      LinearLayout llCourseFlowDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCourseFlowDetail == null) {
        break missingId;
      }

      id = R.id.ll_course_setting;
      LinearLayout llCourseSetting = ViewBindings.findChildViewById(rootView, id);
      if (llCourseSetting == null) {
        break missingId;
      }

      id = R.id.ll_course_setting_detail;
      LinearLayout llCourseSettingDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCourseSettingDetail == null) {
        break missingId;
      }

      id = R.id.ll_personality;
      LinearLayout llPersonality = ViewBindings.findChildViewById(rootView, id);
      if (llPersonality == null) {
        break missingId;
      }

      id = R.id.ll_personality_detail;
      LinearLayout llPersonalityDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalityDetail == null) {
        break missingId;
      }

      id = R.id.ll_question_and_answer;
      LinearLayout llQuestionAndAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionAndAnswer == null) {
        break missingId;
      }

      id = R.id.ll_to_tutorial_list;
      LinearLayout llToTutorialList = ViewBindings.findChildViewById(rootView, id);
      if (llToTutorialList == null) {
        break missingId;
      }

      id = R.id.ll_training_effect;
      LinearLayout llTrainingEffect = ViewBindings.findChildViewById(rootView, id);
      if (llTrainingEffect == null) {
        break missingId;
      }

      id = R.id.nsv_tutorial_intro;
      NestedScrollView nsvTutorialIntro = ViewBindings.findChildViewById(rootView, id);
      if (nsvTutorialIntro == null) {
        break missingId;
      }

      id = R.id.rl_tutorial_intro_toolbar;
      RelativeLayout rlTutorialIntroToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlTutorialIntroToolbar == null) {
        break missingId;
      }

      id = R.id.rootView_tutorial_intro;
      RootView rootViewTutorialIntro = ViewBindings.findChildViewById(rootView, id);
      if (rootViewTutorialIntro == null) {
        break missingId;
      }

      id = R.id.rv_course_character_title;
      RecyclerView rvCourseCharacterTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseCharacterTitle == null) {
        break missingId;
      }

      id = R.id.rv_tutorial_intro_course;
      RecyclerView rvTutorialIntroCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvTutorialIntroCourse == null) {
        break missingId;
      }

      id = R.id.tl_tutorial_intro;
      TabLayout tlTutorialIntro = ViewBindings.findChildViewById(rootView, id);
      if (tlTutorialIntro == null) {
        break missingId;
      }

      id = R.id.tv_cll_personality_title;
      TextView tvCllPersonalityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCllPersonalityTitle == null) {
        break missingId;
      }

      id = R.id.tv_cost_price;
      TextView tvCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_course_character_title;
      TextView tvCourseCharacterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCharacterTitle == null) {
        break missingId;
      }

      id = R.id.tv_course_flow;
      TextView tvCourseFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseFlow == null) {
        break missingId;
      }

      id = R.id.tv_course_setting_title;
      TextView tvCourseSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_question_and_answer_title;
      TextView tvQuestionAndAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionAndAnswerTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_buy_set_course;
      TextView tvToBuySetCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvToBuySetCourse == null) {
        break missingId;
      }

      id = R.id.tv_to_tutorial_list;
      TextView tvToTutorialList = ViewBindings.findChildViewById(rootView, id);
      if (tvToTutorialList == null) {
        break missingId;
      }

      id = R.id.tv_training_effect_title;
      TextView tvTrainingEffectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingEffectTitle == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_intro_content_top;
      TextView tvTutorialIntroContentTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialIntroContentTop == null) {
        break missingId;
      }

      id = R.id.tv_tutorial_intro_toolbar_title;
      TextView tvTutorialIntroToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialIntroToolbarTitle == null) {
        break missingId;
      }

      id = R.id.v_line_one_intro;
      View vLineOneIntro = ViewBindings.findChildViewById(rootView, id);
      if (vLineOneIntro == null) {
        break missingId;
      }

      id = R.id.v_line_two_intro;
      View vLineTwoIntro = ViewBindings.findChildViewById(rootView, id);
      if (vLineTwoIntro == null) {
        break missingId;
      }

      // The final lookup; getting past it means every ID resolved.
      id = R.id.videoPlayer;
      SampleControlVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups. A missing child is therefore
      // reported before a root of the wrong type would cause a ClassCastException.
      return new HomeActivityTutorialIntroBinding((ConstraintLayout) rootView, abl, clHeader, cool,
          ctl, ibNavBackTutorialIntro, ivCourseImg, ivTrainingEffect, llCourseCharacterTitle,
          llCourseFlow, llCourseFlowDetail, llCourseSetting, llCourseSettingDetail, llPersonality,
          llPersonalityDetail, llQuestionAndAnswer, llToTutorialList, llTrainingEffect,
          nsvTutorialIntro, rlTutorialIntroToolbar, rootViewTutorialIntro, rvCourseCharacterTitle,
          rvTutorialIntroCourse, tlTutorialIntro, tvCllPersonalityTitle, tvCostPrice,
          tvCourseCharacterTitle, tvCourseFlow, tvCourseSettingTitle, tvQuestionAndAnswerTitle,
          tvToBuySetCourse, tvToTutorialList, tvTrainingEffectTitle, tvTutorialIntroContentTop,
          tvTutorialIntroToolbarTitle, vLineOneIntro, vLineTwoIntro, videoPlayer);
    }
    // Reached only through a break. getResourceName turns the numeric ID back into its full
    // resource name of the form package:id/entry, so the message names the view rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers get either a complete binding or an
    // exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
