package com.alibaba.alimei.framework.datasource;

public class BaseDatasource {}
