package unnamed;

/**
 * Switches of the chat's cloud-space features (pictures and files kept in the chat's space).
 * Defaults of this build: the features on, nothing disabled.
 */
public class ChatSpaceFeatureSwitch {

    public static boolean isChatSpaceEnabled() {
        return true;
    }

    public static boolean isLocalImageEnabled() {
        return true;
    }

    public static boolean isCardDisabled() {
        return false;
    }
}
