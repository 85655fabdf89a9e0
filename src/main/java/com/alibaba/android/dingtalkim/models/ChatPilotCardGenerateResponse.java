package com.alibaba.android.dingtalkim.models;

/**
 * 聊天副驾生成卡片的应答：本次生成的事务 id 与卡片 id
 */
public class ChatPilotCardGenerateResponse {
    public String transactionId;
    public String cardInstanceId;
}
