package com.alibaba.alimei.idl.model;

public class QuickReplyModel {}
