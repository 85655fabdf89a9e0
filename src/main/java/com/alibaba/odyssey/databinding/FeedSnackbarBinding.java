/*
 * Wraps the feed snackbar layout in typed view references. inflate builds the tree from
 * LayoutIds.feed_snackbar, optionally adds it to a parent, and passes the root to bind. bind looks
 * up the icon and title children by id and throws a NullPointerException naming the first one
 * missing. llSnackbarRoot is not searched for: it is the root itself, so it and rootView hold the
 * same LinearLayout.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public final class FeedSnackbarBinding implements ViewBinding {
  // Patch hook checked through AndroidInstantRuntime before each method body.
  private static transient IpChange $ipChange;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DtIconFontTextView ftIcon;

  /**
   * Same object as rootView, since bind stores the cast root here instead of finding a child.
   */
  @NonNull
  public final LinearLayout llSnackbarRoot;

  @NonNull
  public final TextView tvTitle;

  public FeedSnackbarBinding(@NonNull LinearLayout rootView, @NonNull DtIconFontTextView ftIcon,
      @NonNull LinearLayout llSnackbarRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ftIcon = ftIcon;
    this.llSnackbarRoot = llSnackbarRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    IpChange change = $ipChange;
    // A patch registered under this key returns its own root in place of the stored one.
    if (AndroidInstantRuntime.support(change, "1532375199")) {
      return (LinearLayout) change.ipc$dispatch("1532375199", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FeedSnackbarBinding bind(@NonNull View rootView) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-2121308768")) {
            return (FeedSnackbarBinding) change.ipc$dispatch("-2121308768", new Object[]{rootView});
        } else {
    int id;
    // Each failed lookup breaks out with id still set to the id just searched, so the code after
    // the block names that view; for example, a missing title reports the resource name of
    // ViewIds.tv_title.
    missingId: {
      id = ViewIds.ift_icon;
      DtIconFontTextView ftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ftIcon == null) {
        break missingId;
      }

      LinearLayout llSnackbarRoot = (LinearLayout) rootView;

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FeedSnackbarBinding((LinearLayout) rootView, ftIcon, llSnackbarRoot, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
        }

  @NonNull
  public static FeedSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-623242684")) {
            return (FeedSnackbarBinding) change.ipc$dispatch("-623242684", new Object[]{inflater});
        } else {
    // Passes no parent and no attach, so the returned root is detached and the caller must add it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }
        }

  @NonNull
  public static FeedSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-637181881")) {
            return (FeedSnackbarBinding) change.ipc$dispatch("-637181881", new Object[]{inflater, parent, attachToParent});
        } else {
    // attachToRoot is false even when attaching, because the inflater would then return the
    // parent; adding the view explicitly keeps root as the layout's own root for bind.
    View root = inflater.inflate(LayoutIds.feed_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
        }
}
