package com.alibaba.alimei.emailcommon.mail;

public class Message {}
