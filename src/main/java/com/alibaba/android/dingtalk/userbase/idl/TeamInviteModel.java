package com.alibaba.android.dingtalk.userbase.idl;

import java.io.Serializable;

/** One invitation to an organisation: whom it went to and whether it may be sent again. */
public class TeamInviteModel implements Serializable {
    public UserProfileModel userProfileModel;
    public Boolean invitable;
}
