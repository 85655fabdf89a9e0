package com.alibaba.android.teleconf.mozi.object;

/**
 * What a conference screen shows of a member's user: the name looked up for the member.
 */
public class McsUserInfo {
    private final String nick;

    public McsUserInfo(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }
}
