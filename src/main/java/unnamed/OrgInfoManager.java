package unnamed;

/** The organization type a mail address is in, as the account sees it. */
public final class OrgInfoManager {

    private static final OrgInfoManager INSTANCE = new OrgInfoManager();

    public static OrgInfoManager getInstance() {
        return INSTANCE;
    }

    /** 1 when the address is in the account's organization, 2 when outside, null when unknown. */
    public Integer getOrgType(String address, String accountName) {
        return OrgRelationManager.getInstance().getOrgRelation(address, accountName);
    }
}
