/*
 * Binds the search screen's LinearLayout layout. inflate builds the tree, and bind finds nine
 * required descendants in a fixed order, from the clear-history button to the history container.
 * It stores them with the root in one immutable holder. One of them, include_activity_search, is
 * an include that is wrapped in its own IncludeActivitySearchBinding instead of being kept as a
 * view. Each step writes its id to a shared local before searching, so the first absent view
 * breaks out of the labeled block and is named in the thrown NullPointerException.
 */
package com.calderio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.calderio.basicres.widget.iconbutton.IconButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calderio.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconButton btCleanHistorySearch;

  @NonNull
  public final Button btSearchCancel;

  @NonNull
  public final ConstraintLayout clSearchTopBanner;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final FlexboxLayout flexLHistorySearch;

  @NonNull
  public final IconButton iconBtCleanEdit;

  /**
   * This is a nested holder rather than a view, built in bind from the include's root. The
   * included layout's children are reached through it.
   */
  @NonNull
  public final IncludeActivitySearchBinding includeActivitySearch;

  @NonNull
  public final RoundedImageView ivBottomBanner;

  @NonNull
  public final ConstraintLayout viewHistorySearch;

  /**
   * Parameters follow the field order, so the seventh is the nested binding, not a View.
   */
  private HomeActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull IconButton btCleanHistorySearch, @NonNull Button btSearchCancel,
      @NonNull ConstraintLayout clSearchTopBanner, @NonNull EditText editSearch,
      @NonNull FlexboxLayout flexLHistorySearch, @NonNull IconButton iconBtCleanEdit,
      @NonNull IncludeActivitySearchBinding includeActivitySearch,
      @NonNull RoundedImageView ivBottomBanner, @NonNull ConstraintLayout viewHistorySearch) {
    this.rootView = rootView;
    this.btCleanHistorySearch = btCleanHistorySearch;
    this.btSearchCancel = btSearchCancel;
    this.clSearchTopBanner = clSearchTopBanner;
    this.editSearch = editSearch;
    this.flexLHistorySearch = flexLHistorySearch;
    this.iconBtCleanEdit = iconBtCleanEdit;
    this.includeActivitySearch = includeActivitySearch;
    this.ivBottomBanner = ivBottomBanner;
    this.viewHistorySearch = viewHistorySearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes root the layout's own top view, which bind needs. The parent only
    // contributes layout params, and attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.home_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_clean_historySearch;
      IconButton btCleanHistorySearch = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (btCleanHistorySearch == null) {
        break missingId;
      }

      id = R.id.bt_search_cancel;
      Button btSearchCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btSearchCancel == null) {
        break missingId;
      }

      id = R.id.cl_search_top_banner;
      ConstraintLayout clSearchTopBanner =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSearchTopBanner == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.flexL_historySearch;
      FlexboxLayout flexLHistorySearch =
          (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flexLHistorySearch == null) {
        break missingId;
      }

      id = R.id.iconBt_cleanEdit;
      IconButton iconBtCleanEdit = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (iconBtCleanEdit == null) {
        break missingId;
      }

      id = R.id.include_activity_search;
      // This view is fetched as a plain View because it is handed to the nested bind rather than
      // cast to a widget class.
      View includeActivitySearch = ViewBindings.findChildViewById(rootView, id);
      if (includeActivitySearch == null) {
        break missingId;
      }
      // This runs before iv_bottom_banner and view_history_search are looked up, so a failure
      // inside the nested bind surfaces ahead of any missing later view.
      IncludeActivitySearchBinding binding_includeActivitySearch = IncludeActivitySearchBinding.bind(includeActivitySearch);

      id = R.id.iv_bottom_banner;
      RoundedImageView ivBottomBanner =
          (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBanner == null) {
        break missingId;
      }

      id = R.id.view_history_search;
      ConstraintLayout viewHistorySearch =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewHistorySearch == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a LinearLayout therefore fails with
      // ClassCastException after every child has been found.
      return new HomeActivitySearchBinding((LinearLayout) rootView, btCleanHistorySearch,
          btSearchCancel, clSearchTopBanner, editSearch, flexLHistorySearch, iconBtCleanEdit,
          binding_includeActivitySearch, ivBottomBanner, viewHistorySearch);
    }
    // For example, if the first six lookups succeed and include_activity_search is absent, id
    // equals that include's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
