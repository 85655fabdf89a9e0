package com.alibaba.alimei.mail.adapter;

public class ReplyExpressionsAdapter {}
