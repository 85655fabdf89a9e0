package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;
import java.util.Map;

/** A frequent contact: the user, the name and picture to show, and local marks (such as the VIP icon). */
public class CommonContactObject implements Serializable {
    public long uid;
    public String nick;
    public String avatarMediaId;
    public Map<String, String> localExtension;

    public static CommonContactObject fromUserProfile(UserProfileObject profile) {
        CommonContactObject contact = new CommonContactObject();
        contact.uid = profile.uid;
        contact.nick = profile.nick;
        contact.avatarMediaId = profile.avatarMediaId;
        return contact;
    }
}
