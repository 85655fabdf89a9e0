package com.alibaba.alimei.contact.model;

public class UserSelfContactModel {}
