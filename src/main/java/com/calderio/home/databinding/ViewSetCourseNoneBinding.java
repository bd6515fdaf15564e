/*
 * Binds view_set_course_none, a LinearLayout root with a single TextView for the empty-state
 * message, exposed as a typed field. inflate produces the view tree and bind resolves the text
 * view once, returning a complete binding or throwing if it is missing.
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

public final class ViewSetCourseNoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvEmptySetCourseMsg;

    private ViewSetCourseNoneBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvEmptySetCourseMsg) {
        this.rootView = rootView;
        this.tvEmptySetCourseMsg = tvEmptySetCourseMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSetCourseNoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSetCourseNoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the branch below rather than the inflater; it calls addView on
        // parent, so a null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.view_set_course_none, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSetCourseNoneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only lookup; on null the labelled break skips the return, and the exception
            // after the block names tv_empty_set_course_msg.
            id = R.id.tv_empty_set_course_msg;
            TextView tvEmptySetCourseMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmptySetCourseMsg == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ViewSetCourseNoneBinding((LinearLayout) rootView, tvEmptySetCourseMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
