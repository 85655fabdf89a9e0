package com.alibaba.alimei.framework.model;

public class UserAccountModel {}
