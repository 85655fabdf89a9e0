package com.alibaba.alimei.sdk.db.mail.entry;

public class MailTableEntry {}
