/*
 * Binds the three-part rating layout: three rating bars with their comment labels, a grade grid, a
 * text field with a word-limit label and an upload text view, all under a LinearLayout root.
 * inflate builds the tree and passes it to bind, which finds each child by id in a fixed order and
 * throws on the first missing one. The root is stored twice, as rootView and as llThreeStarRate,
 * so callers that want the container can use the named field.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderio.reserver.R;
import com.calderio.reserver.weiget.LazyRatingBar;
import com.calderio.reserver.weiget.MyGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverPopupIncludeThreeStarRateBinding implements ViewBinding {
    /**
     * Same object as llThreeStarRate once bind has run; getRoot returns it.
     */
    private final LinearLayout rootView;

    public final TextView btUploadTutorialRating;

    public final EditText etTutorialEvaluation;

    public final MyGridView gridViewTutorialGrade;

    /**
     * Holds the same view as rootView, so a change made through either field reaches the same
     * LinearLayout; e.g. setting its visibility affects the whole layout.
     */
    public final LinearLayout llThreeStarRate;

    public final LazyRatingBar ratingBarTutorialCoachService;

    public final LazyRatingBar ratingBarTutorialCourseContent;

    public final LazyRatingBar ratingBarTutorialEnvironment;

    public final TextView tvCommentCoachService;

    public final TextView tvCommentCourseContent;

    public final TextView tvCommentEnvironment;

    public final TextView tvTutorialGradePrompt;

    public final TextView tvWordLimit;

    /**
     * Private; bind passes the root both as the first argument and as llThreeStarRate.
     */
    private ReserverPopupIncludeThreeStarRateBinding(LinearLayout rootView,
            TextView btUploadTutorialRating, EditText etTutorialEvaluation,
            MyGridView gridViewTutorialGrade, LinearLayout llThreeStarRate,
            LazyRatingBar ratingBarTutorialCoachService,
            LazyRatingBar ratingBarTutorialCourseContent,
            LazyRatingBar ratingBarTutorialEnvironment, TextView tvCommentCoachService,
            TextView tvCommentCourseContent, TextView tvCommentEnvironment,
            TextView tvTutorialGradePrompt, TextView tvWordLimit) {
        this.rootView = rootView;
        this.btUploadTutorialRating = btUploadTutorialRating;
        this.etTutorialEvaluation = etTutorialEvaluation;
        this.gridViewTutorialGrade = gridViewTutorialGrade;
        this.llThreeStarRate = llThreeStarRate;
        this.ratingBarTutorialCoachService = ratingBarTutorialCoachService;
        this.ratingBarTutorialCourseContent = ratingBarTutorialCourseContent;
        this.ratingBarTutorialEnvironment = ratingBarTutorialEnvironment;
        this.tvCommentCoachService = tvCommentCoachService;
        this.tvCommentCourseContent = tvCommentCourseContent;
        this.tvCommentEnvironment = tvCommentEnvironment;
        this.tvTutorialGradePrompt = tvTutorialGradePrompt;
        this.tvWordLimit = tvWordLimit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReserverPopupIncludeThreeStarRateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with parent only for layout params; when attachToParent is true, parent must be
     * non-null, since addView is called on it directly.
     */
    public static ReserverPopupIncludeThreeStarRateBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reserver_popup_include_three_star_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReserverPopupIncludeThreeStarRateBinding bind(View rootView) {
        int id;
        // Eleven id lookups run in declaration order; the first null breaks out with id still
        // naming that view, and the lookups after it are skipped.
        missingId: {
            id = R.id.bt_upload_tutorial_rating;
            TextView btUploadTutorialRating = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btUploadTutorialRating == null) {
                break missingId;
            }

            id = R.id.et_tutorial_evaluation;
            EditText etTutorialEvaluation = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etTutorialEvaluation == null) {
                break missingId;
            }

            // The layout must declare a MyGridView for this id, or the cast throws
            // ClassCastException instead of reaching the null check.
            id = R.id.gridView_tutorial_grade;
            MyGridView gridViewTutorialGrade = (MyGridView) ViewBindings.findChildViewById(rootView, id);
            if (gridViewTutorialGrade == null) {
                break missingId;
            }

            // The root layout itself is the three-star-rate container
            LinearLayout llThreeStarRate = (LinearLayout) rootView;

            // The three rating bars are checked in the order coach service, course content,
            // environment; e.g. if only ratingBar_tutorial_environment is missing, the first two
            // pass and id is R.id.ratingBar_tutorial_environment at the break.
            id = R.id.ratingBar_tutorial_coach_service;
            LazyRatingBar ratingBarTutorialCoachService = (LazyRatingBar) ViewBindings.findChildViewById(rootView, id);
            if (ratingBarTutorialCoachService == null) {
                break missingId;
            }

            id = R.id.ratingBar_tutorial_course_content;
            LazyRatingBar ratingBarTutorialCourseContent = (LazyRatingBar) ViewBindings.findChildViewById(rootView, id);
            if (ratingBarTutorialCourseContent == null) {
                break missingId;
            }

            id = R.id.ratingBar_tutorial_environment;
            LazyRatingBar ratingBarTutorialEnvironment = (LazyRatingBar) ViewBindings.findChildViewById(rootView, id);
            if (ratingBarTutorialEnvironment == null) {
                break missingId;
            }

            id = R.id.tv_comment_coach_service;
            TextView tvCommentCoachService = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCoachService == null) {
                break missingId;
            }

            id = R.id.tv_comment_course_content;
            TextView tvCommentCourseContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCourseContent == null) {
                break missingId;
            }

            id = R.id.tv_comment_environment;
            TextView tvCommentEnvironment = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCommentEnvironment == null) {
                break missingId;
            }

            id = R.id.tv_tutorial_grade_prompt;
            TextView tvTutorialGradePrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTutorialGradePrompt == null) {
                break missingId;
            }

            // Last check; passing it means all eleven looked-up children exist.
            id = R.id.tv_word_limit;
            TextView tvWordLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWordLimit == null) {
                break missingId;
            }

            // rootView is cast twice, here and for llThreeStarRate above, so a root that is not a
            // LinearLayout fails at the earlier cast, after only the first three lookups.
            return new ReserverPopupIncludeThreeStarRateBinding((LinearLayout) rootView,
                    btUploadTutorialRating, etTutorialEvaluation, gridViewTutorialGrade,
                    llThreeStarRate, ratingBarTutorialCoachService, ratingBarTutorialCourseContent,
                    ratingBarTutorialEnvironment, tvCommentCoachService, tvCommentCourseContent,
                    tvCommentEnvironment, tvTutorialGradePrompt, tvWordLimit);
        }
        // Reports the failing view by its resource name; lookups after it were never tried, so
        // more ids may also be missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
