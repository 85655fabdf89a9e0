package unnamed;

/**
 * The IM part's server calls by area.
 */
public final class ImRpcServices {
    private static final ImRpcServices INSTANCE = new ImRpcServices();

    private ImRpcServices() {
    }

    public static ImRpcServices getInstance() {
        return INSTANCE;
    }

    /** The group management service (null when none is put in). */
    public GroupManageIService getGroupRpc() {
        return ServiceLocator.get(GroupManageIService.class);
    }
}
