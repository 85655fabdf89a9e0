package com.alibaba.android.dingtalkim.chat.editmsg;

import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel;
import com.alibaba.android.dingtalkim.models.InputSwitchManager;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.message.MessageBuilderParam;

import java.util.Map;

import unnamed.Logger;

/**
 * Edits a text message the user sent: starting puts its text (with its mentions) into the input,
 * and the next send replaces the message's text instead of sending a new message.
 */
public class EditMsgHelper {
    private static final String TAG = "EditMsgHelper";

    private final IEditMsgHost host;
    private final long menuSeed;
    private IEditMsgCallback callback;
    private Message editing;

    public EditMsgHelper(IEditMsgHost host, long menuSeed) {
        this.host = host;
        this.menuSeed = menuSeed;
    }

    public EditMsgHelper setCallback(IEditMsgCallback callback) {
        this.callback = callback;
        return this;
    }

    /** The message being edited; null when none is. */
    public Message getEditMsgContext() {
        return editing;
    }

    public boolean isEditing(long messageId) {
        return editing != null && editing.messageId() == messageId;
    }

    /** Puts the text message into the input for editing; other kinds of message are not edited. */
    public void startEditMsg(Message message, boolean openInputPanel) {
        if (message == null || !(message.messageContent() instanceof MessageContent.TextContent)) {
            return;
        }
        editing = message;
        RichInputPanel panel = host.getRichInputPanel();
        if (panel != null) {
            String text = ((MessageContent.TextContent) message.messageContent()).text();
            panel.setText(host.transAtToDisplay(text, message.atOpenIds(), message.atCustomRoleIds()));
            panel.moveCursorToEnd();
            if (openInputPanel) {
                InputSwitchManager switchManager = host.getInputSwitchManager();
                if (switchManager != null) {
                    switchManager.switchToInput(false);
                }
                panel.openInputPanel(0);
            }
        }
        if (callback != null) {
            callback.onStartEditMsg(message);
        }
    }

    /** Ends the edit; clearContent also empties the input. */
    public void stopEditMsg(boolean clearContent) {
        if (editing == null) {
            return;
        }
        editing = null;
        if (clearContent && host.getRichInputPanel() != null) {
            host.getRichInputPanel().clearInputText();
        }
        if (callback != null) {
            callback.onStopEditMsg(clearContent);
        }
    }

    /** Replaces the edited message's text by the param's; false when no message is being edited. */
    public boolean editMsg(MessageBuilderParam param, Map<String, String> extension) {
        Message message = editing;
        if (message == null || param == null) {
            return false;
        }
        Logger.log(TAG, "edit msg ", message.messageId(), " seed=", menuSeed);
        message.editText(param.text, param.atOpenIds, param.atCustomRoleIds, null);
        stopEditMsg(false);
        return true;
    }
}
