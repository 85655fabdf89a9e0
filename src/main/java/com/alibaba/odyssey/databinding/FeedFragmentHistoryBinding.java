/*
 * Wraps the inflated history-feed layout, a FrameLayout root with six required child views, in an
 * object whose final fields give typed access to those children. Both inflate overloads end in
 * bind, which looks up each child in a fixed order and builds the object only if all of them are
 * found. getRoot returns the FrameLayout passed to the constructor. Each public method first asks
 * AndroidInstantRuntime.support whether the static $ipChange handles its string key. If it does,
 * the method returns what ipChange.ipc$dispatch returns instead of running its own body.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.odyssey.view.FeedEmptyView;
import com.alibaba.odyssey.view.FlingSpeedRecyclerView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public final class FeedFragmentHistoryBinding implements ViewBinding {

  private static transient IpChange $ipChange;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final FlingSpeedRecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvTimeTip;

  @NonNull
  public final FeedEmptyView vEmpty;

  /**
   * Stores the views as given, without checking them; in this file, bind is the path that makes
   * sure none of them is null.
   */
  public FeedFragmentHistoryBinding(@NonNull FrameLayout rootLayout, @NonNull final TextView backBtn,
      @NonNull final ImageView ivLoading, @NonNull final FlingSpeedRecyclerView recyclerview,
      @NonNull final RelativeLayout rlLoading, @NonNull final TextView tvTimeTip,
      @NonNull final FeedEmptyView vEmpty) {
    this.rootLayout = rootLayout;
    this.backBtn = backBtn;
    this.ivLoading = ivLoading;
    this.recyclerview = recyclerview;
    this.rlLoading = rlLoading;
    this.tvTimeTip = tvTimeTip;
    this.vEmpty = vEmpty;
  }

  @NonNull
  public static FeedFragmentHistoryBinding bind(@NonNull final View rootView) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-697818008")) {
      return (FeedFragmentHistoryBinding)ipChange.ipc$dispatch("-697818008", new Object[]{rootView});
    }
    // Holds the id of the last looked-up view, reported if that view is missing
    int id = ViewIds.back_btn;
    // Lookups stop at the first missing view, so once one fails the later ids are never searched.
    TextView backBtn = ViewBindings.findChildViewById(rootView, id);
    if (backBtn != null) {
      id = ViewIds.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading != null) {
        id = ViewIds.recyclerview;
        FlingSpeedRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
        if (recyclerview != null) {
          id = ViewIds.rl_loading;
          RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
          if (rlLoading != null) {
            id = ViewIds.tv_time_tip;
            TextView tvTimeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeTip != null) {
              id = ViewIds.v_empty;
              FeedEmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
              if (vEmpty != null) {
                // The root is cast to FrameLayout only after all six children are found, so a root
                // of another type passes every lookup and then fails here with ClassCastException.
                return new FeedFragmentHistoryBinding((FrameLayout) rootView, backBtn, ivLoading, recyclerview,
                    rlLoading, tvTimeTip, vEmpty);
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; for example, if recyclerview is absent, id still
    // holds ViewIds.recyclerview, and that resource name goes into the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FeedFragmentHistoryBinding inflate(@NonNull final LayoutInflater inflater) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1753144574")) {
      return (FeedFragmentHistoryBinding)ipChange.ipc$dispatch("1753144574", new Object[]{inflater});
    }
    // A null parent means the inflated root gets no layout params from any parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedFragmentHistoryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1377511841")) {
      return (FeedFragmentHistoryBinding)ipChange.ipc$dispatch("1377511841", new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here, so parent only supplies layout params; attaching is done
    // separately below.
    View root = inflater.inflate(LayoutIds.feed_fragment_history, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1927193380")) {
      return (FrameLayout)ipChange.ipc$dispatch("1927193380", new Object[]{this});
    }
    // Returns the same FrameLayout that bind cast from its rootView.
    return rootLayout;
  }
}
