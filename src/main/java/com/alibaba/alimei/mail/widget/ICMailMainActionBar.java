package com.alibaba.alimei.mail.widget;

public interface ICMailMainActionBar {}
