/*
 * Connects the history variant of the unknown-item layout to FeedItemUnknownHistoryBinding and
 * records only whether a rebind is pending. The constructor chain fills a three-slot array, passes
 * the card and the empty view to the superclass, keeps the root RelativeLayout here and marks the
 * binding dirty. mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings
 * under the object's lock, in the order set, read, clear.
 */
package com.alibaba.odyssey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ViewIds;

public class FeedItemUnknownHistoryBindingImpl extends FeedItemUnknownHistoryBinding {
    private static transient IpChange $ipChange;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The content card takes slot 1 and the empty view takes slot 2, matching the casts in the
        // constructor.
        sViewsWithIds.put(ViewIds.v_content, 1);
        sViewsWithIds.put(ViewIds.v_empty, 2);
    }

    /**
     * -1 marks the binding pending from construction; executeBindings alone resets it.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public FeedItemUnknownHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0 plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FeedItemUnknownHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.alibaba.android.dingtalkui.widget.DtCardView) bindings[1]
            , (com.alibaba.odyssey.view.FeedEmptyView) bindings[2]
            );
        // Slot 0 is the root; the superclass declares no field for it, so this class holds it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must follow setRootTag, so the rebind it requests targets a fully set-up binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1091846434")) {
            change.ipc$dispatch("1091846434", new Object[]{this});
            return;
        }

        synchronized(this) {
            // Sets bit 0, the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2044719525")) {
            return ((Boolean) change.ipc$dispatch("-2044719525", new Object[]{this})).booleanValue();
        }

        synchronized(this) {
            // True whenever any bit is set, for example 1 after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1010482073")) {
            return ((Boolean) change.ipc$dispatch("1010482073", new Object[]{this, variableId, variable})).booleanValue();
        }

        // Accepts any variable id, ignores the value and returns true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-627187259")) {
            return ((Boolean) change.ipc$dispatch("-627187259", new Object[]{this, localFieldId, object, fieldId})).booleanValue();
        }

        // Returns false: nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1640952699")) {
            change.ipc$dispatch("-1640952699", new Object[]{this});
            return;
        }
        synchronized(this) {
            // Resetting to 0 is all that binding does; no view values change.
            mDirtyFlags = 0;
        }
    }
}
