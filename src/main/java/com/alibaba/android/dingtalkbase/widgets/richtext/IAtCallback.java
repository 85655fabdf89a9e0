package com.alibaba.android.dingtalkbase.widgets.richtext;

import android.content.Context;

import java.util.Map;

import unnamed.RichTextContext;

/** Mentions in a rich text: their read state and what a tap on one does. */
public interface IAtCallback<T> {
    Map<String, Long> getAtIdMapping();

    boolean isRead(RichTextContext<T> richTextContext, String profileId, String uid);

    boolean isShowReadStatus(RichTextContext<T> richTextContext, String profileId, String uid);

    void onClickUser(Context context, RichTextContext<T> richTextContext, String openId, String uid);

    void onClickRole(Context context, RichTextContext<T> richTextContext, String roleUid);

    long getUid();

    long getRoleId();

    boolean isIgnoreAtSpan();
}
