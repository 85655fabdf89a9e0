package com.alibaba.alimei.sdk.datasource;

public class MailboxDatasource {}
