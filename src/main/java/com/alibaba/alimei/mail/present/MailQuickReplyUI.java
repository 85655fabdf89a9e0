package com.alibaba.alimei.mail.present;

public interface MailQuickReplyUI {}
