/*
 * Fills FeedFragmentFeedBinding for the feed_fragment_feed layout and runs its binding cycle. A
 * static map links each child view id to a slot from 1 to 17. ViewDataBinding.mapBindings walks
 * the inflated tree into an 18-slot array, with slot 0 for the root, and the second constructor
 * casts each slot into the matching superclass parameter. Rebind state is a single dirtyFlags word
 * guarded by this: invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it. No variables or observable fields are evaluated, so a binding pass
 * only clears the flags.
 */
package com.alibaba.odyssey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.odyssey.view.FeedEmptyView;
import com.alibaba.odyssey.view.NestedScrollableHost;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ViewIds;

public class FeedFragmentFeedBindingImpl extends FeedFragmentFeedBinding {
    /**
     * When AndroidInstantRuntime.support accepts a method's key, that method hands the call to
     * ipc$dispatch and skips its body.
     */
    private static transient IpChange $ipChange;

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Read once by mapBindings in the first constructor. Each id put into it must have a slot
     * below 18 and a matching cast in the second constructor.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    /**
     * Taken from slot 0 of the bindings array and cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * Starts with all bits set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces the value with 1.
     */
    public long dirtyFlags = -1L;

    // view id -> index in the bindings array
    static {
        // For example, the view with id view_pager2 lands in bindings[1], and the second
        // constructor casts that slot to ViewPager2 for the viewPager field.
        viewIndexMap.put(ViewIds.view_pager2, 1);
        viewIndexMap.put(ViewIds.v_top_mask, 2);
        viewIndexMap.put(ViewIds.v_seekbar, 3);
        viewIndexMap.put(ViewIds.v_top_cover, 4);
        viewIndexMap.put(ViewIds.v_bottom_cover, 5);
        viewIndexMap.put(ViewIds.ll_pull_down_tips, 6);
        viewIndexMap.put(ViewIds.tv_pull_down_tips, 7);
        viewIndexMap.put(ViewIds.ift_pull_down_tips, 8);
        viewIndexMap.put(ViewIds.ll_pull_up_tips, 9);
        viewIndexMap.put(ViewIds.tv_pull_up_tips, 10);
        viewIndexMap.put(ViewIds.ift_pull_up_tips, 11);
        viewIndexMap.put(ViewIds.session_scrollable_host, 12);
        viewIndexMap.put(ViewIds.rv_feed_session, 13);
        viewIndexMap.put(ViewIds.ift_close_feed_session, 14);
        viewIndexMap.put(ViewIds.rl_loading, 15);
        viewIndexMap.put(ViewIds.iv_loading, 16);
        viewIndexMap.put(ViewIds.v_empty, 17);
    }

    public FeedFragmentFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root slot plus the 17 mapped ids; a new entry in viewIndexMap needs this count
        // raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts, viewIndexMap));
    }

    /**
     * Slot numbers match viewIndexMap. For example, slot 14 (ift_close_feed_session) becomes
     * closeSessionIcon and slot 13 (rv_feed_session) becomes feedList. The 0 passed to super means
     * no observable fields are tracked.
     */
    public FeedFragmentFeedBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        super(bindingComponent, root, 0
                , (IconFontTextView) bindings[14]
                , (IconFontTextView) bindings[8]
                , (IconFontTextView) bindings[11]
                , (ImageView) bindings[16]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[9]
                , (RelativeLayout) bindings[15]
                , (RecyclerView) bindings[13]
                , (NestedScrollableHost) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (View) bindings[5]
                , (FeedEmptyView) bindings[17]
                , (SeekBar) bindings[3]
                , (View) bindings[4]
                , (View) bindings[2]
                , (ViewPager2) bindings[1]
        );
        this.root = (RelativeLayout) bindings[0];
        // Clears the root's tag, which the data-binding layout uses to mark views for mapBindings,
        // so the marker does not remain after binding.
        this.root.setTag(null);
        // Uses the constructor's root parameter, not the field, and registers this binding on that
        // view so the runtime can find it from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-28304111")) {
            ipChange.ipc$dispatch("-28304111", new Object[]{this});
            return;
        }
        // The lock is shared with hasPendingBindings and executeBindings, so the flag write cannot
        // interleave with their reads and clears.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Asks the runtime to schedule a later executeBindings; it does not run the pass inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "585846732")) {
            return ((Boolean) ipChange.ipc$dispatch("585846732", new Object[]{this})).booleanValue();
        }
        synchronized (this) {
            // Any non-zero value counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1929225334")) {
            return ((Boolean) ipChange.ipc$dispatch("-1929225334", new Object[]{this, Integer.valueOf(variableId), variable})).booleanValue();
        }
        // Returns true for any variableId and does not store the value, because the class has no
        // variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1227583540")) {
            return ((Boolean) ipChange.ipc$dispatch("1227583540", new Object[]{this, Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId)})).booleanValue();
        }
        // With no observable fields registered, no field change ever marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-68835148")) {
            ipChange.ipc$dispatch("-68835148", new Object[]{this});
            return;
        }
        // With no expressions to evaluate, clearing dirtyFlags is the whole pass. Afterwards
        // hasPendingBindings returns false until invalidateAll is called again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
