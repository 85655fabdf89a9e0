/*
 * Stand-in for the recording badge SDK's receiver: the messages the badge answers, the bytes the
 * SDK wants sent, its events and its log lines.
 */
package com.android.dingersdk.nativeInterface;

public interface RecvMsgCallback {
    void MsgCallback(int cmd, int magic, String msg);

    void OnSendData(int event, byte[] bytes, int len);

    void EventCallback(int event, String str);

    void LogCallback(String str);
}
