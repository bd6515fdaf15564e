/*
 * Binds the group dance list layout, whose children include a RootView widget with the ID
 * rootView, a RecyclerView and a WeekCalender. Because that child takes the name rootView, the
 * layout root is stored in rootLayout. Inside bind, the child's local is called rootView1, since
 * the parameter already uses rootView. bind checks the four children in order and throws on the
 * first one missing.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.basicres.widget.weekcalender.WeekCalender;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityCoachGroupDanceListBinding implements ViewBinding {
    /**
     * The actual top of the tree, returned by getRoot; a different object from the public rootView
     * field.
     */
    private final LinearLayout rootLayout;

    public final HomeToolbarWhiteBinding homeToolbarWhite;

    /**
     * A child found by R.id.rootView, not the view that getRoot returns.
     */
    public final RootView rootView;

    public final RecyclerView rvGroupDance;

    public final WeekCalender weekCalender;

    private HomeActivityCoachGroupDanceListBinding(LinearLayout rootLayout,
            HomeToolbarWhiteBinding homeToolbarWhite, RootView rootView,
            RecyclerView rvGroupDance, WeekCalender weekCalender) {
        this.rootLayout = rootLayout;
        this.homeToolbarWhite = homeToolbarWhite;
        this.rootView = rootView;
        this.rvGroupDance = rvGroupDance;
        this.weekCalender = weekCalender;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static HomeActivityCoachGroupDanceListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeActivityCoachGroupDanceListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind receives the layout root, not the parent.
        View root = inflater.inflate(R.layout.home_activity_coach_group_dance_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeActivityCoachGroupDanceListBinding bind(View rootView) {
        int id;
        missingId: {
            // Unlike the two bindings above, id is assigned only on the failure path, which works
            // because every break is preceded by an assignment.
            View homeToolbarWhite = ViewBindings.findChildViewById(rootView, R.id.home_toolbar_white);
            if (homeToolbarWhite == null) {
                id = R.id.home_toolbar_white;
                break missingId;
            }
            HomeToolbarWhiteBinding binding_homeToolbarWhite = HomeToolbarWhiteBinding.bind(homeToolbarWhite);

            // Here rootView still means the layout root passed in; the found child goes into
            // rootView1.
            RootView rootView1 = (RootView) ViewBindings.findChildViewById(rootView, R.id.rootView);
            if (rootView1 == null) {
                id = R.id.rootView;
                break missingId;
            }

            RecyclerView rvGroupDance = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_group_dance);
            if (rvGroupDance == null) {
                id = R.id.rv_group_dance;
                break missingId;
            }

            WeekCalender weekCalender = (WeekCalender) ViewBindings.findChildViewById(rootView, R.id.weekCalender);
            if (weekCalender == null) {
                id = R.id.weekCalender;
                break missingId;
            }

            // The cast to LinearLayout runs only after all four lookups succeed, so a wrong root
            // type surfaces as ClassCastException only once every child is found, unlike the
            // bindings above that cast first.
            return new HomeActivityCoachGroupDanceListBinding((LinearLayout) rootView,
                    binding_homeToolbarWhite, rootView1, rvGroupDance, weekCalender);
        }
        // id holds whichever ID failed, so the message names the first missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
