/*
 * View binding, not data binding, for the favorite grid item: a CardView root holding one required
 * image. inflate builds the layout without attaching it, adds it to the parent itself when asked,
 * and passes the view to bind. bind looks up the image by id and constructs the holder, or throws
 * if the image is absent. There is no dirty state or rebind cycle here.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public final class FeedItemFavoriteGridBinding implements ViewBinding {
    /**
     * When AndroidInstantRuntime.support accepts a method's key, that method returns
     * ipc$dispatch's result for the packed arguments instead of running its body.
     */
    private static transient IpChange $ipChange;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final CardView rootView;

    /**
     * bind passes the same CardView as both rootView and cardView, so the two fields refer to one
     * view.
     */
    public FeedItemFavoriteGridBinding(@NonNull CardView cardView2, @NonNull CardView cardView3, @NonNull ImageView imageView) {
        this.rootView = cardView2;
        this.cardView = cardView3;
        this.ivImage = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CardView getRoot() {
        if (AndroidInstantRuntime.support($ipChange, "1193108573")) {
            return (CardView) $ipChange.ipc$dispatch("1193108573", new Object[]{this});
        }
        return this.rootView;
    }

    @NonNull
    public static FeedItemFavoriteGridBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1130920007")) {
            return (FeedItemFavoriteGridBinding) ipChange.ipc$dispatch("1130920007", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(z)});
        }
        // Inflated with attach false so the returned view is the layout root itself rather than
        // the parent.
        View inflate = layoutInflater.inflate(LayoutIds.feed_item_favorite_grid, viewGroup, false);
        if (z) {
            // When z is true, viewGroup must be non-null, since addView is called on it directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FeedItemFavoriteGridBinding bind(@NonNull View view) {
        if (AndroidInstantRuntime.support($ipChange, "-2117005152")) {
            return (FeedItemFavoriteGridBinding) $ipChange.ipc$dispatch("-2117005152", new Object[]{view});
        }
        // The cast requires the given view to be the layout's CardView root.
        CardView cardView = (CardView) view;
        int i = ViewIds.iv_image;
        // Searches only the view's children for iv_image; a null result means the layout lacks the
        // required image.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            return new FeedItemFavoriteGridBinding((CardView) view, cardView, imageView);
        }
        // The message names the missing view by its resource name, such as the full name of
        // iv_image.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
