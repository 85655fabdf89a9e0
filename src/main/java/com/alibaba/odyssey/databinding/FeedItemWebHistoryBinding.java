/*
 * Holds the cover image and content container of the feed_item_web_history layout and inflates
 * that layout through the data binding library. A call without a component adds DataBindingUtil's
 * default and forwards to the overload that passes LayoutIds.feed_item_web_history, the parent and
 * attachToRoot to ViewDataBinding.inflateInternal. Both overloads first offer their arguments to
 * the $ipChange hook.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.dingtalkui.widget.common.RoundedImageView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;

//@formatter:off
public abstract class FeedItemWebHistoryBinding extends ViewDataBinding {
  private static transient IpChange $ipChange;
  @NonNull
  public final RoundedImageView cover;
  @NonNull
  public final RelativeLayout content;

  /**
   * Subclasses must supply cover first and content second, whatever slots those views occupy.
   */
  public FeedItemWebHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView cover, RelativeLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.content = content;
  }

  @NonNull
  public static FeedItemWebHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"-1166859513")){
      // Boxes attachToRoot as a Boolean so the hook receives all three arguments in one Object
      // array.
      return (FeedItemWebHistoryBinding) ipChange.ipc$dispatch("-1166859513",new Object[]{inflater,root,Boolean.valueOf(attachToRoot)});
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedItemWebHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"1919358051")){
      return (FeedItemWebHistoryBinding) ipChange.ipc$dispatch("1919358051",new Object[]{inflater,root,Boolean.valueOf(attachToRoot),component});
    }
    return ViewDataBinding.<FeedItemWebHistoryBinding>inflateInternal(inflater, LayoutIds.feed_item_web_history, root, attachToRoot, component);
  }
}
//@formatter:on
