/*
 * Binds the fragment host layout: a RelativeLayout root holding a FragmentContainerView for page
 * content, a BottomBar, bubble views (a container, a close button and two texts) and a game icon
 * with its container. bind resolves all eight children by ID in a fixed order, stopping at the
 * first missing one, and only then builds the binding, so none of the eight public fields can be
 * null. Both inflate overloads hand their root to bind.
 */
package com.calderio.lazyfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.calderio.basicres.widget.bottombar.BottomBar;
import com.calderio.lazyfit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aiBubble;

  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final ImageButton btnAiBubbleClose;

  /**
   * This is the FragmentContainerView that hosts the fragments shown in this layout; it is
   * required like every other child, so bind fails if the layout drops it.
   */
  @NonNull
  public final FragmentContainerView content;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final LinearLayout lzGameContainer;

  @NonNull
  public final TextView tvAiBubble;

  @NonNull
  public final TextView tvAiName;

  private FragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aiBubble, @NonNull BottomBar bottomBar,
      @NonNull ImageButton btnAiBubbleClose, @NonNull FragmentContainerView content,
      @NonNull ImageView ivGameIcon, @NonNull LinearLayout lzGameContainer,
      @NonNull TextView tvAiBubble, @NonNull TextView tvAiName) {
    this.rootView = rootView;
    this.aiBubble = aiBubble;
    this.bottomBar = bottomBar;
    this.btnAiBubbleClose = btnAiBubbleClose;
    this.content = content;
    this.ivGameIcon = ivGameIcon;
    this.lzGameContainer = lzGameContainer;
    this.tvAiBubble = tvAiBubble;
    this.tvAiName = tvAiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; it is added to parent below only when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ai_bubble;
      LinearLayout aiBubble = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aiBubble == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      BottomBar bottomBar = (BottomBar) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_ai_bubble_close;
      // The cast to ImageButton means a plain ImageView or a Button with this ID throws
      // ClassCastException instead of the missing-view error.
      ImageButton btnAiBubbleClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAiBubbleClose == null) {
        break missingId;
      }

      id = R.id.content;
      FragmentContainerView content = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_game_icon;
      ImageView ivGameIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.lz_game_container;
      LinearLayout lzGameContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lzGameContainer == null) {
        break missingId;
      }

      id = R.id.tv_ai_bubble;
      TextView tvAiBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAiBubble == null) {
        break missingId;
      }

      id = R.id.tv_ai_name;
      TextView tvAiName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAiName == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups succeed; the root is cast to
      // RelativeLayout, which throws if the layout's root is another ViewGroup type.
      return new FragmentLayoutBinding((RelativeLayout) rootView, aiBubble, bottomBar,
          btnAiBubbleClose, content, ivGameIcon, lzGameContainer, tvAiBubble, tvAiName);
    }
    // id holds the ID of the lookup that broke out: if every view up to iv_game_icon is found but
    // lz_game_container is not, the message names lz_game_container and the later IDs are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
