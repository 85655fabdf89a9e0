/*
 * Gives typed access to the home-feed layout: a RelativeLayout root plus seventeen descendants
 * that bind looks up by id, every one of them required. Both inflate overloads inflate that layout
 * and pass its root to bind. bind either builds the object or throws an error naming the first id
 * it could not find. The root is held twice, in rootLayout and in rlRoot, and getRoot returns it.
 * Each public method first checks AndroidInstantRuntime.support for the static $ipChange and a
 * string key. When that returns true, ipChange.ipc$dispatch answers the call instead of the
 * method's own body.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.odyssey.view.OdysseyHomeHeader;
import com.alibaba.odyssey.view.WorkFeedsSnapHeaderView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public final class FeedFragmentOdysseyBinding implements ViewBinding {

  private static transient IpChange $ipChange;

  @NonNull
  public final IconFontTextView iftCalendar;

  @NonNull
  public final IconFontTextView iftDebug;

  @NonNull
  public final IconFontTextView iftLearnBack;

  @NonNull
  public final IconFontTextView iftMore;

  @NonNull
  public final IconFontTextView iftMute;

  @NonNull
  public final IconFontTextView iftSearch;

  @NonNull
  public final LinearLayout llLearn;

  @NonNull
  public final LinearLayout llRightContainer;

  @NonNull
  public final LinearLayout llWork;

  @NonNull
  public final LottieAnimationView lottieLearnLoading;

  @NonNull
  public final LottieAnimationView lottieWorkLoading;

  @NonNull
  public final ViewPager2 mainViewPage2;

  /**
   * When built by bind, this is the same object as rlRoot, because bind passes rlRoot for both
   * parameters.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rlLeftContainer;

  /**
   * Holds the root view itself, not a child found by id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvLearn;

  @NonNull
  public final TextView tvWork;

  @NonNull
  public final OdysseyHomeHeader vEfficiencyHeader;

  @NonNull
  public final WorkFeedsSnapHeaderView vWorkFeedsSnapHeader;

  /**
   * The parameter order differs from the field order: rlRoot comes before rlLeftContainer here.
   * Both are RelativeLayout, so swapped arguments would still compile; callers must follow this
   * list, not the field list.
   */
  public FeedFragmentOdysseyBinding(@NonNull RelativeLayout rootLayout,
      @NonNull final IconFontTextView iftCalendar, @NonNull final IconFontTextView iftDebug,
      @NonNull final IconFontTextView iftLearnBack, @NonNull final IconFontTextView iftMore,
      @NonNull final IconFontTextView iftMute, @NonNull final IconFontTextView iftSearch,
      @NonNull final LinearLayout llLearn, @NonNull final LinearLayout llRightContainer,
      @NonNull final LinearLayout llWork, @NonNull final LottieAnimationView lottieLearnLoading,
      @NonNull final LottieAnimationView lottieWorkLoading,
      @NonNull final ViewPager2 mainViewPage2, @NonNull final RelativeLayout rlRoot,
      @NonNull final RelativeLayout rlLeftContainer, @NonNull final TextView tvLearn,
      @NonNull final TextView tvWork,
      @NonNull final OdysseyHomeHeader vEfficiencyHeader,
      @NonNull final WorkFeedsSnapHeaderView vWorkFeedsSnapHeader) {
    this.rootLayout = rootLayout;
    this.iftCalendar = iftCalendar;
    this.iftDebug = iftDebug;
    this.iftLearnBack = iftLearnBack;
    this.iftMore = iftMore;
    this.iftMute = iftMute;
    this.iftSearch = iftSearch;
    this.llLearn = llLearn;
    this.llRightContainer = llRightContainer;
    this.llWork = llWork;
    this.lottieLearnLoading = lottieLearnLoading;
    this.lottieWorkLoading = lottieWorkLoading;
    this.mainViewPage2 = mainViewPage2;
    this.rlRoot = rlRoot;
    this.rlLeftContainer = rlLeftContainer;
    this.tvLearn = tvLearn;
    this.tvWork = tvWork;
    this.vEfficiencyHeader = vEfficiencyHeader;
    this.vWorkFeedsSnapHeader = vWorkFeedsSnapHeader;
  }

  @NonNull
  public static FeedFragmentOdysseyBinding bind(@NonNull final View rootView) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2068751600")) {
      return (FeedFragmentOdysseyBinding)ipChange.ipc$dispatch("2068751600", new Object[]{rootView});
    }
    // Holds the id of the last looked-up view, reported if that view is missing
    int id = ViewIds.ift_calendar;
    // Lookups run in this fixed order and stop at the first null, so when several views are absent
    // the error names only the earliest one. For example, with both ift_more and tv_work missing,
    // the message names ift_more.
    IconFontTextView iftCalendar = ViewBindings.findChildViewById(rootView, id);
    if (iftCalendar != null) {
      id = ViewIds.ift_debug;
      IconFontTextView iftDebug = ViewBindings.findChildViewById(rootView, id);
      if (iftDebug != null) {
        id = ViewIds.ift_learn_back;
        IconFontTextView iftLearnBack = ViewBindings.findChildViewById(rootView, id);
        if (iftLearnBack != null) {
          id = ViewIds.ift_more;
          IconFontTextView iftMore = ViewBindings.findChildViewById(rootView, id);
          if (iftMore != null) {
            id = ViewIds.ift_mute;
            IconFontTextView iftMute = ViewBindings.findChildViewById(rootView, id);
            if (iftMute != null) {
              id = ViewIds.ift_search;
              IconFontTextView iftSearch = ViewBindings.findChildViewById(rootView, id);
              if (iftSearch != null) {
                id = ViewIds.ll_learn;
                LinearLayout llLearn = ViewBindings.findChildViewById(rootView, id);
                if (llLearn != null) {
                  id = ViewIds.ll_right_container;
                  LinearLayout llRightContainer = ViewBindings.findChildViewById(rootView, id);
                  if (llRightContainer != null) {
                    id = ViewIds.ll_work;
                    LinearLayout llWork = ViewBindings.findChildViewById(rootView, id);
                    if (llWork != null) {
                      id = ViewIds.lottie_learn_loading;
                      LottieAnimationView lottieLearnLoading = ViewBindings.findChildViewById(rootView, id);
                      if (lottieLearnLoading != null) {
                        id = ViewIds.lottie_work_loading;
                        LottieAnimationView lottieWorkLoading = ViewBindings.findChildViewById(rootView, id);
                        if (lottieWorkLoading != null) {
                          id = ViewIds.main_viewPage2;
                          ViewPager2 mainViewPage2 = ViewBindings.findChildViewById(rootView, id);
                          if (mainViewPage2 != null) {
                            // This cast comes after mainViewPage2 is found, so a root that is not
                            // a RelativeLayout throws ClassCastException only when all twelve
                            // earlier lookups succeeded; otherwise the missing-view error comes
                            // first.
                            RelativeLayout rlRoot = (RelativeLayout) rootView;
                            // The root needs no lookup, so id is not updated for rlRoot and moves
                            // straight on to the next child.
                            id = ViewIds.rl_left_container;
                            RelativeLayout rlLeftContainer = ViewBindings.findChildViewById(rootView, id);
                            if (rlLeftContainer != null) {
                              id = ViewIds.tv_learn;
                              TextView tvLearn = ViewBindings.findChildViewById(rootView, id);
                              if (tvLearn != null) {
                                id = ViewIds.tv_work;
                                TextView tvWork = ViewBindings.findChildViewById(rootView, id);
                                if (tvWork != null) {
                                  id = ViewIds.v_efficiency_header;
                                  OdysseyHomeHeader vEfficiencyHeader = ViewBindings.findChildViewById(rootView, id);
                                  if (vEfficiencyHeader != null) {
                                    id = ViewIds.v_work_feeds_snap_header;
                                    WorkFeedsSnapHeaderView vWorkFeedsSnapHeader =
                                        ViewBindings.findChildViewById(rootView, id);
                                    if (vWorkFeedsSnapHeader != null) {
                                      // rlRoot is passed twice, once as the root and once as the
                                      // rlRoot field, so both fields refer to the same view.
                                      return new FeedFragmentOdysseyBinding(rlRoot, iftCalendar, iftDebug,
                                          iftLearnBack, iftMore, iftMute, iftSearch, llLearn, llRightContainer,
                                          llWork, lottieLearnLoading, lottieWorkLoading, mainViewPage2, rlRoot,
                                          rlLeftContainer, tvLearn, tvWork, vEfficiencyHeader, vWorkFeedsSnapHeader);
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // If id has no resource name, getResourceName throws Resources.NotFoundException, and that
    // exception replaces the NullPointerException below.
    String resourceName = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException even though nothing null is dereferenced, so
    // callers handling a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FeedFragmentOdysseyBinding inflate(@NonNull final LayoutInflater inflater) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1454111106")) {
      return (FeedFragmentOdysseyBinding)ipChange.ipc$dispatch("-1454111106", new Object[]{inflater});
    }
    // Inflates without a parent, so the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedFragmentOdysseyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1001617193")) {
      return (FeedFragmentOdysseyBinding)ipChange.ipc$dispatch("1001617193", new Object[]{inflater, parent, attachToParent});
    }
    // attachToRoot is always false here; with a non-null parent, the inflater still uses that
    // parent to create layout params for the root.
    View root = inflater.inflate(LayoutIds.feed_fragment_odyssey, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; if attachToParent is true and parent is null,
      // this call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after the root has already been added to parent, so a missing view throws while
    // the root stays attached.
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-890003039")) {
      return (RelativeLayout)ipChange.ipc$dispatch("-890003039", new Object[]{this});
    }
    // Returns the constructor's rootLayout argument, which bind sets to the same view as rlRoot.
    return rootLayout;
  }
}
