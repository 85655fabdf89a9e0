/*
 * Wraps the like-group layout, a LinearLayout root with a FrameLayout and a TextView beneath it,
 * in a holder with typed fields. inflate builds the layout unattached, optionally adds it to the
 * parent, then calls bind, which looks up both children by id and throws naming the first one
 * absent. Each method first offers its call to the instant-patch runtime and returns the patch's
 * result when one is installed.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public final class FeedLikeGroupBinding implements ViewBinding {
  // Set by the instant-patch runtime; when present, calls are dispatched to the patch.
  private static transient IpChange $ipChange;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAvatarGroup;

  @NonNull
  public final TextView tvDescribe;

  public FeedLikeGroupBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAvatarGroup,
      @NonNull TextView tvDescribe) {
    this.rootView = rootView;
    this.flAvatarGroup = flAvatarGroup;
    this.tvDescribe = tvDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1493907304")) {
      return (LinearLayout) change.ipc$dispatch("1493907304", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FeedLikeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1039238505")) {
      return (FeedLikeGroupBinding) change.ipc$dispatch("1039238505",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving attachment to the flag below; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(LayoutIds.feed_like_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedLikeGroupBinding bind(@NonNull View rootView) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-2061540240")) {
      return (FeedLikeGroupBinding) change.ipc$dispatch("-2061540240", new Object[]{rootView});
    }
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is updated before each lookup so that, on the break, it names the view that was not
    // found; if flAvatarGroup is missing, tvDescribe is never searched.
    missingId: {
      id = ViewIds.fl_avatar_group;
      FrameLayout flAvatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarGroup == null) {
        break missingId;
      }

      id = ViewIds.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root View passed to bind
      // throws ClassCastException here, after both lookups have succeeded.
      return new FeedLikeGroupBinding((LinearLayout) rootView, flAvatarGroup, tvDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
