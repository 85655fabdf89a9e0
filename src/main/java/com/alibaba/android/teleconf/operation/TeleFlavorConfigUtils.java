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

    /** A finished call or meeting may be started again from its record. */
    public static boolean isStartAgainEnabled() {
        return true;
    }

    /** A meeting record lists the documents shared in the meeting. */
    public static boolean isFlashShareEnabled() {
        return true;
    }

    /** The members of a meeting record can be acted on (called, their profile opened). */
    public static boolean isMemberActionEnabled() {
        return true;
    }

    /** The member list of a meeting record can be exported to a chat. */
    public static boolean isExportCdrEnabled() {
        return true;
    }

    /**
     * This build gives every account meetings, so the create page tells of no closed feature.
     */
    public static boolean isPermissionPromptEnabled() {
        return false;
    }

    /** People may be called into a meeting as it is created. */
    public static boolean isAddMemberEnabled() {
        return true;
    }

    /** The organisation a new meeting belongs to may be chosen on the create page. */
    public static boolean isOrgSelectEnabled() {
        return true;
    }

    /**
     * This build's flavour shows the offers of a meeting's paid functions (whether one is on is
     * the meeting's business service's answer).
     */
    public static boolean isFlavorEnabled() {
        return true;
    }
}
