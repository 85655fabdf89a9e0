/*
 * Holds the WebViewContainer of the feed_item_web layout and inflates that layout through the data
 * binding library. The three-argument inflate supplies DataBindingUtil's default component to the
 * four-argument form. That form passes LayoutIds.feed_item_web to ViewDataBinding.inflateInternal
 * and returns the result as this type.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alibaba.odyssey.view.WebViewContainer;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;

//@formatter:off
public abstract class FeedItemWebBinding extends ViewDataBinding {
  /**
   * Hook checked first in each static method; when AndroidInstantRuntime.support accepts the
   * method's key, ipc$dispatch receives the boxed arguments and its result is returned instead of
   * the body.
   */
  private static transient IpChange $ipChange;
  @NonNull
  public final WebViewContainer webContainer;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields; subclasses pass 0.
   */
  public FeedItemWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebViewContainer webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webContainer = webContainer;
  }

  @NonNull
  public static FeedItemWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"-1111618981")){
      return (FeedItemWebBinding) ipChange.ipc$dispatch("-1111618981",new Object[]{inflater,root,Boolean.valueOf(attachToRoot)});
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedItemWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"2048513023")){
      return (FeedItemWebBinding) ipChange.ipc$dispatch("2048513023",new Object[]{inflater,root,Boolean.valueOf(attachToRoot),component});
    }
    return ViewDataBinding.<FeedItemWebBinding>inflateInternal(inflater, LayoutIds.feed_item_web, root, attachToRoot, component);
  }
}
//@formatter:on
