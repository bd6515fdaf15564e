/*
 * View binding for the third_dialog_share layout, giving typed access to the root LinearLayout and
 * five TextViews: a cancel view and four invite views. inflate builds the view tree and passes it
 * to bind. bind looks up the five TextViews in field order and creates the binding only when all
 * exist. Otherwise it throws with the resource name of the first one missing.
 */
package com.calderio.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderio.activities.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThirdDialogShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null once constructed, because bind throws before the constructor runs if any lookup
     * fails.
     */
    @NonNull
    public final TextView txInviteCancel;

    @NonNull
    public final TextView txInviteQqcircle;

    @NonNull
    public final TextView txInviteQqfriend;

    @NonNull
    public final TextView txInviteWechatcircle;

    @NonNull
    public final TextView txInviteWechatfriend;

    /**
     * Private, so bind is the only way to obtain an instance with all five views set.
     */
    private ThirdDialogShareBinding(@NonNull LinearLayout rootView,
            @NonNull TextView txInviteCancel, @NonNull TextView txInviteQqcircle,
            @NonNull TextView txInviteQqfriend, @NonNull TextView txInviteWechatcircle,
            @NonNull TextView txInviteWechatfriend) {
        this.rootView = rootView;
        this.txInviteCancel = txInviteCancel;
        this.txInviteQqcircle = txInviteQqcircle;
        this.txInviteQqfriend = txInviteQqfriend;
        this.txInviteWechatcircle = txInviteWechatcircle;
        this.txInviteWechatfriend = txInviteWechatfriend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThirdDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent, so the root is neither attached nor given parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThirdDialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root afterward if asked, so attachToParent of
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.third_dialog_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThirdDialogShareBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each id is stored before its lookup, so a break leaves id pointing at the first TextView
        // that was not found.
        missingId: {
            id = R.id.tx_invite_cancel;
            // Each found view is cast to TextView, so a view of another type under this id throws
            // ClassCastException.
            TextView txInviteCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txInviteCancel == null) {
                break missingId;
            }

            id = R.id.tx_invite_qqcircle;
            TextView txInviteQqcircle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txInviteQqcircle == null) {
                break missingId;
            }

            id = R.id.tx_invite_qqfriend;
            TextView txInviteQqfriend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txInviteQqfriend == null) {
                break missingId;
            }

            id = R.id.tx_invite_wechatcircle;
            TextView txInviteWechatcircle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txInviteWechatcircle == null) {
                break missingId;
            }

            id = R.id.tx_invite_wechatfriend;
            TextView txInviteWechatfriend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txInviteWechatfriend == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so this binding needs that root type.
            return new ThirdDialogShareBinding((LinearLayout) rootView, txInviteCancel,
                    txInviteQqcircle, txInviteQqfriend, txInviteWechatcircle,
                    txInviteWechatfriend);
        }
        // Uses the id kept from the failed lookup to build a readable message naming the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
