package com.alibaba.odyssey.view.autolinktextview;

/** The kinds of text an AutoLinkTextView turns into links. */
public enum AutoLinkMode {
    MODE_HASHTAG,
    MODE_MENTION,
    MODE_URL,
    MODE_PHONE,
    MODE_EMAIL,
    /** Text matching the view's custom regular expression. */
    MODE_CUSTOM
}
