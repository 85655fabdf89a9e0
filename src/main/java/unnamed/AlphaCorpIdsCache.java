package unnamed;

/**
 * Keeps the organisations last fetched for device pairing; none until they are fetched.
 */
public final class AlphaCorpIdsCache {
    private static volatile CorpIdsResult result;

    private AlphaCorpIdsCache() {
    }

    public static CorpIdsResult getCorpIdsResult() {
        return result;
    }

    public static void setCorpIdsResult(CorpIdsResult value) {
        result = value;
    }
}
