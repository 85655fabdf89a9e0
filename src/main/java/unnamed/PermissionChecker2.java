package unnamed;

import com.alibaba.alimei.server.MailServer;

import java.util.Locale;

/**
 * What the user allows for a mail account: new-mail push (kept on the mail server as the
 * account's "push" setting, on until turned off), the translation tip (where translation is on),
 * the language mails are translated into, and mail editing (granted by no rule here).
 */
public final class PermissionChecker2 {

    private PermissionChecker2() {
    }

    public static boolean isPushEnabled(String accountName) {
        return !"false".equals(MailServer.get().setting(accountName, "push"));
    }

    public static void setPushEnabled(String accountName, boolean enabled) {
        MailServer.get().putSetting(accountName, "push", String.valueOf(enabled));
    }

    /** Whether the tip offering translation shows: where translation is on. */
    public static boolean isTranslateTipsEnabled(String accountName) {
        return MailFeatureSwitch.isTranslateEnabled(accountName);
    }

    /** The language mails are translated into: the device's. */
    public static String getTargetLanguage(String accountName) {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isGranted() {
        return false;
    }

    public static boolean isGrantedInApp() {
        return false;
    }
}
