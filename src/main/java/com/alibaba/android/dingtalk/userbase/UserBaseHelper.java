package com.alibaba.android.dingtalk.userbase;

public class UserBaseHelper {}
