package com.alibaba.alimei.mail.transition;

public class ScaleTransition {}
