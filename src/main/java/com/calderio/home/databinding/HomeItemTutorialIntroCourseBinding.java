/*
 * Wraps the home_item_tutorial_intro_course layout in a binding with public final references. The
 * layout is a LinearLayout root holding a FlexboxLayout, an ImageView, a SampleControlVideo player
 * and two TextViews. Both inflate overloads create the view without attaching it during inflation,
 * then pass the root to bind. bind looks up the five children and throws a NullPointerException
 * naming the first missing ID instead of returning a partial binding.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.calderio.basicres.widget.video.SampleControlVideo;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemTutorialIntroCourseBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * FlexboxLayout comes from the Google flexbox library; bind casts to it, so the layout must
     * declare that class for flexL_label.
     */
    public final FlexboxLayout flexLLabel;
    public final ImageView ivCourseImg;
    /**
     * This field is typed as SampleControlVideo, so the cast in bind throws a ClassCastException
     * if the layout puts a different view class under this ID.
     */
    public final SampleControlVideo tutorialIntroItemVideoPlayer;
    public final TextView tvIntroItemCourseContent;
    public final TextView tvIntroItemCourseTitle;

    private HomeItemTutorialIntroCourseBinding(LinearLayout rootView, FlexboxLayout flexLLabel, ImageView ivCourseImg, SampleControlVideo tutorialIntroItemVideoPlayer, TextView tvIntroItemCourseContent, TextView tvIntroItemCourseTitle) {
        this.rootView = rootView;
        this.flexLLabel = flexLLabel;
        this.ivCourseImg = ivCourseImg;
        this.tutorialIntroItemVideoPlayer = tutorialIntroItemVideoPlayer;
        this.tvIntroItemCourseContent = tvIntroItemCourseContent;
        this.tvIntroItemCourseTitle = tvIntroItemCourseTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static HomeItemTutorialIntroCourseBinding inflate(LayoutInflater inflater) {
        // Same as passing a null parent and false: no parent supplies layout parameters, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static HomeItemTutorialIntroCourseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build matching layout parameters. Using false keeps the
        // returned view as the layout root, which bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.home_item_tutorial_intro_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The five lookups run in field order, and the first null stops the chain. Example: if
     * iv_courseImg is missing, i becomes ivCourseImgId, and the video player and text views are never looked
     * up.
     */
    public static HomeItemTutorialIntroCourseBinding bind(View rootView) {
        // i is the error ID. It starts as the label container's ID and stays that way if this
        // first lookup fails, since no else branch covers it.
        int i = R.id.flexL_label;
        FlexboxLayout flexLLabel = (FlexboxLayout) ViewBindings.findChildViewById(rootView, i);
        if (flexLLabel != null) {
            int ivCourseImgId = R.id.iv_courseImg;
            ImageView ivCourseImg = (ImageView) ViewBindings.findChildViewById(rootView, ivCourseImgId);
            if (ivCourseImg != null) {
                int tutorialIntroItemVideoPlayerId = R.id.tutorial_intro_item_videoPlayer;
                SampleControlVideo tutorialIntroItemVideoPlayer = (SampleControlVideo) ViewBindings.findChildViewById(rootView, tutorialIntroItemVideoPlayerId);
                if (tutorialIntroItemVideoPlayer != null) {
                    int tvIntroItemCourseContentId = R.id.tv_intro_item_course_content;
                    TextView tvIntroItemCourseContent = (TextView) ViewBindings.findChildViewById(rootView, tvIntroItemCourseContentId);
                    if (tvIntroItemCourseContent != null) {
                        int tvIntroItemCourseTitleId = R.id.tv_intro_item_course_title;
                        TextView tvIntroItemCourseTitle = (TextView) ViewBindings.findChildViewById(rootView, tvIntroItemCourseTitleId);
                        if (tvIntroItemCourseTitle != null) {
                            // Runs only when all five lookups succeeded. The LinearLayout cast of
                            // rootView is the last check, so a wrong root type shows up only here.
                            return new HomeItemTutorialIntroCourseBinding((LinearLayout) rootView, flexLLabel, ivCourseImg, tutorialIntroItemVideoPlayer, tvIntroItemCourseContent, tvIntroItemCourseTitle);
                        }
                        i = tvIntroItemCourseTitleId;
                    } else {
                        i = tvIntroItemCourseContentId;
                    }
                } else {
                    i = tutorialIntroItemVideoPlayerId;
                }
            } else {
                i = ivCourseImgId;
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message; for
        // example, the name ends in id/tv_intro_item_course_title when only the title is absent.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
