package com.alibaba.android.dingtalkbase.models.dos.namecard;

import com.alibaba.wukong.im.MessageContent;

import java.io.Serializable;

/**
 * A business card shared in a chat: whose it is (uid, name, avatar), their phone when shared, and
 * the kind of account (the user types of profiles; 5 is a bot).
 */
public class NamecardDo implements Serializable, MessageContent {
    /** The content type of a business card in this build's IM stand-in. */
    public static final int TYPE_NAMECARD = 1201;

    public long uid;
    public String name;
    public String avatarMediaId;
    public String phone;
    public int type;

    @Override
    public int type() {
        return TYPE_NAMECARD;
    }
}
