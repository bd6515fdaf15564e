/*
 * View binding for the activities_activity_fit_camp_list layout, giving typed access to the root
 * LinearLayout, the back button, the toolbar and the title text. inflate builds the view tree and
 * passes it to bind. bind checks the three required children in order and throws with the first
 * missing id's resource name.
 */
package com.calderio.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.activities.R;
import com.calderio.basicres.widget.iconbutton.IconButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitiesActivityFitCampListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconButton btNavBack;

    @NonNull
    public final FrameLayout toolbar;

    @NonNull
    public final TextView tvTitle;

    private ActivitiesActivityFitCampListBinding(@NonNull LinearLayout rootView,
            @NonNull IconButton btNavBack, @NonNull FrameLayout toolbar,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btNavBack = btNavBack;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitiesActivityFitCampListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitiesActivityFitCampListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and then adds the root by hand, so attachToParent of true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activities_activity_fit_camp_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitiesActivityFitCampListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so after a break it names the child that was not found,
        // and later lookups are skipped.
        missingId: {
            id = R.id.bt_navBack;
            IconButton btNavBack = (IconButton) ViewBindings.findChildViewById(rootView, id);
            if (btNavBack == null) {
                break missingId;
            }

            id = R.id.toolbar;
            FrameLayout toolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type throws
            // ClassCastException.
            return new ActivitiesActivityFitCampListBinding((LinearLayout) rootView, btNavBack,
                    toolbar, tvTitle);
        }
        // Turns the numeric id into its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
