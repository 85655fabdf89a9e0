package com.alibaba.alimei.mail.account;

public class MailDialogManager {}
