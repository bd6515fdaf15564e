/*
 * Gives typed access to the popup_show_rules layout: a ConstraintLayout root with an image, a
 * title text and a WebView from the com.tencent.smtt.sdk package rather than the platform class.
 * The inflate overloads funnel into bind, which resolves each child once, so a returned instance
 * carries no null view.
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

import com.calderio.home.R;
import com.tencent.smtt.sdk.WebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupShowRulesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the root view a second time, since bind casts the root into this field instead of
     * finding a child.
     */
    @NonNull
    public final ConstraintLayout clPopupRules;

    @NonNull
    public final ImageView imagePopupRules;

    @NonNull
    public final TextView titlePopupRules;

    /**
     * Typed as the com.tencent.smtt.sdk WebView, so a view of another class at this id makes the
     * cast in bind throw ClassCastException.
     */
    @NonNull
    public final WebView webView;

    private PopupShowRulesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPopupRules, @NonNull ImageView imagePopupRules,
            @NonNull TextView titlePopupRules, @NonNull WebView webView) {
        this.rootView = rootView;
        this.clPopupRules = clPopupRules;
        this.imagePopupRules = imagePopupRules;
        this.titlePopupRules = titlePopupRules;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupShowRulesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupShowRulesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach; the parent only supplies layout params, and the
        // branch below does the attaching, which throws if parent is null.
        View root = inflater.inflate(R.layout.popup_show_rules, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupShowRulesBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run image, title, then web view; a null result leaves the labelled block with id
        // still set to that view, and the code after the block reports it.
        missingId: {
            ConstraintLayout clPopupRules = (ConstraintLayout) rootView;

            id = R.id.image_popup_rules;
            ImageView imagePopupRules = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imagePopupRules == null) {
                break missingId;
            }

            id = R.id.title_popup_rules;
            TextView titlePopupRules = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titlePopupRules == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new PopupShowRulesBinding((ConstraintLayout) rootView, clPopupRules,
                    imagePopupRules, titlePopupRules, webView);
        }
        // getResourceName needs the root's Resources and yields the package-qualified name, so the
        // message shows a name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
