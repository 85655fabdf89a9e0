package com.alibaba.alimei.contact.datasource.impl;

public interface ContactDatasourceImpl {}
