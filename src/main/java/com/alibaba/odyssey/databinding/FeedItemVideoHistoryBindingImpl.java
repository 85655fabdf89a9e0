/*
 * Concrete binding for feed_item_video_history, with no variables and no observed fields. The
 * one-view constructor maps the inflated tree into seven slots. The array constructor casts each
 * slot to the type its parent field needs and then marks the binding dirty. invalidateAll sets
 * dirtyFlags to 1 and requests a rebind, executeBindings clears the flag without changing any
 * view, and hasPendingBindings reports whether it is non-zero; each of these touches dirtyFlags
 * under synchronized(this).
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

//@formatter:off
public class FeedItemVideoHistoryBindingImpl extends FeedItemVideoHistoryBinding {
  private static transient IpChange $ipChange;
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Maps each view id to its slot in the bindings array: v_content to 1, iv_cover to 2,
    // v_bottom_mask to 3, llLeftInfo to 4, tv_author to 5 and tv_desc to 6, while slot 0 holds the
    // root.
    sViewsWithIds.put(ViewIds.v_content, 1);
    sViewsWithIds.put(ViewIds.iv_cover, 2);
    sViewsWithIds.put(ViewIds.v_bottom_mask, 3);
    sViewsWithIds.put(ViewIds.llLeftInfo, 4);
    sViewsWithIds.put(ViewIds.tv_author, 5);
    sViewsWithIds.put(ViewIds.tv_desc, 6);
  }

  // views
  @NonNull
  public final RelativeLayout rootLayout;

  public long dirtyFlags = -1L;

  public FeedItemVideoHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 7 is the highest slot index, 6, plus one; adding a view needs a new id entry above
    // and a larger count here.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public FeedItemVideoHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read out of index order to match the parent's parameter order: cover from slot 2,
    // leftInfo from 4, author from 5, desc from 6, bottomMask from 3 and content from 1.
    super(bindingComponent, root, 0
        , (RoundedImageView) bindings[2]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (View) bindings[3]
        , (RelativeLayout) bindings[1]
        );
    // views
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves dirtyFlags at 1 and requests a rebind, so hasPendingBindings returns true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"-1728974189")){
      ipChange.ipc$dispatch("-1728974189",new Object[]{this});
      return;
    }
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"1526504330")){
      return ((Boolean)ipChange.ipc$dispatch("1526504330",new Object[]{this})).booleanValue();
    }
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"-1682310584")){
      return ((Boolean)ipChange.ipc$dispatch("-1682310584",new Object[]{this,Integer.valueOf(variableId),variable})).booleanValue();
    }
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"-214077258")){
      return ((Boolean)ipChange.ipc$dispatch("-214077258",new Object[]{this,Integer.valueOf(localFieldId),object,Integer.valueOf(fieldId)})).booleanValue();
    }
    // No field is observed, so no change notification schedules a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"1969759670")){
      ipChange.ipc$dispatch("1969759670",new Object[]{this});
      return;
    }
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
//@formatter:on
