/*
 * Holds typed references to the views of the feed_dialog_text_input layout: the outer
 * RelativeLayout plus nine child views found by id. A caller either uses inflate, which builds the
 * view tree, optionally adds it to a parent and then passes it to bind, or calls bind directly on
 * a tree that is already inflated. bind looks up each child in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a binding returned by bind has every
 * field non-null. Each public method first checks the static $ipChange hook, and when
 * AndroidInstantRuntime.support accepts it, the method returns whatever ipc$dispatch produces
 * instead of running its own body.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public final class FeedDialogTextInputBinding implements ViewBinding {
    /**
     * Checked at the top of getRoot, both inflate overloads and bind. The string key passed with
     * it selects the method, and the arguments are packed into an Object array, with the receiver
     * first for getRoot.
     */
    private static transient IpChange $ipChange;

    /**
     * Filled from the view with id ll_tips.
     */
    @NonNull
    public final LinearLayout tipsContainer;

    @NonNull
    public final FrameLayout tipsFrame;

    @NonNull
    public final ImageView tipsTitleIcon;

    @NonNull
    public final LinearLayout tipsTitleContainer;

    @NonNull
    public final TextView tipsTitleText;

    /**
     * Filled from rl_input, which is a separate child of the layout, not the root RelativeLayout.
     */
    @NonNull
    public final RelativeLayout inputLayout;

    /**
     * The view passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final EditText inputText;

    /**
     * Filled from fl_view_all_conversations.
     */
    @NonNull
    public final FrameLayout viewAllFrame;

    /**
     * Only stores the references and checks none of them. bind is the path that ensures they are
     * non-null, so a direct caller must provide that itself.
     */
    public FeedDialogTextInputBinding(@NonNull RelativeLayout root, @NonNull EditText inputText,
                                      @NonNull FrameLayout tipsFrame, @NonNull FrameLayout viewAllFrame,
                                      @NonNull ImageView clearIcon, @NonNull ImageView tipsTitleIcon,
                                      @NonNull LinearLayout tipsContainer,
                                      @NonNull LinearLayout tipsTitleContainer,
                                      @NonNull RelativeLayout inputLayout,
                                      @NonNull TextView tipsTitleText) {
        this.root = root;
        this.inputText = inputText;
        this.tipsFrame = tipsFrame;
        this.viewAllFrame = viewAllFrame;
        this.clearIcon = clearIcon;
        this.tipsTitleIcon = tipsTitleIcon;
        this.tipsContainer = tipsContainer;
        this.tipsTitleContainer = tipsTitleContainer;
        this.inputLayout = inputLayout;
        this.tipsTitleText = tipsTitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        IpChange ipChange = $ipChange;
        // When the hook accepts this key, the dispatched result replaces the field read.
        if (AndroidInstantRuntime.support(ipChange, "-1566074636")) {
            return (RelativeLayout) ipChange.ipc$dispatch("-1566074636", new Object[]{this});
        }
        return root;
    }

    @NonNull
    public static FeedDialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-183565474")) {
            return (FeedDialogTextInputBinding) ipChange.ipc$dispatch("-183565474", new Object[]{inflater});
        }
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedDialogTextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-213771197")) {
            return (FeedDialogTextInputBinding) ipChange.ipc$dispatch("-213771197",
                    new Object[]{inflater, parent, attachToParent});
        }
        // Passing parent while forcing attachToRoot to false lets the inflater create layout
        // params that fit the parent, without adding the view yet. The view is attached explicitly
        // just below.
        View root = inflater.inflate(LayoutIds.feed_dialog_text_input, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view is attached, so a missing id throws only after the view has
        // already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static FeedDialogTextInputBinding bind(@NonNull View rootView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1138009142")) {
            return (FeedDialogTextInputBinding) ipChange.ipc$dispatch("-1138009142", new Object[]{rootView});
        }
        // id is assigned before each lookup, so when a lookup fails and control leaves the block,
        // id still holds the id that was missing.
        int id;
        // Lookups stop at the first null. For example, if et_input is found but fl_tips is absent,
        // id is left as fl_tips and the message names fl_tips even if later views are also
        // missing.
        missingId: {
            id = ViewIds.et_input;
            EditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = ViewIds.fl_tips;
            FrameLayout tipsFrame = ViewBindings.findChildViewById(rootView, id);
            if (tipsFrame == null) {
                break missingId;
            }

            id = ViewIds.fl_view_all_conversations;
            FrameLayout viewAllFrame = ViewBindings.findChildViewById(rootView, id);
            if (viewAllFrame == null) {
                break missingId;
            }

            id = ViewIds.iv_clear;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_tips_title;
            ImageView tipsTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (tipsTitleIcon == null) {
                break missingId;
            }

            id = ViewIds.ll_tips;
            LinearLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
            if (tipsContainer == null) {
                break missingId;
            }

            id = ViewIds.ll_tips_title;
            LinearLayout tipsTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (tipsTitleContainer == null) {
                break missingId;
            }

            id = ViewIds.rl_input;
            RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = ViewIds.tv_tips_title;
            TextView tipsTitleText = ViewBindings.findChildViewById(rootView, id);
            if (tipsTitleText == null) {
                break missingId;
            }

            // The cast requires the layout's outermost view to be a RelativeLayout; any other root
            // type throws ClassCastException here.
            return new FeedDialogTextInputBinding((RelativeLayout) rootView, inputText, tipsFrame, viewAllFrame,
                    clearIcon, tipsTitleIcon, tipsContainer, tipsTitleContainer, inputLayout, tipsTitleText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
