package com.alibaba.alimei.sdk.api;

public class MailApi {}
