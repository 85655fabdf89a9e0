package com.alibaba.alimei.sdk.model;

public class ReplyMailModel {}
