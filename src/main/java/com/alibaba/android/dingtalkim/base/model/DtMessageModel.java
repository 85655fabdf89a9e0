package com.alibaba.android.dingtalkim.base.model;

/** A message as handed to a web page: its ids, sender, time, type and text. */
public class DtMessageModel {
    public String cid;
    public long messageId;
    public long senderId;
    public long createdAt;
    public int type;
    public String text;
}
