package com.alibaba.alimei.sdk.displayer;

public class AbsMailProxyDisplayer {}
