package com.alibaba.android.user.invite.model;

/** Where the user asked for an invitation link; sent with the request. */
public enum ClickPlaceEnum {
    GROUP_SETTING(1);

    public final int value;

    ClickPlaceEnum(int value) {
        this.value = value;
    }
}
