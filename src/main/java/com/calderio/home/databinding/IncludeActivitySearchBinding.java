/*
 * Binds the include_activity_search layout, whose root is a LinearLayout, to final fields for five
 * RadioButtons, a RadioGroup, a RecyclerView, a SmartRefreshLayout and a child with id rootView.
 * inflate creates the tree and calls bind, which checks the nine children in a fixed order. bind
 * throws on the first one that is missing, and only a complete set reaches the private
 * constructor.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.rootview.RootView;
import com.calderio.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeActivitySearchBinding implements ViewBinding {
  /**
   * The layout root is stored as rootView_ because the public name rootView belongs to the child
   * view with id rootView; getRoot returns this field, not that child.
   */
  private final LinearLayout rootView_;

  public final RadioButton radioBtAll;

  public final RadioButton radioBtCoach;

  public final RadioButton radioBtDoctor;

  public final RadioButton radioBtGroupDance;

  public final RadioButton radioBtTutorial;

  public final RadioGroup radioGroup;

  /**
   * The child with id rootView, of class RootView; it is a different view from the LinearLayout
   * returned by getRoot.
   */
  public final RootView rootView;

  public final RecyclerView rvSearch;

  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The first parameter is the layout root and the seventh is the child with id rootView; both
   * hold views in a root position, so mixing them up would still compile.
   */
  private IncludeActivitySearchBinding(LinearLayout rootView_,
      RadioButton radioBtAll, RadioButton radioBtCoach,
      RadioButton radioBtDoctor, RadioButton radioBtGroupDance,
      RadioButton radioBtTutorial, RadioGroup radioGroup,
      RootView rootView, RecyclerView rvSearch,
      SmartRefreshLayout smartRefreshLayout) {
    this.rootView_ = rootView_;
    this.radioBtAll = radioBtAll;
    this.radioBtCoach = radioBtCoach;
    this.radioBtDoctor = radioBtDoctor;
    this.radioBtGroupDance = radioBtGroupDance;
    this.radioBtTutorial = radioBtTutorial;
    this.radioGroup = radioGroup;
    this.rootView = rootView;
    this.rvSearch = rvSearch;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * With no parent, nothing is attached and the root gets no parent-specific layout params; the
   * caller places getRoot() itself.
   */
  public static IncludeActivitySearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeActivitySearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root, which bind requires. parent may
    // be null only when attachToParent is false, because addView is called on it.
    View root = inflater.inflate(R.layout.include_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeActivitySearchBinding bind(View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this block with id left on the failing entry; a complete
    // pass returns inside it, so the throw is reached only on failure.
    missingId: {
      id = R.id.radioBt_all;
      // The cast means a view carrying this id but of another class raises ClassCastException
      // rather than the missing-view message.
      RadioButton radioBtAll = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioBtAll == null) {
        break missingId;
      }

      id = R.id.radioBt_coach;
      RadioButton radioBtCoach = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioBtCoach == null) {
        break missingId;
      }

      id = R.id.radioBt_doctor;
      RadioButton radioBtDoctor = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioBtDoctor == null) {
        break missingId;
      }

      id = R.id.radioBt_groupDance;
      RadioButton radioBtGroupDance = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioBtGroupDance == null) {
        break missingId;
      }

      id = R.id.radioBt_tutorial;
      RadioButton radioBtTutorial = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioBtTutorial == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The local is named rootViewChild so it does not clash with the parameter rootView, which
      // is still needed for the later lookups and the root cast.
      RootView rootViewChild = (RootView) ViewBindings.findChildViewById(rootView, id);
      if (rootViewChild == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // rootViewChild goes into the rootView slot and the cast parameter becomes rootView_; the
      // root cast fails with ClassCastException only after all nine children were found.
      return new IncludeActivitySearchBinding((LinearLayout) rootView, radioBtAll, radioBtCoach,
          radioBtDoctor, radioBtGroupDance, radioBtTutorial, radioGroup, rootViewChild, rvSearch,
          smartRefreshLayout);
    }
    // Example: if only rv_search is missing, the seven lookups before it pass and this line
    // receives R.id.rv_search, so the message ends in "id/rv_search" and smartRefreshLayout is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
