package com.alibaba.alimei.mail.widget;

public class CMailAvatarImageView {}
