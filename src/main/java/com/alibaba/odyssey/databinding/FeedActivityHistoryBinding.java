/*
 * Binds the feed_activity_history layout, whose root is a FrameLayout with no child views to look
 * up. bind only null-checks the root and casts it. The inflate overloads inflate the layout
 * unattached, add it to the parent when asked, and then bind it. Every public method first lets
 * the static $ipChange hook take over when the hook reports support for that method's key.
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

public final class FeedActivityHistoryBinding implements ViewBinding {
  // Hot-patch hook; when set, calls are dispatched to the patched implementation.
  private static transient IpChange $ipChange;

  @NonNull
  public final FrameLayout rootView;

  /**
   * The same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final FrameLayout flContainer;

  public FeedActivityHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1656550459")) {
      return (FrameLayout) ipChange.ipc$dispatch("-1656550459", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FeedActivityHistoryBinding bind(@NonNull View rootView) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-942677910")) {
      return (FeedActivityHistoryBinding) ipChange.ipc$dispatch("-942677910",
          new Object[]{rootView});
    }
    // An explicit null check is needed because no child lookup runs here that would fail first.
    // The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a FrameLayout.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new FeedActivityHistoryBinding((FrameLayout) rootView, flContainer);
  }

  @NonNull
  public static FeedActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1272897186")) {
      return (FeedActivityHistoryBinding) ipChange.ipc$dispatch("-1272897186",
          new Object[]{inflater});
    }
    // Passes a null parent and false, so the root is left unattached and gets no layout params
    // generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "509404387")) {
      return (FeedActivityHistoryBinding) ipChange.ipc$dispatch("509404387",
          new Object[]{inflater, parent, attachToParent});
    }
    // The view is inflated unattached and added afterwards, so the returned root is this layout's
    // root. parent still supplies layout params, and a null parent combined with attachToParent
    // true fails at addView.
    View root = inflater.inflate(LayoutIds.feed_activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
