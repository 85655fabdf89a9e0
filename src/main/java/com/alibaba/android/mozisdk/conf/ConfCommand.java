package com.alibaba.android.mozisdk.conf;

/** A command the meeting's host sends to the members' sessions, with who sent it. */
public class ConfCommand {
    /** What the host commands. */
    public enum CommandType {
        /** The host pauses the members' own actions (such as browsing a shared document freely). */
        LockAllUserAction
    }

    private final CommandType type;
    private final String senderUid;

    public ConfCommand(CommandType type, String senderUid) {
        this.type = type;
        this.senderUid = senderUid;
    }

    public CommandType getType() {
        return type;
    }

    public String getSenderUid() {
        return senderUid;
    }
}
