package com.alibaba.android.dingtalk.userbase.idl;

public class AgentSettingTypeEnum {}
