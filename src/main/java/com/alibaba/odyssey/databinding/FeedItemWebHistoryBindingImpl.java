/*
 * Concrete binding for feed_item_web_history, with no variables and no observed fields. Mapping
 * fills three slots: the root is kept here, and the content container and cover are passed to the
 * parent. Construction ends with invalidateAll, which sets dirtyFlags to 1 and requests a rebind;
 * executeBindings then clears the flag, and hasPendingBindings is true only while it is non-zero.
 * All three methods guard dirtyFlags with synchronized(this).
 */
package com.alibaba.odyssey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.dingtalkui.widget.common.RoundedImageView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ViewIds;

//@formatter:off
public class FeedItemWebHistoryBindingImpl extends FeedItemWebHistoryBinding {
  private static transient IpChange $ipChange;
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 gets v_content and slot 2 gets iv_cover; slot 0 is reserved for the root.
    sViewsWithIds.put(ViewIds.v_content, 1);
    sViewsWithIds.put(ViewIds.iv_cover, 2);
  }

  // views
  @NonNull
  public final RelativeLayout rootLayout;

  public long dirtyFlags = -1L;

  public FeedItemWebHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots, one more than the highest index 2, so every entry above has a place in the
    // array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public FeedItemWebHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Cover is read from slot 2 before content from slot 1, matching the parent's parameter order.
    super(bindingComponent, root, 0
        , (RoundedImageView) bindings[2]
        , (RelativeLayout) bindings[1]
        );
    // views
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"581119660")){
      ipChange.ipc$dispatch("581119660",new Object[]{this});
      return;
    }
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // Clears of dirtyFlags happen only in executeBindings, so the scheduled pass is what ends the
    // pending state.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"-983955695")){
      return ((Boolean)ipChange.ipc$dispatch("-983955695",new Object[]{this})).booleanValue();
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
    if(AndroidInstantRuntime.support(ipChange,"-311995569")){
      return ((Boolean)ipChange.ipc$dispatch("-311995569",new Object[]{this,Integer.valueOf(variableId),variable})).booleanValue();
    }
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"-823613873")){
      return ((Boolean)ipChange.ipc$dispatch("-823613873",new Object[]{this,Integer.valueOf(localFieldId),object,Integer.valueOf(fieldId)})).booleanValue();
    }
    return false;
  }

  @Override
  public void executeBindings() {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"1471856527")){
      ipChange.ipc$dispatch("1471856527",new Object[]{this});
      return;
    }
    synchronized(this) {
      // Only clears the flag; with no variables there is nothing to write to the cover or content
      // views.
      this.dirtyFlags = 0;
    }
  }
}
//@formatter:on
