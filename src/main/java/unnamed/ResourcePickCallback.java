package unnamed;

/** Where a pick of the resource picker goes: the request (its uuid) of a mail page of an account. */
public class ResourcePickCallback {

    private final int identify;
    private final String accountName;
    private final ResourcePicker picker;
    private final String uuid;

    public ResourcePickCallback(int identify, String accountName, ResourcePicker picker, String uuid) {
        this.identify = identify;
        this.accountName = accountName;
        this.picker = picker;
        this.uuid = uuid;
    }
}
