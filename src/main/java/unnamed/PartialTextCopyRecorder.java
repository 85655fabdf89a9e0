package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * The last part of a message's text the user copied, with the conversation it came from and the
 * people and roles the message mentions.
 */
public final class PartialTextCopyRecorder {
    public static final PartialTextCopyRecorder INSTANCE = new PartialTextCopyRecorder();

    private String conversationId;
    private String text;
    private Map<Long, String> atOpenIds = Collections.emptyMap();
    private Map<Long, String> atCustomRoleIds = Collections.emptyMap();

    private PartialTextCopyRecorder() {
    }

    public synchronized void onTextCopied(String conversationId, String text, Map<Long, String> atOpenIds,
                                          Map<Long, String> atCustomRoleIds) {
        this.conversationId = conversationId;
        this.text = text;
        this.atOpenIds = atOpenIds == null ? Collections.<Long, String>emptyMap() : atOpenIds;
        this.atCustomRoleIds = atCustomRoleIds == null ? Collections.<Long, String>emptyMap() : atCustomRoleIds;
    }
}
