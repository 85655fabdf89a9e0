package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecUserCollectQueryModel" message. */
public class RecUserCollectQueryModel {
    public String tenantId;
    public String cursor;
    public Integer size;
}
