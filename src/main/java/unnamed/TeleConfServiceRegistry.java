package unnamed;

import com.alibaba.android.teleconf.activities.TeleConfRecordDetailActivity;

/** The conference pages and services that this build holds, for pages that offer them. */
public final class TeleConfServiceRegistry {
    private static final TeleConfServiceRegistry INSTANCE = new TeleConfServiceRegistry();

    private TeleConfServiceRegistry() {
    }

    public static TeleConfServiceRegistry getInstance() {
        return INSTANCE;
    }

    /** The page showing a call record's detail. */
    public Class<?> getRecordDetailService() {
        return TeleConfRecordDetailActivity.class;
    }
}
