/*
 * Builds typed references to the child views of the include_activity_groupdance_header layout so
 * callers can reach each child without repeated lookups. Instances come only from bind, which
 * searches beneath a given root for a fixed list of ids, one after another, and throws naming the
 * first id it cannot find. Both inflate methods inflate that layout, optionally add it to a
 * parent, and then pass the inflated view to bind. Once built, the object holds only final
 * references. getRoot returns the ConstraintLayout that bind received, so bind or inflate must run
 * before any field is used.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calderio.home.R;
import com.calderio.home.ui.course_detail.groupdance.VideoPlayer;
import com.calderio.home.widgets.avatargallery.AvatarGallery;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference per looked-up child plus the root. Because the constructor is private
 * and its only caller sits behind every null check in bind, a constructed instance never holds a
 * null child reference. Each field points at a view in the hierarchy passed to bind. Any later
 * change made through a field therefore shows up in that live view tree.
 */
public final class IncludeActivityGroupdanceHeaderBinding implements ViewBinding {
   /**
    * Set from the view given to bind, cast to ConstraintLayout, and returned by getRoot. bind
    * never looks this view up by id. Only the 52 children are searched for, so the root's own id
    * plays no part in whether bind succeeds.
    */
   private final ConstraintLayout rootView;

   /**
    * avatarGallery is the first id bind looks up. If the view passed to bind holds none of the
    * expected ids, the exception names avatarGallery rather than any later id.
    */
   public final AvatarGallery avatarGallery;

   /**
    * Typed as Button, so the layout element for bt_red_point_report must be a Button or a subclass
    * of it. Any other widget class makes the cast in bind throw ClassCastException instead of the
    * missing-view exception.
    */
   public final Button btRedPointReport;

   /**
    * clDisclaimer and the three ConstraintLayout fields after it come from cl_disclaimer,
    * cl_header, cl_open_service and cl_reserve_count_hint. A plain FrameLayout or LinearLayout
    * under any of those ids fails the ConstraintLayout cast in bind.
    */
   public final ConstraintLayout clDisclaimer;

   public final ConstraintLayout clHeader;

   public final ConstraintLayout clOpenService;

   public final ConstraintLayout clReserveCountHint;

   /**
    * Comes from the id frameL_course_coachView, which keeps its mixed case. Renaming the id in the
    * layout changes the generated R constant, so the lookup in bind must use the same spelling.
    */
   public final FrameLayout frameLCourseCoachView;

   /**
    * Typed as ImageView, so the layout may use ImageView or a subclass such as ImageButton here.
    * The cast in bind accepts any subclass of the declared type.
    */
   public final ImageView ibService;

   public final ImageView ivCourseImg;

   public final ImageView ivReserveCountHint;

   /**
    * Comes from ll_course_rules and must be a LinearLayout or a subclass. Changing that element to
    * another layout class in the XML breaks bind at run time, not at compile time.
    */
   public final LinearLayout llCourseRules;

   /**
    * This type is com.makeramen.roundedimageview.RoundedImageView, unlike the makeramen
    * type used for the coach avatar fields. The layout must use the same class for riv_ads.
    */
   public final RoundedImageView rivAds;

   /**
    * This fully qualified name and the simple name RoundedImageView used for rivAds resolve,
    * through the import, to the same com.makeramen.roundedimageview class. rivCoachAv, the three
    * rivMoreCoachAV fields and rivAds therefore share one type, and writing the name in full
    * changes nothing about the cast.
    */
   public final com.makeramen.roundedimageview.RoundedImageView rivCoachAv;

   public final com.makeramen.roundedimageview.RoundedImageView rivMoreCoachAV1;

   public final com.makeramen.roundedimageview.RoundedImageView rivMoreCoachAV2;

   public final com.makeramen.roundedimageview.RoundedImageView rivMoreCoachAV3;

   /**
    * The TextView fields from here through tvToReservationRules accept any TextView subclass, such
    * as Button or EditText, because bind only casts to TextView. A code change that needs a
    * subclass method would require a matching field type and cast.
    */
   public final TextView tvCoachDesc;

   public final TextView tvCoachResPeopleCount;

   public final TextView tvCourseCoach;

   public final TextView tvCourseDesc;

   public final TextView tvCourseDetailLevel;

   public final TextView tvCourseDisclaimer;

   public final TextView tvCourseIntroTitle;

   public final TextView tvCourseName;

