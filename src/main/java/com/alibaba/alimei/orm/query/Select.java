package com.alibaba.alimei.orm.query;

public class Select {}
