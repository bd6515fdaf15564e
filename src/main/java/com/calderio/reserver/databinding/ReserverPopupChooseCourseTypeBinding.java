/*
 * Wraps the course-kind popup layout and holds typed, final references to its four image buttons,
 * four row containers, four labels and a cancel icon. A caller gets an instance from inflate,
 * which builds the view tree from the layout and can attach it to a parent, or from bind on an
 * existing tree. Both paths end in bind, which looks up every child by id and builds no partial
 * object. Each field is set once, so the references stay tied to that one view tree.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverPopupChooseCourseTypeBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind takes it from its argument, cast to
     * LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * This field and the twelve view fields after it are non-null once the constructor has run,
     * because bind checks each lookup for null before it calls the constructor.
     */
    public final LazRoundImageView imgBtDoctor;

    public final LazRoundImageView imgBtGroupDance;

    public final LazRoundImageView imgBtPrivateCoach;

    public final LazRoundImageView imgBtTutorial;

    public final ImageView ivReserverCancel;

    public final LinearLayout llChooseCourseDr;

    public final LinearLayout llChooseCourseGroup;

    public final LinearLayout llChooseCoursePrivate;

    public final LinearLayout llChooseCourseTutorial;

    public final LazText tvDoctor;

    public final LazText tvGroupDance;

    public final LazText tvPrivateCoach;

    public final LazText tvTutorial;

    /**
     * Private, so instances come only from bind, which has already checked every argument.
     */
    private ReserverPopupChooseCourseTypeBinding(LinearLayout rootView,
            LazRoundImageView imgBtDoctor, LazRoundImageView imgBtGroupDance,
            LazRoundImageView imgBtPrivateCoach, LazRoundImageView imgBtTutorial,
            ImageView ivReserverCancel, LinearLayout llChooseCourseDr,
            LinearLayout llChooseCourseGroup, LinearLayout llChooseCoursePrivate,
            LinearLayout llChooseCourseTutorial, LazText tvDoctor, LazText tvGroupDance,
            LazText tvPrivateCoach, LazText tvTutorial) {
        this.rootView = rootView;
        this.imgBtDoctor = imgBtDoctor;
        this.imgBtGroupDance = imgBtGroupDance;
        this.imgBtPrivateCoach = imgBtPrivateCoach;
        this.imgBtTutorial = imgBtTutorial;
        this.ivReserverCancel = ivReserverCancel;
        this.llChooseCourseDr = llChooseCourseDr;
        this.llChooseCourseGroup = llChooseCourseGroup;
        this.llChooseCoursePrivate = llChooseCoursePrivate;
        this.llChooseCourseTutorial = llChooseCourseTutorial;
        this.tvDoctor = tvDoctor;
        this.tvGroupDance = tvGroupDance;
        this.tvPrivateCoach = tvPrivateCoach;
        this.tvTutorial = tvTutorial;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * unattached; the caller must add getRoot() somewhere itself.
     */
    public static ReserverPopupChooseCourseTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReserverPopupChooseCourseTypeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent while leaving attachment to the next step, so root is the layout's own root
        // view rather than parent. With attachToParent true, parent must be non-null or the
        // addView call throws a NullPointerException.
        View root = inflater.inflate(R.layout.reserver_popup_choose_course_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReserverPopupChooseCourseTypeBinding bind(View rootView) {
        // Holds the id being looked up; when a lookup fails, the break leaves it set to that id
        // for the error message.
        int id;
        // The lookups run in a fixed order, and the first one that returns null jumps past the
        // return; e.g. if imgBt_doctor is found but imgBt_groupDance is not, id is
        // R.id.imgBt_groupDance and only that view is reported, even if later ids are missing too.
        missingId: {
            id = R.id.imgBt_doctor;
            // The cast assumes the layout declares this id on a LazRoundImageView; a view of
            // another type throws ClassCastException here rather than reaching the null check.
            LazRoundImageView imgBtDoctor = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBtDoctor == null) {
                break missingId;
            }

            id = R.id.imgBt_groupDance;
            LazRoundImageView imgBtGroupDance = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBtGroupDance == null) {
                break missingId;
            }

            id = R.id.imgBt_privateCoach;
            LazRoundImageView imgBtPrivateCoach = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBtPrivateCoach == null) {
                break missingId;
            }

            id = R.id.imgBt_tutorial;
            LazRoundImageView imgBtTutorial = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBtTutorial == null) {
                break missingId;
            }

            id = R.id.iv_reserver_cancel;
            ImageView ivReserverCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivReserverCancel == null) {
                break missingId;
            }

            id = R.id.ll_choose_course_dr;
            LinearLayout llChooseCourseDr = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llChooseCourseDr == null) {
                break missingId;
            }

            id = R.id.ll_choose_course_group;
            LinearLayout llChooseCourseGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llChooseCourseGroup == null) {
                break missingId;
            }

            id = R.id.ll_choose_course_private;
            LinearLayout llChooseCoursePrivate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llChooseCoursePrivate == null) {
                break missingId;
            }

            id = R.id.ll_choose_course_tutorial;
            LinearLayout llChooseCourseTutorial = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llChooseCourseTutorial == null) {
                break missingId;
            }

            id = R.id.tv_doctor;
            LazText tvDoctor = (LazText) ViewBindings.findChildViewById(rootView, id);
            if (tvDoctor == null) {
                break missingId;
            }

            id = R.id.tv_groupDance;
            LazText tvGroupDance = (LazText) ViewBindings.findChildViewById(rootView, id);
            if (tvGroupDance == null) {
                break missingId;
            }

            id = R.id.tv_privateCoach;
            LazText tvPrivateCoach = (LazText) ViewBindings.findChildViewById(rootView, id);
            if (tvPrivateCoach == null) {
                break missingId;
            }

            id = R.id.tv_tutorial;
            LazText tvTutorial = (LazText) ViewBindings.findChildViewById(rootView, id);
            if (tvTutorial == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the root cast needs rootView to be
            // a LinearLayout.
            return new ReserverPopupChooseCourseTypeBinding((LinearLayout) rootView, imgBtDoctor,
                    imgBtGroupDance, imgBtPrivateCoach, imgBtTutorial, ivReserverCancel,
                    llChooseCourseDr, llChooseCourseGroup, llChooseCoursePrivate,
                    llChooseCourseTutorial, tvDoctor, tvGroupDance, tvPrivateCoach, tvTutorial);
        }
        // getResourceName turns the failing int id into its full package:type/entry name, so the
        // message points at the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails here at bind time rather than showing up later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
