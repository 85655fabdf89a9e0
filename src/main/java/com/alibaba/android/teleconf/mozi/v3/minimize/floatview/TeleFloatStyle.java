package com.alibaba.android.teleconf.mozi.v3.minimize.floatview;

/** What a conference's floating window shows, which decides where a tap on it leads. */
public enum TeleFloatStyle {
    /** The members of a running call or meeting. */
    FloatMember,
    /** A call or meeting ringing the user. */
    FloatIncoming,
    /** A flash conference. */
    FloatFlashConf,
    /** The waiting room of a meeting the user waits to be let into. */
    FloatWaiting,
    /** The user's own screen being shared. */
    FloatScreenShare,
    /** A conference that another one took the place of. */
    FloatReplaced
}
