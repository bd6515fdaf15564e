/*
 * Wraps the popup_show_attention layout, a ConstraintLayout root holding an image, a RecyclerView
 * and a title text, so callers reach those views through typed final fields instead of repeated
 * lookups. Both inflate overloads end in bind, which resolves every child once and either returns
 * a fully populated instance or throws, so a returned binding never holds a null view.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupShowAttentionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind casts the root itself into this field
     * rather than looking up a child.
     */
    @NonNull
    public final ConstraintLayout clPopupRules;

    @NonNull
    public final ImageView imagePopupRules;

    @NonNull
    public final RecyclerView rvPopupRules;

    @NonNull
    public final TextView titlePopupRules;

    private PopupShowAttentionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPopupRules, @NonNull ImageView imagePopupRules,
            @NonNull RecyclerView rvPopupRules, @NonNull TextView titlePopupRules) {
        this.rootView = rootView;
        this.clPopupRules = clPopupRules;
        this.imagePopupRules = imagePopupRules;
        this.rvPopupRules = rvPopupRules;
        this.titlePopupRules = titlePopupRules;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupShowAttentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with the parent only so its layout params apply, then attaches by hand when asked;
     * attachToParent true with a null parent fails at addView with a NullPointerException.
     */
    @NonNull
    public static PopupShowAttentionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_show_attention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupShowAttentionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ConstraintLayout clPopupRules = (ConstraintLayout) rootView;

            // Each id is stored before its lookup, so after a break id still names the view that
            // was not found; lookups run image, list, then title, which is the order missing views
            // are reported in.
            id = R.id.image_popup_rules;
            ImageView imagePopupRules = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imagePopupRules == null) {
                break missingId;
            }

            id = R.id.rv_popup_rules;
            RecyclerView rvPopupRules = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPopupRules == null) {
                break missingId;
            }

            id = R.id.title_popup_rules;
            TextView titlePopupRules = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titlePopupRules == null) {
                break missingId;
            }

            return new PopupShowAttentionBinding((ConstraintLayout) rootView, clPopupRules,
                    imagePopupRules, rvPopupRules, titlePopupRules);
        }
        // Turns the numeric id into its full resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
