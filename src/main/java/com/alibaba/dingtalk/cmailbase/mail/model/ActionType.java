package com.alibaba.dingtalk.cmailbase.mail.model;

public class ActionType {}
