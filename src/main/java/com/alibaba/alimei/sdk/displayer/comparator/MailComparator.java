package com.alibaba.alimei.sdk.displayer.comparator;

public class MailComparator {}
