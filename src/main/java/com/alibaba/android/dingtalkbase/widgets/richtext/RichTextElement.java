package com.alibaba.android.dingtalkbase.widgets.richtext;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

import unnamed.ParseContext;

/**
 * One element of a rich-text message (its type code, its data and its style): a subclass reads
 * them from the element's JSON in {@link #parse}.
 */
public abstract class RichTextElement<D, S> {
    public final int type;
    public D data;
    public S style;

    public RichTextElement(int type) {
        this.type = type;
    }

    public abstract void parse(JSONObject json, @NonNull ParseContext parseContext);

    public void setData(D data) {
        this.data = data;
    }

    public void setStyle(S style) {
        this.style = style;
    }
}
