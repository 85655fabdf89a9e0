/*
 * Wraps the inflated feed_carouse_view_controller layout, a RelativeLayout holding 25 required
 * child views, and exposes each of them as a final field. The only inflate overload inflates the
 * layout unattached, adds it to the parent when requested, and then calls bind. bind looks up
 * every child by id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. If all are found, it passes them, together with the
 * root cast to RelativeLayout, to the constructor. As in the other bindings, every public method
 * first defers to the static $ipChange hook when the hook supports that method's key.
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

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkbase.widgets.danmaku.DanmakuView;
import com.alibaba.odyssey.view.LikeGroupView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public final class FeedCarouseViewControllerBinding implements ViewBinding {
  // Hot-patch hook; when set, calls are dispatched to the patched implementation.
  private static transient IpChange $ipChange;

  /**
   * Unlike the other fields, the root is not looked up. bind casts the passed view to
   * RelativeLayout only when it builds the result.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DanmakuView danmakuView;

  /**
   * Each child field is filled from the id with the same name in snake case. For example,
   * ivComment comes from ViewIds.iv_comment and llLikeContainer comes from
   * ViewIds.ll_like_container.
   */
  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivWatermark;

  /**
   * bind requires these containers to exist and fails if any is absent, even though they are only
   * stored here.
   */
  @NonNull
  public final LinearLayout llCommentContainer;

  @NonNull
  public final LinearLayout llCreator;

  @NonNull
  public final LinearLayout llFavoriteContainer;

  @NonNull
  public final LinearLayout llLeftInfo;

  @NonNull
  public final LinearLayout llLikeContainer;

  @NonNull
  public final LinearLayout llRightController;

  @NonNull
  public final LinearLayout llShareContainer;

  /**
   * Lottie animation views, resolved with the same generic lookup as the plain views.
   */
  @NonNull
  public final LottieAnimationView lottieFavorite;

  @NonNull
  public final LottieAnimationView lottieLike;

  /**
   * Several of these TextViews sit next to one another in the constructor's parameter list, so
   * their argument order matters.
   */
  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFavoriteCount;

  @NonNull
  public final TextView tvInTrial;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so any view class carrying the v_bottom_mask id satisfies bind.
   */
  @NonNull
  public final View vBottomMask;

  @NonNull
  public final AvatarImageView vCreatorAvatar;

  @NonNull
  public final LikeGroupView vLikeGroup;

  /**
   * Assigns all 26 references as given, with no checks. Parameter order is the contract that
   * bind's final call must follow.
   */
  public FeedCarouseViewControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull DanmakuView danmakuView, @NonNull ImageView ivComment,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivLike, @NonNull ImageView ivShare,
      @NonNull ImageView ivWatermark, @NonNull LinearLayout llCommentContainer,
      @NonNull LinearLayout llCreator, @NonNull LinearLayout llFavoriteContainer,
      @NonNull LinearLayout llLeftInfo, @NonNull LinearLayout llLikeContainer,
      @NonNull LinearLayout llRightController, @NonNull LinearLayout llShareContainer,
      @NonNull LottieAnimationView lottieFavorite, @NonNull LottieAnimationView lottieLike,
      @NonNull TextView tvCommentCount, @NonNull TextView tvDesc,
      @NonNull TextView tvFavoriteCount, @NonNull TextView tvInTrial, @NonNull TextView tvLikeCount,
      @NonNull TextView tvShareCount, @NonNull TextView tvTitle, @NonNull View vBottomMask,
      @NonNull AvatarImageView vCreatorAvatar, @NonNull LikeGroupView vLikeGroup) {
    this.rootView = rootView;
    this.danmakuView = danmakuView;
    this.ivComment = ivComment;
    this.ivFavorite = ivFavorite;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.ivWatermark = ivWatermark;
    this.llCommentContainer = llCommentContainer;
    this.llCreator = llCreator;
    this.llFavoriteContainer = llFavoriteContainer;
    this.llLeftInfo = llLeftInfo;
    this.llLikeContainer = llLikeContainer;
    this.llRightController = llRightController;
    this.llShareContainer = llShareContainer;
    this.lottieFavorite = lottieFavorite;
    this.lottieLike = lottieLike;
    this.tvCommentCount = tvCommentCount;
    this.tvDesc = tvDesc;
    this.tvFavoriteCount = tvFavoriteCount;
    this.tvInTrial = tvInTrial;
    this.tvLikeCount = tvLikeCount;
    this.tvShareCount = tvShareCount;
    this.tvTitle = tvTitle;
    this.vBottomMask = vBottomMask;
    this.vCreatorAvatar = vCreatorAvatar;
    this.vLikeGroup = vLikeGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Copies the static hook into a local so that the check and the dispatch see the same
    // instance.
    IpChange ipChange = $ipChange;
    // A supporting hook's result replaces the stored root.
    if (AndroidInstantRuntime.support(ipChange, "-619269668")) {
      return (RelativeLayout) ipChange.ipc$dispatch("-619269668", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FeedCarouseViewControllerBinding bind(@NonNull View rootView) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1542462522")) {
      return (FeedCarouseViewControllerBinding) ipChange.ipc$dispatch("1542462522",
          new Object[]{rootView});
    }
    // id is updated before each lookup, so the error path can report whichever id was being
    // searched for when the block was left.
    int id;
    // Any of the 25 lookups breaking out skips the return below and reaches the exception. Because
    // the lookups stop at the first absent view, only that one is reported, even if later ones are
    // also absent.
    missingId: {
      id = ViewIds.danmaku_view;
      // findChildViewById returns the descendant with this id, typed to the receiving variable. A
      // view with the right id but a different class fails with ClassCastException, not with the
      // missing-id error.
      DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView == null) {
        break missingId;
      }

      id = ViewIds.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = ViewIds.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = ViewIds.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = ViewIds.ll_comment_container;
      LinearLayout llCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCommentContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_creator;
      LinearLayout llCreator = ViewBindings.findChildViewById(rootView, id);
      if (llCreator == null) {
        break missingId;
      }

      id = ViewIds.ll_favorite_container;
      LinearLayout llFavoriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_left_info;
      LinearLayout llLeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (llLeftInfo == null) {
        break missingId;
      }

      id = ViewIds.ll_like_container;
      LinearLayout llLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLikeContainer == null) {
        break missingId;
      }

      id = ViewIds.ll_right_controller;
      LinearLayout llRightController = ViewBindings.findChildViewById(rootView, id);
      if (llRightController == null) {
        break missingId;
      }

      id = ViewIds.ll_share_container;
      LinearLayout llShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (llShareContainer == null) {
        break missingId;
      }

      id = ViewIds.lottie_favorite;
      LottieAnimationView lottieFavorite = ViewBindings.findChildViewById(rootView, id);
      if (lottieFavorite == null) {
        break missingId;
      }

      id = ViewIds.lottie_like;
      LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, id);
      if (lottieLike == null) {
        break missingId;
      }

      id = ViewIds.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_favorite_count;
      TextView tvFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteCount == null) {
        break missingId;
      }

      id = ViewIds.tv_in_trial;
      TextView tvInTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvInTrial == null) {
        break missingId;
      }

      id = ViewIds.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = ViewIds.tv_share_count;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      // The lookup searches only under this root, so the tv_title id can also be used by other
      // layouts without clashing.
      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_bottom_mask;
      View vBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (vBottomMask == null) {
        break missingId;
      }

      id = ViewIds.v_creator_avatar;
      AvatarImageView vCreatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vCreatorAvatar == null) {
        break missingId;
      }

      id = ViewIds.v_like_group;
      LikeGroupView vLikeGroup = ViewBindings.findChildViewById(rootView, id);
      if (vLikeGroup == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup has succeeded, and a root of another
      // type throws ClassCastException here. Many parameters share a type, so swapped arguments
      // would still compile; the order must match the constructor exactly.
      return new FeedCarouseViewControllerBinding((RelativeLayout) rootView, danmakuView, ivComment,
          ivFavorite, ivLike, ivShare, ivWatermark, llCommentContainer, llCreator,
          llFavoriteContainer, llLeftInfo, llLikeContainer, llRightController, llShareContainer,
          lottieFavorite, lottieLike, tvCommentCount, tvDesc, tvFavoriteCount, tvInTrial,
          tvLikeCount, tvShareCount, tvTitle, vBottomMask, vCreatorAvatar, vLikeGroup);
    }
    // For example, if lottie_like is absent, the fourteen lookups before it succeed and id equals
    // ViewIds.lottie_like when the break runs, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This is the only inflate overload here, so callers always supply a parent, which may be null,
   * and an attach flag.
   */
  @NonNull
  public static FeedCarouseViewControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1760195597")) {
      return (FeedCarouseViewControllerBinding) ipChange.ipc$dispatch("-1760195597",
          new Object[]{inflater, parent, attachToParent});
    }
    // The view is inflated without attaching so that the returned view is the layout's root. The
    // parent is passed only to generate layout params.
    View root = inflater.inflate(LayoutIds.feed_carouse_view_controller, parent, false);
    // Attaching is done by hand; a null parent with attachToParent true throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The new tree goes through the same id checks as a view bound directly.
    return bind(root);
  }
}
