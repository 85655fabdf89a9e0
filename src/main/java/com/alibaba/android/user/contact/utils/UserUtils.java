package com.alibaba.android.user.contact.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;

import java.util.List;

import unnamed.MediaIdUtils;
import unnamed.PrefUtils2;
import unnamed.R;

/**
 * The signed-in user's account kind and the user-area entries. This build runs as a plain
 * domestic account with no special editions: the edition, region and entry checks answer false,
 * and the guide states are kept in the preference store.
 */
public final class UserUtils {
    private static final String PREF_NEED_FILL_PWD = "pref_key_need_fill_pwd";
    private static final String PREF_RECOMMEND_GUIDE_SHOWN = "pref_key_login_recommend_guide_shown";
    private static final String PREF_SHOW_RECOMMEND_GUIDE = "pref_key_show_login_recommend_guide";

    private UserUtils() {
    }

    /** The membership in the organisation among the list, or null. */
    /** Where the user's own profile page is opened from: the mini profile of the organisation switcher. */
    public static String getProfileEntryParam() {
        return "mini_profile";
    }

    public static OrgEmployeeExtensionObject findOrgEmployee(List<OrgEmployeeExtensionObject> employees, long orgId) {
        if (employees == null) {
            return null;
        }
        for (OrgEmployeeExtensionObject employee : employees) {
            if (employee != null && employee.orgId == orgId) {
                return employee;
            }
        }
        return null;
    }

    /** The signed-in user's membership in the current organisation. */
    public static OrgEmployeeObject getCurrentOrgEmployee() {
        return ContactInterface.getInstance().getCurrentOrgEmployee();
    }

    /** The organisation's code; organisations have none in this build. */
    public static String getCorpCode(long orgId) {
        return null;
    }

    /** Shows the image of a media id (or an address) in the view. */
    public static void loadMediaImage(View view, String mediaId) {
        if (view instanceof ImageView && mediaId != null) {
            ((ImageMagician) Doraemon.getArtifact("IMAGE")).setImageDrawable((ImageView) view, MediaIdUtils.toUrl(mediaId), null);
        }
    }

    public static void setNeedFillPwd(boolean need) {
        PrefUtils2.putBoolean(PREF_NEED_FILL_PWD, need);
    }

    public static void setRecommendGuideShown(boolean shown) {
        PrefUtils2.putBoolean(PREF_RECOMMEND_GUIDE_SHOWN, shown);
    }

    public static void setShowLoginRecommendGuide(boolean show) {
        PrefUtils2.putBoolean(PREF_SHOW_RECOMMEND_GUIDE, show);
    }

    /** Whether the signed-in user is still to fill in the profile and password (a new account). */
    public static boolean isNeedFillPwd() {
        return PrefUtils2.getBoolean(PREF_NEED_FILL_PWD, false);
    }

    /** The signed-in user's bound email, as the contacts server holds it; "" while none is bound. */
    public static String getEmail() {
        UserProfileObject profile = UserProfileManager.getInstance().getCurrentProfile();
        return profile == null || profile.email == null ? "" : profile.email;
    }

    /** The verification state of the bound email: 1 verified, 0 not verified (or none bound). */
    public static int getEmailVerifyStatus() {
        UserProfileObject profile = UserProfileManager.getInstance().getCurrentProfile();
        return profile != null && profile.email != null && profile.emailVerified ? 1 : 0;
    }

    /** The label of the email binding state shown in the settings; empty while none is bound. */
    public static String getEmailBindStatusText() {
        if (getEmail().isEmpty()) {
            return "";
        }
        return Doraemon.getContext().getString(getEmailVerifyStatus() == 1
                ? R.string.account_email_verified : R.string.account_email_not_verified);
    }

    /** The verification scene of an SMS check: the target with its safe-verify flag. */
    public static String getVerifyScene(Object target, Object safeVerify) {
        return target + "_" + safeVerify;
    }

    /** The rating page's address, as given. */
    public static String J(String url) {
        return url;
    }

    /** How complete the user's profile is, in percent; no profile parts are counted here. */
    public static int V() {
        return 0;
    }

    /** Opens the membership settings from the given source; there is no membership service. */
    public static void S1(Activity activity, String source) {
    }

    /** The region checks answer the default their caller gives. */
    public static boolean isDomesticUser(boolean defaultValue) {
        return defaultValue;
    }

    public static boolean isForeignUser(boolean defaultValue) {
        return defaultValue;
    }

    public static boolean H0(boolean defaultValue) {
        return defaultValue;
    }

    public static boolean j1(boolean defaultValue) {
        return defaultValue;
    }

    public static boolean isOrgNationCN(long orgId) {
        return false;
    }

    public static boolean isEcologicalOrg(long orgId) {
        return false;
    }

    public static boolean isServiceWindowEnabled(Object orgInfo) {
        return false;
    }

    public static boolean isRestrictedAccount(Activity activity, boolean showTip) {
        return false;
    }

    public static boolean isUserEnabled(long userId) {
        return false;
    }

    public static boolean I1(UserProfileObject profile) {
        return false;
    }

    public static boolean G1(UserProfileObject profile) {
        return false;
    }

    public static boolean m0(String key) {
        return false;
    }

    public static boolean l0() {
        return false;
    }

    public static boolean i1() {
        return false;
    }

    public static boolean b1() {
        return false;
    }

    public static boolean E0() {
        return false;
    }

    public static boolean isCompactLayout() {
        return false;
    }

    public static boolean isCircleEnabled() {
        return false;
    }

    public static boolean shouldHideCircleEntry() {
        return false;
    }

    public static boolean isKankanEnabled() {
        return false;
    }

    public static boolean isJoinConfEnabled() {
        return false;
    }

    public static boolean isVideoConfLoginEnabled() {
        return false;
    }

    public static boolean isJoinConfLoginSupported() {
        return false;
    }

    /** The account page shows the email row while the signed-in user has an email bound. */
    public static boolean shouldShowMailVerify() {
        return !getEmail().isEmpty();
    }

    public static boolean isUserFeatureEnabled() {
        return false;
    }

    public static boolean isDingSimCardUser() {
        return false;
    }

    public static boolean isProfileBgAlwaysOn() {
        return false;
    }
}
