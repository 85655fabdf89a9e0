/*
 * Hands out the login-record data source from one shared instance. It asks LoginRecordCenter for
 * it again on every call rather than keeping it.
 */
package unnamed;

import com.alibaba.android.user.datasource.LoginRecordDataSource;

/** The user part's local data sources. */
public final class UserDataSourceManager {
    private static final UserDataSourceManager INSTANCE = new UserDataSourceManager();

    public static UserDataSourceManager getInstance() {
        return INSTANCE;
    }

    public LoginRecordDataSource getLoginRecordDataSource() {
        return LoginRecordCenter.getInstance().getRecordDao();
    }
}
