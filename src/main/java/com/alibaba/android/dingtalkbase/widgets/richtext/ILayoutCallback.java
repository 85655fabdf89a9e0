package com.alibaba.android.dingtalkbase.widgets.richtext;

import unnamed.RichTextContext;

/** Asked to lay a rich text out again, e.g. once a picture of it has loaded. */
public interface ILayoutCallback<T> {
    void requestLayout(RichTextContext<T> richTextContext);
}
