package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alibaba.odyssey.view.NestedScrollableHost;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;

/**
 * A complete binding object for layout/feed_item_im wrapping the root {@link View}.
 * <br>
 * Create instances using one of the static {@code inflate(...)} methods.
 */
public abstract class FeedItemImBinding extends ViewDataBinding  {
    /**
     * When set and it supports a method's key, the inflate methods return its result instead of
     * inflating.
     */
    private static transient IpChange $ipChange;

    // views
    @NonNull
    public final FrameLayout imContainer;
    /**
     * The scroll host wraps the container. Both are required views and are never null after
     * construction.
     */
    @NonNull
    public final NestedScrollableHost imScrollableHost;

    /**
     * The underlying constructor called by the generated code.
     *
     * @param root           A reference to the root {@link View}.
     */
    public FeedItemImBinding(Object dataBindingComponent, View root, int staticBindingElementCount, FrameLayout imContainer, NestedScrollableHost imScrollableHost) {
        // Views arrive already resolved from the bindings array, so this constructor does no
        // lookups.
        super(dataBindingComponent, root, staticBindingElementCount);
        this.imContainer = imContainer;
        this.imScrollableHost = imScrollableHost;
    }

    /**
     * Inflates a view hierarchy from the specified {@link ViewGroup} using the default
     * data binding component.
     *
     * @param parent        Container under which to inflate the layout hierarchy; may be {@code null}.
     * @param attachToParent Whether the inflated hierarchy should be attached to {@code parent}.
     */
    @NonNull
    public static FeedItemImBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2066697081")) {
            return (FeedItemImBinding) change.ipc$dispatch("-2066697081", new Object[]{inflater, parent, attachToParent});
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
    public static FeedItemImBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object dataBindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "122665699")) {
            return (FeedItemImBinding) change.ipc$dispatch("122665699", new Object[]{inflater, parent, attachToParent, dataBindingComponent});
        }
        // The parent may be null only when attachToParent is false. The cast throws if the layout
        // id yields a binding of another type.
        return (FeedItemImBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.feed_item_im, parent, attachToParent, dataBindingComponent);
    }
}
