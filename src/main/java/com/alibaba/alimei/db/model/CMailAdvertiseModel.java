package com.alibaba.alimei.db.model;

public class CMailAdvertiseModel {}
