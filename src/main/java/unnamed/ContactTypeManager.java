package unnamed;

/**
 * The kind of contact a mail address is for an account: internal (its organization) or external;
 * external contacts are of type 1.
 */
public final class ContactTypeManager {

    public static final int TYPE_EXTERNAL = 1;

    private static final ContactTypeManager INSTANCE = new ContactTypeManager();

    public static ContactTypeManager getInstance() {
        return INSTANCE;
    }

    public boolean isInternalContact(String address, String accountName) {
        return OrgRelationManager.getInstance().isSameOrg(address, accountName);
    }

    /** Null for an internal contact or an address without a domain. */
    public Integer getContactType(String address, String accountName) {
        Integer relation = OrgRelationManager.getInstance().getOrgRelation(address, accountName);
        return relation == null || relation == OrgRelationManager.RELATION_SAME ? null : TYPE_EXTERNAL;
    }
}
