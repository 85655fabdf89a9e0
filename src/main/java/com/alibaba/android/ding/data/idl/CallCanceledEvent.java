package com.alibaba.android.ding.data.idl;

/**
 * The push that a ding call was cancelled, with the text to show.
 */
public class CallCanceledEvent {
    public Long dingId;
    public String toastContent;
}
