/*
 * Binds the coach guarantee layout, a ConstraintLayout holding a rounded image and a navigation
 * header. inflate creates the tree and hands it to bind, which looks up both children. bind
 * reports the first missing ID through a NullPointerException, and otherwise wraps both children
 * together with the root.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.navigationHeader.NavigationHeader;
import com.calderio.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityCoachGuaranteeBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires the root to be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final RoundedImageView ivCoachGuarantee;

    public final NavigationHeader navHeader;

    private HomeActivityCoachGuaranteeBinding(ConstraintLayout rootView,
            RoundedImageView ivCoachGuarantee, NavigationHeader navHeader) {
        this.rootView = rootView;
        this.ivCoachGuarantee = ivCoachGuarantee;
        this.navHeader = navHeader;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HomeActivityCoachGuaranteeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeActivityCoachGuaranteeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root; attachment, if requested,
        // happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.home_activity_coach_guarantee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeActivityCoachGuaranteeBinding bind(View rootView) {
        int id;
        // Each failed lookup sets id and breaks here; the only normal exit is the return below.
        missingId: {
            // Looked up first, so a layout missing both children reports iv_coach_guarantee.
            RoundedImageView ivCoachGuarantee = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.iv_coach_guarantee);
            if (ivCoachGuarantee == null) {
                id = R.id.iv_coach_guarantee;
                break missingId;
            }

            NavigationHeader navHeader = (NavigationHeader) ViewBindings.findChildViewById(rootView, R.id.navHeader);
            if (navHeader == null) {
                id = R.id.navHeader;
                break missingId;
            }

            // The root cast runs after both lookups, so a root of another type throws
            // ClassCastException only once both children are found.
            return new HomeActivityCoachGuaranteeBinding((ConstraintLayout) rootView,
                    ivCoachGuarantee, navHeader);
        }
        // Resolves the ID stored by the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
