package com.alibaba.alimei.mail.fragment;

public class MailH5Fragment {}
