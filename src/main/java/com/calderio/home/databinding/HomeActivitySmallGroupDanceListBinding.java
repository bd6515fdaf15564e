/*
 * Binds the views of home_activity_small_group_dance_list: an included white toolbar, an inner
 * RootView, a recycler list, a tip text and a WeekCalender. inflate builds the tree and passes it
 * to bind, which resolves five required children in order. It stops at the first one not found and
 * throws a NullPointerException that names its id. Callers reach the views through the public
 * fields and the LinearLayout root through getRoot.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.basicres.widget.weekcalender.WeekCalender;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivitySmallGroupDanceListBinding implements ViewBinding {
    /**
     * Outer root, distinct from the public rootView field, which holds the child whose id is
     * rootView.
     */
    private final LinearLayout rootView_;

    public final HomeToolbarWhiteBinding homeToolbarWhite;
    public final RootView rootView;
    public final RecyclerView rvGroupDance;
    public final TextView tvPublishCourseTip;
    public final WeekCalender weekCalender;

    private HomeActivitySmallGroupDanceListBinding(LinearLayout rootView_,
            HomeToolbarWhiteBinding homeToolbarWhite, RootView rootView, RecyclerView rvGroupDance,
            TextView tvPublishCourseTip, WeekCalender weekCalender) {
        this.rootView_ = rootView_;

        this.homeToolbarWhite = homeToolbarWhite;
        this.rootView = rootView;
        this.rvGroupDance = rvGroupDance;
        this.tvPublishCourseTip = tvPublishCourseTip;
        this.weekCalender = weekCalender;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView_;
    }

    public static HomeActivitySmallGroupDanceListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        int resource = R.layout.home_activity_small_group_dance_list;
        // Parent is used here only for layout parameters. With attachToParent true, addView is
        // called on it, so it must not be null in that case.
        View root = inflater.inflate(resource, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeActivitySmallGroupDanceListBinding inflate(LayoutInflater inflater) {
        // Passes no parent; attaching getRoot() is left to the caller.
        return inflate(inflater, null, false);
    }

    public static HomeActivitySmallGroupDanceListBinding bind(View rootView) {
        int id;
        // The labeled block acts as a single failure exit: any missing view breaks out with id
        // still set to the one just looked up.
        missingId: {
            id = R.id.home_toolbar_white;
            View homeToolbarWhite = ViewBindings.findChildViewById(rootView, id);
            if (homeToolbarWhite == null) {
                break missingId;
            }
            // Built only after the include is found, so the toolbar's children are reached through
            // this nested binding.
            HomeToolbarWhiteBinding bindingHomeToolbarWhite = HomeToolbarWhiteBinding.bind(homeToolbarWhite);

            id = R.id.rootView;
            // Named innerRootView so the search target rootView stays unshadowed.
            RootView innerRootView = (RootView) ViewBindings.findChildViewById(rootView, id);
            if (innerRootView == null) {
                break missingId;
            }

            id = R.id.rv_group_dance;
            RecyclerView rvGroupDance = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvGroupDance == null) {
                break missingId;
            }

            id = R.id.tv_publishCourseTip;
            TextView tvPublishCourseTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPublishCourseTip == null) {
                break missingId;
            }

            id = R.id.weekCalender;
            WeekCalender weekCalender = (WeekCalender) ViewBindings.findChildViewById(rootView, id);
            if (weekCalender == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here; a root of another type throws
            // ClassCastException.
            return new HomeActivitySmallGroupDanceListBinding((LinearLayout) rootView,
                    bindingHomeToolbarWhite, innerRootView, rvGroupDance, tvPublishCourseTip, weekCalender);
        }
        // For example, if tv_publishCourseTip is missing, the toolbar, inner root and list already
        // found are discarded and the message names tv_publishCourseTip.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
