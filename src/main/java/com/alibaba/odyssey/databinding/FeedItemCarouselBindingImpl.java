/*
 * Concrete binding for the carousel layout, which binds no variables and only locates views.
 * mapBindings fills a four-slot array, with the root in slot 0 and the pager, controller and
 * indicator row at the indices set in the static block, and the constructor passes those slots to
 * the base class. A single dirty flag, guarded by the instance lock, is set by invalidateAll,
 * reported by hasPendingBindings and cleared by executeBindings.
 */
package com.alibaba.odyssey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.odyssey.view.CarouseControllerView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ViewIds;

public class FeedItemCarouselBindingImpl extends FeedItemCarouselBinding {
    private static transient IpChange $ipChange;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so a fresh binding counts as pending until executeBindings first runs.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final RelativeLayout mboundView0;

    static {
        // Indices start at 1 because slot 0 holds the root; the constructor reads objArr[2] as the
        // controller and objArr[1] as the pager according to this table.
        sViewsWithIds.put(ViewIds.view_pager, 1);
        sViewsWithIds.put(ViewIds.controller, 2);
        sViewsWithIds.put(ViewIds.indicator_layout, 3);
    }

    public FeedItemCarouselBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The count 4 is the root plus the three mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public FeedItemCarouselBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (CarouseControllerView) objArr[2], (LinearLayout) objArr[3], (ViewPager2) objArr[1]);
        this.mboundView0 = (RelativeLayout) objArr[0];
        // Clears the root tag before setRootTag records this binding on the view.
        this.mboundView0.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (AndroidInstantRuntime.support($ipChange, "-1337786964")) {
            $ipChange.ipc$dispatch("-1337786964", new Object[]{this});
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind schedules the binding pass that ends in executeBindings.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        if (AndroidInstantRuntime.support($ipChange, "507746321")) {
            return ((Boolean) $ipChange.ipc$dispatch("507746321", new Object[]{this})).booleanValue();
        }
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        if (AndroidInstantRuntime.support($ipChange, "1736401999")) {
            return ((Boolean) $ipChange.ipc$dispatch("1736401999", new Object[]{this, Integer.valueOf(i), obj})).booleanValue();
        }
        // Returns true for any variable id and keeps nothing.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (AndroidInstantRuntime.support($ipChange, "92992847")) {
            return ((Boolean) $ipChange.ipc$dispatch("92992847", new Object[]{this, Integer.valueOf(i), obj, Integer.valueOf(i2)})).booleanValue();
        }
        // Always false: no observed field can invalidate this binding.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        if (!AndroidInstantRuntime.support($ipChange, "-56439153")) {
            synchronized (this) {
                // Only the dirty flag is reset, as there are no expressions to evaluate.
                this.mDirtyFlags = 0;
            }
            return;
        }
        $ipChange.ipc$dispatch("-56439153", new Object[]{this});
    }
}
