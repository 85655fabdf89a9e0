/*
 * Gives code typed access to the bottom bar layout: a RelativeLayout root with logo images,
 * several LinearLayout and RelativeLayout groups, an action text and a MarqueeView held as
 * tvContent. inflate creates the tree detached, adds it to the parent on request and passes the
 * new root to bind. bind resolves the ten children in a fixed order, stopping at the first one not
 * found and throwing with its resource name; otherwise it hands them all to the constructor, which
 * only stores them. Each method goes to the instant-patch runtime first and returns the patch's
 * result whenever the runtime reports support for that method's key.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.odyssey.view.MarqueeView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public final class FeedOdysseyBottomBarBinding implements ViewBinding {
  // Set by the instant-patch runtime; when present, calls are dispatched to the patch.
  private static transient IpChange $ipChange;

  /**
   * Root of the inflated layout, and the value getRoot returns when no patch intercepts the call.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivActionLogo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final LinearLayout llTouchArea;

  @NonNull
  public final LinearLayout llWithAction;

  @NonNull
  public final RelativeLayout rlActionContent;

  @NonNull
  public final RelativeLayout rlActionLogo;

  @NonNull
  public final RelativeLayout rlActionLogoTouchArea;

  @NonNull
  public final TextView tvActionContent;

  @NonNull
  public final MarqueeView tvContent;

  /**
   * Parameters follow the same order as the lookups in bind; nothing is checked here, so code
   * calling this constructor directly has to supply non-null views itself.
   */
  public FeedOdysseyBottomBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivActionLogo, @NonNull ImageView ivLogo, @NonNull LinearLayout llNormal,
      @NonNull LinearLayout llTouchArea, @NonNull LinearLayout llWithAction,
      @NonNull RelativeLayout rlActionContent, @NonNull RelativeLayout rlActionLogo,
      @NonNull RelativeLayout rlActionLogoTouchArea, @NonNull TextView tvActionContent,
      @NonNull MarqueeView tvContent) {
    this.rootView = rootView;
    this.ivActionLogo = ivActionLogo;
    this.ivLogo = ivLogo;
    this.llNormal = llNormal;
    this.llTouchArea = llTouchArea;
    this.llWithAction = llWithAction;
    this.rlActionContent = rlActionContent;
    this.rlActionLogo = rlActionLogo;
    this.rlActionLogoTouchArea = rlActionLogoTouchArea;
    this.tvActionContent = tvActionContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    IpChange change = $ipChange;
    // The patch receives this instance as its only argument, and its result is cast to
    // RelativeLayout, so a patched getRoot has to return that type.
    if (AndroidInstantRuntime.support(change, "-117408179")) {
      return (RelativeLayout) change.ipc$dispatch("-117408179", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FeedOdysseyBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1447364057")) {
      return (FeedOdysseyBottomBarBinding) change.ipc$dispatch("-1447364057",
          new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot false makes the inflater return the layout's own root rather than parent, which
    // bind needs for its RelativeLayout cast; parent, when non-null, still supplies the layout
    // params.
    View root = inflater.inflate(LayoutIds.feed_odyssey_bottom_bar, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedOdysseyBottomBarBinding bind(@NonNull View rootView) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1400723904")) {
      return (FeedOdysseyBottomBarBinding) change.ipc$dispatch("-1400723904",
          new Object[]{rootView});
    }
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order with id tracking the current one, so a layout missing both
    // llNormal and tvContent reports ll_normal, because the break leaves the block before
    // tv_content is tried.
    missingId: {
      id = ViewIds.iv_action_logo;
      ImageView ivActionLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivActionLogo == null) {
        break missingId;
      }

      id = ViewIds.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewIds.ll_normal;
      LinearLayout llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      id = ViewIds.ll_touch_area;
      LinearLayout llTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (llTouchArea == null) {
        break missingId;
      }

      id = ViewIds.ll_with_action;
      LinearLayout llWithAction = ViewBindings.findChildViewById(rootView, id);
      if (llWithAction == null) {
        break missingId;
      }

      id = ViewIds.rl_action_content;
      RelativeLayout rlActionContent = ViewBindings.findChildViewById(rootView, id);
      if (rlActionContent == null) {
        break missingId;
      }

      id = ViewIds.rl_action_logo;
      RelativeLayout rlActionLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlActionLogo == null) {
        break missingId;
      }

      id = ViewIds.rl_action_logo_touch_area;
      RelativeLayout rlActionLogoTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (rlActionLogoTouchArea == null) {
        break missingId;
      }

      id = ViewIds.tv_action_content;
      TextView tvActionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvActionContent == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      // findChildViewById is generic, so the declared type MarqueeView sets the cast; a view with
      // this id but of another class throws ClassCastException rather than taking the missing-view
      // path.
      MarqueeView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new FeedOdysseyBottomBarBinding((RelativeLayout) rootView, ivActionLogo, ivLogo,
          llNormal, llTouchArea, llWithAction, rlActionContent, rlActionLogo, rlActionLogoTouchArea,
          tvActionContent, tvContent);
    }
    // Reached only through a break, so id holds the failed lookup's id and the exception names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
