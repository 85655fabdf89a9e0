package com.alibaba.dingtalk.feedback;

/** Told how a user feedback sheet ended. */
public interface FeedbackCallback {
    enum Code {
        SUCCESS,
        CANCEL,
        FAIL
    }

    void onCompletion(Code code, String reason);
}
