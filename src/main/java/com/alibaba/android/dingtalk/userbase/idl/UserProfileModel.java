package com.alibaba.android.dingtalk.userbase.idl;

import java.io.Serializable;

/** A user's profile as the server sends it. */
public class UserProfileModel implements Serializable {
    public long uid;
    public String nick;
    public String avatarMediaId;
    public String mobile;
}
