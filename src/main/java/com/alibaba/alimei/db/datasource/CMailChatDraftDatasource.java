package com.alibaba.alimei.db.datasource;

public interface CMailChatDraftDatasource {}
