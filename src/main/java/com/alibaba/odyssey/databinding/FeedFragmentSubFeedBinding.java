/*
 * Declares typed view fields for the sub-feed layout for the data binding library, and leaves the
 * binding logic to the concrete subclass. Its static inflate methods hand the layout id to
 * ViewDataBinding.inflateInternal, which builds the concrete binding and returns it cast to this
 * type. Each static method first lets $ipChange answer the call through ipc$dispatch when
 * AndroidInstantRuntime.support returns true for its string key.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.odyssey.view.FeedEmptyView;
import com.alibaba.odyssey.view.FeedLoadingView;
import com.alibaba.odyssey.view.OdysseyBottomBar;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;

/**
 * Being abstract, instances come from the data binding library rather than from new; the
 * constructor fills every field once, and none is reassigned.
 */
public abstract class FeedFragmentSubFeedBinding extends ViewDataBinding {

  private static transient IpChange $ipChange;

  @NonNull
  public final IconFontTextView iftBack;

  @NonNull
  public final IconFontTextView iftMute;

  @NonNull
  public final IconFontTextView iftPullDownTips;

  @NonNull
  public final IconFontTextView iftPullUpTips;

  @NonNull
  public final LinearLayout llPullDownTips;

  @NonNull
  public final LinearLayout llPullUpTips;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvPullDownTips;

  @NonNull
  public final TextView tvPullUpTips;

  @NonNull
  public final TextView tvTimeTip;

  @NonNull
  public final OdysseyBottomBar vBottomBar;

  @NonNull
  public final FeedEmptyView vEmpty;

  @NonNull
  public final FeedLoadingView vLoading;

  @NonNull
  public final SeekBar vSeekbar;

  @NonNull
  public final View vTopMask;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it goes straight
   * to ViewDataBinding. The view arguments are stored as given, without null checks.
   */
  public FeedFragmentSubFeedBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final IconFontTextView iftBack,
      final IconFontTextView iftMute, final IconFontTextView iftPullDownTips,
      final IconFontTextView iftPullUpTips, final LinearLayout llPullDownTips,
      final LinearLayout llPullUpTips, final RelativeLayout rlBottomBar,
      final RelativeLayout rlLoading, final LinearLayout topContainer,
      final TextView tvPullDownTips, final TextView tvPullUpTips, final TextView tvTimeTip,
      final OdysseyBottomBar vBottomBar, final FeedEmptyView vEmpty,
      final FeedLoadingView vLoading, final SeekBar vSeekbar, final View vTopMask,
      final ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iftBack = iftBack;
    this.iftMute = iftMute;
    this.iftPullDownTips = iftPullDownTips;
    this.iftPullUpTips = iftPullUpTips;
    this.llPullDownTips = llPullDownTips;
    this.llPullUpTips = llPullUpTips;
    this.rlBottomBar = rlBottomBar;
    this.rlLoading = rlLoading;
    this.topContainer = topContainer;
    this.tvPullDownTips = tvPullDownTips;
    this.tvPullUpTips = tvPullUpTips;
    this.tvTimeTip = tvTimeTip;
    this.vBottomBar = vBottomBar;
    this.vEmpty = vEmpty;
    this.vLoading = vLoading;
    this.vSeekbar = vSeekbar;
    this.vTopMask = vTopMask;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static FeedFragmentSubFeedBinding inflate(@NonNull final LayoutInflater inflater) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2120869054")) {
      return (FeedFragmentSubFeedBinding)ipChange.ipc$dispatch("2120869054", new Object[]{inflater});
    }
    // Uses the process-wide default component from DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedFragmentSubFeedBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1806528738")) {
      return (FeedFragmentSubFeedBinding)ipChange.ipc$dispatch("1806528738", new Object[]{inflater, component});
    }
    // Always inflates with a null parent and attachToRoot false, so the returned binding's root is
    // detached and has no parent layout params; the caller must add it to a container.
    return ViewDataBinding.<FeedFragmentSubFeedBinding>inflateInternal(inflater, LayoutIds.feed_fragment_sub_feed, null, false, component);
  }
}
