package com.alibaba.alimei.sdk.model;

import java.io.Serializable;

/**
 * How many of a sent mail's recipients have read it.
 */
public class MailReadStatusModel implements Serializable {

    public String mailServerId;
    public int readCount;
    public int totalCount;
}
