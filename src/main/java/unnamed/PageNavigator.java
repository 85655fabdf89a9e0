/*
 * Builds VIEW intents limited to this app and starts them: navigate and navForResult start what
 * intentFor builds, openUrl and openPage reject empty URLs and parse the rest, and each named
 * opener builds its extras with args and opens PAGE_BASE plus a page name through page or
 * pageForResult. Every opener returns whether a screen was started; a URL no screen takes is
 * logged and reported as false rather than thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;

/**
 * Opens the app's pages by URL. A page URL is turned into a VIEW intent limited to this app, so
 * the Activity whose intent filter matches the URL's scheme, host and path opens it; the named
 * openers below open the pages listed in {@link #PAGE_BASE} plus their name, with their arguments
 * as intent extras.
 */
public final class PageNavigator {
    private static final String TAG = "PageNavigator";
    /** Pages opened by name live under this address: PAGE_BASE + name, e.g. ".../page/language_setting". */
    public static final String PAGE_BASE = "https://qr.app.example/page/";
    /** The nickname page, which the profile screen opens too. */
    public static final String NICK_PAGE = "https://qr.app.example/contact/change_nick.html";

    private PageNavigator() {
    }

    // Opening URLs

    private static Intent intentFor(Context context, Uri uri, Bundle extras) {
        // Limited to this app's package, so only the app's own screens can match the URL, never
        // another installed app.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting a screen from a context that is not an Activity, such as an Application or
        // Service, requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Opens the page at {@code uri}; false when the context is missing or no screen takes the URL. */
    public static boolean navigate(Context context, Uri uri, Bundle extras) {
        // A null context or URI gives false without starting anything.
        if (context == null || uri == null) {
            return false;
        }
        // Only a missing match is caught; any other failure of startActivity reaches the caller.
        try {
            context.startActivity(intentFor(context, uri, extras));
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no page for " + uri);
            return false;
        }
    }

    public static boolean openUrl(Context context, String url) {
        return openUrl(context, url, null);
    }

    public static boolean openUrl(Context context, String url, Bundle extras) {
        // A null or empty URL gives false before Uri.parse is reached; anything else is parsed as
        // given.
        return !TextUtils.isEmpty(url) && navigate(context, Uri.parse(url), extras);
    }

    /**
     * The same as openUrl without extras.
     */
    public static boolean openPage(Context context, String url) {
        return openUrl(context, url, null);
    }

    /** Opens the page for a result that comes back to {@code activity} under {@code requestCode}. */
    public static boolean navForResult(Activity activity, String url, Bundle extras, int requestCode) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // Passing the Activity keeps intentFor from adding the new-task flag, which would make
            // the result come back cancelled at once; a null activity or empty URL has already
            // returned false.
            activity.startActivityForResult(intentFor(activity, Uri.parse(url), extras), requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no page for " + url);
            return false;
        }
    }

    // Named pages

