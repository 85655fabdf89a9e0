package com.alibaba.dingtalk.telebase.models;

import com.alibaba.wukong.im.MessageContent;

import java.util.Set;

/**
 * The result of a call, posted into the chat when it ends: the kind of call (0 voice over the
 * network, 1 video, 2 business number, 3 phone, 4 video room), its state (0 ended), how it ended
 * (1 interrupted), its length in seconds, the call service's error code and the members in it.
 */
public class ConfStateDo implements MessageContent {
    /** The content type of a call result. */
    public static final int TYPE_CONF_STATE = 14;

    public int type;
    public int state;
    public int endCode;
    public long duration;
    public int errCode;
    public Set<Long> users;

    @Override
    public int type() {
        return TYPE_CONF_STATE;
    }
}
