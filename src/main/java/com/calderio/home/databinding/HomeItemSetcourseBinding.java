/*
 * Wraps the home_item_setcourse layout in a binding whose public final fields give direct access
 * to each child. The layout is a ShadowLayout root with a rounded image and three text views. Both
 * inflate overloads funnel into bind, which looks up the children one by one and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calderio.basicres.widget.showlayout.ShadowLayout;
import com.calderio.home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemSetcourseBinding implements ViewBinding {
    private final ShadowLayout rootView;
    public final RoundedImageView rivSetCourse;
    /**
     * This field is not looked up: bind assigns the root view itself here, so this field and
     * getRoot() return the same object.
     */
    public final ShadowLayout slSetCourseItem;
    public final TextView tvSetCourseIntroduce;
    public final TextView tvSetCourseName;
    public final TextView tvSetCourseOff;

    private HomeItemSetcourseBinding(ShadowLayout rootView, RoundedImageView rivSetCourse, ShadowLayout slSetCourseItem, TextView tvSetCourseIntroduce, TextView tvSetCourseName, TextView tvSetCourseOff) {
        this.rootView = rootView;
        this.rivSetCourse = rivSetCourse;
        this.slSetCourseItem = slSetCourseItem;
        this.tvSetCourseIntroduce = tvSetCourseIntroduce;
        this.tvSetCourseName = tvSetCourseName;
        this.tvSetCourseOff = tvSetCourseOff;
    }

    @Override
    public ShadowLayout getRoot() {
        return this.rootView;
    }

    public static HomeItemSetcourseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeItemSetcourseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters for
        // parent's type without adding the view. Attaching, if wanted, happens on the next lines,
        // so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.home_item_setcourse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeItemSetcourseBinding bind(View rootView) {
        // i starts as the image ID and is overwritten with whichever later ID fails, so the
        // message after the chain always names the first missing child. Example: if
        // tv_setCourse_name is absent, i becomes tvSetCourseNameId and tv_setCourse_off is never
        // checked.
        int i = R.id.riv_setCourse;
        RoundedImageView rivSetCourse = (RoundedImageView) ViewBindings.findChildViewById(rootView, i);
        if (rivSetCourse != null) {
            // This cast throws ClassCastException if rootView is not a ShadowLayout, and it runs
            // before the text views are checked.
            ShadowLayout slSetCourseItem = (ShadowLayout) rootView;
            int tvSetCourseIntroduceId = R.id.tv_setCourse_introduce;
            TextView tvSetCourseIntroduce = (TextView) ViewBindings.findChildViewById(rootView, tvSetCourseIntroduceId);
            if (tvSetCourseIntroduce != null) {
                int tvSetCourseNameId = R.id.tv_setCourse_name;
                TextView tvSetCourseName = (TextView) ViewBindings.findChildViewById(rootView, tvSetCourseNameId);
                if (tvSetCourseName != null) {
                    int tvSetCourseOffId = R.id.tv_setCourse_off;
                    TextView tvSetCourseOff = (TextView) ViewBindings.findChildViewById(rootView, tvSetCourseOffId);
                    if (tvSetCourseOff != null) {
                        return new HomeItemSetcourseBinding((ShadowLayout) rootView, rivSetCourse, slSetCourseItem, tvSetCourseIntroduce, tvSetCourseName, tvSetCourseOff);
                    }
                    i = tvSetCourseOffId;
                } else {
                    i = tvSetCourseNameId;
                }
            } else {
                i = tvSetCourseIntroduceId;
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
