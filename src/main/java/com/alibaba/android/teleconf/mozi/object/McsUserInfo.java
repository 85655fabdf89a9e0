package com.alibaba.android.teleconf.mozi.object;

/**
 * What a conference screen shows of a member's user: the name looked up for the member.
 */
public class McsUserInfo {
    private final String nick;
    private final String avatar;

    public McsUserInfo(String nick) {
        this(nick, null);
    }

    public McsUserInfo(String nick, String avatar) {
        this.nick = nick;
        this.avatar = avatar;
    }

    /** The media id of the user's picture, or null for none (the avatar shows the name). */
    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }
}
