package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Prepares in the background the contacts tab's view of other organisations of the user, so that
 * switching to one shows it at once.
 */
public class TabPreloader {
    private static final TabPreloader INSTANCE = new TabPreloader();

    public static TabPreloader getInstance() {
        return INSTANCE;
    }

    public void loadAsync(List<Long> orgIds) {
        if (orgIds == null || orgIds.isEmpty()) {
            return;
        }
        List<Long> ids = new ArrayList<>(orgIds);
        new Thread(() -> {
            for (Long orgId : ids) {
                if (orgId != null) {
                    OrgCompositeHelper.compositeOf(ContactInterface.getInstance().getOrgEmployeeExtension(orgId));
                }
            }
        }, "TabPreloader").start();
    }
}
