package unnamed;

import com.alibaba.android.dingtalk.personalbase.PersonalInterface;

/** Whether the user is in the personal edition's mode, where the organisation entries are hidden. */
public final class PersonalFeatureGate {
    private PersonalFeatureGate() {
    }

    public static boolean isPersonalAvailable() {
        return PersonalInterface.getInstance().isInPersonalMode();
    }

    /** Whether the personal mode is set up and on; the same as {@link #isPersonalAvailable()}, this build has no set-up step. */
    public static boolean isPersonalReady() {
        return isPersonalAvailable();
    }
}
