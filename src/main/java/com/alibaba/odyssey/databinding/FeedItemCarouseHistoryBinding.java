/*
 * Holds typed references to the six id-bearing views of the carousel history feed item layout and
 * offers static factories that inflate it. inflate fetches the default binding component from
 * DataBindingUtil and passes it to inflateWithComponent. That method has
 * ViewDataBinding.inflateInternal build the layout and casts the binding it returns, and the
 * concrete subclass then fills the final view fields through the constructor.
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

public abstract class FeedItemCarouseHistoryBinding extends ViewDataBinding {
    /**
     * When AndroidInstantRuntime.support reports that this hook handles a method's key, that
     * method packs its arguments into an Object array, passes them to ipc$dispatch and returns
     * that result instead of running its own body.
     */
    private static transient IpChange $ipChange;
    @NonNull
    public final RoundedImageView ivCover;
    @NonNull
    public final LinearLayout llLeftInfo;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final View vBottomMask;
    @NonNull
    public final RelativeLayout vContent;

    /**
     * Views are assigned by position, so callers must pass them in this order: cover, left info,
     * author, description, bottom mask, content.
     */
    public FeedItemCarouseHistoryBinding(Object obj, View view, int i, RoundedImageView roundedImageView, LinearLayout linearLayout, TextView textView, TextView textView2, View view2, RelativeLayout relativeLayout) {
        super(obj, view, i);
        this.ivCover = roundedImageView;
        this.llLeftInfo = linearLayout;
        this.tvAuthor = textView;
        this.tvDesc = textView2;
        this.vBottomMask = view2;
        this.vContent = relativeLayout;
    }

    @NonNull
    public static FeedItemCarouseHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1882063353")) {
            return (FeedItemCarouseHistoryBinding) ipChange.ipc$dispatch("-1882063353", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(z)});
        }
        // z is passed on unchanged as the attach-to-parent flag.
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeedItemCarouseHistoryBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1185702755")) {
            return (FeedItemCarouseHistoryBinding) ipChange.ipc$dispatch("1185702755", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(z), obj});
        }
        return (FeedItemCarouseHistoryBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.feed_item_carouse_history, viewGroup, z, obj);
    }
}
