package com.alibaba.android.dingtalkim.chat.input.paste;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel;
import com.alibaba.android.dingtalkim.richtext.RichTextCopyHelper;
import com.alibaba.wukong.im.Conversation;

import java.util.Map;

/**
 * What the rich input's copy and paste needs of the page it runs in.
 */
public interface IRichInputPasteHost {
    DingtalkBaseActivity activity();

    void appendAtInfo(Map<Long, String> atRoleMap, Map<Long, String> atUidMap);

    Conversation conversation();

    Map<Long, String> getAtRoleMap();

    Map<Long, String> getAtUidMap();

    BaseRichInputPanel getRichInputPanel();

    RichTextCopyHelper getRichTextCopyHelper();

    /** true when the host handled the context menu item itself. */
    boolean onClick(OnTextContextMenuClickListener.Menu menu);

    boolean useCustomTextContextClickListener();
}
