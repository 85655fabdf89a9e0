package com.alibaba.android.teleconf.sdk.idl.model;

import java.io.Serializable;

/**
 * The answer to a record request: the conversation the result was sent to.
 */
public class MoziCdrCommonResultModel implements Serializable {
    public String conversationId;
}
