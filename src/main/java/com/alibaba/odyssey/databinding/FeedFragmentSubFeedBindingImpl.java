/*
 * Concrete binding for the sub-feed layout; it binds no variables and observes no fields.
 * Construction maps the inflated tree into a 19-slot array using the static id-to-slot table,
 * casts each slot to its field's type and marks the binding dirty. mDirtyFlags is read and written
 * under the object's lock and is nonzero while a rebind is pending. invalidateAll sets it and asks
 * for a rebind, and executeBindings clears it without touching any view. Each overridden method
 * first defers to $ipChange when AndroidInstantRuntime.support returns true for its string key.
 */
package com.alibaba.odyssey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.odyssey.view.FeedEmptyView;
import com.alibaba.odyssey.view.FeedLoadingView;
import com.alibaba.odyssey.view.OdysseyBottomBar;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ViewIds;

public class FeedFragmentSubFeedBindingImpl extends FeedFragmentSubFeedBinding {

  private static transient IpChange $ipChange;

  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts are declared, so mapBindings has no include entries to resolve.
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the 18
    // ids take slots 1 to 18.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.view_pager2, 1);
    sViewsWithIds.put(ViewIds.v_top_mask, 2);
    sViewsWithIds.put(ViewIds.top_container, 3);
    sViewsWithIds.put(ViewIds.ift_back, 4);
    sViewsWithIds.put(ViewIds.tv_time_tip, 5);
    sViewsWithIds.put(ViewIds.ift_mute, 6);
    sViewsWithIds.put(ViewIds.v_seekbar, 7);
    sViewsWithIds.put(ViewIds.rl_bottom_bar, 8);
    sViewsWithIds.put(ViewIds.v_bottom_bar, 9);
    sViewsWithIds.put(ViewIds.ll_pull_down_tips, 10);
    sViewsWithIds.put(ViewIds.tv_pull_down_tips, 11);
    sViewsWithIds.put(ViewIds.ift_pull_down_tips, 12);
    sViewsWithIds.put(ViewIds.ll_pull_up_tips, 13);
    sViewsWithIds.put(ViewIds.tv_pull_up_tips, 14);
    sViewsWithIds.put(ViewIds.ift_pull_up_tips, 15);
    sViewsWithIds.put(ViewIds.rl_loading, 16);
    sViewsWithIds.put(ViewIds.v_loading, 17);
    sViewsWithIds.put(ViewIds.v_empty, 18);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * A nonzero value means a rebind is pending; invalidateAll sets it to 0x1 and executeBindings
   * resets it to 0.
   */
  public long mDirtyFlags;

  public FeedFragmentSubFeedBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // 19 is the slot count: the root in slot 0 plus the 18 ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  public FeedFragmentSubFeedBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root, Object[] bindings) {
    // Each index here must match the slot given to that view's id in sViewsWithIds; for example,
    // ift_back was put at 4, so bindings[4] becomes iftBack. A mismatch would cast a view to the
    // wrong type or bind the wrong view.
    super(bindingComponent, root, 0, (IconFontTextView) bindings[4], (IconFontTextView) bindings[6], (IconFontTextView) bindings[12], (IconFontTextView) bindings[15], (LinearLayout) bindings[10], (LinearLayout) bindings[13], (RelativeLayout) bindings[8], (RelativeLayout) bindings[16], (LinearLayout) bindings[3], (TextView) bindings[11], (TextView) bindings[14], (TextView) bindings[5], (OdysseyBottomBar) bindings[9], (FeedEmptyView) bindings[18], (FeedLoadingView) bindings[17], (SeekBar) bindings[7], (View) bindings[2], (ViewPager2) bindings[1]);
    // Sets every flag bit; invalidateAll below then replaces this with 0x1.
    mDirtyFlags = -1L;
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears any tag on the root layout before setRootTag records this binding on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts with a pending rebind, so executeBindings runs once after construction.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1404901888")) {
      return (Boolean)ipChange.ipc$dispatch("1404901888", new Object[]{this});
    }
    // Reads under the same lock that invalidateAll and executeBindings hold when they write the
    // flags.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int field) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "653096832")) {
      return (Boolean)ipChange.ipc$dispatch("653096832", new Object[]{this, localFieldId, object, field});
    }
    // Returns false for any field change, since the super constructor was given a local field
    // count of 0 and no fields are observed.
    return false;
  }

  @Override
  public void invalidateAll() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-118635939")) {
      ipChange.ipc$dispatch("-118635939", new Object[]{this});
      return;
    }
    synchronized(this) {
            mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable final Object variable) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-502106178")) {
      return (Boolean)ipChange.ipc$dispatch("-502106178", new Object[]{this, variableId, variable});
    }
    // Reports every variable id as accepted and discards the value.
    return true;
  }

  @Override
  public void executeBindings() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-978375936")) {
      ipChange.ipc$dispatch("-978375936", new Object[]{this});
      return;
    }
    synchronized(this) {
        // Only clears the pending state; there are no binding expressions, so no view is updated.
        mDirtyFlags = 0;
    }
  }
}
