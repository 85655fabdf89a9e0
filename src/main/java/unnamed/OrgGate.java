package unnamed;

/** Whether the user's organisation counts for a new meeting: the user belongs to one now. */
public final class OrgGate {
    private OrgGate() {
    }

    public static boolean isOrgEnabled() {
        return ContactManager.currentOrgId() != 0L;
    }
}
