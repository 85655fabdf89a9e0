/*
 * Binds the feed_activity_sub_feed layout, whose root is a FrameLayout that also serves as its
 * only exposed container. bind just null-checks and casts the given view. The inflate overloads
 * inflate unattached, add the root to the parent when requested, and then call bind. Before its
 * own body, each public method defers to the static $ipChange hook whenever that hook reports
 * support for the method's key.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;

public final class FeedActivitySubFeedBinding implements ViewBinding {
  // Hot-patch hook; when set, calls are dispatched to the patched implementation.
  private static transient IpChange $ipChange;

  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the root itself, not a descendant; bind fills both fields from one cast.
   */
  @NonNull
  public final FrameLayout flContainer;

  public FeedActivitySubFeedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1585952175")) {
      return (FrameLayout) ipChange.ipc$dispatch("1585952175", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FeedActivitySubFeedBinding bind(@NonNull View rootView) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1284352066")) {
      return (FeedActivitySubFeedBinding) ipChange.ipc$dispatch("-1284352066",
          new Object[]{rootView});
    }
    // Without this check a null root would fail only at the later cast-free construction. Here it
    // fails immediately, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than FrameLayout throws ClassCastException at this cast.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new FeedActivitySubFeedBinding((FrameLayout) rootView, flContainer);
  }

  @NonNull
  public static FeedActivitySubFeedBinding inflate(@NonNull LayoutInflater inflater) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-905172706")) {
      return (FeedActivitySubFeedBinding) ipChange.ipc$dispatch("-905172706",
          new Object[]{inflater});
    }
    // Uses a null parent with no attaching, so no parent-based layout params are generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedActivitySubFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1100505929")) {
      return (FeedActivitySubFeedBinding) ipChange.ipc$dispatch("-1100505929",
          new Object[]{inflater, parent, attachToParent});
    }
    // The third argument is always false, so the returned view is the layout's root. Attaching is
    // done by addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(LayoutIds.feed_activity_sub_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
