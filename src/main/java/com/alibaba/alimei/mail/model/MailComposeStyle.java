package com.alibaba.alimei.mail.model;

public class MailComposeStyle {}
