/*
 * The reply of IMIService.listShowHistoryMsgOptions, with one ShowHistoryMsgOptionModel per
 * selectable range.
 */
package com.alibaba.android.dingtalkim.models.idl;

import java.util.List;

/**
 * 一个群可选的历史消息范围
 */
public class ListShowHistoryMsgOptionsModel {
    public List<ShowHistoryMsgOptionModel> options;
}
