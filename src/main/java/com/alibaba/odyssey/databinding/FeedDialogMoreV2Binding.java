/*
 * Holds typed references to the thirteen child views of the "more" dialog layout, plus its
 * LinearLayout root, covering agent, collection, recommendation and history entries with their
 * icons and labels. Instances come from bind, either directly on an inflated root or through the
 * inflate methods, which inflate the layout, optionally attach it, and then call bind. bind looks
 * up each child in a fixed order, builds the object only when all thirteen are present, and
 * otherwise throws with the first missing id. Every public method first offers the call to
 * $ipChange through AndroidInstantRuntime and returns the dispatched result when that is accepted.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public final class FeedDialogMoreV2Binding implements ViewBinding {
  private static transient IpChange $ipChange;

  /**
   * The view passed to bind, cast to LinearLayout; a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the first view bind looks up, so a layout that lacks it is reported before any other
   * gap.
   */
  @NonNull
  public final CardView agentContainer;

  /**
   * Found under ViewIds.appCompatTextView; the field name differs from the id name, so trace it in
   * the layout by the id.
   */
  @NonNull
  public final AppCompatTextView appCompatText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clAgentList;

  /**
   * Typed LinearLayoutCompat: bind stores the lookup result as that type, so a view of another
   * class under cl_agent_market fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat clAgentMarket;

  @NonNull
  public final IconFontTextView iconAgentList;

  @NonNull
  public final IconFontTextView iconLike;

  @NonNull
  public final IconFontTextView ivCollection;

  @NonNull
  public final IconFontTextView ivRecommend;

  @NonNull
  public final LinearLayoutCompat myCollection;

  @NonNull
  public final ConstraintLayout myHistory;

  @NonNull
  public final LinearLayoutCompat myRecommendations;

  @NonNull
  public final AppCompatTextView tvAgentList;

  /**
   * The argument order matches the field order and the order in which bind finds the views; the
   * constructor stores them without checks.
   */
  public FeedDialogMoreV2Binding(@NonNull LinearLayout rootView,
      @NonNull CardView agentContainer, @NonNull AppCompatTextView appCompatText,
      @NonNull CardView cardView, @NonNull ConstraintLayout clAgentList,
      @NonNull LinearLayoutCompat clAgentMarket, @NonNull IconFontTextView iconAgentList,
      @NonNull IconFontTextView iconLike, @NonNull IconFontTextView ivCollection,
      @NonNull IconFontTextView ivRecommend, @NonNull LinearLayoutCompat myCollection,
      @NonNull ConstraintLayout myHistory, @NonNull LinearLayoutCompat myRecommendations,
      @NonNull AppCompatTextView tvAgentList) {
    this.rootView = rootView;
    this.agentContainer = agentContainer;
    this.appCompatText = appCompatText;
    this.cardView = cardView;
    this.clAgentList = clAgentList;
    this.clAgentMarket = clAgentMarket;
    this.iconAgentList = iconAgentList;
    this.iconLike = iconLike;
    this.ivCollection = ivCollection;
    this.ivRecommend = ivRecommend;
    this.myCollection = myCollection;
    this.myHistory = myHistory;
    this.myRecommendations = myRecommendations;
    this.tvAgentList = tvAgentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1808975349")) {
      return (LinearLayout) change.ipc$dispatch("-1808975349", new Object[]{this});
    }
    return rootView;
  }

  @NonNull
  public static FeedDialogMoreV2Binding inflate(@NonNull LayoutInflater inflater) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1712273644")) {
      return (FeedDialogMoreV2Binding) change.ipc$dispatch("1712273644", new Object[]{inflater});
    }
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedDialogMoreV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1110285255")) {
      return (FeedDialogMoreV2Binding) change.ipc$dispatch("1110285255",
          new Object[]{inflater, parent, attachToParent});
    }
    // Passing false keeps the returned view as the layout root; a non-null parent still gives it
    // layout params.
    View root = inflater.inflate(LayoutIds.feed_dialog_more_v2, parent, false);
    // Attaches by hand. With attachToParent true and a null parent, addView throws before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDialogMoreV2Binding bind(@NonNull View rootView) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1189855840")) {
      return (FeedDialogMoreV2Binding) change.ipc$dispatch("-1189855840", new Object[]{rootView});
    }
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // All thirteen lookups search below rootView. Each one sets id first, so a break always leaves
    // id naming the lookup that failed.
    missingId: {
      id = ViewIds.agent_container;
      CardView agentContainer = ViewBindings.findChildViewById(rootView, id);
      if (agentContainer == null) {
        break missingId;
      }

      id = ViewIds.appCompatTextView;
      AppCompatTextView appCompatText = ViewBindings.findChildViewById(rootView, id);
      if (appCompatText == null) {
        break missingId;
      }

      id = ViewIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.cl_agent_list;
      ConstraintLayout clAgentList = ViewBindings.findChildViewById(rootView, id);
      if (clAgentList == null) {
        break missingId;
      }

      id = ViewIds.cl_agent_market;
      LinearLayoutCompat clAgentMarket = ViewBindings.findChildViewById(rootView, id);
      if (clAgentMarket == null) {
        break missingId;
      }

      id = ViewIds.icon_agent_list;
      IconFontTextView iconAgentList = ViewBindings.findChildViewById(rootView, id);
      if (iconAgentList == null) {
        break missingId;
      }

      id = ViewIds.icon_like;
      IconFontTextView iconLike = ViewBindings.findChildViewById(rootView, id);
      if (iconLike == null) {
        break missingId;
      }

      id = ViewIds.iv_collection;
      IconFontTextView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = ViewIds.iv_recommend;
      IconFontTextView ivRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = ViewIds.my_collection;
      LinearLayoutCompat myCollection = ViewBindings.findChildViewById(rootView, id);
      if (myCollection == null) {
        break missingId;
      }

      id = ViewIds.my_history;
      ConstraintLayout myHistory = ViewBindings.findChildViewById(rootView, id);
      if (myHistory == null) {
        break missingId;
      }

      id = ViewIds.my_recommendations;
      LinearLayoutCompat myRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (myRecommendations == null) {
        break missingId;
      }

      id = ViewIds.tv_agent_list;
      AppCompatTextView tvAgentList = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentList == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no field of the result is null.
      return new FeedDialogMoreV2Binding((LinearLayout) rootView, agentContainer, appCompatText,
          cardView, clAgentList, clAgentMarket, iconAgentList, iconLike, ivCollection, ivRecommend,
          myCollection, myHistory, myRecommendations, tvAgentList);
    }
    // Example: if both icon_like and my_history are missing, the loop breaks at icon_like, which
    // comes first, and only that name appears in the message; my_history is reported only after
    // icon_like is added.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
