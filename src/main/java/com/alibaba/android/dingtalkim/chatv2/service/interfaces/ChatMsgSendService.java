/*
 * Sends what the page produces: emotions, the input content, text with extra info, pictures, long
 * text as a file, and local files. Sending is checked first through preSendCheck and isValidPeer.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

import android.content.Intent;
import android.net.Uri;
import com.alibaba.android.dingtalkim.base.model.EmotionDetailObject;
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import java.util.List;
import unnamed.PreSendCheckResult;

/**
 * 聊天页发送服务：文本、表情、图片、文件的发送与发送前检查
 */
public interface ChatMsgSendService extends IChatMsgService {
    void sendEmotionMessage(EmotionDetailObject emotion);

    void sendInputContent();

    /**
     * Returns whether the text was taken for sending.
     */
    boolean sendTextWithOtherInfo(String content);

    /**
     * isOriginPicture sends the pictures at their original size.
     */
    void sendPicture(List<String> path, boolean isOriginPicture);

    void sendTextFile(String content);

    /**
     * Tells whether long text may be sent as a file through sendTextFile.
     */
    boolean canSendFileForLongText();

    ChatMessageSender getMessageSender();

    boolean isValidPeer();

    /**
     * The result tells whether the content may be sent.
     */
    PreSendCheckResult preSendCheck(String content);

    void sendLocalFileToSpace(List<Uri> uris);

    /**
     * Sends the pictures carried by a returned intent, optionally reporting stats.
     */
    void handleSendPicture(Intent data, boolean reportStats);
}
