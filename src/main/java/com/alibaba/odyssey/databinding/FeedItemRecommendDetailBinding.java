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

import com.alibaba.android.dingtalkbase.widgets.DynamicAvatarImageView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * A complete binding object for layout/feed_item_recommend_detail wrapping the root {@link View}.
 * <br>
 * Create instances using the static {@code inflate(...)} method.
 */
public final class FeedItemRecommendDetailBinding implements ViewBinding  {
    /**
     * When set and it supports a method's key, each method returns its result instead of running
     * its own body.
     */
    private static transient IpChange $ipChange;

    // views
    @NonNull
    public final DynamicAvatarImageView avatarImage;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView nameText;

    /**
     * The root {@link View} of this generated binding object.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-62267850")) {
            return (LinearLayout) change.ipc$dispatch("-62267850", new Object[]{this});
        }
        // This is the same view that was passed to bind, cast to LinearLayout.
        return rootLayout;
    }

    /**
     * The underlying constructor called by the generated code.
     *
     * @param rootLayout     A reference to the root {@link View}.
     */
    public FeedItemRecommendDetailBinding(@NonNull LinearLayout rootLayout, @NonNull DynamicAvatarImageView avatarImage, @NonNull TextView nameText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    /**
     * Inflates a view hierarchy from the specified {@link ViewGroup}.
     *
     * @param parent        Container under which to inflate the layout hierarchy; must not be
     *                      {@code null} when {@code attachToParent} is true.
     * @param attachToParent Whether the inflated hierarchy should be added to {@code parent}.
     */
    @NonNull
    public static FeedItemRecommendDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2004766221")) {
            return (FeedItemRecommendDetailBinding) change.ipc$dispatch("2004766221", new Object[]{inflater, parent, attachToParent});
        }
        // The hierarchy is inflated with the parent so the parent's layout params apply, but it is
        // not attached yet. Attaching happens below, so bind always sees the root view itself.
        View root = inflater.inflate(LayoutIds.feed_item_recommend_detail, parent, false);
        if (attachToParent) {
            // This throws NullPointerException when the parent is null and attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an inflated view to a new instance of FeedItemRecommendDetailBinding.
     *
     * @return The new instance of {@link FeedItemRecommendDetailBinding} for the View.
     */
    @NonNull
    public static FeedItemRecommendDetailBinding bind(@NonNull View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-329140780")) {
            return (FeedItemRecommendDetailBinding) change.ipc$dispatch("-329140780", new Object[]{view});
        }
        // id holds the last looked-up view id so a missing view can be reported by name
        int id = ViewIds.iv_avatar;
        // Views are looked up in nesting order. A failure on the first view leaves id at the
        // avatar, and a failure on the second leaves it at the name.
        DynamicAvatarImageView avatarImage = (DynamicAvatarImageView) ViewBindings.findChildViewById(view, id);
        if (avatarImage != null) {
            id = ViewIds.tv_name;
            TextView nameText = (TextView) ViewBindings.findChildViewById(view, id);
            if (nameText != null) {
                // This throws ClassCastException if the bound view's root is not a LinearLayout.
                return new FeedItemRecommendDetailBinding((LinearLayout) view, avatarImage, nameText);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        // Reports the resource name of the first missing view rather than its numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
