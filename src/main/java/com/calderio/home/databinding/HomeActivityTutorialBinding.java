/*
 * Binds the views of home_activity_tutorial: three DrawableButton filters, a shortcut Button, four
 * RoundedImageViews, an ads LinearLayout, a NavigationHeader, a list, a tip text, a filter bar, a
 * WeekCalender and an inner RootView. inflate builds the tree and calls bind, which resolves all
 * fifteen children in a fixed order. It throws a NullPointerException naming the first child that
 * is not found. No include is wrapped in a nested binding here, so every field points straight at
 * a view in this layout.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.drawableButton.DrawableButton;
import com.calderio.basicres.widget.navigationHeader.NavigationHeader;
import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.basicres.widget.weekcalender.WeekCalender;
import com.calderio.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityTutorialBinding implements ViewBinding {
    /**
     * Outer root returned by getRoot. It is a different view from the public rootView field.
     */
    private final LinearLayout rootView_;

    public final DrawableButton btFilterCourseTime;
    public final DrawableButton btFilterCourseType;
    public final DrawableButton btFilterStudio;
    public final Button btShortCut;
    public final RoundedImageView ivActImgLeft;
    public final RoundedImageView ivActImgRight;
    public final RoundedImageView ivGuidanceImg;
    public final LinearLayout linearLyAds;
    public final NavigationHeader navHeader;
    public final RoundedImageView rivLoadingView;
    /**
     * Inner view with id rootView, found by lookup like the other children.
     */
    public final RootView rootView;
    public final RecyclerView rvTutorial;
    public final TextView tvPublishCourseTip;
    public final LinearLayout viewFilter;
    public final WeekCalender weekCalender;

    private HomeActivityTutorialBinding(LinearLayout rootView_, DrawableButton btFilterCourseTime,
            DrawableButton btFilterCourseType, DrawableButton btFilterStudio, Button btShortCut,
            RoundedImageView ivActImgLeft, RoundedImageView ivActImgRight,
            RoundedImageView ivGuidanceImg, LinearLayout linearLyAds, NavigationHeader navHeader,
            RoundedImageView rivLoadingView, RootView rootView, RecyclerView rvTutorial,
            TextView tvPublishCourseTip, LinearLayout viewFilter, WeekCalender weekCalender) {
        this.rootView_ = rootView_;

        this.btFilterCourseTime = btFilterCourseTime;
        this.btFilterCourseType = btFilterCourseType;
        this.btFilterStudio = btFilterStudio;
        this.btShortCut = btShortCut;
        this.ivActImgLeft = ivActImgLeft;
        this.ivActImgRight = ivActImgRight;
        this.ivGuidanceImg = ivGuidanceImg;
        this.linearLyAds = linearLyAds;
        this.navHeader = navHeader;
        this.rivLoadingView = rivLoadingView;
        this.rootView = rootView;
        this.rvTutorial = rvTutorial;
        this.tvPublishCourseTip = tvPublishCourseTip;
        this.viewFilter = viewFilter;
        this.weekCalender = weekCalender;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView_;
    }

    public static HomeActivityTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        int resource = R.layout.home_activity_tutorial;
        // Inflates with attachToRoot false so parent only provides layout parameters. Attaching is
        // done below by addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(resource, parent, false);

        if (attachToParent) {
            // The view joins the parent before bind runs, so on a missing child the view has
            // already been added when the exception is thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeActivityTutorialBinding inflate(LayoutInflater inflater) {
        // Used where the caller attaches getRoot() itself; no parent is involved.
        return inflate(inflater, null, false);
    }

    public static HomeActivityTutorialBinding bind(View rootView) {
        int id;
        // Lookups run in field order, and the first null breaks out of this block, skipping the
        // constructor entirely.
        missingId: {
            // Assigning id before each search is what lets the exception below report the right
            // view.
            id = R.id.bt_filter_courseTime;
            DrawableButton btFilterCourseTime = (DrawableButton) ViewBindings.findChildViewById(rootView, id);
            if (btFilterCourseTime == null) {
                break missingId;
            }

            id = R.id.bt_filter_courseType;
            DrawableButton btFilterCourseType = (DrawableButton) ViewBindings.findChildViewById(rootView, id);
            if (btFilterCourseType == null) {
                break missingId;
            }

            id = R.id.bt_filter_studio;
            DrawableButton btFilterStudio = (DrawableButton) ViewBindings.findChildViewById(rootView, id);
            if (btFilterStudio == null) {
                break missingId;
            }

            id = R.id.bt_short_cut;
            // A plain Button, cast like the others. A view with this id of an unrelated type fails
            // with ClassCastException rather than the missing-view error.
            Button btShortCut = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btShortCut == null) {
                break missingId;
            }

            id = R.id.iv_ActImg_left;
            RoundedImageView ivActImgLeft = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivActImgLeft == null) {
                break missingId;
            }

            id = R.id.iv_ActImg_right;
            RoundedImageView ivActImgRight = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivActImgRight == null) {
                break missingId;
            }

            id = R.id.iv_guidanceImg;
            // All four RoundedImageView lookups are required. If any one is absent, bind fails
            // even though it is only an image.
            RoundedImageView ivGuidanceImg = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGuidanceImg == null) {
                break missingId;
            }

            id = R.id.linearLy_Ads;
            LinearLayout linearLyAds = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLyAds == null) {
                break missingId;
            }

            id = R.id.navHeader;
            NavigationHeader navHeader = (NavigationHeader) ViewBindings.findChildViewById(rootView, id);
            if (navHeader == null) {
                break missingId;
            }

            id = R.id.riv_loading_view;
            RoundedImageView rivLoadingView = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (rivLoadingView == null) {
                break missingId;
            }

            id = R.id.rootView;
            // Local named innerRootView to avoid clashing with the rootView parameter that every
            // lookup searches.
            RootView innerRootView = (RootView) ViewBindings.findChildViewById(rootView, id);
            if (innerRootView == null) {
                break missingId;
            }

            id = R.id.rv_tutorial;
            RecyclerView rvTutorial = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvTutorial == null) {
                break missingId;
            }

            id = R.id.tv_publishCourseTip;
            TextView tvPublishCourseTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPublishCourseTip == null) {
                break missingId;
            }

            id = R.id.view_filter;
            LinearLayout viewFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewFilter == null) {
                break missingId;
            }

            id = R.id.weekCalender;
            WeekCalender weekCalender = (WeekCalender) ViewBindings.findChildViewById(rootView, id);
            if (weekCalender == null) {
                break missingId;
            }

            // The root is cast to LinearLayout and passed first, followed by the fifteen views in
            // the constructor's parameter order. A root of another type throws ClassCastException
            // here.
            return new HomeActivityTutorialBinding((LinearLayout) rootView, btFilterCourseTime,
                    btFilterCourseType, btFilterStudio, btShortCut, ivActImgLeft, ivActImgRight,
                    ivGuidanceImg, linearLyAds, navHeader, rivLoadingView, innerRootView, rvTutorial,
                    tvPublishCourseTip, viewFilter, weekCalender);
        }
        // For example, with bt_short_cut absent, the three filter buttons already found are
        // dropped and id still holds R.id.bt_short_cut. getResourceName then turns that id into
        // the package-qualified name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
