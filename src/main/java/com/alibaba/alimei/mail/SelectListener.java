package com.alibaba.alimei.mail;

public interface SelectListener {}
