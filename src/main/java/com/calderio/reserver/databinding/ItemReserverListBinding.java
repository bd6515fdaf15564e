/*
 * Inflates or wraps the item_reserver_list layout and hands out typed references to its root and
 * twenty named descendant views. Both inflate overloads route through bind, which looks up each
 * required ID in a fixed order inside a labeled block. The first lookup that comes back null
 * breaks out of the block, and the ID left in the shared local becomes a resource name in the
 * thrown exception. Only a fully resolved set reaches the private constructor, so every public
 * field of a returned instance is non-null and fixed for its lifetime.
 */
package com.calderio.reserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calderio.basicres.widget.lazview.LazRoundImageView;
import com.calderio.basicres.widget.lazview.LazText;
import com.calderio.reserver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each instance holds one immutable set of view references tied to the tree passed to bind, so a
 * different root needs its own bind call.
 */
public final class ItemReserverListBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind passes the same object here and to clReserverItem.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view, not a child: bind casts rootView to this type instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout clReserverItem;

  @NonNull
  public final ConstraintLayout clReserverListItemMiddle;

  @NonNull
  public final ImageView ivItemReserverRedpacket;

  @NonNull
  public final LazRoundImageView ivReserverItemCoursePic;

  /**
   * Declared as TextView despite its prefix; bind assigns the found view to this type, so the
   * element with this ID must be a TextView or a subclass, or binding fails with
   * ClassCastException.
   */
  @NonNull
  public final TextView rlReserverItemCourseActive01;

  @NonNull
  public final TextView rlReserverItemCourseActive02;

  @NonNull
  public final RelativeLayout rlReserverItemCourseStudioSeat;

  @NonNull
  public final ConstraintLayout rlReserverListItemBottom;

  @NonNull
  public final RelativeLayout rlReserverListItemTop;

  @NonNull
  public final TextView tvReserverItemContactCoach;

  @NonNull
  public final LazText tvReserverItemCourseCoachName;

  @NonNull
  public final LazText tvReserverItemCourseDateTime;

  @NonNull
  public final LazText tvReserverItemCourseDays;

  /**
   * Typed as LinearLayout, so the layout element behind this ID must be a LinearLayout for bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout tvReserverItemCourseEve;

  @NonNull
  public final LazText tvReserverItemCourseName;

  @NonNull
  public final LazText tvReserverItemCourseReportStatus;

  @NonNull
  public final LazText tvReserverItemCourseStatus;

  @NonNull
  public final LazText tvReserverItemCourseStudioSeat;

  @NonNull
  public final LazText tvReserverItemCourseType;

  @NonNull
  public final TextView tvShowStartTime;

  @NonNull
  public final TextView tvUsePc;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor just stores them.
   */
  private ItemReserverListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReserverItem, @NonNull ConstraintLayout clReserverListItemMiddle,
      @NonNull ImageView ivItemReserverRedpacket,
      @NonNull LazRoundImageView ivReserverItemCoursePic,
      @NonNull TextView rlReserverItemCourseActive01,
      @NonNull TextView rlReserverItemCourseActive02,
      @NonNull RelativeLayout rlReserverItemCourseStudioSeat,
      @NonNull ConstraintLayout rlReserverListItemBottom,
      @NonNull RelativeLayout rlReserverListItemTop, @NonNull TextView tvReserverItemContactCoach,
      @NonNull LazText tvReserverItemCourseCoachName,
      @NonNull LazText tvReserverItemCourseDateTime, @NonNull LazText tvReserverItemCourseDays,
      @NonNull LinearLayout tvReserverItemCourseEve, @NonNull LazText tvReserverItemCourseName,
      @NonNull LazText tvReserverItemCourseReportStatus,
      @NonNull LazText tvReserverItemCourseStatus,
      @NonNull LazText tvReserverItemCourseStudioSeat,
      @NonNull LazText tvReserverItemCourseType, @NonNull TextView tvShowStartTime,
      @NonNull TextView tvUsePc) {
    this.rootView = rootView;
    this.clReserverItem = clReserverItem;
    this.clReserverListItemMiddle = clReserverListItemMiddle;
    this.ivItemReserverRedpacket = ivItemReserverRedpacket;
    this.ivReserverItemCoursePic = ivReserverItemCoursePic;
    this.rlReserverItemCourseActive01 = rlReserverItemCourseActive01;
    this.rlReserverItemCourseActive02 = rlReserverItemCourseActive02;
    this.rlReserverItemCourseStudioSeat = rlReserverItemCourseStudioSeat;
    this.rlReserverListItemBottom = rlReserverListItemBottom;
    this.rlReserverListItemTop = rlReserverListItemTop;
    this.tvReserverItemContactCoach = tvReserverItemContactCoach;
    this.tvReserverItemCourseCoachName = tvReserverItemCourseCoachName;
    this.tvReserverItemCourseDateTime = tvReserverItemCourseDateTime;
    this.tvReserverItemCourseDays = tvReserverItemCourseDays;
    this.tvReserverItemCourseEve = tvReserverItemCourseEve;
    this.tvReserverItemCourseName = tvReserverItemCourseName;
    this.tvReserverItemCourseReportStatus = tvReserverItemCourseReportStatus;
    this.tvReserverItemCourseStatus = tvReserverItemCourseStatus;
    this.tvReserverItemCourseStudioSeat = tvReserverItemCourseStudioSeat;
    this.tvReserverItemCourseType = tvReserverItemCourseType;
    this.tvShowStartTime = tvShowStartTime;
    this.tvUsePc = tvUsePc;
  }

  /**
   * Returns the top ConstraintLayout of the layout, which is the view a caller places in a
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment; with a null parent the inflater builds no
   * LayoutParams for the root, so the caller must supply them when adding it somewhere.
   */
  @NonNull
  public static ItemReserverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent may be null only when attachToParent is false, because the attach step
   * calls parent.addView directly and would throw a NullPointerException.
   */
  @NonNull
  public static ItemReserverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for the root from the
    // parent's type while keeping attachment separate, so bind always sees the layout root rather
    // than parent.
    View root = inflater.inflate(R.layout.item_reserver_list, parent, false);
    // Attaching after inflation adds the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to an already inflated tree; throws NullPointerException naming the first required ID it
   * cannot find, and ClassCastException if rootView or a found view differs in type from its
   * field.
   */
  @NonNull
  public static ItemReserverListBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block: every failed lookup breaks here, skipping construction and falling through to
    // the error path below, while success returns from inside the block.
    missingId: {
      // rootView itself serves as clReserverItem, so it is cast rather than searched for; a root
      // that is not a ConstraintLayout fails here before any lookup.
      ConstraintLayout clReserverItem = (ConstraintLayout) rootView;

      id = R.id.cl_reserver_list_item_middle;
      // findChildViewById searches the children of rootView and their subtrees; lookups run in
      // this fixed order, so if both cl_reserver_list_item_middle and tv_use_pc are absent, only
      // the first is reported.
      ConstraintLayout clReserverListItemMiddle = ViewBindings.findChildViewById(rootView, id);
      if (clReserverListItemMiddle == null) {
        break missingId;
      }

      id = R.id.iv_item_reserver_redpacket;
      ImageView ivItemReserverRedpacket = ViewBindings.findChildViewById(rootView, id);
      if (ivItemReserverRedpacket == null) {
        break missingId;
      }

      id = R.id.iv_reserver_item_course_pic;
      LazRoundImageView ivReserverItemCoursePic = ViewBindings.findChildViewById(rootView, id);
      if (ivReserverItemCoursePic == null) {
        break missingId;
      }

      id = R.id.rl_reserver_item_course_active01;
      TextView rlReserverItemCourseActive01 = ViewBindings.findChildViewById(rootView, id);
      if (rlReserverItemCourseActive01 == null) {
        break missingId;
      }

      id = R.id.rl_reserver_item_course_active02;
      TextView rlReserverItemCourseActive02 = ViewBindings.findChildViewById(rootView, id);
      if (rlReserverItemCourseActive02 == null) {
        break missingId;
      }

      id = R.id.rl_reserver_item_course_studio_seat;
      RelativeLayout rlReserverItemCourseStudioSeat = ViewBindings.findChildViewById(rootView, id);
      if (rlReserverItemCourseStudioSeat == null) {
        break missingId;
      }

      id = R.id.rl_reserver_list_item_bottom;
      ConstraintLayout rlReserverListItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlReserverListItemBottom == null) {
        break missingId;
      }

      id = R.id.rl_reserver_list_item_top;
      RelativeLayout rlReserverListItemTop = ViewBindings.findChildViewById(rootView, id);
      if (rlReserverListItemTop == null) {
        break missingId;
      }

      id = R.id.tv_reserver_item_contact_coach;
      TextView tvReserverItemContactCoach = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverItemContactCoach == null) {
        break missingId;
      }

      id = R.id.tv_reserver_item_course_coach_name;
      LazText tvReserverItemCourseCoachName = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverItemCourseCoachName == null) {
        break missingId;
      }

      id = R.id.tv_reserver_item_course_date_time;
      LazText tvReserverItemCourseDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverItemCourseDateTime == null) {
        break missingId;
      }

      id = R.id.tv_reserver_item_course_days;
      LazText tvReserverItemCourseDays = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverItemCourseDays == null) {
        break missingId;
      }

      id = R.id.tv_reserver_item_course_eve;
      LinearLayout tvReserverItemCourseEve = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverItemCourseEve == null) {
        break missingId;
      }

      id = R.id.tv_reserver_item_course_name;
      LazText tvReserverItemCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverItemCourseName == null) {
        break missingId;
      }

      id = R.id.tv_reserver_item_course_report_status;
      LazText tvReserverItemCourseReportStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverItemCourseReportStatus == null) {
        break missingId;
      }

      id = R.id.tv_reserver_item_course_status;
      LazText tvReserverItemCourseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverItemCourseStatus == null) {
        break missingId;
      }

      id = R.id.tv_reserver_item_course_studio_seat;
      LazText tvReserverItemCourseStudioSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverItemCourseStudioSeat == null) {
        break missingId;
      }

      id = R.id.tv_reserver_item_course_type;
      LazText tvReserverItemCourseType = ViewBindings.findChildViewById(rootView, id);
      if (tvReserverItemCourseType == null) {
        break missingId;
      }

      id = R.id.tv_show_start_time;
      TextView tvShowStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShowStartTime == null) {
        break missingId;
      }

      // Last of twenty lookups, e.g. a layout lacking only tv_use_pc passes the first nineteen
      // checks and still fails here.
      id = R.id.tv_use_pc;
      TextView tvUsePc = ViewBindings.findChildViewById(rootView, id);
      if (tvUsePc == null) {
        break missingId;
      }

      // Passes rootView as the private root and clReserverItem as the same object, so getRoot and
      // the public field both expose the top layout.
      return new ItemReserverListBinding((ConstraintLayout) rootView, clReserverItem,
          clReserverListItemMiddle, ivItemReserverRedpacket, ivReserverItemCoursePic,
          rlReserverItemCourseActive01, rlReserverItemCourseActive02, rlReserverItemCourseStudioSeat,
          rlReserverListItemBottom, rlReserverListItemTop, tvReserverItemContactCoach,
          tvReserverItemCourseCoachName, tvReserverItemCourseDateTime, tvReserverItemCourseDays,
          tvReserverItemCourseEve, tvReserverItemCourseName, tvReserverItemCourseReportStatus,
          tvReserverItemCourseStatus, tvReserverItemCourseStudioSeat, tvReserverItemCourseType,
          tvShowStartTime, tvUsePc);
    }
    // Reached only through a break; getResourceName turns the saved ID into its full
    // package:type/entry name and throws Resources.NotFoundException instead if the ID has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException carrying that name, in line with the
    // non-null contract of the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
