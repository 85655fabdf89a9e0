/*
 * Asks a conference session for a member whose speaking flag is set, through a predicate passed to
 * getMember; a null session gives null.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;

/** Finds the member of a conference who speaks now. */
public final class SpeakingMemberFinder {
    public static final SpeakingMemberFinder INSTANCE = new SpeakingMemberFinder();

    private SpeakingMemberFinder() {
    }

    public ConfMember findSpeakingMember(IConfSession session) {
        return session == null ? null : session.getMember(member -> member != null && member.isSpeaking());
    }
}
