package com.alibaba.dingtalk.flashminiutesinterface;

/** The document made of a meeting's minutes. */
public interface IFlashMinutesConfDocInfo {
    String getUrl();
}
