package com.alibaba.alimei.framework.datasource;

public interface FrameworkDatasourceCenter {}
