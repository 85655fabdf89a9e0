package com.alibaba.alimei.contact.datasource;

public interface ContactDatasource {}
