/*
 * Wraps the inflated feed_activity_favorite layout, whose root is a ConstraintLayout, and exposes
 * its child views as final fields so callers never look them up by id. The inflate overloads
 * inflate the layout unattached, optionally add it to the given parent, then pass the root to
 * bind. bind resolves each required child by id and throws a NullPointerException naming the first
 * id it cannot find. Each public method first checks the static $ipChange hook and, if the hook
 * reports support for that method's key, returns the hook's result instead.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.odyssey.view.FeedEmptyView;
import com.alibaba.odyssey.view.FeedLoadingView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public final class FeedActivityFavoriteBinding implements ViewBinding {
  // Hot-patch hook; when set, calls are dispatched to the patched implementation.
  private static transient IpChange $ipChange;

  /**
   * Root of the bound hierarchy and the value returned by getRoot; it is filled only by casting
   * the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvSearch;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final IconFontTextView iftBack;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final View tabIndicator;

  @NonNull
  public final TextView tvTabFavorite;

  @NonNull
  public final TextView tvTabRecommend;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FeedEmptyView vEmpty;

  @NonNull
  public final FeedLoadingView vLoading;

  public FeedActivityFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvSearch,
      @NonNull ConstraintLayout main, @NonNull IconFontTextView iftBack,
      @NonNull LinearLayout llHeader, @NonNull RelativeLayout rlLoading,
      @NonNull RecyclerView rvContent, @NonNull View tabIndicator, @NonNull TextView tvTabFavorite,
      @NonNull TextView tvTabRecommend, @NonNull TextView tvTitle, @NonNull FeedEmptyView vEmpty,
      @NonNull FeedLoadingView vLoading) {
    // The constructor only stores references. The @NonNull annotations are not checked at runtime,
    // so bind is the path that guarantees every field is non-null.
    this.rootView = rootView;
    this.cvSearch = cvSearch;
    this.main = main;
    this.iftBack = iftBack;
    this.llHeader = llHeader;
    this.rlLoading = rlLoading;
    this.rvContent = rvContent;
    this.tabIndicator = tabIndicator;
    this.tvTabFavorite = tvTabFavorite;
    this.tvTabRecommend = tvTabRecommend;
    this.tvTitle = tvTitle;
    this.vEmpty = vEmpty;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Reads the static hook once into a local, so the support check and the dispatch both use the
    // same instance.
    IpChange ipChange = $ipChange;
    // When the hook supports this method's key, its dispatched result is returned and the normal
    // body is skipped.
    if (AndroidInstantRuntime.support(ipChange, "-71993757")) {
      return (ConstraintLayout) ipChange.ipc$dispatch("-71993757", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FeedActivityFavoriteBinding bind(@NonNull View rootView) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "188106720")) {
      return (FeedActivityFavoriteBinding) ipChange.ipc$dispatch("188106720",
          new Object[]{rootView});
    }
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. Reaching the
    // return means all eleven looked-up children exist.
    missingId: {
      id = ViewIds.cv_search;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after the cv_search lookup has succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = ViewIds.ift_back;
      IconFontTextView iftBack = ViewBindings.findChildViewById(rootView, id);
      if (iftBack == null) {
        break missingId;
      }

      id = ViewIds.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = ViewIds.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = ViewIds.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = ViewIds.tab_indicator;
      View tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_favorite;
      TextView tvTabFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvTabFavorite == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_recommend;
      TextView tvTabRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRecommend == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_empty;
      FeedEmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = ViewIds.v_loading;
      FeedLoadingView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      return new FeedActivityFavoriteBinding((ConstraintLayout) rootView, cvSearch, main, iftBack,
          llHeader, rlLoading, rvContent, tabIndicator, tvTabFavorite, tvTabRecommend, tvTitle,
          vEmpty, vLoading);
    }
    // For example, if tv_title is absent, id still equals ViewIds.tv_title when the break runs, so
    // the message names that resource. getResourceName itself throws if the id has no resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FeedActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1709972944")) {
      return (FeedActivityFavoriteBinding) ipChange.ipc$dispatch("1709972944",
          new Object[]{inflater});
    }
    // Delegates with no parent and no attaching, so the root gets no layout params generated from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "534347783")) {
      return (FeedActivityFavoriteBinding) ipChange.ipc$dispatch("534347783",
          new Object[]{inflater, parent, attachToParent});
    }
    // Inflation never attaches the view itself, so the returned view is this layout's own root
    // rather than the parent. The parent is still passed so that layout params are generated
    // against it.
    View root = inflater.inflate(LayoutIds.feed_activity_favorite, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout that lacks a required id fails here.
    return bind(root);
  }
}
