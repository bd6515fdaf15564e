/*
 * Binds the other-train item layout, whose root is a LinearLayout, to five typed children: a next
 * button, a picture, a title and two price texts. inflate creates the tree from the layout
 * resource and passes the root to bind. bind finds each child by id in declaration order and
 * passes them to the private constructor. A missing child stops the lookups and raises an
 * exception naming that id, so no binding ever holds a null view.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderio.basicres.widget.iconbutton.IconButton;
import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemHomeOtherTrainBinding implements ViewBinding {
  /**
   * Held as a LinearLayout because bind casts the inflated root to that type; getRoot returns this
   * same object.
   */
  private final LinearLayout rootView;

  public final IconButton iconBtOtherTrainNext;

  public final LazRoundImageView lrivOtherTrainPicture;

  public final LazText ltvOtherTrainTrainTitle;

  public final TextView tvOtherTrainDisCountPrice;

  public final TextView tvOtherTrainOriginalPrice;

  private HomeItemHomeOtherTrainBinding(LinearLayout rootView,
      IconButton iconBtOtherTrainNext,
      LazRoundImageView lrivOtherTrainPicture, LazText ltvOtherTrainTrainTitle,
      TextView tvOtherTrainDisCountPrice, TextView tvOtherTrainOriginalPrice) {
    this.rootView = rootView;
    this.iconBtOtherTrainNext = iconBtOtherTrainNext;
    this.lrivOtherTrainPicture = lrivOtherTrainPicture;
    this.ltvOtherTrainTrainTitle = ltvOtherTrainTrainTitle;
    this.tvOtherTrainDisCountPrice = tvOtherTrainDisCountPrice;
    this.tvOtherTrainOriginalPrice = tvOtherTrainOriginalPrice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and is returned
   * detached.
   */
  public static HomeItemHomeOtherTrainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemHomeOtherTrainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call (attachToRoot false) and done with addView only
    // when attachToParent is true; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.home_item_home_other_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemHomeOtherTrainBinding bind(View rootView) {
    int id;
    // Each lookup first records its id, so whichever check breaks out leaves id set to the missing
    // view. For example, if the two price texts are both absent, tv_otherTrain_disCountPrice is
    // reported because it is checked first.
    missingId: {
      id = R.id.iconBt_otherTrain_next;
      IconButton iconBtOtherTrainNext = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (iconBtOtherTrainNext == null) {
        break missingId;
      }

      id = R.id.lriv_otherTrain_picture;
      LazRoundImageView lrivOtherTrainPicture = (LazRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (lrivOtherTrainPicture == null) {
        break missingId;
      }

      id = R.id.ltv_otherTrain_trainTitle;
      LazText ltvOtherTrainTrainTitle = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (ltvOtherTrainTrainTitle == null) {
        break missingId;
      }

      id = R.id.tv_otherTrain_disCountPrice;
      TextView tvOtherTrainDisCountPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTrainDisCountPrice == null) {
        break missingId;
      }

      id = R.id.tv_otherTrain_originalPrice;
      TextView tvOtherTrainOriginalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTrainOriginalPrice == null) {
        break missingId;
      }

      // Reached only when all five children were found; the root must be a LinearLayout or the
      // cast throws.
      return new HomeItemHomeOtherTrainBinding((LinearLayout) rootView, iconBtOtherTrainNext,
          lrivOtherTrainPicture, ltvOtherTrainTrainTitle, tvOtherTrainDisCountPrice,
          tvOtherTrainOriginalPrice);
    }
    // Converts the numeric id of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
