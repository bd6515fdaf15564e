/*
 * Binds view_search_none, a FrameLayout root holding one empty-message TextView, and exposes that
 * text view as a typed field. Both inflate overloads hand the inflated tree to bind, which
 * performs the one lookup and returns a binding or throws.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSearchNoneBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvEmptyMsg;

    private ViewSearchNoneBinding(@NonNull FrameLayout rootView, @NonNull TextView tvEmptyMsg) {
        this.rootView = rootView;
        this.tvEmptyMsg = tvEmptyMsg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchNoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchNoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the branch below adds the view itself when asked, so
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.view_search_none, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSearchNoneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If tv_empty_msg is absent the lookup returns null and the break carries this id to
            // the exception built after the block.
            id = R.id.tv_empty_msg;
            TextView tvEmptyMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyMsg == null) {
                break missingId;
            }

            // Casting to FrameLayout throws ClassCastException when the layout's root is of
            // another type.
            return new ViewSearchNoneBinding((FrameLayout) rootView, tvEmptyMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
