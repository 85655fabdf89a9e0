/*
 * The request of listShowHistoryMsgOptions; cid names the group being asked about.
 */
package com.alibaba.android.dingtalkim.models.idl;

/**
 * 查询一个群可选的历史消息范围
 */
public class ListShowHistoryMsgOptionsReqModel {
    public String cid;
}
