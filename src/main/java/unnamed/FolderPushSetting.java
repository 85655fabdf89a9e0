package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Which folders of an account push new mail, and whether the account pushes at all.
 */
public class FolderPushSetting {

    private boolean accountPush;
    private Map<String, Boolean> folderPushMap = new LinkedHashMap<>();

    public void setAccountPush(boolean accountPush) {
        this.accountPush = accountPush;
    }

    public boolean isAccountPush() {
        return accountPush;
    }

    /** The push switch of each folder, by its server id. */
    public void setFolderPushMap(Map<String, Boolean> folderPushMap) {
        this.folderPushMap = folderPushMap == null ? new LinkedHashMap<>() : folderPushMap;
    }

    public Map<String, Boolean> getFolderPushMap() {
        return folderPushMap;
    }
}
