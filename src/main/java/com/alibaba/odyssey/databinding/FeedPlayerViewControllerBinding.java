/*
 * Binds the player controller overlay layout into one holder of twenty-eight public final child
 * fields plus the RelativeLayout root. Among the children are action icons with count labels, two
 * LottieAnimationView instances, progress number texts, a DanmakuView, an AvatarImageView, a
 * LikeGroupView and a bottom mask. inflate creates the tree without attaching it, adds it to the
 * parent when asked and then calls bind on the new root. bind looks up all twenty-eight children
 * in one fixed sequence and either passes them to the constructor or throws with the resource name
 * of the first one missing. Each method checks the instant-patch runtime first and returns the
 * patch's result when a change is installed, in which case none of its own body runs.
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

public final class FeedPlayerViewControllerBinding implements ViewBinding {
  // Set by the instant-patch runtime; when present, calls are dispatched to the patch.
  private static transient IpChange $ipChange;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Like every child field, this is resolved once in bind and never re-queried, so a view that is
   * later removed or replaced in the tree is not reflected here.
   */
  @NonNull
  public final DanmakuView danmakuView;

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

  @NonNull
  public final LottieAnimationView lottieFavorite;

  @NonNull
  public final LottieAnimationView lottieLike;

  @NonNull
  public final TextView progressNumber;

  @NonNull
  public final LinearLayout progressNumberLayout;

  @NonNull
  public final TextView progressTotalNumber;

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
   * Declared as plain View, so the v_bottom_mask lookup accepts a view of any class carrying that
   * id.
   */
  @NonNull
  public final View vBottomMask;

  @NonNull
  public final AvatarImageView vCreatorAvatar;

  @NonNull
  public final LikeGroupView vLikeGroup;

  /**
   * Takes the root followed by the children in the alphabetical-by-id order bind uses; many
   * parameters share a type, so a swapped pair of TextView or LinearLayout arguments would still
   * compile and bind the wrong views without any error.
   */
  public FeedPlayerViewControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull DanmakuView danmakuView, @NonNull ImageView ivComment,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivLike, @NonNull ImageView ivShare,
      @NonNull ImageView ivWatermark, @NonNull LinearLayout llCommentContainer,
      @NonNull LinearLayout llCreator, @NonNull LinearLayout llFavoriteContainer,
      @NonNull LinearLayout llLeftInfo, @NonNull LinearLayout llLikeContainer,
      @NonNull LinearLayout llRightController, @NonNull LinearLayout llShareContainer,
      @NonNull LottieAnimationView lottieFavorite, @NonNull LottieAnimationView lottieLike,
      @NonNull TextView progressNumber, @NonNull LinearLayout progressNumberLayout,
      @NonNull TextView progressTotalNumber, @NonNull TextView tvCommentCount,
      @NonNull TextView tvDesc, @NonNull TextView tvFavoriteCount, @NonNull TextView tvInTrial,
      @NonNull TextView tvLikeCount, @NonNull TextView tvShareCount, @NonNull TextView tvTitle,
      @NonNull View vBottomMask, @NonNull AvatarImageView vCreatorAvatar,
      @NonNull LikeGroupView vLikeGroup) {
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
    this.progressNumber = progressNumber;
    this.progressNumberLayout = progressNumberLayout;
    this.progressTotalNumber = progressTotalNumber;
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
    IpChange change = $ipChange;
    // The patch gets this instance in the argument array and has to return a RelativeLayout, since
    // the result is cast before it is returned.
    if (AndroidInstantRuntime.support(change, "223284379")) {
      return (RelativeLayout) change.ipc$dispatch("223284379", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FeedPlayerViewControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1337433369")) {
      return (FeedPlayerViewControllerBinding) change.ipc$dispatch("-1337433369",
          new Object[]{inflater, parent, attachToParent});
    }
    // With attachToRoot false the inflater returns the layout's own RelativeLayout root, while
    // parent, when non-null, still supplies its layout params.
    View root = inflater.inflate(LayoutIds.feed_player_view_controller, parent, false);
    // When attachToParent is true, parent has to be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root rather than parent, so its RelativeLayout cast matches the layout
    // root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FeedPlayerViewControllerBinding bind(@NonNull View rootView) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-361110272")) {
      return (FeedPlayerViewControllerBinding) change.ipc$dispatch("-361110272",
          new Object[]{rootView});
    }
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Twenty-eight lookups share one id variable, each set before its search, so a break leaves
    // the failing id in place. For example, if tv_desc and v_like_group are both absent, the
    // search stops at tv_desc, the twentieth lookup, and the eight views after it are never
    // searched.
    missingId: {
      id = ViewIds.danmaku_view;
      // The generic return type makes this assignment cast to DanmakuView; a view with this id but
      // another class throws ClassCastException instead of reaching the missing-view message.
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

      // The like icon and its lottie_like and tv_like_count partners are separate ids, so each
      // must be present on its own for binding to succeed.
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
      // Both animation views are looked up as LottieAnimationView, so the layout has to use that
      // class or a subclass for these ids.
      LottieAnimationView lottieFavorite = ViewBindings.findChildViewById(rootView, id);
      if (lottieFavorite == null) {
        break missingId;
      }

      id = ViewIds.lottie_like;
      LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, id);
      if (lottieLike == null) {
        break missingId;
      }

      // progress_number and progress_number_layout are distinct ids with different declared types,
      // a TextView and a LinearLayout, so each is checked and cast separately.
      id = ViewIds.progress_number;
      TextView progressNumber = ViewBindings.findChildViewById(rootView, id);
      if (progressNumber == null) {
        break missingId;
      }

      id = ViewIds.progress_number_layout;
      LinearLayout progressNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressNumberLayout == null) {
        break missingId;
      }

      id = ViewIds.progress_total_number;
      TextView progressTotalNumber = ViewBindings.findChildViewById(rootView, id);
      if (progressTotalNumber == null) {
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

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_bottom_mask;
      // Typed as View, this lookup can fail only by absence, never by a class mismatch.
      View vBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (vBottomMask == null) {
        break missingId;
      }

      id = ViewIds.v_creator_avatar;
      // AvatarImageView and LikeGroupView come from separate packages but are cast at assignment
      // exactly like the platform widgets above.
      AvatarImageView vCreatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vCreatorAvatar == null) {
        break missingId;
      }

      id = ViewIds.v_like_group;
      LikeGroupView vLikeGroup = ViewBindings.findChildViewById(rootView, id);
      if (vLikeGroup == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a bind call on a root of any other class
      // throws ClassCastException, and does so only after every child lookup has succeeded.
      return new FeedPlayerViewControllerBinding((RelativeLayout) rootView, danmakuView, ivComment,
          ivFavorite, ivLike, ivShare, ivWatermark, llCommentContainer, llCreator,
          llFavoriteContainer, llLeftInfo, llLikeContainer, llRightController, llShareContainer,
          lottieFavorite, lottieLike, progressNumber, progressNumberLayout, progressTotalNumber,
          tvCommentCount, tvDesc, tvFavoriteCount, tvInTrial, tvLikeCount, tvShareCount, tvTitle,
          vBottomMask, vCreatorAvatar, vLikeGroup);
    }
    // Reached only by a break; getResourceName yields the package:type/entry form of the failing
    // id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
