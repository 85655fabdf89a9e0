package com.alibaba.android.teleconf.operation;

/**
 * What this build of the app offers: phone conferences (calls that ring people's phones) need the
 * organisation's call licence, which no build is given here, so they are not offered.
 */
public final class TeleFlavorConfigUtils {
    private TeleFlavorConfigUtils() {
    }

    public static boolean isTeleConfSupported() {
        return false;
    }

    /** Business calls need the organisation's call licence, which no build is given here. */
    public static boolean isBizCallSupported() {
        return false;
    }

    /** Chat messages may fly over the meeting picture. */
    public static boolean isChatDanmakuEnabled() {
        return true;
    }

    /** This build has no privilege description page of its own. */
    public static boolean isPrivilegeDescriptionEnabled() {
        return false;
    }

    /** This build has no report service for meetings. */
    public static boolean isReportEnabled() {
        return false;
    }
}
