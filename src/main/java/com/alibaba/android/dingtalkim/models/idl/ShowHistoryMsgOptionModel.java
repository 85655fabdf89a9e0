/*
 * Listed by listShowHistoryMsgOptions, and sent back through updateShowHistoryMsgOption to choose
 * one.
 */
package com.alibaba.android.dingtalkim.models.idl;

/**
 * 新成员可见的历史消息范围：类型与范围值
 */
public class ShowHistoryMsgOptionModel {
    public int type;
    public int scope;
}