   public final TextView tvCoursePrice;

   public final TextView tvCoursePriceDiscount;

   public final TextView tvCourseReservationRules;

   public final TextView tvCourseRulesTitle;

   public final TextView tvCourseStudioAddress;

   public final TextView tvCourseStudioLocation;

   public final TextView tvCourseSuitableCrowd;

   public final TextView tvCourseSuitableCrowdTitle;

   public final TextView tvCourseTime;

   public final TextView tvDisclaimerTitle;

   /**
    * tvMoreCoach1 to tvMoreCoach3 come from tv_moreCoach1 to tv_moreCoach3, each a separate
    * required id. A layout that drops the third one still makes bind throw, even if the first two
    * are present.
    */
   public final TextView tvMoreCoach1;

   public final TextView tvMoreCoach2;

   public final TextView tvMoreCoach3;

   public final TextView tvReserveCountHint;

   public final TextView tvShowGuide;

   public final TextView tvToDisclaimer;

   public final TextView tvToReservationRules;

   /**
    * The name starts with tv, but the declared type and the cast in bind are ImageView. The
    * tv_tutorial_tag element must therefore be an ImageView or a subclass, and a TextView there
    * fails the cast.
    */
   public final ImageView tvTutorialTag;

   /**
    * The seven v_line fields are typed as plain View and are looked up without a cast. Any widget
    * class satisfies them, and only their presence under the right id is checked.
    */
   public final View vLineCourseCoachView;

   public final View vLineCourseRules;

   public final View vLineDisclaimer;

   public final View vLineLast;

   public final View vLineOne;

   public final View vLinePrice;

   public final View vLineReserveCount;

   /**
    * Typed as VideoPlayer from the course_detail.groupdance package. The layout must declare that
    * class, or a subclass of it, under the videoPlayer id, or the cast in bind fails.
    */
   public final VideoPlayer videoPlayer;

   /**
    * viewMoreCoach and viewOnlyCoach are the last two ids bind looks up. These references exist
    * only when all 50 earlier lookups have already succeeded.
    */
   public final ConstraintLayout viewMoreCoach;

   public final ConstraintLayout viewOnlyCoach;

