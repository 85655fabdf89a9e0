/*
 * Connects the layout for unrecognised feed items to FeedItemUnknownBinding and tracks only
 * whether a rebind is pending. The constructor chain resolves a two-slot array, passes the empty
 * view to the superclass, keeps the root RelativeLayout here and marks everything dirty. The
 * synchronized methods share mDirtyFlags in the order set, query, clear. None of them writes a
 * value to any view.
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

public class FeedItemUnknownBindingImpl extends FeedItemUnknownBinding {
    private static transient IpChange $ipChange;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The one mapped id goes to slot 1, after the root in slot 0.
        sViewsWithIds.put(ViewIds.v_empty, 1);
    }

    /**
     * Initial -1 keeps hasPendingBindings true between construction and the first bind.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public FeedItemUnknownBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the empty view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FeedItemUnknownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.alibaba.odyssey.view.FeedEmptyView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, so the view carries no binding tag
        // after setup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and requests a rebind, so the first frame runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1553217580")) {
            change.ipc$dispatch("-1553217580", new Object[]{this});
            return;
        }

        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the scheduling work does not run inside the
        // synchronized block.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-615848215")) {
            return ((Boolean) change.ipc$dispatch("-615848215", new Object[]{this})).booleanValue();
        }

        synchronized(this) {
            // Any nonzero value counts; for example, 1 after invalidateAll gives true, and 0 after
            // executeBindings gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-57725145")) {
            return ((Boolean) change.ipc$dispatch("-57725145", new Object[]{this, variableId, variable})).booleanValue();
        }

        // Returns true without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2119244663")) {
            return ((Boolean) change.ipc$dispatch("2119244663", new Object[]{this, localFieldId, object, fieldId})).booleanValue();
        }

        // Returns false because no field is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-926830921")) {
            change.ipc$dispatch("-926830921", new Object[]{this});
            return;
        }
        synchronized(this) {
            // Binding consists only of this reset to 0.
            mDirtyFlags = 0;
        }
    }
}
