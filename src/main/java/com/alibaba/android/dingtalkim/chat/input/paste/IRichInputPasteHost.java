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

    /** The host's copy helper; null makes the paste helper use its own. */
    default RichTextCopyHelper getRichTextCopyHelper() {
        return null;
    }

    /** true when the host handled the context menu item itself. */
    default boolean onClick(OnTextContextMenuClickListener.Menu menu) {
        return false;
    }

    default boolean useCustomTextContextClickListener() {
        return false;
    }
}
