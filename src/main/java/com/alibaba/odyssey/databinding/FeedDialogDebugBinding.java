/*
 * Holds typed references to the views of the debug dialog layout: a card, two row containers for
 * detail info and tenant switching, and the tenant-switch text view. The inflate methods inflate
 * the layout and hand its root to bind, and bind can also be called on a root that already exists.
 * bind checks the four children in a fixed order and either builds the object or throws, naming
 * the first id it could not find. Each public method can be redirected through $ipChange before it
 * runs its own body.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public final class FeedDialogDebugBinding implements ViewBinding {
  private static transient IpChange $ipChange;

  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayoutCompat llDebugDetailInfo;

  @NonNull
  public final LinearLayoutCompat llDebugSwitchTenant;

  @NonNull
  public final AppCompatTextView tvDebugSwitchTenant;

  /**
   * Takes the views in the same order bind looks them up, and stores them without checks.
   */
  public FeedDialogDebugBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayoutCompat llDebugDetailInfo,
      @NonNull LinearLayoutCompat llDebugSwitchTenant,
      @NonNull AppCompatTextView tvDebugSwitchTenant) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.llDebugDetailInfo = llDebugDetailInfo;
    this.llDebugSwitchTenant = llDebugSwitchTenant;
    this.tvDebugSwitchTenant = tvDebugSwitchTenant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1439166223")) {
      return (ConstraintLayout) change.ipc$dispatch("1439166223", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FeedDialogDebugBinding inflate(@NonNull LayoutInflater inflater) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "887103774")) {
      return (FeedDialogDebugBinding) change.ipc$dispatch("887103774", new Object[]{inflater});
    }
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedDialogDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1817717073")) {
      return (FeedDialogDebugBinding) change.ipc$dispatch("-1817717073",
          new Object[]{inflater, parent, attachToParent});
    }
    // The root comes back unattached; a non-null parent only lends it layout params.
    View root = inflater.inflate(LayoutIds.feed_dialog_debug, parent, false);
    // addView needs a non-null parent, so attachToParent true with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDialogDebugBinding bind(@NonNull View rootView) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1186236982")) {
      return (FeedDialogDebugBinding) change.ipc$dispatch("1186236982", new Object[]{rootView});
    }
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups search the children of rootView, not rootView itself, and they stop at the first
    // null.
    missingId: {
      id = ViewIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.ll_debug_detail_info;
      LinearLayoutCompat llDebugDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDebugDetailInfo == null) {
        break missingId;
      }

      id = ViewIds.ll_debug_switch_tenant;
      LinearLayoutCompat llDebugSwitchTenant = ViewBindings.findChildViewById(rootView, id);
      if (llDebugSwitchTenant == null) {
        break missingId;
      }

      id = ViewIds.tv_debug_switch_tenant;
      AppCompatTextView tvDebugSwitchTenant = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugSwitchTenant == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views, so none of the stored fields is null.
      return new FeedDialogDebugBinding((ConstraintLayout) rootView, cardView, llDebugDetailInfo,
          llDebugSwitchTenant, tvDebugSwitchTenant);
    }
    // Example: if the card and both rows exist but tv_debug_switch_tenant does not, id is
    // ViewIds.tv_debug_switch_tenant and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
