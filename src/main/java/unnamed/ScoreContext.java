package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * What the conversations are ranked against: the user, the time of ranking, the relation scores of
 * conversation pairs and the hot scores of conversations.
 */
public class ScoreContext {
    private final String mSelfId;
    private final Long mCurrentTime;
    private final Map<String, Double> mRelationScores = new HashMap<>();
    private final Map<String, Double> mHotScores = new HashMap<>();

    /** Ranks as of now. */
    public ScoreContext(String selfId) {
        mSelfId = selfId;
        mCurrentTime = System.currentTimeMillis();
    }

    public String getSelfId() {
        return mSelfId;
    }

    public Long getCurrentTime() {
        return mCurrentTime;
    }

    public boolean hasRelationScore(String key) {
        return mRelationScores.containsKey(key);
    }

    public Double getRelationScore(String key) {
        return mRelationScores.get(key);
    }

    public Double getHotScore(String conversationId) {
        return mHotScores.get(conversationId);
    }
}
