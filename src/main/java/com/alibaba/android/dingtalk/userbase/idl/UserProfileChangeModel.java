package com.alibaba.android.dingtalk.userbase.idl;

import java.io.Serializable;

/** A change of a user's profile: its new extension (a JSON object of strings). */
public class UserProfileChangeModel implements Serializable {
    public String extension;
}
