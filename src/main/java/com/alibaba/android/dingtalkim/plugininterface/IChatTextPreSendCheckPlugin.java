package com.alibaba.android.dingtalkim.plugininterface;

import unnamed.PreSendCheckResult;

/** Checks a chat text before it is sent; a result that has not passed stops the send. */
public interface IChatTextPreSendCheckPlugin {
    PreSendCheckResult preSendCheck(String content);
}
