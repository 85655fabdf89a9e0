/*
 * Gives each mail its own EnumSet of flags, which setFlag adds to or removes from.
 */
package com.alibaba.alimei.emailcommon.mail;

import java.util.EnumSet;
import java.util.Set;

/**
 * A mail with its flags.
 */
public abstract class Message {

    private final Set<Flag> flags = EnumSet.noneOf(Flag.class);

    public void setFlag(Flag flag, boolean set) throws MessagingException {
        if (set) {
            flags.add(flag);
        } else {
            // Removing an absent flag leaves the set unchanged.
            flags.remove(flag);
        }
    }
}
