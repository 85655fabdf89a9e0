package unnamed;

import com.alibaba.android.user.login.change.model.LoginRecordObject;

import java.util.List;

/** Whether a typed account is the one of a login record. */
public final class AccountIdUtils {
    private AccountIdUtils() {
    }

    /** Whether the account id belongs to the user of the open id (a record of this device says so). */
    public static boolean isSameAccount(long openId, String accountId) {
        if (openId == 0L || accountId == null) {
            return false;
        }
        List<LoginRecordObject> records = LoginRecordCenter.getInstance().getRecordDao().getAllRecordsOrderByTime();
        for (LoginRecordObject record : records) {
            if (record.openId == openId && (accountId.equals(record.mobile) || accountId.equals(record.mail))) {
                return true;
            }
        }
        return false;
    }
}
