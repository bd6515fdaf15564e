/*
 * Binds the rating popup layout that holds a close icon, one rating bar and a tip text, and gives
 * callers typed, final references to each. inflate creates the tree from the layout and passes it
 * to bind, which looks up the three children by id in a fixed order and throws on the first one
 * absent. An instance therefore exists only when all three are present.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderio.reserver.R;
import com.calderio.reserver.weiget.LazyRatingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReserverPopupCommentTutorialBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivReserverCancel;

    public final LazyRatingBar ratingBarTutorial;

    public final TextView txEvaluationTips;

    private ReserverPopupCommentTutorialBinding(LinearLayout rootView, ImageView ivReserverCancel,
            LazyRatingBar ratingBarTutorial, TextView txEvaluationTips) {
        this.rootView = rootView;
        this.ivReserverCancel = ivReserverCancel;
        this.ratingBarTutorial = ratingBarTutorial;
        this.txEvaluationTips = txEvaluationTips;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReserverPopupCommentTutorialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, then adds the root only when attachToParent is
     * true; parent may be null only when attachToParent is false.
     */
    public static ReserverPopupCommentTutorialBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reserver_popup_comment_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReserverPopupCommentTutorialBinding bind(View rootView) {
        int id;
        // The order is cancel icon, rating bar, tip text; e.g. a layout that lacks only
        // tx_evaluation_tips passes two checks and breaks with id set to R.id.tx_evaluation_tips.
        missingId: {
            id = R.id.iv_reserver_cancel;
            ImageView ivReserverCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivReserverCancel == null) {
                break missingId;
            }

            id = R.id.ratingBar_tutorial;
            LazyRatingBar ratingBarTutorial = (LazyRatingBar) ViewBindings.findChildViewById(rootView, id);
            if (ratingBarTutorial == null) {
                break missingId;
            }

            id = R.id.tx_evaluation_tips;
            TextView txEvaluationTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txEvaluationTips == null) {
                break missingId;
            }

            return new ReserverPopupCommentTutorialBinding((LinearLayout) rootView, ivReserverCancel,
                    ratingBarTutorial, txEvaluationTips);
        }
        // Converts the failing id to its resource name for the exception text, so the message
        // names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
