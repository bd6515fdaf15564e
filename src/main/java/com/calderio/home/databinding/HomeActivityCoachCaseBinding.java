/*
 * Binds the views of the coach case layout to typed fields, following the same inflate-then-bind
 * path as the coach binding above. bind checks six required children in order and passes the
 * included toolbar to HomeToolbarWhiteBinding. It throws a NullPointerException naming the first
 * absent ID, and otherwise builds a binding whose references never change.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityCoachCaseBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Not looked up by ID: bind casts the root, so this field is the same object that getRoot
     * returns.
     */
    public final LinearLayout activityCoachCase;

    /**
     * Built from the include's root view only after that view was found, so it never receives
     * null.
     */
    public final HomeToolbarWhiteBinding homeToolbarWhite;

    public final LinearLayout llToInstantlyReserver;

    public final RecyclerView rvCoachCase;

    public final RecyclerView rvPersonal;

    public final TextView tvCoachDesc;

    public final TextView tvInstantlyReserver;

    private HomeActivityCoachCaseBinding(LinearLayout rootView, LinearLayout activityCoachCase,
            HomeToolbarWhiteBinding homeToolbarWhite, LinearLayout llToInstantlyReserver,
            RecyclerView rvCoachCase, RecyclerView rvPersonal, TextView tvCoachDesc,
            TextView tvInstantlyReserver) {
        this.rootView = rootView;
        this.activityCoachCase = activityCoachCase;
        this.homeToolbarWhite = homeToolbarWhite;
        this.llToInstantlyReserver = llToInstantlyReserver;
        this.rvCoachCase = rvCoachCase;
        this.rvPersonal = rvPersonal;
        this.tvCoachDesc = tvCoachDesc;
        this.tvInstantlyReserver = tvInstantlyReserver;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeActivityCoachCaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeActivityCoachCaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached, so the returned view is the layout root; the parent only supplies
        // layout params until the optional addView below.
        View root = inflater.inflate(R.layout.home_activity_coach_case, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeActivityCoachCaseBinding bind(View rootView) {
        int id;
        // Every failed check breaks here to the shared exception; only the final return leaves the
        // block normally.
        missingId: {
            // Requires a LinearLayout root; another type throws ClassCastException before any
            // child is looked up.
            LinearLayout activityCoachCase = (LinearLayout) rootView;

            // First in the lookup order, so a layout missing both the toolbar and
            // tv_instantly_reserver reports the toolbar.
            id = R.id.home_toolbar_white;
            View homeToolbarWhite = ViewBindings.findChildViewById(rootView, id);
            if (homeToolbarWhite == null) {
                break missingId;
            }
            HomeToolbarWhiteBinding binding_homeToolbarWhite = HomeToolbarWhiteBinding.bind(homeToolbarWhite);

            id = R.id.ll_to_instantly_reserver;
            LinearLayout llToInstantlyReserver = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llToInstantlyReserver == null) {
                break missingId;
            }

            id = R.id.rv_coach_case;
            RecyclerView rvCoachCase = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCoachCase == null) {
                break missingId;
            }

            id = R.id.rv_personal;
            RecyclerView rvPersonal = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPersonal == null) {
                break missingId;
            }

            id = R.id.tv_coachDesc;
            TextView tvCoachDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCoachDesc == null) {
                break missingId;
            }

            id = R.id.tv_instantly_reserver;
            TextView tvInstantlyReserver = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInstantlyReserver == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; rootView fills both the root and
            // activityCoachCase.
            return new HomeActivityCoachCaseBinding((LinearLayout) rootView, activityCoachCase,
                    binding_homeToolbarWhite, llToInstantlyReserver, rvCoachCase, rvPersonal,
                    tvCoachDesc, tvInstantlyReserver);
        }
        // id names the lookup that broke out, so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
