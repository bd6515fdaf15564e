/*
 * Binds the view_evaluate_none layout, a LinearLayout root with one message TextView, and exposes
 * that text view as a typed field. inflate builds the view tree and passes it to bind, which does
 * the single lookup and either returns a binding or throws.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewEvaluateNoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvEmptyMsg;

    private ViewEvaluateNoneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmptyMsg) {
        this.rootView = rootView;
        this.tvEmptyMsg = tvEmptyMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEvaluateNoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEvaluateNoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching; when attachToParent is true the view is
        // added below instead, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_evaluate_none, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEvaluateNoneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A null lookup result exits the labelled block with id still holding tv_empty_msg, so
            // the thrown message names that resource.
            id = R.id.tv_empty_msg;
            TextView tvEmptyMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyMsg == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, otherwise a ClassCastException is
            // thrown.
            return new ViewEvaluateNoneBinding((LinearLayout) rootView, tvEmptyMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
