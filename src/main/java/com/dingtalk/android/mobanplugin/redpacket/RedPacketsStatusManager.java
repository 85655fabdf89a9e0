package com.dingtalk.android.mobanplugin.redpacket;

import android.content.Context;

import com.alibaba.wukong.im.Message;

/**
 * Whether the signed-in user has opened each red packet, kept on the packet's message (its local
 * extras): 0 not opened, 1 opened.
 */
public class RedPacketsStatusManager {

    public static final int STATUS_NOT_OPENED = 0;
    public static final int STATUS_OPENED = 1;

    private static final String KEY_STATUS = "red_packet_status";
    private static final String KEY_CLUSTER = "red_packet_cluster";
    private static final RedPacketsStatusManager INSTANCE = new RedPacketsStatusManager();

    public static RedPacketsStatusManager getInstance(Context context) {
        return INSTANCE;
    }

    public int getStatus(Message message) {
        return message != null && "1".equals(message.localExtras().get(KEY_STATUS))
                ? STATUS_OPENED : STATUS_NOT_OPENED;
    }

    /** Notes which packet the message holds, before it is opened; its status stays as it is. */
    public void updateStatus(String clusterId, Message message) {
        if (message != null && clusterId != null) {
            message.updateLocalExtension(KEY_CLUSTER, clusterId);
        }
    }

    public void markOpened(String clusterId, Message message) {
        if (message != null) {
            updateStatus(clusterId, message);
            message.updateLocalExtension(KEY_STATUS, "1");
        }
    }
}
