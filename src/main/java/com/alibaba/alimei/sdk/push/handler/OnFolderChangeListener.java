package com.alibaba.alimei.sdk.push.handler;

public class OnFolderChangeListener {}
