/*
 * Concrete binding for the carousel history layout; it declares no bindable variables, so its only
 * work is wiring views. The one-argument constructor has mapBindings sort the inflated views into
 * a seven-slot array, using the id-to-index table built in the static block, and hands the slots
 * to the base class. mDirtyFlags tracks pending work: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it, each under the instance lock.
 */
package com.alibaba.odyssey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.dingtalkui.widget.common.RoundedImageView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ViewIds;

public class FeedItemCarouseHistoryBindingImpl extends FeedItemCarouseHistoryBinding {
    private static transient IpChange $ipChange;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 (all bits set), so a new binding already reports pending bindings before
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final RelativeLayout mboundView0;

    static {
        // Slot 0 is kept for the root, so the ids take indices 1 to 6, and these must match the
        // objArr positions the constructor reads.
        sViewsWithIds.put(ViewIds.v_content, 1);
        sViewsWithIds.put(ViewIds.iv_cover, 2);
        sViewsWithIds.put(ViewIds.v_bottom_mask, 3);
        sViewsWithIds.put(ViewIds.llLeftInfo, 4);
        sViewsWithIds.put(ViewIds.tv_author, 5);
        sViewsWithIds.put(ViewIds.tv_desc, 6);
    }

    public FeedItemCarouseHistoryBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public FeedItemCarouseHistoryBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // For example, v_content was mapped to index 1, so objArr[1] becomes the content field and
        // objArr[2] the cover.
        super(dataBindingComponent, view, 0, (RoundedImageView) objArr[2], (LinearLayout) objArr[4], (TextView) objArr[5], (TextView) objArr[6], (View) objArr[3], (RelativeLayout) objArr[1]);
        this.mboundView0 = (RelativeLayout) objArr[0];
        // Resets the root's tag before setRootTag stores this binding on the view.
        this.mboundView0.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (AndroidInstantRuntime.support($ipChange, "1907018852")) {
            $ipChange.ipc$dispatch("1907018852", new Object[]{this});
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        if (AndroidInstantRuntime.support($ipChange, "-444056487")) {
            return ((Boolean) $ipChange.ipc$dispatch("-444056487", new Object[]{this})).booleanValue();
        }
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        if (AndroidInstantRuntime.support($ipChange, "1841814679")) {
            return ((Boolean) $ipChange.ipc$dispatch("1841814679", new Object[]{this, Integer.valueOf(i), obj})).booleanValue();
        }
        // Reports success for any id without storing the value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (AndroidInstantRuntime.support($ipChange, "821049351")) {
            return ((Boolean) $ipChange.ipc$dispatch("821049351", new Object[]{this, Integer.valueOf(i), obj, Integer.valueOf(i2)})).booleanValue();
        }
        // No observable fields are tracked, so no change ever marks this binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        if (!AndroidInstantRuntime.support($ipChange, "55693127")) {
            synchronized (this) {
                // There is nothing to write to the views, so executing only clears the flag that
                // hasPendingBindings reads.
                this.mDirtyFlags = 0;
            }
            return;
        }
        $ipChange.ipc$dispatch("55693127", new Object[]{this});
    }
}
