/*
 * Holds typed references to the children of the home_item_studio layout: a ShadowLayout root
 * containing two rounded images, three text views and an IconButton. Callers use one of the
 * inflate methods or hand an already inflated view to bind. Every route ends in bind, which either
 * builds the binding with all six children present or throws a NullPointerException naming the
 * first missing ID. The fields are public and final and are set once in the private constructor.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.basicres.widget.showlayout.ShadowLayout;
import com.calderio.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemStudioBinding implements ViewBinding {
    private final ShadowLayout rootView;
    public final RoundedImageView rivStudioImg;
    public final RoundedImageView rivStudioImgShadow;
    public final TextView tvStudioAddress;
    /**
     * This field is declared as IconButton, not TextView, despite the tv prefix. bind casts the
     * found view to IconButton, so the layout must use that class for this ID or a
     * ClassCastException follows.
     */
    public final IconButton tvStudioDistance;
    public final TextView tvStudioName;
    public final TextView tvStudioType;

    private HomeItemStudioBinding(ShadowLayout rootView, RoundedImageView rivStudioImg, RoundedImageView rivStudioImgShadow, TextView tvStudioAddress, IconButton tvStudioDistance, TextView tvStudioName, TextView tvStudioType) {
        this.rootView = rootView;
        this.rivStudioImg = rivStudioImg;
        this.rivStudioImgShadow = rivStudioImgShadow;
        this.tvStudioAddress = tvStudioAddress;
        this.tvStudioDistance = tvStudioDistance;
        this.tvStudioName = tvStudioName;
        this.tvStudioType = tvStudioType;
    }

    @Override
    public ShadowLayout getRoot() {
        return this.rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): no parent is given for layout parameters, and
     * nothing is attached.
     */
    public static HomeItemStudioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeItemStudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so that inflate returns the layout root itself rather
        // than the parent, which is what bind needs to cast. Attaching is left to the addView
        // below.
        View root = inflater.inflate(R.layout.home_item_studio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The six lookups are nested in field order, and the first null ends the chain. Example: if
     * riv_studioImg_shadow is missing, i becomes rivStudioImgShadowId, and tv_studio_address onward are never looked
     * up.
     */
    public static HomeItemStudioBinding bind(View rootView) {
        // i doubles as the error ID: it starts with the first child's ID, and each else branch
        // below overwrites it with the ID that failed.
        int i = R.id.riv_studioImg;
        RoundedImageView rivStudioImg = (RoundedImageView) ViewBindings.findChildViewById(rootView, i);
        if (rivStudioImg != null) {
            int rivStudioImgShadowId = R.id.riv_studioImg_shadow;
            RoundedImageView rivStudioImgShadow = (RoundedImageView) ViewBindings.findChildViewById(rootView, rivStudioImgShadowId);
            if (rivStudioImgShadow != null) {
                int tvStudioAddressId = R.id.tv_studio_address;
                TextView tvStudioAddress = (TextView) ViewBindings.findChildViewById(rootView, tvStudioAddressId);
                if (tvStudioAddress != null) {
                    int tvStudioDistanceId = R.id.tv_studio_distance;
                    IconButton tvStudioDistance = (IconButton) ViewBindings.findChildViewById(rootView, tvStudioDistanceId);
                    if (tvStudioDistance != null) {
                        int tvStudioNameId = R.id.tv_studioName;
                        TextView tvStudioName = (TextView) ViewBindings.findChildViewById(rootView, tvStudioNameId);
                        if (tvStudioName != null) {
                            int tvStudioTypeId = R.id.tv_studioType;
                            TextView tvStudioType = (TextView) ViewBindings.findChildViewById(rootView, tvStudioTypeId);
                            if (tvStudioType != null) {
                                // The cast of rootView to ShadowLayout happens only here, after
                                // all six children are found. A wrong root type therefore surfaces
                                // as a ClassCastException only when every ID is present.
                                return new HomeItemStudioBinding((ShadowLayout) rootView, rivStudioImg, rivStudioImgShadow, tvStudioAddress, tvStudioDistance, tvStudioName, tvStudioType);
                            }
                            i = tvStudioTypeId;
                        } else {
                            i = tvStudioNameId;
                        }
                    } else {
                        i = tvStudioDistanceId;
                    }
                } else {
                    i = tvStudioAddressId;
                }
            } else {
                i = rivStudioImgShadowId;
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
