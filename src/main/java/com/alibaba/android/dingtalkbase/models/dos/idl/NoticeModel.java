package com.alibaba.android.dingtalkbase.models.dos.idl;

import java.io.Serializable;

/** A pushed notice: its type and its encoded content. */
public class NoticeModel implements Serializable {
    public Integer type;
    public byte[] content;
}
