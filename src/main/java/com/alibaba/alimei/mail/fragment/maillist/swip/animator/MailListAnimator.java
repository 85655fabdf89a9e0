package com.alibaba.alimei.mail.fragment.maillist.swip.animator;

public class MailListAnimator {}
