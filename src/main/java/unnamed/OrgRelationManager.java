package unnamed;

import android.text.TextUtils;

/**
 * Whether a mail address belongs to the organization of the signed-in mail account: addresses
 * of the account's mail domain are in it.
 */
public final class OrgRelationManager {

    /** The relations: 1 the address is in the account's organization, 2 it is outside it. */
    public static final int RELATION_SAME = 1;
    public static final int RELATION_OTHER = 2;

    private static final OrgRelationManager INSTANCE = new OrgRelationManager();

    public static OrgRelationManager getInstance() {
        return INSTANCE;
    }

    /** The mail domain of an address (lower case), or null. */
    public static String domainOf(String address) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        int at = address.lastIndexOf('@');
        return at < 0 || at == address.length() - 1 ? null : address.substring(at + 1).trim().toLowerCase(java.util.Locale.ROOT);
    }

    public boolean isSameOrg(String address, String accountName) {
        String domain = domainOf(address);
        return domain != null && domain.equals(domainOf(accountName));
    }

    /** The relation of the address to the account, or null when either has no domain. */
    public Integer getOrgRelation(String address, String accountName) {
        if (domainOf(address) == null || domainOf(accountName) == null) {
            return null;
        }
        return isSameOrg(address, accountName) ? RELATION_SAME : RELATION_OTHER;
    }
}
