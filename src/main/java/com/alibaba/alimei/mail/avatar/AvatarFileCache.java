package com.alibaba.alimei.mail.avatar;

public class AvatarFileCache {}
