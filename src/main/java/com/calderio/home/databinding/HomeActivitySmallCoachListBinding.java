/*
 * Gives typed access to the views of the home_activity_small_coach_list layout. inflate builds the
 * view tree and hands it to bind, which looks up seven required children by id in a fixed order
 * and keeps them in public final fields. The included toolbar is wrapped in its own
 * HomeToolbarWhiteBinding. The first child that is not found stops the lookup and raises a
 * NullPointerException naming that id, so a binding is never built with a view missing.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.drawableButton.DrawableButton;
import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivitySmallCoachListBinding implements ViewBinding {
    /**
     * Top of the inflated tree, returned by getRoot. It is separate from the public rootView
     * field, which holds an inner view whose id is rootView.
     */
    private final LinearLayout rootView_;

    public final DrawableButton btFilterCourseType;
    public final DrawableButton btFilterStudio;
    /**
     * Nested binding for the included toolbar; the toolbar's children are reached through it
     * rather than through fields of this class.
     */
    public final HomeToolbarWhiteBinding homeToolbarWhite;
    public final RootView rootView;
    public final RecyclerView rvAllCoach;
    public final SmartRefreshLayout smartRefreshLayout;
    public final LinearLayout viewFilter;

    private HomeActivitySmallCoachListBinding(LinearLayout rootView_, DrawableButton btFilterCourseType,
            DrawableButton btFilterStudio, HomeToolbarWhiteBinding homeToolbarWhite, RootView rootView,
            RecyclerView rvAllCoach, SmartRefreshLayout smartRefreshLayout, LinearLayout viewFilter) {
        this.rootView_ = rootView_;

        this.btFilterCourseType = btFilterCourseType;
        this.btFilterStudio = btFilterStudio;
        this.homeToolbarWhite = homeToolbarWhite;
        this.rootView = rootView;
        this.rvAllCoach = rvAllCoach;
        this.smartRefreshLayout = smartRefreshLayout;
        this.viewFilter = viewFilter;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView_;
    }

    public static HomeActivitySmallCoachListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        int resource = R.layout.home_activity_small_coach_list;
        // Inflates with attachToRoot false, so parent only supplies layout parameters. The view is
        // then added by hand when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(resource, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeActivitySmallCoachListBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static HomeActivitySmallCoachListBinding bind(View rootView) {
        int id;
        // Each step stores the id before searching, so a break leaves id holding the first missing
        // view's id for the error message.
        missingId: {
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

            id = R.id.home_toolbar_white;
            View homeToolbarWhite = ViewBindings.findChildViewById(rootView, id);
            if (homeToolbarWhite == null) {
                break missingId;
            }
            HomeToolbarWhiteBinding bindingHomeToolbarWhite = HomeToolbarWhiteBinding.bind(homeToolbarWhite);

            id = R.id.rootView;
            // Named innerRootView so it does not shadow the rootView parameter being searched.
            RootView innerRootView = (RootView) ViewBindings.findChildViewById(rootView, id);
            if (innerRootView == null) {
                break missingId;
            }

            id = R.id.rv_all_coach;
            RecyclerView rvAllCoach = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvAllCoach == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.view_filter;
            LinearLayout viewFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewFilter == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a layout whose root is another type fails here with
            // ClassCastException.
            return new HomeActivitySmallCoachListBinding((LinearLayout) rootView, btFilterCourseType, btFilterStudio,
                    bindingHomeToolbarWhite, innerRootView, rvAllCoach, smartRefreshLayout, viewFilter);
        }
        // For example, if bt_filter_studio is absent, the course-type button found just before is
        // dropped and the message ends with the resource name of bt_filter_studio.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
