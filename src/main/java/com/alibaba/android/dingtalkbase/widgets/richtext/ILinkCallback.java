package com.alibaba.android.dingtalkbase.widgets.richtext;

import android.content.Context;

import unnamed.RichTextContext;

/** What a tap on a link of a rich text does. */
public interface ILinkCallback<T> {
    void onClickLink(Context context, RichTextContext<T> richTextContext, String url);

    /** Whether links may show as cards. */
    boolean isCardEnabled();
}
