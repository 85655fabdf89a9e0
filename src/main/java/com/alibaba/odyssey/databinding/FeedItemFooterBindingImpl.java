/*
 * Connects the footer layout's views to FeedItemFooterBinding and runs the base class's dirty-flag
 * cycle without binding any data. The two constructors chain: the first has mapBindings fill a
 * six-slot array by tag and id, and the second hands the slots to the superclass and marks the
 * binding dirty. invalidateAll sets mDirtyFlags, hasPendingBindings reads it and executeBindings
 * clears it, each under the object's lock. Each override first offers the call to the $ipChange
 * hook and returns the hook's result when AndroidInstantRuntime.support accepts it.
 */
package com.alibaba.odyssey.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ViewIds;

public class FeedItemFooterBindingImpl extends FeedItemFooterBinding {
    private static transient IpChange $ipChange;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids take slots 1 to 5 of the bindings array; slot 0 is the root, which the
        // constructor casts to RelativeLayout.
        sViewsWithIds.put(ViewIds.v_bg, 1);
        sViewsWithIds.put(ViewIds.tv_no_more_data, 2);
        sViewsWithIds.put(ViewIds.ll_loading, 3);
        sViewsWithIds.put(ViewIds.lottie_loading, 4);
        sViewsWithIds.put(ViewIds.tv_loading, 5);
    }

    /**
     * Starts at -1 (all bits set), so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then narrows the value to 1.
     */
    public long mDirtyFlags = -1L;

    public FeedItemFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root at slot 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FeedItemFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 tells the base class there are no observable fields to track, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "603051281")) {
            change.ipc$dispatch("603051281", new Object[]{this});
            return;
        }

        synchronized(this) {
            // Only bit 0 is used, and any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1436325836")) {
            return ((Boolean) change.ipc$dispatch("1436325836", new Object[]{this})).booleanValue();
        }

        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "403153802")) {
            return ((Boolean) change.ipc$dispatch("403153802", new Object[]{this, variableId, variable})).booleanValue();
        }

        // Accepts every id and value without storing either, so callers always see the variable as
        // set.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1153509428")) {
            return ((Boolean) change.ipc$dispatch("1153509428", new Object[]{this, localFieldId, object, fieldId})).booleanValue();
        }

        return false;
    }

    @Override
    public void executeBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1073307828")) {
            change.ipc$dispatch("1073307828", new Object[]{this});
            return;
        }
        synchronized(this) {
            // Clearing the flag is the whole bind step and no view is written, so
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
