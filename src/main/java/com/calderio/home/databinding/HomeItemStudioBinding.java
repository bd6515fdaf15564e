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

/**
 * Binding for home_item_studio with six required children under a ShadowLayout root.
 * tvStudioDistance is an IconButton despite its tv prefix, so the layout must declare that class
 * at tv_studio_distance or the cast throws.
 */
public final class HomeItemStudioBinding implements ViewBinding {
    private final ShadowLayout rootView;
    public final RoundedImageView rivStudioImg;
    public final RoundedImageView rivStudioImgShadow;
    public final TextView tvStudioAddress;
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

    public static HomeItemStudioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached and added by hand, so the inflated root is returned rather
     * than the parent. A null parent is only allowed when attachToParent is false.
     */
    public static HomeItemStudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_item_studio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The six lookups are nested in field order, and the first null ends the chain. Example: if
     * riv_studioImg_shadow is missing, i becomes i2, and tv_studio_address onward are never looked
     * up.
     */
    public static HomeItemStudioBinding bind(View rootView) {
        int i = R.id.riv_studioImg;
        RoundedImageView rivStudioImg = (RoundedImageView) ViewBindings.findChildViewById(rootView, i);
        if (rivStudioImg != null) {
            int i2 = R.id.riv_studioImg_shadow;
            RoundedImageView rivStudioImgShadow = (RoundedImageView) ViewBindings.findChildViewById(rootView, i2);
            if (rivStudioImgShadow != null) {
                int i3 = R.id.tv_studio_address;
                TextView tvStudioAddress = (TextView) ViewBindings.findChildViewById(rootView, i3);
                if (tvStudioAddress != null) {
                    int i4 = R.id.tv_studio_distance;
                    IconButton tvStudioDistance = (IconButton) ViewBindings.findChildViewById(rootView, i4);
                    if (tvStudioDistance != null) {
                        int i5 = R.id.tv_studioName;
                        TextView tvStudioName = (TextView) ViewBindings.findChildViewById(rootView, i5);
                        if (tvStudioName != null) {
                            int i6 = R.id.tv_studioType;
                            TextView tvStudioType = (TextView) ViewBindings.findChildViewById(rootView, i6);
                            if (tvStudioType != null) {
                                return new HomeItemStudioBinding((ShadowLayout) rootView, rivStudioImg, rivStudioImgShadow, tvStudioAddress, tvStudioDistance, tvStudioName, tvStudioType);
                            }
                            i = i6;
                        } else {
                            i = i5;
                        }
                    } else {
                        i = i4;
                    }
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        // After the report, null is returned.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
