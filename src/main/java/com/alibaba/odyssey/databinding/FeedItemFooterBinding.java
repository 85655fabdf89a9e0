/*
 * Holds typed references to the footer feed item's layouts, loading animation, title, tip text and
 * divider, and provides factories that inflate that footer layout. inflate supplies
 * DataBindingUtil's default component to inflateWithComponent. That method has
 * ViewDataBinding.inflateInternal build LayoutIds.feed_item_footer and casts the resulting
 * binding, whose concrete subclass fills the fields through the constructor.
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

import com.airbnb.lottie.LottieAnimationView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;

public abstract class FeedItemFooterBinding extends ViewDataBinding {
    /**
     * A factory whose key AndroidInstantRuntime.support accepts returns ipc$dispatch's result and
     * skips its own body.
     */
    private static transient IpChange $ipChange;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments are positional: footer layout, loading animation, content layout, title text, tip
     * text, divider. This order differs from the order the fields are declared in, so match it
     * exactly.
     */
    public FeedItemFooterBinding(Object obj, View view, int i, LinearLayout linearLayout, LottieAnimationView lottieAnimationView, RelativeLayout relativeLayout, TextView textView, TextView textView2, View view2) {
        super(obj, view, i);
        this.footerLayout = linearLayout;
        this.loadingAnimation = lottieAnimationView;
        this.contentLayout = relativeLayout;
        this.titleText = textView;
        this.tipText = textView2;
        this.divider = view2;
    }

    @NonNull
    public static FeedItemFooterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "926902439")) {
            return (FeedItemFooterBinding) ipChange.ipc$dispatch("926902439", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(z)});
        }
        // z is passed on as the attach-to-parent flag.
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedItemFooterBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1715161283")) {
            return (FeedItemFooterBinding) ipChange.ipc$dispatch("1715161283", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(z), obj});
        }
        return (FeedItemFooterBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.feed_item_footer, viewGroup, z, obj);
    }
}
