package com.alibaba.dingtalk.flashminiutesinterface;

/** A recording of a call or meeting kept as minutes: sizes in KB, times in milliseconds. */
public interface IFlashMinutesVideoInfo {
    Long getSize();

    String getTitle();

    Long getDuration();

    Long getEndTime();

    String getMinutesId();

    Long getStartTime();
}
