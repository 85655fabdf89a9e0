package unnamed;

import com.alibaba.android.dingtalk.userbase.config.ContactPageConfig;

/** The contacts tab of the app itself: its default entries, my friends and new friends. */
public class DefaultContactPageConfig implements ContactPageConfig {
    @Override
    public boolean isCoverEntryList() {
        return false;
    }

    @Override
    public boolean isShowDefaultEntryMyFriend() {
        return true;
    }

    @Override
    public boolean isShowDefaultEntryNewFriend() {
        return true;
    }
}
