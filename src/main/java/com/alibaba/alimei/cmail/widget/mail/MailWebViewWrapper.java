package com.alibaba.alimei.cmail.widget.mail;

public class MailWebViewWrapper {}
