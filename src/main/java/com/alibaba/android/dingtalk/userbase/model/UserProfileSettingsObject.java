package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** A user's settings that come with the profile. */
public class UserProfileSettingsObject implements Serializable {
    /** Whether the user has passed the real-name check. */
    public boolean realAuthed;
    /** The user hides the organisation from everyone. */
    public boolean hideOrgToAll;
}
