/*
 * Binds the views of home_activity_studio: back and share IconButtons, a title text, an inner
 * RootView and an included layout wrapped in IncludeActivityStudioBinding. bind looks up five
 * children by id and stops at the first missing one with a NullPointerException naming it. The
 * root is cast rather than looked up, so getRoot and the llStudioLayout field return the same
 * LinearLayout object.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityStudioBinding implements ViewBinding {
    private final LinearLayout rootView_;

    public final IconButton btNavBack;
    public final IconButton btShare;
    public final IncludeActivityStudioBinding includeActivityStudio;
    /**
     * Same object as rootView_, set from the cast root rather than from a child lookup.
     */
    public final LinearLayout llStudioLayout;
    /**
     * Inner child whose id is rootView, not the root returned by getRoot.
     */
    public final RootView rootView;
    public final TextView tvTitle;

    private HomeActivityStudioBinding(LinearLayout rootView_, IconButton btNavBack, IconButton btShare,
            IncludeActivityStudioBinding includeActivityStudio, LinearLayout llStudioLayout,
            RootView rootView, TextView tvTitle) {
        this.rootView_ = rootView_;

        this.btNavBack = btNavBack;
        this.btShare = btShare;
        this.includeActivityStudio = includeActivityStudio;
        this.llStudioLayout = llStudioLayout;
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView_;
    }

    public static HomeActivityStudioBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        int resource = R.layout.home_activity_studio;
        // Inflates without attaching, so parent only shapes layout parameters. A true
        // attachToParent then adds the view by hand and needs a non-null parent.
        View root = inflater.inflate(resource, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeActivityStudioBinding inflate(LayoutInflater inflater) {
        // No parent is given; the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static HomeActivityStudioBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set before every lookup, so the thrown message names the view that was
            // actually missing.
            id = R.id.bt_navBack;
            IconButton btNavBack = (IconButton) ViewBindings.findChildViewById(rootView, id);
            if (btNavBack == null) {
                break missingId;
            }

            id = R.id.bt_share;
            IconButton btShare = (IconButton) ViewBindings.findChildViewById(rootView, id);
            if (btShare == null) {
                break missingId;
            }

            id = R.id.include_activity_studio;
            View includeActivityStudio = ViewBindings.findChildViewById(rootView, id);
            if (includeActivityStudio == null) {
                break missingId;
            }
            // The included layout is found as a plain View and then handed to its own binding,
            // whose fields expose the include's children.
            IncludeActivityStudioBinding bindingIncludeActivityStudio = IncludeActivityStudioBinding.bind(includeActivityStudio);

            // The layout's root itself serves as the studio layout
            LinearLayout llStudioLayout = (LinearLayout) rootView;

            id = R.id.rootView;
            // Named innerRootView so the rootView parameter used for every search is not shadowed.
            RootView innerRootView = (RootView) ViewBindings.findChildViewById(rootView, id);
            if (innerRootView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // llStudioLayout is passed twice, once as the root and once as the field, so both
            // refer to the layout's top view.
            return new HomeActivityStudioBinding(llStudioLayout, btNavBack, btShare,
                    bindingIncludeActivityStudio, llStudioLayout, innerRootView, tvTitle);
        }
        // For example, if tv_title is missing, the message ends with the resource name of
        // tv_title, even though the root cast already succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
