package unnamed;

/**
 * The addresses of the server-side pages the app opens in its web view.
 */
public final class ServerUrlConfig {
    private static final String H5_HOST = "https://h5.example";

    public static final String URL_DING_GUAGUA = H5_HOST + "/guagua/index.html";
    public static final String DEVICE_LOGIN_STATUS_URL = H5_HOST + "/account/device-login-status.html";

    private ServerUrlConfig() {
    }

    /** The scan-to-sign-in page, in its tablet form when asked. */
    public static String getScanLoginUrl(boolean forTablet) {
        return H5_HOST + "/login/scan.html?tablet=" + forTablet;
    }

    /** The work-experience page of the profile, opened from the given source. */
    public static String getWorkExperienceUrl(String source) {
        return H5_HOST + "/profile/work-experience.html?source=" + source;
    }

    /** The education page of the profile, opened from the given source. */
    public static String getEducationUrl(String source) {
        return H5_HOST + "/profile/education.html?source=" + source;
    }

    /** The personality-type settings page, showing the user's current type. */
    public static String S(String mbti) {
        return H5_HOST + "/profile/mbti.html?mbti=" + (mbti == null ? "" : mbti);
    }

    public static String getCreateOrgUrl() {
        return H5_HOST + "/org/create.html";
    }

    public static String getPersonalOaUrl() {
        return H5_HOST + "/oa/personal.html";
    }

    /** The app's own discovery page, which lists the discovery entries. */
    public static String getDiscoveryPageUrl() {
        return PageNavigator.PAGE_BASE + "discovery";
    }

    /** The associated-organisation page; the caller puts the corp id in place of ${corpId}. */
    public static String buildAssociationOrgModelUrl() {
        return H5_HOST + "/org/association.html?corpId=${corpId}";
    }

    /**
     * The page shown when a verification SMS cannot be sent; its six placeholders take the phone,
     * the target, the temporary code, the identify history id, the safe-verify flag and the
     * no-SMS flag.
     */
    public static String getFailUrlFormat() {
        return H5_HOST + "/account/verify-fail.html?phone=%s&target=%s&code=%s&historyId=%s&safeVerify=%s&notSupportSms=%s";
    }
}
