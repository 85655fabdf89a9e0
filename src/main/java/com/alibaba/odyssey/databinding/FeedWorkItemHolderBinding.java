/*
 * Wraps the work-item holder layout in typed view references. inflate builds the tree from
 * LayoutIds.feed_work_item_holder, optionally adds it to a parent, and passes the root to bind.
 * bind looks up the icon, the avatar container and the avatar image in that order. The first
 * lookup that returns null stops the rest and is reported by resource name in a
 * NullPointerException; only when all three are found is the binding created.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkbase.widgets.DynamicAvatarImageView;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public final class FeedWorkItemHolderBinding implements ViewBinding {
  // Patch hook checked through AndroidInstantRuntime before each method body.
  private static transient IpChange $ipChange;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DtIconFontTextView ftIcon;

  @NonNull
  public final LinearLayout llAvatarContainer;

  @NonNull
  public final DynamicAvatarImageView vAvatar;

  public FeedWorkItemHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView ftIcon, @NonNull LinearLayout llAvatarContainer,
      @NonNull DynamicAvatarImageView vAvatar) {
    this.rootView = rootView;
    this.ftIcon = ftIcon;
    this.llAvatarContainer = llAvatarContainer;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    IpChange change = $ipChange;
    // When the runtime reports a patch for this key, the patched result is returned instead of
    // rootView.
    if (AndroidInstantRuntime.support(change, "1540081325")) {
      return (RelativeLayout) change.ipc$dispatch("1540081325", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FeedWorkItemHolderBinding bind(@NonNull View rootView) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1154064576")) {
            return (FeedWorkItemHolderBinding) change.ipc$dispatch("-1154064576", new Object[]{rootView});
        } else {
    int id;
    // The lookup order decides which id is reported: with the icon present but the avatar
    // container absent, id holds ViewIds.ll_avatar_container when the block is left, and vAvatar
    // is never searched.
    missingId: {
      id = ViewIds.ift_icon;
      DtIconFontTextView ftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ftIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_avatar_container;
      LinearLayout llAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarContainer == null) {
        break missingId;
      }

      id = ViewIds.vAvatar;
      DynamicAvatarImageView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a RelativeLayout; another view type throws
      // ClassCastException here.
      return new FeedWorkItemHolderBinding((RelativeLayout) rootView, ftIcon, llAvatarContainer,
          vAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
        }

  @NonNull
  public static FeedWorkItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-18663193")) {
            return (FeedWorkItemHolderBinding) change.ipc$dispatch("-18663193", new Object[]{inflater, parent, attachToParent});
        } else {
    // The parent is passed only for layout params; attachToRoot stays false so the inflater
    // returns the layout's root rather than the parent, and the explicit addView does the
    // attaching.
    View root = inflater.inflate(LayoutIds.feed_work_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
        }
}
