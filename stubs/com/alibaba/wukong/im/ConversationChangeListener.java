/*
 * Stand-in for the IM SDK's ConversationChangeListener: told when conversations change; each
 * change it does not override is ignored.
 */
package com.alibaba.wukong.im;

import java.util.List;

public abstract class ConversationChangeListener {
    /** The conversations whose extensions changed. */
    public void onExtensionChanged(List<Conversation> conversations) {
    }

    /** The conversation's group (its organisation group id) changed. */
    public void onGroupIdChange(Conversation conversation) {
    }

    /** Whether the group can be found by search changed. */
    public void onGroupSearchableChange(Conversation conversation) {
    }

    /** The conversations' status changed (a group was dissolved, the user was removed). */
    public void onStatusChanged(List<Conversation> conversations) {
    }
}
