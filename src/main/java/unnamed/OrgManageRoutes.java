package unnamed;

/** The addresses of the organisation management pages. */
public final class OrgManageRoutes {
    public static final String ORG_MANAGE = PageNavigator.PAGE_BASE + "org_manage";

    private OrgManageRoutes() {
    }
}
