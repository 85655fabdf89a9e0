package com.alibaba.android.dingtalkim.chat.editmsg;

import android.text.SpannableString;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalkbase.widgets.views.CommonResponsePanelManager;
import com.alibaba.android.dingtalkbase.widgets.views.InputPanelView;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel;
import com.alibaba.android.dingtalkim.mdrender.MarkDownManager;
import com.alibaba.android.dingtalkim.models.InputSwitchManager;

import java.util.Map;

import unnamed.SubConversationConfig;

/** The page that edits a sent message: its input and what the edit needs of the conversation. */
public interface IEditMsgHost {
    InputPanelView getInputPanel();

    boolean isRichInputEnable();

    SubConversationConfig getSubConversationConfig();

    boolean isConversationBanned();

    FragmentActivity getActivity();

    CommonResponsePanelManager getRespPanelManager();

    InputSwitchManager getInputSwitchManager();

    /** The text with its mentions as the input shows them. */
    SpannableString transAtToDisplay(String prefix, Map<Long, String> atUidMap, Map<Long, String> atRoleMap);

    MarkDownManager getMarkdownManager();

    RichInputPanel getRichInputPanel();
}
