package com.alibaba.alimei.framework.eventcenter;

import unnamed.SendMailEvent;

/**
 * Told of the mail SDK's events (a mail sent, an attachment downloaded, an unread count changed...).
 */
public interface EventListener {

    void onEvent(SendMailEvent event);
}
