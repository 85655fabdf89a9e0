/*
 * A plain holder whose fields are all reference types, so each field can be null when the server
 * omits it.
 */
package com.alibaba.android.dingtalkim.models.idl;

/**
 * 服务端对待发送消息的预响应：事务 id、粘滞信息与将发送的字节数
 */
public class PreResponseModel {
    public String transactionId;
    public String stickyInfo;
    public Long sendBytes;
}
