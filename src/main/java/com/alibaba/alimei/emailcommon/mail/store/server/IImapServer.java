package com.alibaba.alimei.emailcommon.mail.store.server;

public interface IImapServer {}
