/*
 * Holds typed references to the views of the feed_dialog_voice_input layout: a RelativeLayout root
 * and eight children looked up by id. inflate creates the tree from that layout, attaches it to a
 * parent only on request and then delegates to bind. bind resolves the children one by one and
 * stops at the first absent id with a NullPointerException that carries the id's resource name.
 * Each public method can be redirected by the static $ipChange hook: when
 * AndroidInstantRuntime.support accepts the method's key, ipc$dispatch handles the call and the
 * normal body is skipped.
 */
package com.alibaba.odyssey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FeedDialogVoiceInputBinding implements ViewBinding {
    /**
     * Checked at the top of getRoot, both inflate overloads and bind, each with its own string
     * key. The arguments go to ipc$dispatch in an Object array.
     */
    private static transient IpChange $ipChange;

    /**
     * Found under the transcribe_container id.
     */
    @NonNull
    public final LinearLayout transcribeContainer;

    @NonNull
    public final TextView transcribeText;

    @NonNull
    public final TextView voiceActionText;

    @NonNull
    public final RelativeLayout root;

    /**
     * Declared as plain View, so bind accepts any view class under voice_cancel_overlay.
     */
    @NonNull
    public final View voiceCancelOverlay;

    /**
     * Found under voice_input_overlay; it is a FrameLayout, unlike the cancel overlay.
     */
    @NonNull
    public final FrameLayout voiceInputOverlay;

    @NonNull
    public final ImageView voiceLoadingGif;

    @NonNull
    public final TextView voiceProcessingText;

    @NonNull
    public final ImageView voiceWaveButton;

    /**
     * Keeps the given references as they are. Non-null values are ensured only when the instance
     * comes from bind.
     */
    public FeedDialogVoiceInputBinding(@NonNull RelativeLayout root,
                                       @NonNull LinearLayout transcribeContainer,
                                       @NonNull TextView transcribeText,
                                       @NonNull TextView voiceActionText,
                                       @NonNull View voiceCancelOverlay,
                                       @NonNull FrameLayout voiceInputOverlay,
                                       @NonNull ImageView voiceLoadingGif,
                                       @NonNull TextView voiceProcessingText,
                                       @NonNull ImageView voiceWaveButton) {
        this.root = root;
        this.transcribeContainer = transcribeContainer;
        this.transcribeText = transcribeText;
        this.voiceActionText = voiceActionText;
        this.voiceCancelOverlay = voiceCancelOverlay;
        this.voiceInputOverlay = voiceInputOverlay;
        this.voiceLoadingGif = voiceLoadingGif;
        this.voiceProcessingText = voiceProcessingText;
        this.voiceWaveButton = voiceWaveButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        IpChange ipChange = $ipChange;
        // A dispatched result, when the hook accepts the key, is returned in place of root.
        if (AndroidInstantRuntime.support(ipChange, "-2017220195")) {
            return (RelativeLayout) ipChange.ipc$dispatch("-2017220195", new Object[]{this});
        }
        return root;
    }

    @NonNull
    public static FeedDialogVoiceInputBinding inflate(@NonNull LayoutInflater inflater) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-30520326")) {
            return (FeedDialogVoiceInputBinding) ipChange.ipc$dispatch("-30520326", new Object[]{inflater});
        }
        // Delegates with no parent and no attachment, so the returned root must be added to a
        // container by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedDialogVoiceInputBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-389318617")) {
            return (FeedDialogVoiceInputBinding) ipChange.ipc$dispatch("-389318617",
                    new Object[]{inflater, parent, attachToParent});
        }
        // parent is given to the inflater only for layout params; attachToRoot is false here
        // whatever the caller asked for.
        View root = inflater.inflate(LayoutIds.feed_dialog_voice_input, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        // The views are resolved only after any attachment, so a missing id throws with the root
        // already inside the parent.
        return bind(root);
    }

    @NonNull
    public static FeedDialogVoiceInputBinding bind(@NonNull View rootView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "807739456")) {
            return (FeedDialogVoiceInputBinding) ipChange.ipc$dispatch("807739456", new Object[]{rootView});
        }
        // id tracks the lookup in progress; after a break it identifies the view that was not
        // found.
        int id;
        // Order matters only for the error message. For example, if both voice_action_text and
        // voice_wave_button are missing, the exception names voice_action_text, because it is
        // checked first.
        missingId: {
            id = ViewIds.transcribe_container;
            LinearLayout transcribeContainer = ViewBindings.findChildViewById(rootView, id);
            if (transcribeContainer == null) {
                break missingId;
            }

            id = ViewIds.transcribe_text;
            TextView transcribeText = ViewBindings.findChildViewById(rootView, id);
            if (transcribeText == null) {
                break missingId;
            }

            id = ViewIds.voice_action_text;
            TextView voiceActionText = ViewBindings.findChildViewById(rootView, id);
            if (voiceActionText == null) {
                break missingId;
            }

            id = ViewIds.voice_cancel_overlay;
            View voiceCancelOverlay = ViewBindings.findChildViewById(rootView, id);
            if (voiceCancelOverlay == null) {
                break missingId;
            }

            id = ViewIds.voice_input_overlay;
            FrameLayout voiceInputOverlay = ViewBindings.findChildViewById(rootView, id);
            if (voiceInputOverlay == null) {
                break missingId;
            }

            id = ViewIds.voice_loading_gif;
            ImageView voiceLoadingGif = ViewBindings.findChildViewById(rootView, id);
            if (voiceLoadingGif == null) {
                break missingId;
            }

            id = ViewIds.voice_processing_text;
            TextView voiceProcessingText = ViewBindings.findChildViewById(rootView, id);
            if (voiceProcessingText == null) {
                break missingId;
            }

            id = ViewIds.voice_wave_button;
            ImageView voiceWaveButton = ViewBindings.findChildViewById(rootView, id);
            if (voiceWaveButton == null) {
                break missingId;
            }

            // Casting rootView requires the layout root to be a RelativeLayout; otherwise a
            // ClassCastException is thrown instead of the NullPointerException.
            return new FeedDialogVoiceInputBinding((RelativeLayout) rootView, transcribeContainer, transcribeText,
                    voiceActionText, voiceCancelOverlay, voiceInputOverlay, voiceLoadingGif, voiceProcessingText,
                    voiceWaveButton);
        }
        // Only reached by breaking out of the block. The resource name in package:type/name form
        // makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
