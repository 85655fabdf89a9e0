/*
 * The request of updateShowHistoryMsgOption, pairing a group's cid with the chosen option.
 */
package com.alibaba.android.dingtalkim.models.idl;

/**
 * 设置一个群的新成员可见的历史消息范围
 */
public class UpdateShowHistoryMsgOptionReqModel {
    public String cid;
    public ShowHistoryMsgOptionModel optionModel;
}
