package com.alibaba.alimei.mail.present;

public class MailQuickReplyImpl {}
