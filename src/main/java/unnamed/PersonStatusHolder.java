package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.model.PersonStatusObject;

/** The signed-in user's work status, as the contacts module reads it from the user's profile. */
public final class PersonStatusHolder {
    private static final PersonStatusHolder INSTANCE = new PersonStatusHolder();

    /** The status when the holder was last asked for; null without one. */
    public PersonStatusObject mStatus;

    private PersonStatusHolder() {
    }

    /** The holder, with the status read again. */
    public static PersonStatusHolder getInstance() {
        INSTANCE.mStatus = ContactInterface.getInstance().getPersonStatus(UserEngineInterface.getInstance().getCurrentUserProfile());
        return INSTANCE;
    }
}