   /**
    * Private, so bind is the only way to build an instance, and it calls this constructor only
    * after all 52 lookups return non-null. The arguments are matched by position. Many
    * neighbouring parameters share the type TextView or View, so swapping two arguments in the
    * call inside bind still compiles but silently points fields at the wrong views.
    */
   private IncludeActivityGroupdanceHeaderBinding(
      ConstraintLayout rootView,
      AvatarGallery avatarGallery,
      Button btRedPointReport,
      ConstraintLayout clDisclaimer,
      ConstraintLayout clHeader,
      ConstraintLayout clOpenService,
      ConstraintLayout clReserveCountHint,
      FrameLayout frameLCourseCoachView,
      ImageView ibService,
      ImageView ivCourseImg,
      ImageView ivReserveCountHint,
      LinearLayout llCourseRules,
      RoundedImageView rivAds,
      com.makeramen.roundedimageview.RoundedImageView rivCoachAv,
      com.makeramen.roundedimageview.RoundedImageView rivMoreCoachAV1,
      com.makeramen.roundedimageview.RoundedImageView rivMoreCoachAV2,
      com.makeramen.roundedimageview.RoundedImageView rivMoreCoachAV3,
      TextView tvCoachDesc,
      TextView tvCoachResPeopleCount,
      TextView tvCourseCoach,
      TextView tvCourseDesc,
      TextView tvCourseDetailLevel,
      TextView tvCourseDisclaimer,
      TextView tvCourseIntroTitle,
      TextView tvCourseName,
      TextView tvCoursePrice,
      TextView tvCoursePriceDiscount,
      TextView tvCourseReservationRules,
      TextView tvCourseRulesTitle,
      TextView tvCourseStudioAddress,
      TextView tvCourseStudioLocation,
      TextView tvCourseSuitableCrowd,
      TextView tvCourseSuitableCrowdTitle,
      TextView tvCourseTime,
      TextView tvDisclaimerTitle,
      TextView tvMoreCoach1,
      TextView tvMoreCoach2,
      TextView tvMoreCoach3,
      TextView tvReserveCountHint,
      TextView tvShowGuide,
      TextView tvToDisclaimer,
      TextView tvToReservationRules,
      ImageView tvTutorialTag,
      View vLineCourseCoachView,
      View vLineCourseRules,
      View vLineDisclaimer,
      View vLineLast,
      View vLineOne,
      View vLinePrice,
      View vLineReserveCount,
      VideoPlayer videoPlayer,
      ConstraintLayout viewMoreCoach,
      ConstraintLayout viewOnlyCoach
   ) {
      // Plain copies with no checks of their own. The non-null guarantee for each field rests
      // entirely on the nested null checks in bind.
      this.rootView = rootView;
      this.avatarGallery = avatarGallery;
      this.btRedPointReport = btRedPointReport;
      this.clDisclaimer = clDisclaimer;
      this.clHeader = clHeader;
      this.clOpenService = clOpenService;
      this.clReserveCountHint = clReserveCountHint;
      this.frameLCourseCoachView = frameLCourseCoachView;
      this.ibService = ibService;
      this.ivCourseImg = ivCourseImg;
      this.ivReserveCountHint = ivReserveCountHint;
      this.llCourseRules = llCourseRules;
      this.rivAds = rivAds;
      this.rivCoachAv = rivCoachAv;
      this.rivMoreCoachAV1 = rivMoreCoachAV1;
      this.rivMoreCoachAV2 = rivMoreCoachAV2;
      this.rivMoreCoachAV3 = rivMoreCoachAV3;
      this.tvCoachDesc = tvCoachDesc;
      this.tvCoachResPeopleCount = tvCoachResPeopleCount;
      this.tvCourseCoach = tvCourseCoach;
      this.tvCourseDesc = tvCourseDesc;
      this.tvCourseDetailLevel = tvCourseDetailLevel;
      this.tvCourseDisclaimer = tvCourseDisclaimer;
      this.tvCourseIntroTitle = tvCourseIntroTitle;
      this.tvCourseName = tvCourseName;
      this.tvCoursePrice = tvCoursePrice;
      this.tvCoursePriceDiscount = tvCoursePriceDiscount;
      this.tvCourseReservationRules = tvCourseReservationRules;
      this.tvCourseRulesTitle = tvCourseRulesTitle;
      this.tvCourseStudioAddress = tvCourseStudioAddress;
      this.tvCourseStudioLocation = tvCourseStudioLocation;
      this.tvCourseSuitableCrowd = tvCourseSuitableCrowd;
      this.tvCourseSuitableCrowdTitle = tvCourseSuitableCrowdTitle;
      this.tvCourseTime = tvCourseTime;
      this.tvDisclaimerTitle = tvDisclaimerTitle;
      this.tvMoreCoach1 = tvMoreCoach1;
      this.tvMoreCoach2 = tvMoreCoach2;
      this.tvMoreCoach3 = tvMoreCoach3;
      this.tvReserveCountHint = tvReserveCountHint;
      this.tvShowGuide = tvShowGuide;
      this.tvToDisclaimer = tvToDisclaimer;
      this.tvToReservationRules = tvToReservationRules;
      this.tvTutorialTag = tvTutorialTag;
      this.vLineCourseCoachView = vLineCourseCoachView;
      this.vLineCourseRules = vLineCourseRules;
      this.vLineDisclaimer = vLineDisclaimer;
      this.vLineLast = vLineLast;
      this.vLineOne = vLineOne;
      this.vLinePrice = vLinePrice;
      this.vLineReserveCount = vLineReserveCount;
      this.videoPlayer = videoPlayer;
      this.viewMoreCoach = viewMoreCoach;
      this.viewOnlyCoach = viewOnlyCoach;
   }

