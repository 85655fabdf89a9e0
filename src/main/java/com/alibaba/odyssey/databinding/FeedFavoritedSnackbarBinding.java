/*
 * Holds typed references to the views of the feed_favorited_snackbar layout, whose root is a
 * LinearLayout. inflate builds the layout, adds it to a parent only if asked and hands it to bind.
 * bind looks up three children by id, ll_button, tv_button and tv_title, and reuses the root for
 * the content layout. A missing child ends bind with a NullPointerException that names the id. The
 * public methods can be redirected through the static $ipChange hook whenever
 * AndroidInstantRuntime.support accepts their key.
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

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public final class FeedFavoritedSnackbarBinding implements ViewBinding {
    /**
     * Tested at the start of getRoot, both inflate overloads and bind. When it applies, the call
     * and its arguments go to ipc$dispatch.
     */
    private static transient IpChange $ipChange;

    /**
     * Found under ll_button.
     */
    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final TextView buttonText;

    /**
     * The same object as root: bind assigns the root view itself instead of looking up a child, so
     * changes made through either field affect one view.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the references without checks; only bind ensures that they are non-null.
     */
    public FeedFavoritedSnackbarBinding(@NonNull LinearLayout root,
                                        @NonNull LinearLayout buttonContainer,
                                        @NonNull LinearLayout contentLayout, @NonNull TextView buttonText,
                                        @NonNull TextView titleText) {
        this.root = root;
        this.buttonContainer = buttonContainer;
        this.contentLayout = contentLayout;
        this.buttonText = buttonText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-447840125")) {
            // When the hook accepts the key, the dispatched result is returned instead of root.
            return (LinearLayout) ipChange.ipc$dispatch("-447840125", new Object[]{this});
        }
        return root;
    }

    @NonNull
    public static FeedFavoritedSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1513016350")) {
            return (FeedFavoritedSnackbarBinding) ipChange.ipc$dispatch("1513016350", new Object[]{inflater});
        }
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedFavoritedSnackbarBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1890260941")) {
            return (FeedFavoritedSnackbarBinding) ipChange.ipc$dispatch("-1890260941",
                    new Object[]{inflater, parent, attachToParent});
        }
        // The parent, if any, only shapes the layout params; the view is attached below only on
        // request.
        View root = inflater.inflate(LayoutIds.feed_favorited_snackbar, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedFavoritedSnackbarBinding bind(@NonNull View rootView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "99953658")) {
            return (FeedFavoritedSnackbarBinding) ipChange.ipc$dispatch("99953658", new Object[]{rootView});
        }
        // Holds the id being looked up, so a break leaves it naming the missing view.
        int id;
        missingId: {
            id = ViewIds.ll_button;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            // No lookup and no null check here; id still holds ll_button, but this step cannot
            // fail except by the cast, which needs a LinearLayout root.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = ViewIds.tv_button;
            TextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Passes rootView twice, once as root and once as contentLayout, after the same cast.
            return new FeedFavoritedSnackbarBinding((LinearLayout) rootView, buttonContainer, contentLayout,
                    buttonText, titleText);
        }
        // Only reachable by breaking out of the block, so id is always one of the three looked-up
        // ids.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
