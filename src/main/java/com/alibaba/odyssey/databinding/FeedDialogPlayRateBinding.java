/*
 * Holds typed references to the bottom-tips part of the play-rate dialog layout: a container with
 * an icon view and a text view, under a RelativeLayout root. The inflate methods inflate the
 * layout, attach it when asked, and pass the root to bind, which checks the three children in
 * order. bind either builds the object or throws, naming the first missing id. Each public method
 * first lets $ipChange take the call through AndroidInstantRuntime.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class FeedDialogPlayRateBinding implements ViewBinding {
  private static transient IpChange $ipChange;

  /**
   * The view given to bind, cast to RelativeLayout, so any other root type throws
   * ClassCastException there.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed DtIconFontTextView; a view of another class under ift_bottom_tips_icon fails when bind
   * stores it.
   */
  @NonNull
  public final DtIconFontTextView iftBottomTipsIcon;

  @NonNull
  public final LinearLayout llBottomTips;

  @NonNull
  public final TextView tvBottomTipsText;

  /**
   * Stores the views with no checks; bind makes sure each one exists.
   */
  public FeedDialogPlayRateBinding(@NonNull RelativeLayout rootView,
      @NonNull DtIconFontTextView iftBottomTipsIcon, @NonNull LinearLayout llBottomTips,
      @NonNull TextView tvBottomTipsText) {
    this.rootView = rootView;
    this.iftBottomTipsIcon = iftBottomTipsIcon;
    this.llBottomTips = llBottomTips;
    this.tvBottomTipsText = tvBottomTipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1949146847")) {
      return (RelativeLayout) change.ipc$dispatch("-1949146847", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FeedDialogPlayRateBinding inflate(@NonNull LayoutInflater inflater) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-788085646")) {
      return (FeedDialogPlayRateBinding) change.ipc$dispatch("-788085646", new Object[]{inflater});
    }
    // Inflates with no parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedDialogPlayRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1358610073")) {
      return (FeedDialogPlayRateBinding) change.ipc$dispatch("-1358610073",
          new Object[]{inflater, parent, attachToParent});
    }
    // Returns the layout root unattached; a non-null parent only supplies its layout params.
    View root = inflater.inflate(LayoutIds.feed_dialog_play_rate, parent, false);
    // Needs a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDialogPlayRateBinding bind(@NonNull View rootView) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1083530944")) {
      return (FeedDialogPlayRateBinding) change.ipc$dispatch("1083530944", new Object[]{rootView});
    }
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups search below rootView, and the first null skips past the return.
    missingId: {
      id = ViewIds.ift_bottom_tips_icon;
      DtIconFontTextView iftBottomTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (iftBottomTipsIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_bottom_tips;
      LinearLayout llBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTips == null) {
        break missingId;
      }

      id = ViewIds.tv_bottom_tips_text;
      TextView tvBottomTipsText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTipsText == null) {
        break missingId;
      }

      return new FeedDialogPlayRateBinding((RelativeLayout) rootView, iftBottomTipsIcon,
          llBottomTips, tvBottomTipsText);
    }
    // Example: if the icon and the container are found but tv_bottom_tips_text is not, id holds
    // ViewIds.tv_bottom_tips_text, and that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
