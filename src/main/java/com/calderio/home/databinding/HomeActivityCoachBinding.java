/*
 * Binds the views of the coach screen layout to typed fields, so callers reach them without
 * repeated lookups. Both inflate methods build the view tree from R.layout.home_activity_coach and
 * end in bind, which is also the entry point when the tree already exists. bind looks up each
 * required child by ID in a fixed order and passes the four included sub-layouts to their own
 * binding classes. It calls the private constructor only once every lookup has succeeded; the
 * first missing view stops binding with a NullPointerException that names its resource. The
 * resulting object holds only final references.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivityCoachBinding implements ViewBinding {
    /**
     * Top of the inflated tree, returned by getRoot; bind sets it to the same LinearLayout object
     * as activityCoach.
     */
    private final LinearLayout rootView;

    /**
     * Not looked up by ID: bind casts the root itself, so this field and rootView always refer to
     * the same view.
     */
    public final LinearLayout activityCoach;

    public final IconButton btNavBack;

    public final ConstraintLayout btShare;

    /**
     * Binding for an included layout, built by passing the include's root view to that class's
     * bind; the include's own children are reached through its fields.
     */
    public final HomeLayoutShareCocahCardBinding homeLayoutShareCocahCard;

    public final IconButton ibShare;

    public final ImageView imgBtFav;

    public final IncludeActivityCoachCommentBinding includeActivityCoachComment;

    public final IncludeActivityCoachCourseBinding includeActivityCoachCourse;

    public final IncludeActivityCoachHeaderBinding includeActivityCoachHeader;

    public final NestedScrollView nestedScrollView;

    public final RelativeLayout rlCoachReserve;

    public final SmartRefreshLayout smartRefreshLayout;

    public final TextView tvCoachReserve;

    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, which null-checks every looked-up view before
     * this call.
     */
    private HomeActivityCoachBinding(LinearLayout rootView, LinearLayout activityCoach,
            IconButton btNavBack, ConstraintLayout btShare,
            HomeLayoutShareCocahCardBinding homeLayoutShareCocahCard, IconButton ibShare,
            ImageView imgBtFav, IncludeActivityCoachCommentBinding includeActivityCoachComment,
            IncludeActivityCoachCourseBinding includeActivityCoachCourse,
            IncludeActivityCoachHeaderBinding includeActivityCoachHeader,
            NestedScrollView nestedScrollView, RelativeLayout rlCoachReserve,
            SmartRefreshLayout smartRefreshLayout, TextView tvCoachReserve, TextView tvTitle) {
        this.rootView = rootView;
        this.activityCoach = activityCoach;
        this.btNavBack = btNavBack;
        this.btShare = btShare;
        this.homeLayoutShareCocahCard = homeLayoutShareCocahCard;
        this.ibShare = ibShare;
        this.imgBtFav = imgBtFav;
        this.includeActivityCoachComment = includeActivityCoachComment;
        this.includeActivityCoachCourse = includeActivityCoachCourse;
        this.includeActivityCoachHeader = includeActivityCoachHeader;
        this.nestedScrollView = nestedScrollView;
        this.rlCoachReserve = rlCoachReserve;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvCoachReserve = tvCoachReserve;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root as a LinearLayout, so callers can pass it to setContentView or add it to a
     * parent without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent; without a container, the inflater has nothing to derive the root's
     * layout params from.
     */
    public static HomeActivityCoachBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeActivityCoachBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passes false and attaches manually afterwards: giving the parent still lets the
        // inflater build layout params from it, and the inflated root, not the parent, stays the
        // view that bind receives.
        View root = inflater.inflate(R.layout.home_activity_coach, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeActivityCoachBinding bind(View rootView) {
        // Holds the ID of the lookup in progress, so after a break the code below the block knows
        // which view was missing.
        int id;
        // Labeled block used as a single failure exit: each null check breaks out to the shared
        // exception, and the block ends normally only through the return at its end.
        missingId: {
            // Casting the root means bind requires a LinearLayout root; any other root type throws
            // ClassCastException before any lookup.
            LinearLayout activityCoach = (LinearLayout) rootView;

            // Lookups run in this order and only the first missing view is reported; if both
            // bt_navBack and tv_title were absent, the message would name bt_navBack.
            id = R.id.bt_navBack;
            // findChildViewById searches the views below rootView, not rootView itself.
            IconButton btNavBack = (IconButton) ViewBindings.findChildViewById(rootView, id);
            if (btNavBack == null) {
                break missingId;
            }

            id = R.id.bt_share;
            ConstraintLayout btShare = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btShare == null) {
                break missingId;
            }

            id = R.id.home_layout_share_cocah_card;
            View homeLayoutShareCocahCard = ViewBindings.findChildViewById(rootView, id);
            if (homeLayoutShareCocahCard == null) {
                break missingId;
            }
            // Only reached after the null check above, so the included binding always receives a
            // non-null view.
            HomeLayoutShareCocahCardBinding binding_homeLayoutShareCocahCard = HomeLayoutShareCocahCardBinding.bind(homeLayoutShareCocahCard);

            id = R.id.ib_share;
            IconButton ibShare = (IconButton) ViewBindings.findChildViewById(rootView, id);
            if (ibShare == null) {
                break missingId;
            }

            id = R.id.imgBt_fav;
            ImageView imgBtFav = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBtFav == null) {
                break missingId;
            }

            id = R.id.include_activity_coach_comment;
            View includeActivityCoachComment = ViewBindings.findChildViewById(rootView, id);
            if (includeActivityCoachComment == null) {
                break missingId;
            }
            IncludeActivityCoachCommentBinding binding_includeActivityCoachComment = IncludeActivityCoachCommentBinding.bind(includeActivityCoachComment);

            id = R.id.include_activity_coach_course;
            View includeActivityCoachCourse = ViewBindings.findChildViewById(rootView, id);
            if (includeActivityCoachCourse == null) {
                break missingId;
            }
            IncludeActivityCoachCourseBinding binding_includeActivityCoachCourse = IncludeActivityCoachCourseBinding.bind(includeActivityCoachCourse);

            id = R.id.include_activity_coach_header;
            View includeActivityCoachHeader = ViewBindings.findChildViewById(rootView, id);
            if (includeActivityCoachHeader == null) {
                break missingId;
            }
            IncludeActivityCoachHeaderBinding binding_includeActivityCoachHeader = IncludeActivityCoachHeaderBinding.bind(includeActivityCoachHeader);

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.rl_coach_reserve;
            RelativeLayout rlCoachReserve = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCoachReserve == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_coach_reserve;
            TextView tvCoachReserve = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCoachReserve == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Only reached when all thirteen lookups succeeded; rootView is passed twice, once as
            // the root and once as activityCoach.
            return new HomeActivityCoachBinding((LinearLayout) rootView, activityCoach, btNavBack,
                    btShare, binding_homeLayoutShareCocahCard, ibShare, imgBtFav,
                    binding_includeActivityCoachComment, binding_includeActivityCoachCourse,
                    binding_includeActivityCoachHeader, nestedScrollView, rlCoachReserve,
                    smartRefreshLayout, tvCoachReserve, tvTitle);
        }
        // id still holds the value set just before the failed lookup, so the name resolved here,
        // in package:type/entry form, belongs to the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers are not forced to catch it; it signals a layout that
        // lacks a view this binding requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
