package unnamed;

import com.alibaba.alimei.framework.model.UserAccountModel;
import com.alibaba.alimei.sdk.api.AccountApi;

/**
 * The signed-in mail accounts as the SDK keeps them.
 */
public final class UserAccountProvider {

    private static final UserAccountProvider INSTANCE = new UserAccountProvider();

    private UserAccountProvider() {
    }

    public static UserAccountProvider getInstance() {
        return INSTANCE;
    }

    /** The account, or null when it is not signed in. */
    public UserAccountModel getAccount(String accountName) {
        return AccountApi.get().getUserAccount(accountName);
    }
}
