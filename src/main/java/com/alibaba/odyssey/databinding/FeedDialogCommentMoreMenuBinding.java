/*
 * Holds typed references to the views of the comment more-menu layout: a card with copy, delete
 * and reply rows, each row with its own icon view. Callers get an instance either from one of the
 * two inflate methods, which end in bind, or by calling bind on a root that is already inflated.
 * bind looks up all seven required children and builds the object only when every one is found;
 * otherwise it throws, naming the first id it could not find. Every public method first asks
 * AndroidInstantRuntime whether $ipChange takes the call, and if so it returns the dispatched
 * result instead of running its own body.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public final class FeedDialogCommentMoreMenuBinding implements ViewBinding {
  /**
   * Static and shared by all instances; the dispatch only happens when
   * AndroidInstantRuntime.support accepts it together with the method's key.
   */
  private static transient IpChange $ipChange;

  /**
   * The same view that was passed to bind, cast to LinearLayout, so a root of any other type fails
   * there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clCopy;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ConstraintLayout clReply;

  @NonNull
  public final IconFontTextView iftCopy;

  @NonNull
  public final IconFontTextView iftDelete;

  @NonNull
  public final IconFontTextView iftReply;

  /**
   * Stores the views as given, with no checks; bind is the path that makes sure each one was
   * actually found.
   */
  public FeedDialogCommentMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clCopy,
      @NonNull ConstraintLayout clDelete, @NonNull ConstraintLayout clReply,
      @NonNull IconFontTextView iftCopy, @NonNull IconFontTextView iftDelete,
      @NonNull IconFontTextView iftReply) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clCopy = clCopy;
    this.clDelete = clDelete;
    this.clReply = clReply;
    this.iftCopy = iftCopy;
    this.iftDelete = iftDelete;
    this.iftReply = iftReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "983925189")) {
      return (LinearLayout) change.ipc$dispatch("983925189", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FeedDialogCommentMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-2076792482")) {
      return (FeedDialogCommentMoreMenuBinding) change.ipc$dispatch("-2076792482",
          new Object[]{inflater});
    }
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedDialogCommentMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-404004945")) {
      return (FeedDialogCommentMoreMenuBinding) change.ipc$dispatch("-404004945",
          new Object[]{inflater, parent, attachToParent});
    }
    // Always passes false for attach, so the inflater returns the layout root itself; a non-null
    // parent still supplies layout params for it.
    View root = inflater.inflate(LayoutIds.feed_dialog_comment_more_menu, parent, false);
    // Attaching by hand keeps root pointing at the layout view; attachToParent true with a null
    // parent fails on addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDialogCommentMoreMenuBinding bind(@NonNull View rootView) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1081824886")) {
      return (FeedDialogCommentMoreMenuBinding) change.ipc$dispatch("1081824886",
          new Object[]{rootView});
    }
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // ViewBindings.findChildViewById searches below rootView, not rootView itself. Finding all
    // seven views reaches the return, and any null skips past it.
    missingId: {
      id = ViewIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.cl_copy;
      ConstraintLayout clCopy = ViewBindings.findChildViewById(rootView, id);
      if (clCopy == null) {
        break missingId;
      }

      id = ViewIds.cl_delete;
      ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = ViewIds.cl_reply;
      ConstraintLayout clReply = ViewBindings.findChildViewById(rootView, id);
      if (clReply == null) {
        break missingId;
      }

      id = ViewIds.ift_copy;
      IconFontTextView iftCopy = ViewBindings.findChildViewById(rootView, id);
      if (iftCopy == null) {
        break missingId;
      }

      id = ViewIds.ift_delete;
      IconFontTextView iftDelete = ViewBindings.findChildViewById(rootView, id);
      if (iftDelete == null) {
        break missingId;
      }

      id = ViewIds.ift_reply;
      IconFontTextView iftReply = ViewBindings.findChildViewById(rootView, id);
      if (iftReply == null) {
        break missingId;
      }

      return new FeedDialogCommentMoreMenuBinding((LinearLayout) rootView, cardView, clCopy,
          clDelete, clReply, iftCopy, iftDelete, iftReply);
    }
    // Example: if cardView, clCopy and clDelete are found but clReply is not, id still holds
    // ViewIds.cl_reply here, so the message names that resource; the icon views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
