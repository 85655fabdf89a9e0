package com.alibaba.android.dingtalkim.statistic;

import com.alibaba.wukong.im.Message;

import java.util.HashMap;
import java.util.Map;

import unnamed.SpmTracker;

/** Tracking of messages that apps of a group (robots, work notices) send: their params and clicks. */
public final class IMCoolAppStatistic {
    private IMCoolAppStatistic() {
    }

    /** Adds the message's ids to the params. */
    public static void appendMessageParams(Map<String, String> params, Message message) {
        if (params == null || message == null) {
            return;
        }
        params.put("msg_id", String.valueOf(message.messageId()));
        if (message.conversationId() != null) {
            params.put("cid", message.conversationId());
        }
    }

    /** Adds the app that sent the message (its "app_id" extension), when it names one. */
    public static void appendAppParams(Map<String, String> params, Message message) {
        if (params == null || message == null) {
            return;
        }
        String appId = message.extension("app_id");
        if (appId != null) {
            params.put("app_id", appId);
        }
    }

    public static void trackMessageClick(Message message) {
        Map<String, String> params = new HashMap<>();
        appendMessageParams(params, message);
        appendAppParams(params, message);
        SpmTracker.getInstance().ctrlClicked("cool_app_msg_click", params);
    }
}
