/*
 * Binds the home_item_tutorial_head layout, a FrameLayout root with two required LazText children,
 * to typed fields. Inflation goes through bind, which throws a NullPointerException naming
 * whichever of tv_studio_name or tv_toMap it fails to find first.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemTutorialHeadBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * This field is not a child: bind assigns the root FrameLayout here, so tvSearchHead and
     * getRoot() are the same object.
     */
    public final FrameLayout tvSearchHead;
    public final LazText tvStudioName;
    public final LazText tvToMap;

    private HomeItemTutorialHeadBinding(FrameLayout rootView, FrameLayout tvSearchHead, LazText tvStudioName, LazText tvToMap) {
        this.rootView = rootView;
        this.tvSearchHead = tvSearchHead;
        this.tvStudioName = tvStudioName;
        this.tvToMap = tvToMap;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static HomeItemTutorialHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeItemTutorialHeadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the layout root; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.home_item_tutorial_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeItemTutorialHeadBinding bind(View rootView) {
        // The root cast happens first, before any lookup, so a root that is not a FrameLayout
        // fails with a ClassCastException even if both children exist.
        FrameLayout tvSearchHead = (FrameLayout) rootView;
        int i = R.id.tv_studio_name;
        LazText tvStudioName = (LazText) ViewBindings.findChildViewById(rootView, i);
        if (tvStudioName != null) {
            int tvToMapId = R.id.tv_toMap;
            LazText tvToMap = (LazText) ViewBindings.findChildViewById(rootView, tvToMapId);
            if (tvToMap != null) {
                return new HomeItemTutorialHeadBinding((FrameLayout) rootView, tvSearchHead, tvStudioName, tvToMap);
            }
            // Only the second lookup can set i here; if tv_studio_name was missing, i keeps its
            // first value.
            i = tvToMapId;
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
