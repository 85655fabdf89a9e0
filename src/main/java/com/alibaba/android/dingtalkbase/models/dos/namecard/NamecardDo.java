package com.alibaba.android.dingtalkbase.models.dos.namecard;

import java.io.Serializable;

/**
 * A business card shared in a chat: whose it is (uid, name, avatar), their phone when shared, and
 * the kind of account (the user types of profiles; 5 is a bot).
 */
public class NamecardDo implements Serializable {
    public long uid;
    public String name;
    public String avatarMediaId;
    public String phone;
    public int type;
}