    private static Bundle args(Object... keysAndValues) {
        // Turns key, value pairs into a Bundle: ("uid", 5L, "from_list", true) gives a long uid 5
        // and a boolean from_list true; an unpaired trailing key is ignored.
        Bundle b = new Bundle();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object v = keysAndValues[i + 1];
            // Null values are left out, so the page sees the key as absent rather than null.
            if (v == null) {
                continue;
            }
            if (v instanceof String) {
                b.putString(key, (String) v);
            } else if (v instanceof Long) {
                b.putLong(key, (Long) v);
            } else if (v instanceof Integer) {
                b.putInt(key, (Integer) v);
            } else if (v instanceof Boolean) {
                b.putBoolean(key, (Boolean) v);
            } else if (v instanceof Bundle) {
                // Bundle is checked before Parcelable because a Bundle is Parcelable too; its
                // entries are merged at the top level and its own key is unused.
                b.putAll((Bundle) v);
            } else if (v instanceof Parcelable) {
                b.putParcelable(key, (Parcelable) v);
            } else if (v instanceof Serializable) {
                // A value that is both Parcelable and Serializable goes in as Parcelable; a value
                // of any other type is dropped.
                b.putSerializable(key, (Serializable) v);
            }
        }
        return b;
    }

    /**
     * Named pages share one address prefix, so the name "setting" opens PAGE_BASE + "setting".
     */
    private static boolean page(Context context, String name, Bundle extras) {
        return openUrl(context, PAGE_BASE + name, extras);
    }

    /**
     * Opens a named page for a result, with no extras.
     */
    private static boolean pageForResult(Activity activity, String name, int requestCode) {
        return navForResult(activity, PAGE_BASE + name, null, requestCode);
    }

    public static boolean openLanguageSetting(Context context) {
        return page(context, "language_setting", null);
    }

    /**
     * Another name for openLanguageSetting, as is toLanguageSettings.
     */
    public static boolean navToLanguageSetting(Context context) {
        return openLanguageSetting(context);
    }

    public static boolean toLanguageSettings(Context context) {
        return openLanguageSetting(context);
    }

    public static boolean openNickSetting(Context context, Object profile, boolean fromProfile, Object entryParam) {
        // The nickname page has its own address outside PAGE_BASE; a null profile or entryParam is
        // simply not put in the extras.
        return openUrl(context, NICK_PAGE, args("profile", profile, "from_profile", fromProfile, "entry_param", entryParam));
    }

    public static boolean openUserProfile(Context context, Object profile, Object entryParam) {
        return page(context, "user_profile", args("profile", profile, "entry_param", entryParam));
    }

    public static boolean openMyQrCode(Context context) {
        return page(context, "my_qrcode", null);
    }

    public static boolean openSetting(Context context) {
        return page(context, "setting", null);
    }

    public static boolean openPersonStatus(Context context) {
        return page(context, "person_status", null);
    }

    public static boolean openRemark(Context context, long uid, boolean fromList) {
        return page(context, "remark", args("uid", uid, "from_list", fromList));
    }

    public static boolean deleteFriend(Context context, long uid) {
        return page(context, "delete_friend", args("uid", uid));
    }

    public static boolean openQuitOrg(Context context, long orgId) {
        return page(context, "quit_org", args("org_id", orgId));
    }

    public static boolean openOtherOrgList(Context context, long excludeOrgId) {
        // The organisation to leave out travels under the key orgId.
        return page(context, "other_org_list", args("orgId", excludeOrgId));
    }

    public static boolean openLocalContacts(Context context) {
        return page(context, "local_contacts", null);
    }

    public static boolean openCreateOrg(Activity activity, int requestCode) {
        return pageForResult(activity, "create_org", requestCode);
    }

    public static boolean openJoinOrg(Activity activity, int requestCode) {
        return pageForResult(activity, "join_org", requestCode);
    }

    public static boolean navigateToAddMember(Context context, String corpId, long deptId, String source, int requestCode,
                                              String spm, String extra, Object extension) {
        Bundle extras = args("corp_id", corpId, "dept_id", deptId, "source", source, "spm", spm, "extra", extra, "extension", extension);
        // When ToastUtils.getActivity finds an Activity for the context, the page is opened for a
        // result; otherwise it is opened plainly and requestCode is not used.
        Activity activity = ToastUtils.getActivity(context);
        if (activity != null) {
            return navForResult(activity, PAGE_BASE + "add_member", extras, requestCode);
        }
        return page(context, "add_member", extras);
    }

    public static boolean openAddEmployee(Context context, String corpId, long deptId, String source, int requestCode,
                                          String spm, String extra, Object extension) {
        // Another name for navigateToAddMember with the same arguments.
        return navigateToAddMember(context, corpId, deptId, source, requestCode, spm, extra, extension);
    }

    public static boolean navigateToPersonalBanner(Context context, String source, int requestCode) {
        Activity activity = ToastUtils.getActivity(context);
        if (activity != null) {
            // Opens the create_org page with the source, for a result when an Activity is found,
            // as in navigateToAddMember.
            return navForResult(activity, PAGE_BASE + "create_org", args("source", source), requestCode);
        }
        return page(context, "create_org", args("source", source));
    }

    /** The MBTI settings of the member benefits. */
    public static boolean j1(Context context) {
        return page(context, "mbti_settings", null);
    }

    /** The mini-app entry page; {@code transparentStatusBar} asks it to draw under the status bar. */
    public static boolean setStatusBarTransparent(Activity activity, boolean transparentStatusBar) {
        // The Activity serves only as the context to start from; the flag reaches the page as
        // transparent_status_bar.
        return page(activity, "mini_app", args("transparent_status_bar", transparentStatusBar));
    }

    public static boolean joinConference(Context context, Object loginObject, Bundle extras) {
        Bundle b = args("conference", loginObject);
        if (extras != null) {
            // Caller extras are merged after the conference entry, so a caller key named
            // conference replaces it.
            b.putAll(extras);
        }
        return page(context, "join_conference", b);
    }

    // Sign-in pages

    public static boolean openExclusiveLogin(Context context) {
        return page(context, "exclusive_login", null);
    }

    public static boolean navToExclusiveLogin(Context context) {
        // Another name for openExclusiveLogin.
        return openExclusiveLogin(context);
    }

    /** The More panel's organisation account entry: the same sign-in page. */
    public static boolean openExclusiveAccount(Context context) {
        return openExclusiveLogin(context);
    }

    public static boolean openReportLoss(Context context) {
        return page(context, "report_loss", null);
    }

    public static boolean openRegister(Context context, String mobile, String stateCode, Bundle extras) {
        Bundle b = args("mobile", mobile, "state_code", stateCode);
        if (extras != null) {
            // Merged after mobile and state_code, so the caller's extras win when keys clash.
            b.putAll(extras);
        }
        return page(context, "register", b);
    }

    public static boolean navToRegister(Context context, String mobile, String stateCode, Bundle extras) {
        // Another name for openRegister.
        return openRegister(context, mobile, stateCode, extras);
    }

    public static boolean openStudentPage(Context context, String phone) {
        return page(context, "student", args("phone", phone));
    }

    public static boolean navToStudentPage(Context context, String phone) {
        // navToStudentPage and openStudentPageWithArgs both pass straight to openStudentPage.
        return openStudentPage(context, phone);
    }

    public static boolean openStudentPageWithArgs(Context context, String phone) {
        return openStudentPage(context, phone);
    }

    public static boolean navToStudentPageWithParams(Context context, Bundle params) {
        // Unlike openStudentPage, the caller's Bundle is sent as it is, with no phone entry added;
        // a null params opens the page with no extras.
        return page(context, "student", params);
    }
}
