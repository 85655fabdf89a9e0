/*
 * Concrete binding for feed_item_video, with no variables and no observed fields. Construction
 * maps the inflated view tree into a two-slot array, keeps the root RelativeLayout, hands the
 * VideoControllerView to the parent and then marks the binding dirty. invalidateAll sets
 * dirtyFlags and requests a rebind. executeBindings clears the flag without touching any view, and
 * hasPendingBindings reports whether the flag is set. Apart from its initial value, dirtyFlags is
 * read and written under synchronized(this).
 */
package com.alibaba.odyssey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alibaba.odyssey.view.VideoControllerView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ViewIds;

//@formatter:off
public class FeedItemVideoBindingImpl extends FeedItemVideoBinding {
  private static transient IpChange $ipChange;
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The view whose id is ViewIds.controller goes into slot 1 of the bindings array; slot 0 holds
    // the root, so mapBindings is asked for 2 slots.
    sViewsWithIds.put(ViewIds.controller, 1);
  }

  // views
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 1 before any
   * binding pass.
   */
  public long dirtyFlags = -1L;

  public FeedItemVideoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public FeedItemVideoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (VideoControllerView) bindings[1]
        );
    // views
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the tag the root carried while it was being mapped; setRootTag then stores this
    // binding on the root view so the binding can be found from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"-2008587389")){
      ipChange.ipc$dispatch("-2008587389",new Object[]{this});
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
    if(AndroidInstantRuntime.support(ipChange,"1897414810")){
      return ((Boolean)ipChange.ipc$dispatch("1897414810",new Object[]{this})).booleanValue();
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
    if(AndroidInstantRuntime.support(ipChange,"-1128888488")){
      return ((Boolean)ipChange.ipc$dispatch("-1128888488",new Object[]{this,Integer.valueOf(variableId),variable})).booleanValue();
    }
    // Accepts any id and value, stores nothing and reports true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"-1595864666")){
      return ((Boolean)ipChange.ipc$dispatch("-1595864666",new Object[]{this,Integer.valueOf(localFieldId),object,Integer.valueOf(fieldId)})).booleanValue();
    }
    return false;
  }

  @Override
  public void executeBindings() {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"-450553178")){
      ipChange.ipc$dispatch("-450553178",new Object[]{this});
      return;
    }
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
//@formatter:on
