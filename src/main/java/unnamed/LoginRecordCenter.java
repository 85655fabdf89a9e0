package unnamed;

import com.alibaba.android.user.datasource.LoginRecordDataSource;

/**
 * Where the login records of this device are kept (see {@link LoginRecordDataSource}).
 */
public class LoginRecordCenter {
    private static final LoginRecordCenter INSTANCE = new LoginRecordCenter();

    private final LoginRecordDataSource dao = new LoginRecordDataSource();

    public static LoginRecordCenter getInstance() {
        return INSTANCE;
    }

    public LoginRecordDataSource getRecordDao() {
        return dao;
    }
}
