/*
 * Stand-in for the red packets plug-in's message body: what a red-packet message carries (its
 * cluster id, kind, count, amount in fen, wishes, theme, and the uids of those who opened it).
 */
package com.aliaba.android.dingtalk.redpackets.base.models;

import com.alibaba.wukong.im.MessageContent;

import java.io.Serializable;
import java.util.List;

public class RedPacketsMessageBodyDo implements Serializable, MessageContent {
    /** The content type of a red packet in this build's IM stand-in. */
    public static final int TYPE_RED_PACKET = 1300;

    public String clusterid;
    public long mid;
    /** A packet an organisation sends its members. */
    public static final int TYPE_ENTERPRISE = 2;

    /** 1: a normal packet, 0: a lucky (random) one, 2: an enterprise one. */
    public int type;
    public int size;
    public long amount;
    public String congrats;
    public String customThemeId;
    public String customThemeMediaId;
    public int festivalType;
    public boolean isRedPacketBomb;
    public String packageName;
    public List<Long> receivers;

    @Override
    public int type() {
        return TYPE_RED_PACKET;
    }
}
