package com.alibaba.alimei.sdk.displayer;

public class DefaultMailLoader {}
