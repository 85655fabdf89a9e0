package unnamed;

/**
 * The IM part's server calls, as the settings screens reach them.
 */
public final class ImSdk {
    private static final ImSdk INSTANCE = new ImSdk();

    private ImSdk() {
    }

    public static ImSdk getInstance() {
        return INSTANCE;
    }

    public static ImSdk get() {
        return INSTANCE;
    }

    /** The group management service (null when none is put in). */
    public GroupManageIService getGroupService() {
        return ServiceLocator.get(GroupManageIService.class);
    }
}