   /**
    * Runs the lookups in a fixed order, each one nested inside the success of the one before it.
    * On the first null, control drops out of every remaining level to the throw at the end, with
    * id still holding the id that failed. Only when the innermost check passes does it build and
    * return the binding. A present view of the wrong class throws ClassCastException at its own
    * cast, before its null check.
    */
   public static IncludeActivityGroupdanceHeaderBinding bind(View view) {
      // id is reused for every lookup and reassigned just before each one. That lets the single
      // throw at the end report whichever id was the last one tried, which is the one that came
      // back null.
      int id = R.id.avatarGallery;
      // findChildViewById returns null when no matching child exists beneath view. The if that
      // follows turns that null into a jump to the missing-view exception instead of a constructor
      // argument.
      AvatarGallery avatarGallery = (AvatarGallery)ViewBindings.findChildViewById(view, id);
      if (avatarGallery != null) {
         id = R.id.bt_red_point_report;
         // The cast runs before the null check, and casting null succeeds in Java. A missing view
         // therefore reaches the null check, while a present view of another class throws here.
         Button btRedPointReport = (Button)ViewBindings.findChildViewById(view, id);
         if (btRedPointReport != null) {
            id = R.id.cl_disclaimer;
            ConstraintLayout clDisclaimer = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
            if (clDisclaimer != null) {
               id = R.id.cl_header;
               ConstraintLayout clHeader = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
               if (clHeader != null) {
                  id = R.id.cl_open_service;
                  ConstraintLayout clOpenService = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                  if (clOpenService != null) {
                     id = R.id.cl_reserve_count_hint;
                     ConstraintLayout clReserveCountHint = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                     if (clReserveCountHint != null) {
                        id = R.id.frameL_course_coachView;
                        FrameLayout frameLCourseCoachView = (FrameLayout)ViewBindings.findChildViewById(view, id);
                        if (frameLCourseCoachView != null) {
                           id = R.id.ib_service;
                           ImageView ibService = (ImageView)ViewBindings.findChildViewById(view, id);
                           if (ibService != null) {
                              id = R.id.iv_courseImg;
                              ImageView ivCourseImg = (ImageView)ViewBindings.findChildViewById(view, id);
                              if (ivCourseImg != null) {
                                 id = R.id.iv_reserve_count_hint;
                                 ImageView ivReserveCountHint = (ImageView)ViewBindings.findChildViewById(view, id);
                                 if (ivReserveCountHint != null) {
                                    id = R.id.ll_course_rules;
                                    LinearLayout llCourseRules = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                    if (llCourseRules != null) {
                                       // riv_ads is cast to the simple name RoundedImageView,
                                       // which the import maps to
                                       // com.makeramen.roundedimageview.RoundedImageView. The
                                       // coach avatar lookups below cast to that same class
                                       // written in full.
                                       id = R.id.riv_ads;
                                       // This cast is to the RoundedImageView imported from
                                       // com.calderio.basicres. The coach avatars below use the class
                                       // from com.makeramen.roundedimageview instead. Both share a
                                       // simple name, so swapping the widget class in the layout
                                       // for one of these ids breaks the cast at run time, not at
                                       // compile time.
                                       RoundedImageView rivAds = (RoundedImageView)ViewBindings.findChildViewById(view, id);
                                       if (rivAds != null) {
                                          id = R.id.riv_coachAv;
                                          // The coach avatar lookup uses the same class as rivAds.
                                          // Replacing it in the layout with a different
                                          // rounded-image class under the same simple name would
                                          // still fail this cast, because the cast checks the full
                                          // class.
                                          com.makeramen.roundedimageview.RoundedImageView rivCoachAv = (com.makeramen.roundedimageview.RoundedImageView)ViewBindings.findChildViewById(view, id);
                                          if (rivCoachAv != null) {
                                             id = R.id.riv_moreCoachAV1;
                                             com.makeramen.roundedimageview.RoundedImageView rivMoreCoachAV1 = (com.makeramen.roundedimageview.RoundedImageView)ViewBindings.findChildViewById(view, id);
                                             if (rivMoreCoachAV1 != null) {
                                                id = R.id.riv_moreCoachAV2;
                                                com.makeramen.roundedimageview.RoundedImageView rivMoreCoachAV2 = (com.makeramen.roundedimageview.RoundedImageView)ViewBindings.findChildViewById(view, id);
                                                if (rivMoreCoachAV2 != null) {
                                                   id = R.id.riv_moreCoachAV3;
                                                   com.makeramen.roundedimageview.RoundedImageView rivMoreCoachAV3 = (com.makeramen.roundedimageview.RoundedImageView)ViewBindings.findChildViewById(view, id);
                                                   if (rivMoreCoachAV3 != null) {
                                                      id = R.id.tv_coachDesc;
                                                      // The string of TextView lookups that starts here
                                                      // checks presence and a TextView-compatible class in
                                                      // the order shown. For example, a layout missing
                                                      // only tv_course_time gets through
                                                      // tv_course_suitableCrowd_title and then throws
                                                      // naming tv_course_time.
                                                      TextView tvCoachDesc = (TextView)ViewBindings.findChildViewById(view, id);
                                                      if (tvCoachDesc != null) {
                                                         id = R.id.tv_coach_resPeopleCount;
                                                         TextView tvCoachResPeopleCount = (TextView)ViewBindings.findChildViewById(view, id);
                                                         if (tvCoachResPeopleCount != null) {
                                                            id = R.id.tv_course_coach;
                                                            TextView tvCourseCoach = (TextView)ViewBindings.findChildViewById(view, id);
                                                            if (tvCourseCoach != null) {
                                                               id = R.id.tv_course_desc;
                                                               TextView tvCourseDesc = (TextView)ViewBindings.findChildViewById(view, id);
                                                               if (tvCourseDesc != null) {
                                                                  id = R.id.tv_course_detail_level;
                                                                  TextView tvCourseDetailLevel = (TextView)ViewBindings.findChildViewById(view, id);
                                                                  if (tvCourseDetailLevel != null) {
                                                                     id = R.id.tv_course_disclaimer;
                                                                     TextView tvCourseDisclaimer = (TextView)ViewBindings.findChildViewById(view, id);
                                                                     if (tvCourseDisclaimer != null) {
                                                                        id = R.id.tv_course_intro_title;
                                                                        TextView tvCourseIntroTitle = (TextView)ViewBindings.findChildViewById(view, id);
                                                                        if (tvCourseIntroTitle != null) {
                                                                           id = R.id.tv_course_name;
                                                                           TextView tvCourseName = (TextView)ViewBindings.findChildViewById(view, id);
                                                                           if (tvCourseName != null) {
                                                                              id = R.id.tv_course_price;
                                                                              TextView tvCoursePrice = (TextView)ViewBindings.findChildViewById(view, id);
                                                                              if (tvCoursePrice != null) {
                                                                                 id = R.id.tv_course_price_discount;
                                                                                 TextView tvCoursePriceDiscount = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                 if (tvCoursePriceDiscount != null) {
                                                                                    id = R.id.tv_course_reservationRules;
                                                                                    TextView tvCourseReservationRules = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                    if (tvCourseReservationRules != null) {
                                                                                       id = R.id.tv_course_rules_title;
                                                                                       TextView tvCourseRulesTitle = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                       if (tvCourseRulesTitle != null) {
                                                                                          id = R.id.tv_course_studioAddress;
                                                                                          TextView tvCourseStudioAddress = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                          if (tvCourseStudioAddress != null) {
                                                                                             id = R.id.tv_course_studioLocation;
                                                                                             TextView tvCourseStudioLocation = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                             if (tvCourseStudioLocation != null) {
                                                                                                id = R.id.tv_course_suitableCrowd;
                                                                                                TextView tvCourseSuitableCrowd = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                if (tvCourseSuitableCrowd != null) {
                                                                                                   id = R.id.tv_course_suitableCrowd_title;
                                                                                                   TextView tvCourseSuitableCrowdTitle = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                   if (tvCourseSuitableCrowdTitle != null) {
                                                                                                      id = R.id.tv_course_time;
                                                                                                      TextView tvCourseTime = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                      if (tvCourseTime != null) {
                                                                                                         id = R.id.tv_disclaimer_title;
                                                                                                         TextView tvDisclaimerTitle = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                         if (tvDisclaimerTitle != null) {
                                                                                                            id = R.id.tv_moreCoach1;
                                                                                                            TextView tvMoreCoach1 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                            if (tvMoreCoach1 != null) {
                                                                                                               id = R.id.tv_moreCoach2;
                                                                                                               TextView tvMoreCoach2 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                               if (tvMoreCoach2 != null) {
                                                                                                                  id = R.id.tv_moreCoach3;
                                                                                                                  TextView tvMoreCoach3 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                                  if (tvMoreCoach3 != null) {
                                                                                                                     id = R.id.tv_reserve_count_hint;
                                                                                                                     TextView tvReserveCountHint = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                                     if (tvReserveCountHint != null) {
                                                                                                                        id = R.id.tv_show_guide;
                                                                                                                        TextView tvShowGuide = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                                        if (tvShowGuide != null) {
                                                                                                                           id = R.id.tv_toDisclaimer;
                                                                                                                           TextView tvToDisclaimer = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                                           if (tvToDisclaimer != null) {
                                                                                                                              id = R.id.tv_toReservationRules;
                                                                                                                              TextView tvToReservationRules = (TextView)ViewBindings.findChildViewById(view, id);
                                                                                                                              if (tvToReservationRules != null) {
                                                                                                                                 id = R.id.tv_tutorial_tag;
                                                                                                                                 // Unlike its tv-prefixed neighbours, this lookup
                                                                                                                                 // casts to ImageView, which keeps the field type and
                                                                                                                                 // the layout element in step.
                                                                                                                                 ImageView tvTutorialTag = (ImageView)ViewBindings.findChildViewById(view, id);
                                                                                                                                 if (tvTutorialTag != null) {
                                                                                                                                    id = R.id.v_line_course_coach_view;
                                                                                                                                    // No cast here or in the six lookups after it,
                                                                                                                                    // because the fields are plain View. Only a missing
                                                                                                                                    // id can make these steps fail.
                                                                                                                                    View vLineCourseCoachView = ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (vLineCourseCoachView != null) {
                                                                                                                                       id = R.id.v_line_course_rules;
                                                                                                                                       View vLineCourseRules = ViewBindings.findChildViewById(view, id);
                                                                                                                                       if (vLineCourseRules != null) {
                                                                                                                                          id = R.id.v_line_disclaimer;
                                                                                                                                          View vLineDisclaimer = ViewBindings.findChildViewById(view, id);
                                                                                                                                          if (vLineDisclaimer != null) {
                                                                                                                                             id = R.id.v_line_last;
                                                                                                                                             View vLineLast = ViewBindings.findChildViewById(view, id);
                                                                                                                                             if (vLineLast != null) {
                                                                                                                                                id = R.id.v_line_one;
                                                                                                                                                View vLineOne = ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (vLineOne != null) {
                                                                                                                                                   id = R.id.v_line_price;
                                                                                                                                                   View vLinePrice = ViewBindings.findChildViewById(view, id);
                                                                                                                                                   if (vLinePrice != null) {
                                                                                                                                                      id = R.id.v_line_reserve_count;
                                                                                                                                                      View vLineReserveCount = ViewBindings.findChildViewById(view, id);
                                                                                                                                                      if (vLineReserveCount != null) {
                                                                                                                                                         id = R.id.videoPlayer;
                                                                                                                                                         // The cast to VideoPlayer loads that class from the
                                                                                                                                                         // app's own ui package. A layout using a different
                                                                                                                                                         // player widget under videoPlayer fails here even
                                                                                                                                                         // though the id matches.
                                                                                                                                                         VideoPlayer videoPlayer = (VideoPlayer)ViewBindings.findChildViewById(view, id);
                                                                                                                                                         if (videoPlayer != null) {
                                                                                                                                                            id = R.id.view_moreCoach;
                                                                                                                                                            ConstraintLayout viewMoreCoach = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (viewMoreCoach != null) {
                                                                                                                                                               id = R.id.view_onlyCoach;
                                                                                                                                                               // The final lookup. Reaching the return below proves
                                                                                                                                                               // all 52 ids were found, each with a compatible
                                                                                                                                                               // class.
                                                                                                                                                               ConstraintLayout viewOnlyCoach = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                                                                                                                                               if (viewOnlyCoach != null) {
                                                                                                                                                                  // view itself is cast to ConstraintLayout only at
                                                                                                                                                                  // this point, after every child lookup has passed. A
                                                                                                                                                                  // root of another class therefore makes bind do all
                                                                                                                                                                  // 52 searches before throwing ClassCastException,
                                                                                                                                                                  // and never the missing-view exception.
                                                                                                                                                                  return new IncludeActivityGroupdanceHeaderBinding(
                                                                                                                                                                     (ConstraintLayout)view,
                                                                                                                                                                     avatarGallery,
                                                                                                                                                                     btRedPointReport,
                                                                                                                                                                     clDisclaimer,
                                                                                                                                                                     clHeader,
                                                                                                                                                                     clOpenService,
                                                                                                                                                                     clReserveCountHint,
                                                                                                                                                                     frameLCourseCoachView,
                                                                                                                                                                     ibService,
                                                                                                                                                                     ivCourseImg,
                                                                                                                                                                     ivReserveCountHint,
                                                                                                                                                                     llCourseRules,
                                                                                                                                                                     rivAds,
                                                                                                                                                                     rivCoachAv,
                                                                                                                                                                     rivMoreCoachAV1,
                                                                                                                                                                     rivMoreCoachAV2,
                                                                                                                                                                     rivMoreCoachAV3,
                                                                                                                                                                     tvCoachDesc,
                                                                                                                                                                     tvCoachResPeopleCount,
                                                                                                                                                                     tvCourseCoach,
                                                                                                                                                                     tvCourseDesc,
                                                                                                                                                                     tvCourseDetailLevel,
                                                                                                                                                                     tvCourseDisclaimer,
                                                                                                                                                                     tvCourseIntroTitle,
                                                                                                                                                                     tvCourseName,
                                                                                                                                                                     tvCoursePrice,
                                                                                                                                                                     tvCoursePriceDiscount,
                                                                                                                                                                     tvCourseReservationRules,
                                                                                                                                                                     tvCourseRulesTitle,
                                                                                                                                                                     tvCourseStudioAddress,
                                                                                                                                                                     tvCourseStudioLocation,
                                                                                                                                                                     tvCourseSuitableCrowd,
                                                                                                                                                                     tvCourseSuitableCrowdTitle,
                                                                                                                                                                     tvCourseTime,
                                                                                                                                                                     tvDisclaimerTitle,
                                                                                                                                                                     tvMoreCoach1,
                                                                                                                                                                     tvMoreCoach2,
                                                                                                                                                                     tvMoreCoach3,
                                                                                                                                                                     tvReserveCountHint,
                                                                                                                                                                     tvShowGuide,
                                                                                                                                                                     tvToDisclaimer,
                                                                                                                                                                     tvToReservationRules,
                                                                                                                                                                     tvTutorialTag,
                                                                                                                                                                     vLineCourseCoachView,
                                                                                                                                                                     vLineCourseRules,
                                                                                                                                                                     vLineDisclaimer,
                                                                                                                                                                     vLineLast,
                                                                                                                                                                     vLineOne,
                                                                                                                                                                     vLinePrice,
                                                                                                                                                                     vLineReserveCount,
                                                                                                                                                                     videoPlayer,
                                                                                                                                                                     viewMoreCoach,
                                                                                                                                                                     viewOnlyCoach
                                                                                                                                                                  );
                                                                                                                                                               }
                                                                                                                                                            }
                                                                                                                                                         }
                                                                                                                                                      }
                                                                                                                                                   }
                                                                                                                                                }
                                                                                                                                             }
                                                                                                                                          }
                                                                                                                                       }
                                                                                                                                    }
                                                                                                                                 }
                                                                                                                              }
                                                                                                                           }
                                                                                                                        }
                                                                                                                     }
                                                                                                                  }
                                                                                                               }
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null. getResourceName turns the int id into the
      // standard package:type/entry form. For example, if the layout has avatarGallery,
      // bt_red_point_report and cl_disclaimer but no cl_header, id holds R.id.cl_header and the
      // message ends in id/cl_header. This throws NullPointerException, so callers catching
      // ClassCastException will not catch it.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   /**
    * Shortcut for inflating with no parent and no attach. With a null parent, LayoutInflater
    * ignores the root element's layout_ attributes, so the caller must supply layout params if the
    * view is added somewhere later.
    */
   public static IncludeActivityGroupdanceHeaderBinding inflate(LayoutInflater inflater) {
      // Delegates to the three-argument form, so inflation and binding follow one path and fail
      // the same way.
      return inflate(inflater, null, false);
   }

   /**
    * parent may be null only when attachToParent is false, since the attach step calls
    * parent.addView directly. With a non-null parent, the inflater uses it to resolve the root's
    * layout_ attributes even when nothing is attached.
    */
   public static IncludeActivityGroupdanceHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Always passes false to the inflater so it returns the inflated root itself rather than the
      // parent. That root is what bind needs to cast to ConstraintLayout.
      View view = inflater.inflate(R.layout.include_activity_groupdance_header, parent, false);
      // Attaching happens here by hand instead of inside the inflater. Passing true to the
      // inflater would make it return parent, and bind would then search the wrong view.
      if (attachToParent) {
         // Adds the view before bind runs. If bind then throws, the view has already been added to
         // parent.
         parent.addView(view);
      }

      // Applies the same lookups and checks as a direct call to bind, so a layout missing any
      // expected id fails here with the missing-view exception.
      return bind(view);
   }

   /**
    * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers get the root
    * without a cast.
    */
   @Override
   public ConstraintLayout getRoot() {
      // Returns the exact view that was passed to bind, or the one inflated by inflate, not a
      // copy.
      return this.rootView;
   }
}
