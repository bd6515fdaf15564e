/*
 * Binds view_footer_coach_list_all, whose root is itself a DrawableButton with no child views
 * looked up, so the binding carries only that root. inflate creates the view and bind wraps it
 * after a null check.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.basicres.widget.drawableButton.DrawableButton;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;

public final class ViewFooterCoachListAllBinding implements ViewBinding {
    @NonNull
    private final DrawableButton rootView;

    private ViewFooterCoachListAllBinding(@NonNull DrawableButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public DrawableButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFooterCoachListAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFooterCoachListAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_footer_coach_list_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFooterCoachListAllBinding bind(@NonNull View rootView) {
        // Casting null succeeds silently, so this check is what stops a binding with a null root;
        // the exception message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a DrawableButton fails here with ClassCastException.
        return new ViewFooterCoachListAllBinding((DrawableButton) rootView);
    }
}
