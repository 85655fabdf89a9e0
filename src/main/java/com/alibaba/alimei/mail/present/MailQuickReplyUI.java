package com.alibaba.alimei.mail.present;

/** The quick-reply window as its presenter sees it. */
public interface MailQuickReplyUI {
    void onErrorOccur(String message);

    void onLoadRecipient(String recipient);

    void onLoadMessage(String message);

    void onReplyModeChanged(int newReplyForwardMode);
}
