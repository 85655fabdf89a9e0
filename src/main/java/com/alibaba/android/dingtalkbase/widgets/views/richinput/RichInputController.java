/*
 * Holds the settings a rich input panel was given: toolbar config and mode, listeners, text
 * watchers, paste rules, prediction and request model. They sit in package-visible fields that
 * code in this package fills, and getters expose them so a second panel can read and reapply them.
 * The three list fields are final and created empty, so they are never null. Their getters return
 * the live lists, so anything added through a getter changes this controller.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput;

import android.text.TextWatcher;
import android.view.View;

import com.alibaba.android.dingtalkbase.widgets.richedit.ITextToLinkConverter;
import com.alibaba.android.dingtalkbase.widgets.richedit.OnRichEditImageClickListener;
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText;
import com.alibaba.android.dingtalkbase.widgets.richedit.action.ICustomPasteAction;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbarMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.InputPrediction;
import unnamed.RichTextRequestModel;
import unnamed.ToolbarConfig;

/**
 * What a rich input panel was set up with, so that another panel (the full-screen one) can take
 * it over.
 */
public class RichInputController {
    /**
     * Null until code in this package sets it, and its getter then returns null. The same holds
     * for every other object field here except the three lists.
     */
    ToolbarConfig toolbarConfig;
    RichEditToolbarMode toolbarMode;
    RichEditText.OnSendStatusListener onSendStatusListener;
    OnRichEditImageClickListener onImageClickListener;
    ITextToLinkConverter textToLinkConverter;
    /**
     * Nothing here stops the same watcher from being added twice, and the list then holds it
     * twice.
     */
    final List<TextWatcher> textWatchers = new ArrayList<>();
    final List<RichEditText.OnSendStatusListener> sendStatusWatchers = new ArrayList<>();
    final List<OnRichInputTextChangedListener> textChangedListeners = new ArrayList<>();
    /**
     * False unless set; pasteEnable is the one flag that starts true.
     */
    boolean enterToSend;
    boolean pasteEnable = true;
    ICustomPasteAction customPasteAction;
    InputPrediction prediction;
    RichTextRequestModel requestModel;
    View.OnFocusChangeListener onInputFocusChangeListener;

    public ToolbarConfig getToolbarConfig() {
        return toolbarConfig;
    }

    public RichEditToolbarMode getToolbarMode() {
        return toolbarMode;
    }

    public RichEditText.OnSendStatusListener getOnSendStatusListener() {
        return onSendStatusListener;
    }

    public OnRichEditImageClickListener getOnImageClickListener() {
        return onImageClickListener;
    }

    public ITextToLinkConverter getTextToLinkConverter() {
        return textToLinkConverter;
    }

    public List<TextWatcher> getTextWatchers() {
        return textWatchers;
    }

    public List<RichEditText.OnSendStatusListener> getSendStatusWatchers() {
        return sendStatusWatchers;
    }

    public List<OnRichInputTextChangedListener> getTextChangedListeners() {
        return textChangedListeners;
    }

    public boolean isEnterToSend() {
        return enterToSend;
    }

    public boolean isPasteEnable() {
        return pasteEnable;
    }

    public ICustomPasteAction getCustomPasteAction() {
        return customPasteAction;
    }

    public InputPrediction getPrediction() {
        return prediction;
    }

    public RichTextRequestModel getRequestModel() {
        return requestModel;
    }

    public View.OnFocusChangeListener getOnInputFocusChangeListener() {
        return onInputFocusChangeListener;
    }
}
