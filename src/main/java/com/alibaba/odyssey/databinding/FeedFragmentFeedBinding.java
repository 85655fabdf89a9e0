/*
 * Declares the data-binding base for the feed_fragment_feed layout: seventeen public view fields
 * and static factories that inflate the layout. The fields are filled through the constructor by a
 * concrete subclass, which receives the views from the data-binding runtime. inflate without a
 * component uses DataBindingUtil's default component and passes it to the deprecated overload.
 * That overload calls ViewDataBinding.inflateInternal with no parent and no attachment, and the
 * runtime returns the concrete binding for the layout. Both factories can be redirected by the
 * static $ipChange hook when AndroidInstantRuntime.support accepts their key.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.odyssey.view.FeedEmptyView;
import com.alibaba.odyssey.view.NestedScrollableHost;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;

public abstract class FeedFragmentFeedBinding extends ViewDataBinding {
    /**
     * Checked by both inflate overloads before their normal body; a match sends the call to
     * ipc$dispatch.
     */
    private static transient IpChange $ipChange;

    @NonNull
    public final View bottomCover;

    @NonNull
    public final IconFontTextView closeSessionIcon;

    /**
     * Custom view class from the odyssey view package, bound like the standard widgets.
     */
    @NonNull
    public final FeedEmptyView emptyView;

    @NonNull
    public final RecyclerView feedList;

    @NonNull
    public final ImageView loadingIcon;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final IconFontTextView pullDownIcon;

    @NonNull
    public final LinearLayout pullDownContainer;

    @NonNull
    public final TextView pullDownText;

    @NonNull
    public final IconFontTextView pullUpIcon;

    @NonNull
    public final LinearLayout pullUpContainer;

    @NonNull
    public final TextView pullUpText;

    @NonNull
    public final SeekBar seekBar;

    /**
     * Custom NestedScrollableHost; its position relative to feedList comes from the layout, not
     * from this class.
     */
    @NonNull
    public final NestedScrollableHost sessionScrollableHost;

    @NonNull
    public final View topCover;

    @NonNull
    public final View topMask;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * _localFieldCount tells the runtime how many observable fields it tracks. The view parameters
     * are in a different order from the field declarations, so subclasses must match them by
     * position.
     */
    public FeedFragmentFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   IconFontTextView closeSessionIcon, IconFontTextView pullDownIcon,
                                   IconFontTextView pullUpIcon, ImageView loadingIcon,
                                   LinearLayout pullDownContainer, LinearLayout pullUpContainer,
                                   RelativeLayout loadingLayout,
                                   RecyclerView feedList, NestedScrollableHost sessionScrollableHost,
                                   TextView pullDownText, TextView pullUpText, View bottomCover,
                                   FeedEmptyView emptyView, SeekBar seekBar,
                                   View topCover, View topMask, ViewPager2 viewPager) {
        // The runtime keeps the component and root view, and allocates tracking for
        // _localFieldCount observable fields, before the views are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeSessionIcon = closeSessionIcon;
        this.pullDownIcon = pullDownIcon;
        this.pullUpIcon = pullUpIcon;
        this.loadingIcon = loadingIcon;
        this.pullDownContainer = pullDownContainer;
        this.pullUpContainer = pullUpContainer;
        this.loadingLayout = loadingLayout;
        this.feedList = feedList;
        this.sessionScrollableHost = sessionScrollableHost;
        this.pullDownText = pullDownText;
        this.pullUpText = pullUpText;
        this.bottomCover = bottomCover;
        this.emptyView = emptyView;
        this.seekBar = seekBar;
        this.topCover = topCover;
        this.topMask = topMask;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FeedFragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1075342038")) {
            return (FeedFragmentFeedBinding) ipChange.ipc$dispatch("1075342038", new Object[]{inflater});
        }
        // Uses the component set globally through DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes component on untyped; inflateInternal hands it to the data-binding runtime as the
     * binding component.
     */
    @Deprecated
    @NonNull
    public static FeedFragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1452026318")) {
            return (FeedFragmentFeedBinding) ipChange.ipc$dispatch("-1452026318", new Object[]{inflater, component});
        }
        // A null parent with false means the root has no container layout params and is not
        // attached. The caller adds it to a view tree itself.
        return ViewDataBinding.<FeedFragmentFeedBinding>inflateInternal(inflater, LayoutIds.feed_fragment_feed, null,
                false, component);
    }
}
