/*
 * Sends each recipient a forward copy of the held message through its sender, with the file's
 * space and file ids as extension, and gives the dialog the file name.
 */
package com.alibaba.android.dingtalkim.forward;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Forwards a cloud-space file that a message carries: each recipient gets a copy of the message,
 * marked with the file's space and id. The dialog names the file.
 */
public class SpaceForwardHandlerV2 extends BaseForwardHandler {
    protected final boolean fromChat;
    protected final Message message;
    protected final String title;
    protected final boolean single;
    protected final SpaceDo spaceDo;
    protected final int orientation;

    public SpaceForwardHandlerV2(boolean fromChat, Message message, String title, boolean single, SpaceDo spaceDo, int orientation) {
        this.fromChat = fromChat;
        this.message = message;
        this.title = title;
        this.single = single;
        this.spaceDo = spaceDo;
        this.orientation = orientation;
    }

    @Override
    protected void forwardTo(ChatMessageSender sender, Conversation target) {
        // With no message nothing is sent for the recipient, though the base class still records
        // it and sends any added words.
        if (message == null) {
            return;
        }
        Map<String, String> extension = new HashMap<>();
        // Without a SpaceDo the copy carries an empty extension. With one, both keys are present,
        // and null ids become empty strings.
        if (spaceDo != null) {
            extension.put("space_id", spaceDo.spaceId == null ? "" : spaceDo.spaceId);
            extension.put("file_id", spaceDo.fileId == null ? "" : spaceDo.fileId);
        }
        sender.sendMessage(IMEngine.getIMService(MessageBuilder.class).buildForwardMessage(message, extension), true);
    }

    @Override
    protected String getForwardTip() {
        // A missing SpaceDo or file name shows an empty tip rather than null.
        return spaceDo == null || spaceDo.fileName == null ? "" : spaceDo.fileName;
    }
}
