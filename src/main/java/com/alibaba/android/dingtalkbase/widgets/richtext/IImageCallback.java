package com.alibaba.android.dingtalkbase.widgets.richtext;

import android.content.Context;

import java.util.Map;

import unnamed.RichTextContext;

/** Pictures in a rich text: how they load and what a tap on one does. */
public interface IImageCallback<T> {
    void onClickRichTextImage(Context context, RichTextContext<T> richTextContext, String key, String url);

    /** Parameters the pictures are fetched with. */
    Map<String, String> getAuthImageParams();

    /** Space above a picture, in dp. */
    int getRichTextImageDefaultTopMargin();

    /** Space below a picture, in dp. */
    int getRichTextImageDefaultBottomMargin();
}
