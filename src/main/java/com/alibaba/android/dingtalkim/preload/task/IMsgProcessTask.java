package com.alibaba.android.dingtalkim.preload.task;

import com.alibaba.wukong.im.Message;

import java.util.List;

import unnamed.ResultCallback4;

/**
 * A step of the chat page's message task chain: works on a batch of messages the page loaded and
 * reports its name to the callback when done.
 */
public interface IMsgProcessTask {
    void process(List<Message> messages, IMsgProcessHost host, ResultCallback4 callback);

    String getName();
}
