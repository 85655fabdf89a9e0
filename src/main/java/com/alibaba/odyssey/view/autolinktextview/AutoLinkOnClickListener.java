package com.alibaba.odyssey.view.autolinktextview;

/** Receives a tap on a link of an AutoLinkTextView: its kind and its text. */
public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
