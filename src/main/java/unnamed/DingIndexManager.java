package unnamed;

/** The page of an organisation's activity index. */
public class DingIndexManager {
    private static final DingIndexManager INSTANCE = new DingIndexManager();

    public static DingIndexManager getInstance() {
        return INSTANCE;
    }

    public String getIndexUrl(long orgId) {
        return PageNavigator.PAGE_BASE + "ding_index?org_id=" + orgId;
    }
}
