/*
 * Holds typed references to the five views of the dark empty-state feed layout, so callers skip
 * repeated id lookups. inflate adds the layout's views straight into a required parent and then
 * hands that parent to bind, so the parent itself becomes the root. bind looks up each child by id
 * in a fixed order and either builds the holder or throws naming the first missing id. When the
 * instant-patch runtime has a change object installed, each method passes its arguments to it and
 * returns its result instead of running its own body.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public final class FeedLayoutDarkEmptyBinding implements ViewBinding {
  // Set by the instant-patch runtime; when present, calls are dispatched to the patch.
  private static transient IpChange $ipChange;

  /**
   * This is the view passed to bind; after inflate it is the caller's parent rather than a view
   * created from the layout, which is why it is typed as a plain View and never cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  public FeedLayoutDarkEmptyBinding(@NonNull View rootView, @NonNull TextView btnAction,
      @NonNull ImageView ivEmpty, @NonNull LinearLayout llContainer, @NonNull TextView tvDetail,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivEmpty = ivEmpty;
    this.llContainer = llContainer;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    IpChange change = $ipChange;
    // The string key selects the method the patch should run, and the argument array carries this
    // instance so the patch can reach its fields.
    if (AndroidInstantRuntime.support(change, "193602542")) {
      return (View) change.ipc$dispatch("193602542", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FeedLayoutDarkEmptyBinding bind(@NonNull View rootView) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "887292986")) {
      return (FeedLayoutDarkEmptyBinding) change.ipc$dispatch("887292986",
          new Object[]{rootView});
    }
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out with id still holding the id just tried, so
    // the code after the block reports the first absent view in lookup order, while a full match
    // returns from inside.
    missingId: {
      id = ViewIds.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = ViewIds.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = ViewIds.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FeedLayoutDarkEmptyBinding(rootView, btnAction, ivEmpty, llContainer, tvDetail,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FeedLayoutDarkEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-165865537")) {
      return (FeedLayoutDarkEmptyBinding) change.ipc$dispatch("-165865537",
          new Object[]{inflater, parent});
    }
    // There is no standalone root to return without a parent, so null is rejected up front instead
    // of failing inside the inflater or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and the binding is then made
    // over parent, whose descendants now include them.
    inflater.inflate(LayoutIds.feed_layout_dark_empty, parent);
    return bind(parent);
  }
}
