package com.alibaba.android.user.profile.dynamic.render.plugins;

import android.content.Context;

import unnamed.UserProfileContext;

/** What a profile section is drawn in: the page's context and the profile shown. */
public class DynamicEntryData {
    public Context context;
    public UserProfileContext userProfileContext;
}
