/*
 * View binding for the activities_activity_common layout, holding typed references to the root
 * ConstraintLayout and its toolbar, back and share buttons, web view, video container, progress
 * bar, line view and text views. inflate builds the view tree and passes it to bind. bind looks up
 * each required child by id and creates the binding only if every one is found. If one is missing,
 * it throws with that view's resource name. getRoot returns the same root view that bind received.
 */
package com.calderio.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.activities.R;
import com.calderio.rebellion.widget.dsbridge.DWebView;
import com.calderio.basicres.widget.iconbutton.IconButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitiesActivityCommonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconButton btNavBack;

    /**
     * Refers to the root view itself, because bind casts the root instead of looking up a child.
     */
    @NonNull
    public final ConstraintLayout clCommonTencentX5;

    @NonNull
    public final com.calderio.basicres.widget.iconbutton.IconButton commonShare;

    @NonNull
    public final FrameLayout commonToolbar;

    @NonNull
    public final DWebView dWebView;

    @NonNull
    public final FrameLayout flVideoContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View tvLine;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every child has been found.
     */
    private ActivitiesActivityCommonBinding(@NonNull ConstraintLayout rootView,
            @NonNull IconButton btNavBack, @NonNull ConstraintLayout clCommonTencentX5,
            @NonNull com.calderio.basicres.widget.iconbutton.IconButton commonShare,
            @NonNull FrameLayout commonToolbar, @NonNull DWebView dWebView,
            @NonNull FrameLayout flVideoContainer, @NonNull ProgressBar progressBar,
            @NonNull View tvLine, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btNavBack = btNavBack;
        this.clCommonTencentX5 = clCommonTencentX5;
        this.commonShare = commonShare;
        this.commonToolbar = commonToolbar;
        this.dWebView = dWebView;
        this.flVideoContainer = flVideoContainer;
        this.progressBar = progressBar;
        this.tvLine = tvLine;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitiesActivityCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so layout params from a parent are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitiesActivityCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and then adds the root by hand. An attachToParent of true
        // therefore needs a non-null parent, because parent.addView is called on it.
        View root = inflater.inflate(R.layout.activities_activity_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitiesActivityCommonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding the view that
        // was not found. The lookups run in field order and stop at the first missing view.
        missingId: {
            id = R.id.bt_navBack;
            IconButton btNavBack = (IconButton) ViewBindings.findChildViewById(rootView, id);
            if (btNavBack == null) {
                break missingId;
            }

            // No lookup is done here, which is why no id is set and no null check is needed.
            ConstraintLayout clCommonTencentX5 = (ConstraintLayout) rootView;

            id = R.id.common_share;
            com.calderio.basicres.widget.iconbutton.IconButton commonShare = (com.calderio.basicres.widget.iconbutton.IconButton) ViewBindings.findChildViewById(rootView, id);
            if (commonShare == null) {
                break missingId;
            }

            id = R.id.common_toolbar;
            FrameLayout commonToolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (commonToolbar == null) {
                break missingId;
            }

            id = R.id.dWebView;
            DWebView dWebView = (DWebView) ViewBindings.findChildViewById(rootView, id);
            if (dWebView == null) {
                break missingId;
            }

            id = R.id.fl_video_container;
            FrameLayout flVideoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flVideoContainer == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_line;
            View tvLine = ViewBindings.findChildViewById(rootView, id);
            if (tvLine == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException.
            return new ActivitiesActivityCommonBinding((ConstraintLayout) rootView, btNavBack,
                    clCommonTencentX5, commonShare, commonToolbar, dWebView, flVideoContainer,
                    progressBar, tvLine, tvRight, tvTitle);
        }
        // getResourceName turns the failing id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
