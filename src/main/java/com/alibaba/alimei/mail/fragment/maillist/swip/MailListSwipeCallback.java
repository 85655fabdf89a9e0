package com.alibaba.alimei.mail.fragment.maillist.swip;

public class MailListSwipeCallback {}
