package com.alibaba.alimei.mail.mvp;

public class CMailMainBaseContract {}
