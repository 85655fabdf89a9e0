/*
 * Holds the VideoControllerView reference for the feed_item_video layout and inflates that layout
 * through the data binding library. Both inflate overloads first offer the call to the hook in
 * $ipChange. Without a hook, the three-argument form adds the default binding component, and the
 * four-argument form passes LayoutIds.feed_item_video to ViewDataBinding.inflateInternal and
 * returns the binding it creates, cast to this type.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alibaba.odyssey.view.VideoControllerView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;

//@formatter:off
public abstract class FeedItemVideoBinding extends ViewDataBinding {
  /**
   * Hook checked at the start of each static method; while AndroidInstantRuntime.support rejects a
   * method's key, that method's normal body runs.
   */
  private static transient IpChange $ipChange;
  @NonNull
  public final VideoControllerView controller;

  public FeedItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoControllerView controller) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controller = controller;
  }

  @NonNull
  public static FeedItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"-1925593751")){
      return (FeedItemVideoBinding) ipChange.ipc$dispatch("-1925593751",new Object[]{inflater,root,Boolean.valueOf(attachToRoot)});
    }
    // Supplies whatever component DataBindingUtil.setDefaultComponent last stored, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"1985370701")){
      return (FeedItemVideoBinding) ipChange.ipc$dispatch("1985370701",new Object[]{inflater,root,Boolean.valueOf(attachToRoot),component});
    }
    return ViewDataBinding.<FeedItemVideoBinding>inflateInternal(inflater, LayoutIds.feed_item_video, root, attachToRoot, component);
  }
}
//@formatter:on
