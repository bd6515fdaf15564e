/*
 * Binds the views of the home fragment's include layout, whose root is a LinearLayout, to typed
 * final fields so callers reach them without repeated lookups. A caller gets an instance either
 * from inflate, which builds the view tree from R.layout.include_fragment_home and hands its root
 * to bind, or by calling bind on a tree that already exists. bind looks up each required child by
 * id in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name. Only when every lookup succeeds does it call the private constructor, so every field of a
 * returned instance is non-null.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHomeAssistant;

  @NonNull
  public final ConstraintLayout clHomeAssistantMore;

  @NonNull
  public final ConstraintLayout clHomeTabNew;

  /**
   * Not a child view: bind fills this with the root view itself, so it and getRoot() are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout linerLyHomeContent;

  @NonNull
  public final LinearLayout llHomeBottomContainer;

  @NonNull
  public final RecyclerView rvHomeAssistant;

  @NonNull
  public final RecyclerView rvHomeEntrance;

  @NonNull
  public final LazText tvHomeAssistantContent;

  @NonNull
  public final TextView tvHomeAssistantMore;

  @NonNull
  public final TextView tvHomeAssistantTag;

  @NonNull
  public final LazText tvHomeAssistantTitle;

  @NonNull
  public final LazText tvHomeMoreCourse;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private and reached only through bind, which has already null-checked each argument; it stores
   * the given references, so changes made through a field show in the inflated tree.
   */
  private IncludeFragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHomeAssistant, @NonNull ConstraintLayout clHomeAssistantMore,
      @NonNull ConstraintLayout clHomeTabNew, @NonNull LinearLayout linerLyHomeContent,
      @NonNull LinearLayout llHomeBottomContainer, @NonNull RecyclerView rvHomeAssistant,
      @NonNull RecyclerView rvHomeEntrance, @NonNull LazText tvHomeAssistantContent,
      @NonNull TextView tvHomeAssistantMore, @NonNull TextView tvHomeAssistantTag,
      @NonNull LazText tvHomeAssistantTitle, @NonNull LazText tvHomeMoreCourse,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.clHomeAssistant = clHomeAssistant;
    this.clHomeAssistantMore = clHomeAssistantMore;
    this.clHomeTabNew = clHomeTabNew;
    this.linerLyHomeContent = linerLyHomeContent;
    this.llHomeBottomContainer = llHomeBottomContainer;
    this.rvHomeAssistant = rvHomeAssistant;
    this.rvHomeEntrance = rvHomeEntrance;
    this.tvHomeAssistantContent = tvHomeAssistantContent;
    this.tvHomeAssistantMore = tvHomeAssistantMore;
    this.tvHomeAssistantTag = tvHomeAssistantTag;
    this.tvHomeAssistantTitle = tvHomeAssistantTitle;
    this.tvHomeMoreCourse = tvHomeMoreCourse;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own layout
   * attributes are not applied until a caller adds it somewhere with params of its own.
   */
  @NonNull
  public static IncludeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes resolve against it, but attaching is
    // left to the next step; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.include_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentHomeBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found; every break follows an assignment, which lets the code after the block read it.
    int id;
    missingId: {
      id = R.id.cl_home_assistant;
      // findChildViewById searches the children of rootView, not rootView itself; if the view
      // found has a class other than the cast, this throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout clHome = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHome == null) {
        break missingId;
      }

      id = R.id.cl_home_assistant_more;
      ConstraintLayout clHomeMore = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHomeMore == null) {
        break missingId;
      }

      id = R.id.cl_home_tab_new;
      ConstraintLayout clHomeTabNew = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHomeTabNew == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing; a root that is not a LinearLayout fails
      // here with ClassCastException.
      LinearLayout linerLyHomeContent = (LinearLayout) rootView;

      id = R.id.ll_home_bottom_container;
      LinearLayout llHomeBottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHomeBottomContainer == null) {
        break missingId;
      }

      id = R.id.rv_home_assistant;
      RecyclerView rvHomeAssistant = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHomeAssistant == null) {
        break missingId;
      }

      id = R.id.rv_home_entrance;
      RecyclerView rvHomeEntrance = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHomeEntrance == null) {
        break missingId;
      }

      id = R.id.tv_home_assistant_content;
      LazText tvHomeAssistantContent = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAssistantContent == null) {
        break missingId;
      }

      id = R.id.tv_home_assistant_more;
      TextView tvHomeAssistantMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAssistantMore == null) {
        break missingId;
      }

      id = R.id.tv_home_assistant_tag;
      TextView tvHomeAssistantTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAssistantTag == null) {
        break missingId;
      }

      id = R.id.tv_home_assistant_title;
      LazText tvHomeAssistantTitle = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAssistantTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_more_course;
      LazText tvHomeMoreCourse = (LazText) ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMoreCourse == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; rootView is cast again for the root
      // field, so linerLyHomeContent and the root field point to the same view.
      return new IncludeFragmentHomeBinding((LinearLayout) rootView, clHome, clHomeMore,
          clHomeTabNew, linerLyHomeContent, llHomeBottomContainer, rvHomeAssistant, rvHomeEntrance,
          tvHomeAssistantContent, tvHomeAssistantMore, tvHomeAssistantTag, tvHomeAssistantTitle,
          tvHomeMoreCourse, viewFlipper);
    }
    // Example: if cl_home_assistant and cl_home_assistant_more are found but cl_home_tab_new is
    // not, id still holds R.id.cl_home_tab_new, and getResourceName turns it into its full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
