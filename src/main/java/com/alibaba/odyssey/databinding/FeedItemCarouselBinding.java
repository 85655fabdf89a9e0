/*
 * Holds typed references to the carousel feed item's pager, controller and indicator row, and
 * offers static factories that inflate that layout. inflate supplies DataBindingUtil's default
 * component to inflateWithComponent. That method has ViewDataBinding.inflateInternal build the
 * layout for LayoutIds.feed_item_carousel and casts the result to this type, whose concrete
 * subclass fills the fields.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.odyssey.view.CarouseControllerView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;

public abstract class FeedItemCarouselBinding extends ViewDataBinding {
    /**
     * While AndroidInstantRuntime.support accepts a factory's key here, that factory returns
     * whatever ipc$dispatch returns for the packed arguments and skips its own body.
     */
    private static transient IpChange $ipChange;
    @NonNull
    public final CarouseControllerView controller;
    @NonNull
    public final LinearLayout indicatorLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Argument order is controller, indicator row, pager, which differs from the order of the
     * views in the layout.
     */
    public FeedItemCarouselBinding(Object obj, View view, int i, CarouseControllerView carouseControllerView, LinearLayout linearLayout, ViewPager2 viewPager2) {
        super(obj, view, i);
        this.controller = carouseControllerView;
        this.indicatorLayout = linearLayout;
        this.viewPager = viewPager2;
    }

    @NonNull
    public static FeedItemCarouselBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1500500231")) {
            return (FeedItemCarouselBinding) ipChange.ipc$dispatch("1500500231", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(z)});
        }
        // z, the attach-to-parent flag, is passed through untouched.
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedItemCarouselBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2119346531")) {
            return (FeedItemCarouselBinding) ipChange.ipc$dispatch("2119346531", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(z), obj});
        }
        return (FeedItemCarouselBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.feed_item_carousel, viewGroup, z, obj);
    }
}
