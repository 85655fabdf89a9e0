package com.alibaba.alimei.sdk.model;

public class SettingGroupModel {}
