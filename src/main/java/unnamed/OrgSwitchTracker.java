package unnamed;

/** Records the organisation the work tab switched to, with the time, in the app's preferences. */
public final class OrgSwitchTracker {
    private static final OrgSwitchTracker INSTANCE = new OrgSwitchTracker();

    private OrgSwitchTracker() {
    }

    public static OrgSwitchTracker getInstance() {
        return INSTANCE;
    }

    public void recordOrgSwitch(long orgId) {
        PrefUtils2.putLong("oa_last_switch_org_id", orgId);
        PrefUtils2.putLong("oa_last_switch_org_time", System.currentTimeMillis());
    }
}
