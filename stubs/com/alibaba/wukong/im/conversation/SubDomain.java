/*
 * Stand-in for the IM SDK's SubDomain: the part of the app a conversation list belongs to (the
 * standard work domain or the personal one), by name.
 */
package com.alibaba.wukong.im.conversation;

public enum SubDomain {
    STANDARD, PERSONAL;

    /** The name, in lower case ("standard", "personal"). */
    public String getName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    /** The sub domain of that name (any case); STANDARD for an unknown or null name. */
    public static SubDomain fromName(String name) {
        for (SubDomain domain : values()) {
            if (domain.name().equalsIgnoreCase(name)) {
                return domain;
            }
        }
        return STANDARD;
    }
}
