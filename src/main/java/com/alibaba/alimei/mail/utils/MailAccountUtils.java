package com.alibaba.alimei.mail.utils;

public class MailAccountUtils {}
