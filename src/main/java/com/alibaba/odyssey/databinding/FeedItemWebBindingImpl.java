/*
 * Concrete binding for feed_item_web, whose only named view is the WebViewContainer and which
 * declares no variables. Mapping fills two slots: the root RelativeLayout is kept here and the
 * container goes to the parent, after which invalidateAll marks the binding dirty and requests a
 * rebind. executeBindings resets dirtyFlags to 0 and writes nothing to the views, so a rebind only
 * clears the pending state that hasPendingBindings reports. Each of those three methods reads or
 * writes dirtyFlags inside synchronized(this).
 */
package com.alibaba.odyssey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alibaba.odyssey.view.WebViewContainer;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ViewIds;

//@formatter:off
public class FeedItemWebBindingImpl extends FeedItemWebBinding {
  private static transient IpChange $ipChange;
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // cs_container lands in slot 1 and becomes webContainer; slot 0 is the root RelativeLayout,
    // hence 2 slots in mapBindings.
    sViewsWithIds.put(ViewIds.cs_container, 1);
  }

  // views
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * -1L marks every bit dirty until the constructor's invalidateAll narrows it to 1.
   */
  public long dirtyFlags = -1L;

  public FeedItemWebBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public FeedItemWebBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (WebViewContainer) bindings[1]
        );
    // views
    this.rootLayout = (RelativeLayout) bindings[0];
    // Removes the tag used while mapping the root, then registers this binding as the root's
    // binding through setRootTag; that step must come after the cast of slot 0.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"419209610")){
      ipChange.ipc$dispatch("419209610",new Object[]{this});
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
    if(AndroidInstantRuntime.support(ipChange,"-504647949")){
      return ((Boolean)ipChange.ipc$dispatch("-504647949",new Object[]{this})).booleanValue();
    }
    synchronized(this) {
      // Any non-zero value, including the initial -1L, counts as pending.
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"-1050527695")){
      return ((Boolean)ipChange.ipc$dispatch("-1050527695",new Object[]{this,Integer.valueOf(variableId),variable})).booleanValue();
    }
    // No variable is declared, yet every id is accepted and true is returned without storing the
    // value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"683277869")){
      return ((Boolean)ipChange.ipc$dispatch("683277869",new Object[]{this,Integer.valueOf(localFieldId),object,Integer.valueOf(fieldId)})).booleanValue();
    }
    return false;
  }

  @Override
  public void executeBindings() {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"495121133")){
      ipChange.ipc$dispatch("495121133",new Object[]{this});
      return;
    }
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
//@formatter:on
