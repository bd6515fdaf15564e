/*
 * Binds the home_item_search_more layout, a FrameLayout root holding one required TextView, to a
 * typed field. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated view to bind directly. If the text view is absent,
 * bind throws a NullPointerException naming the resource.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemSearchMoreBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView tvSearchListMore;

    private HomeItemSearchMoreBinding(FrameLayout rootView, TextView tvSearchListMore) {
        this.rootView = rootView;
        this.tvSearchListMore = tvSearchListMore;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static HomeItemSearchMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeItemSearchMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout parameters and the attaching is
        // done separately below. Because of that, parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.home_item_search_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeItemSearchMoreBinding bind(View rootView) {
        int i = R.id.tv_searchList_more;
        TextView tvSearchListMore = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (tvSearchListMore != null) {
            return new HomeItemSearchMoreBinding((FrameLayout) rootView, tvSearchListMore);
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
