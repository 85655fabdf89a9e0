/*
 * All three fields are primitives, so default Java serialization carries them unchanged.
 */
package com.alibaba.android.dingtalkim.base.model;

import java.io.Serializable;

/**
 * 打开加群确认页时带入的业务来源：去向、业务类型与邀请人
 */
public class AddGroupBizObject implements Serializable {
    public int dest;
    public int type;
    public long inviterUid;
}
