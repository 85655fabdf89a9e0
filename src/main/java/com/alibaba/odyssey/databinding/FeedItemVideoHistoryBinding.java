/*
 * Holds references to the six named views of the feed_item_video_history layout: a rounded cover
 * image, a LinearLayout, two TextViews, a plain View and the content RelativeLayout. It inflates
 * that layout through the data binding library. The three-argument inflate adds DataBindingUtil's
 * default component and calls the four-argument form, which passes
 * LayoutIds.feed_item_video_history to ViewDataBinding.inflateInternal. Each inflate first hands
 * its arguments to the $ipChange hook when AndroidInstantRuntime reports support for its key.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.dingtalkui.widget.common.RoundedImageView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;

//@formatter:off
public abstract class FeedItemVideoHistoryBinding extends ViewDataBinding {
  private static transient IpChange $ipChange;
  @NonNull
  public final RoundedImageView cover;
  @NonNull
  public final LinearLayout leftInfo;
  @NonNull
  public final TextView author;
  @NonNull
  public final TextView desc;
  @NonNull
  public final View bottomMask;
  @NonNull
  public final RelativeLayout content;

  /**
   * Fields are assigned in parameter order, so subclasses must pass the views in this order and
   * not in the order of their binding slots.
   */
  public FeedItemVideoHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView cover, LinearLayout leftInfo, TextView author, TextView desc,
      View bottomMask, RelativeLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.leftInfo = leftInfo;
    this.author = author;
    this.desc = desc;
    this.bottomMask = bottomMask;
    this.content = content;
  }

  @NonNull
  public static FeedItemVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    IpChange ipChange = $ipChange;
    // When the hook supports this key, the arguments are boxed into an Object array, with
    // attachToRoot as a Boolean, and the result of ipc$dispatch is cast and returned.
    if(AndroidInstantRuntime.support(ipChange,"1138337703")){
      return (FeedItemVideoHistoryBinding) ipChange.ipc$dispatch("1138337703",new Object[]{inflater,root,Boolean.valueOf(attachToRoot)});
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedItemVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"-988879293")){
      return (FeedItemVideoHistoryBinding) ipChange.ipc$dispatch("-988879293",new Object[]{inflater,root,Boolean.valueOf(attachToRoot),component});
    }
    return ViewDataBinding.<FeedItemVideoHistoryBinding>inflateInternal(inflater, LayoutIds.feed_item_video_history, root, attachToRoot, component);
  }
}
//@formatter:on
