package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.dingtalkui.widget.DtCardView;
import com.alibaba.odyssey.view.FeedEmptyView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;

/**
 * A complete binding object for layout/feed_item_unknown_history wrapping the root {@link View}.
 * <br>
 * Create instances using one of the static {@code inflate(...)} methods.
 */
public abstract class FeedItemUnknownHistoryBinding extends ViewDataBinding  {
    /**
     * When set and it supports a method's key, the inflate methods return its result instead of
     * inflating.
     */
    private static transient IpChange $ipChange;

    // views
    @NonNull
    public final DtCardView contentCard;
    /**
     * The card and the empty view are both required, and neither is null after construction.
     */
    @NonNull
    public final FeedEmptyView emptyView;

    /**
     * The underlying constructor called by the generated code.
     *
     * @param root           A reference to the root {@link View}.
     */
    public FeedItemUnknownHistoryBinding(Object dataBindingComponent, View root, int staticBindingElementCount, DtCardView contentCard, FeedEmptyView emptyView) {
        // staticBindingElementCount must match the slot count the subclass passes on.
        super(dataBindingComponent, root, staticBindingElementCount);
        this.contentCard = contentCard;
        this.emptyView = emptyView;
    }

    /**
     * Inflates a view hierarchy from the specified {@link ViewGroup} using the default
     * data binding component.
     *
     * @param parent        Container under which to inflate the layout hierarchy; may be {@code null}.
     * @param attachToParent Whether the inflated hierarchy should be attached to {@code parent}.
     */
    @NonNull
    public static FeedItemUnknownHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-539818553")) {
            return (FeedItemUnknownHistoryBinding) change.ipc$dispatch("-539818553", new Object[]{inflater, parent, attachToParent});
        }
        // The default component is used when the caller supplies none.
        return inflate(inflater, parent, attachToParent, DataBindingUtil
                .getDefaultComponent());
    }

    /**
     * Inflates a view hierarchy from the specified {@link ViewGroup} using the given
     * data binding component.
     *
     * @param parent        Container under which to inflate the layout hierarchy; may be {@code null}.
     * @param attachToParent Whether the inflated hierarchy should be attached to {@code parent}.
     * @param dataBindingComponent The data binding component used to bind to this layout.
     */
    @Deprecated
    @NonNull
    public static FeedItemUnknownHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object dataBindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-871278685")) {
            // When this path is taken, the result comes from the dispatcher and no inflation
            // happens here.
            return (FeedItemUnknownHistoryBinding) change.ipc$dispatch("-871278685",
                    new Object[]{inflater, parent, attachToParent, dataBindingComponent});
        }
        // The parent may be null only when attachToParent is false. The cast throws if the layout
        // id yields a binding of another type.
        return (FeedItemUnknownHistoryBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.feed_item_unknown_history,
                parent, attachToParent, dataBindingComponent);
    }
}
