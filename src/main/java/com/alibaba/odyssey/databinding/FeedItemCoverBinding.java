/*
 * Holds typed references to the cover feed item's title, tips, cover image, slide tip and slide
 * icon, plus its root LinearLayout, and provides inflate factories. inflate adds DataBindingUtil's
 * default component and defers to inflateWithComponent. That method has
 * ViewDataBinding.inflateInternal inflate LayoutIds.feed_item_cover and casts the returned
 * binding, whose concrete subclass sets the fields through the constructor.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;

public abstract class FeedItemCoverBinding extends ViewDataBinding {
    /**
     * Each factory first asks AndroidInstantRuntime.support about its key; on true it returns what
     * ipc$dispatch gives for the boxed arguments.
     */
    private static transient IpChange $ipChange;
    @NonNull
    public final IconFontTextView iftSlideIcon;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvSlideTips;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters are taken in this order: slide icon, cover image, root layout, slide tips, tips,
     * title; each is stored in the matching final field.
     */
    public FeedItemCoverBinding(Object obj, View view, int i, IconFontTextView iconFontTextView, ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.iftSlideIcon = iconFontTextView;
        this.ivCover = imageView;
        this.rootLayout = linearLayout;
        this.tvSlideTips = textView;
        this.tvTips = textView2;
        this.tvTitle = textView3;
    }

    @NonNull
    public static FeedItemCoverBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1180837601")) {
            return (FeedItemCoverBinding) ipChange.ipc$dispatch("1180837601", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(z)});
        }
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedItemCoverBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-782097211")) {
            return (FeedItemCoverBinding) ipChange.ipc$dispatch("-782097211", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(z), obj});
        }
        // The cast relies on the binding created for this layout id being a subclass of this type.
        return (FeedItemCoverBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.feed_item_cover, viewGroup, z, obj);
    }
}
