/*
 * Concrete binding for the cover layout; it has no variables, so it only connects views and tracks
 * a dirty flag. mapBindings returns a six-slot array with the root LinearLayout in slot 0 and the
 * five id-bearing views at the indices from the static block, and the constructor casts each slot
 * into the base class fields. invalidateAll sets the flag and requests a rebind,
 * hasPendingBindings tests it, and executeBindings resets it, all under the instance lock.
 */
package com.alibaba.odyssey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ViewIds;

public class FeedItemCoverBindingImpl extends FeedItemCoverBinding {
    private static transient IpChange $ipChange;
    /**
     * Null since no layout is included.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits set at creation, so hasPendingBindings is true until the first executeBindings.
     */
    public long mDirtyFlags = -1;

    static {
        // Slot 0 belongs to the root, so the ids run from 1 to 5 and decide which objArr entry
        // becomes which field.
        sViewsWithIds.put(ViewIds.tv_title, 1);
        sViewsWithIds.put(ViewIds.tv_tips, 2);
        sViewsWithIds.put(ViewIds.iv_cover, 3);
        sViewsWithIds.put(ViewIds.tv_slide_tips, 4);
        sViewsWithIds.put(ViewIds.ift_slide_icon, 5);
    }

    public FeedItemCoverBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 6 slots: the root plus five mapped views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    public FeedItemCoverBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The root in objArr[0] becomes rootLayout, so unlike the other layouts no separate root
        // field is kept; for example, objArr[3] is the cover image because iv_cover was mapped to
        // 3.
        super(dataBindingComponent, view, 0, (IconFontTextView) objArr[5], (ImageView) objArr[3], (LinearLayout) objArr[0], (TextView) objArr[4], (TextView) objArr[2], (TextView) objArr[1]);
        // Resets the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (AndroidInstantRuntime.support($ipChange, "-2023440953")) {
            $ipChange.ipc$dispatch("-2023440953", new Object[]{this});
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        if (AndroidInstantRuntime.support($ipChange, "1682747606")) {
            return ((Boolean) $ipChange.ipc$dispatch("1682747606", new Object[]{this})).booleanValue();
        }
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        if (AndroidInstantRuntime.support($ipChange, "-1149731436")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1149731436", new Object[]{this, Integer.valueOf(i), obj})).booleanValue();
        }
        // Answers true for every id without storing the value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (AndroidInstantRuntime.support($ipChange, "242129386")) {
            return ((Boolean) $ipChange.ipc$dispatch("242129386", new Object[]{this, Integer.valueOf(i), obj, Integer.valueOf(i2)})).booleanValue();
        }
        // No observed fields exist, so it never asks for a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        if (!AndroidInstantRuntime.support($ipChange, "-1839926294")) {
            synchronized (this) {
                // Executing has no view updates to make and only clears the pending flag.
                this.mDirtyFlags = 0;
            }
            return;
        }
        $ipChange.ipc$dispatch("-1839926294", new Object[]{this});
    }
}
