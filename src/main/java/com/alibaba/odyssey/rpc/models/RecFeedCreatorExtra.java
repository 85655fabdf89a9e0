package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecFeedCreatorExtra" message. */
public class RecFeedCreatorExtra {
    public String linkURL;
    public Integer status;
    public String watermark;
}
