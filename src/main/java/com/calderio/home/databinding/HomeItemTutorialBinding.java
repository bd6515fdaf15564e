/*
 * Binds the home_item_tutorial layout, a ConstraintLayout root with fourteen required children, to
 * public final fields so callers can fill them without repeated lookups. The children are two
 * LazRoundImageView images, six plain TextViews and six LazText views, and bind casts each found
 * view to its field's declared type. Every inflate path ends in bind, which gathers the children
 * and checks that each exists before constructing the binding through the private constructor. As
 * a result, a returned instance never has a null field.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemTutorialBinding implements ViewBinding {
    /**
     * The root is kept private and exposed only through getRoot(), which returns it typed as
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * Both image fields are LazRoundImageView; bind checks the plain background first, then the
     * mask.
     */
    public final LazRoundImageView lrivTutorialBg;
    public final LazRoundImageView lrivTutorialBgMask;
    /**
     * TextView and LazText fields are mixed in ID order rather than grouped by type. The cast in
     * bind for each ID must match the class the layout declares, or a ClassCastException is
     * thrown.
     */
    public final TextView tvAfterCouponPrice;
    public final TextView tvCourseState;
    public final TextView tvTutorialCoaches;
    public final LazText tvTutorialCourseName;
    public final TextView tvTutorialCourseTag;
    public final LazText tvTutorialDiscount;
    public final TextView tvTutorialPointOne;
    public final TextView tvTutorialPointTwo;
    public final LazText tvTutorialPrice;
    public final LazText tvTutorialPriceTag;
    public final LazText tvTutorialReserve;
    public final LazText tvTutorialTime;

    /**
     * The constructor is private, and its only caller is bind, after every lookup has succeeded.
     * Parameters must stay in the same order as the fields, because many share the TextView or
     * LazText type and a swapped argument would still compile.
     */
    private HomeItemTutorialBinding(ConstraintLayout rootView, LazRoundImageView lrivTutorialBg, LazRoundImageView lrivTutorialBgMask, TextView tvAfterCouponPrice, TextView tvCourseState, TextView tvTutorialCoaches, LazText tvTutorialCourseName, TextView tvTutorialCourseTag, LazText tvTutorialDiscount, TextView tvTutorialPointOne, TextView tvTutorialPointTwo, LazText tvTutorialPrice, LazText tvTutorialPriceTag, LazText tvTutorialReserve, LazText tvTutorialTime) {
        this.rootView = rootView;
        this.lrivTutorialBg = lrivTutorialBg;
        this.lrivTutorialBgMask = lrivTutorialBgMask;
        this.tvAfterCouponPrice = tvAfterCouponPrice;
        this.tvCourseState = tvCourseState;
        this.tvTutorialCoaches = tvTutorialCoaches;
        this.tvTutorialCourseName = tvTutorialCourseName;
        this.tvTutorialCourseTag = tvTutorialCourseTag;
        this.tvTutorialDiscount = tvTutorialDiscount;
        this.tvTutorialPointOne = tvTutorialPointOne;
        this.tvTutorialPointTwo = tvTutorialPointTwo;
        this.tvTutorialPrice = tvTutorialPrice;
        this.tvTutorialPriceTag = tvTutorialPriceTag;
        this.tvTutorialReserve = tvTutorialReserve;
        this.tvTutorialTime = tvTutorialTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same instance bind received, so getRoot() is the inflated layout root, never
        // the parent passed to inflate.
        return this.rootView;
    }

    public static HomeItemTutorialBinding inflate(LayoutInflater inflater) {
        // This is the convenience form with no parent and no attaching; the result's root is not
        // in any view hierarchy until the caller adds it.
        return inflate(inflater, null, false);
    }

    public static HomeItemTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout root itself, which
        // bind casts to ConstraintLayout; with true, inflate would return parent instead.
        // Attaching happens below only when requested, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.home_item_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The fourteen IDs are checked in the same order as the constructor parameters, each only
     * after the previous one was found. Only the first missing ID is ever reported. Example: with
     * tv_tutorial_discount and tv_tutorial_time both absent, only tv_tutorial_discount (tvTutorialDiscountId) is
     * named, and the lookups from tvTutorialPointOneId on never run. Adding or reordering a child means updating the
     * field, the constructor, this chain and its else branches together.
     */
    public static HomeItemTutorialBinding bind(View rootView) {
        // i holds the ID to report if a lookup fails. It is set to the first child's ID here and
        // is overwritten by the else branch of whichever later check fails.
        int i = R.id.lriv_tutorial_bg;
        // findChildViewById returns null rather than throwing when the ID is absent below
        // rootView, and the null checks in this chain rely on that.
        LazRoundImageView lrivTutorialBg = (LazRoundImageView) ViewBindings.findChildViewById(rootView, i);
        if (lrivTutorialBg != null) {
            int lrivTutorialBgMaskId = R.id.lriv_tutorial_bg_mask;
            LazRoundImageView lrivTutorialBgMask = (LazRoundImageView) ViewBindings.findChildViewById(rootView, lrivTutorialBgMaskId);
            if (lrivTutorialBgMask != null) {
                int tvAfterCouponPriceId = R.id.tv_after_coupon_price;
                TextView tvAfterCouponPrice = (TextView) ViewBindings.findChildViewById(rootView, tvAfterCouponPriceId);
                if (tvAfterCouponPrice != null) {
                    int tvCourseStateId = R.id.tv_course_state;
                    TextView tvCourseState = (TextView) ViewBindings.findChildViewById(rootView, tvCourseStateId);
                    if (tvCourseState != null) {
                        int tvTutorialCoachesId = R.id.tv_tutorial_coaches;
                        TextView tvTutorialCoaches = (TextView) ViewBindings.findChildViewById(rootView, tvTutorialCoachesId);
                        if (tvTutorialCoaches != null) {
                            int tvTutorialCourseNameId = R.id.tv_tutorial_course_name;
                            LazText tvTutorialCourseName = (LazText) ViewBindings.findChildViewById(rootView, tvTutorialCourseNameId);
                            if (tvTutorialCourseName != null) {
                                int tvTutorialCourseTagId = R.id.tv_tutorial_course_tag;
                                TextView tvTutorialCourseTag = (TextView) ViewBindings.findChildViewById(rootView, tvTutorialCourseTagId);
                                if (tvTutorialCourseTag != null) {
                                    int tvTutorialDiscountId = R.id.tv_tutorial_discount;
                                    LazText tvTutorialDiscount = (LazText) ViewBindings.findChildViewById(rootView, tvTutorialDiscountId);
                                    if (tvTutorialDiscount != null) {
                                        int tvTutorialPointOneId = R.id.tv_tutorial_point_one;
                                        TextView tvTutorialPointOne = (TextView) ViewBindings.findChildViewById(rootView, tvTutorialPointOneId);
                                        if (tvTutorialPointOne != null) {
                                            int tvTutorialPointTwoId = R.id.tv_tutorial_point_two;
                                            TextView tvTutorialPointTwo = (TextView) ViewBindings.findChildViewById(rootView, tvTutorialPointTwoId);
                                            if (tvTutorialPointTwo != null) {
                                                int tvTutorialPriceId = R.id.tv_tutorial_price;
                                                LazText tvTutorialPrice = (LazText) ViewBindings.findChildViewById(rootView, tvTutorialPriceId);
                                                if (tvTutorialPrice != null) {
                                                    int tvTutorialPriceTagId = R.id.tv_tutorial_price_tag;
                                                    LazText tvTutorialPriceTag = (LazText) ViewBindings.findChildViewById(rootView, tvTutorialPriceTagId);
                                                    if (tvTutorialPriceTag != null) {
                                                        int tvTutorialReserveId = R.id.tv_tutorial_reserve;
                                                        LazText tvTutorialReserve = (LazText) ViewBindings.findChildViewById(rootView, tvTutorialReserveId);
                                                        if (tvTutorialReserve != null) {
                                                            int tvTutorialTimeId = R.id.tv_tutorial_time;
                                                            LazText tvTutorialTime = (LazText) ViewBindings.findChildViewById(rootView, tvTutorialTimeId);
                                                            if (tvTutorialTime != null) {
                                                                // Reached only when all fourteen references are
                                                                // non-null. The root cast happens here, so a root
                                                                // that is not a ConstraintLayout fails with a
                                                                // ClassCastException only after every child was
                                                                // found.
                                                                return new HomeItemTutorialBinding((ConstraintLayout) rootView, lrivTutorialBg, lrivTutorialBgMask, tvAfterCouponPrice, tvCourseState, tvTutorialCoaches, tvTutorialCourseName, tvTutorialCourseTag, tvTutorialDiscount, tvTutorialPointOne, tvTutorialPointTwo, tvTutorialPrice, tvTutorialPriceTag, tvTutorialReserve, tvTutorialTime);
                                                            }
                                                            // This is the innermost fallthrough: only
                                                            // tv_tutorial_time was missing, since reaching this
                                                            // line means the thirteen earlier lookups succeeded.
                                                            i = tvTutorialTimeId;
                                                        } else {
                                                            i = tvTutorialReserveId;
                                                        }
                                                    } else {
                                                        i = tvTutorialPriceTagId;
                                                    }
                                                } else {
                                                    i = tvTutorialPriceId;
                                                }
                                            } else {
                                                i = tvTutorialPointTwoId;
                                            }
                                        } else {
                                            i = tvTutorialPointOneId;
                                        }
                                    } else {
                                        i = tvTutorialDiscountId;
                                    }
                                } else {
                                    i = tvTutorialCourseTagId;
                                }
                            } else {
                                i = tvTutorialCourseNameId;
                            }
                        } else {
                            i = tvTutorialCoachesId;
                        }
                    } else {
                        i = tvCourseStateId;
                    }
                } else {
                    i = tvAfterCouponPriceId;
                }
            } else {
                // This is the outermost else: the background image was found but its mask was not,
                // so i is set to lrivTutorialBgMaskId and the remaining twelve lookups are
                // skipped.
                i = lrivTutorialBgMaskId;
            }
        }
        // If lriv_tutorial_bg itself is absent, no branch reassigns i, so it still holds that
        // first ID when the name is resolved here.
        String missingId = rootView.getResources().getResourceName(i);
        // The exception carries the resolved name; for example, the name ends in
        // id/tv_tutorial_price when that child was the first one missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
