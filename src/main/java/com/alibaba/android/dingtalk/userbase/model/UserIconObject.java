/*
 * Plain serializable data with no logic; callers fill both public fields directly.
 */
package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/**
 * 头像拼图里的一格：头像的媒体 id 与显示的昵称
 */
public class UserIconObject implements Serializable {
    public String mediaId;
    public String nick;
}
