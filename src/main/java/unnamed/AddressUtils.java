package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.framework.model.UserAccountModel;
import com.alibaba.alimei.idl.model.CMailLoginTypeEnum;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import java.util.Locale;

/**
 * Facts about mail addresses and the user's mail accounts: their kind, their aliases, and the
 * organization signature switch as this device last set it.
 */
public final class AddressUtils {

    private static final String PREFS = "mail_address";

    private AddressUtils() {
    }

    private static CMailAccountModel account(String accountName) {
        return AccountApi.get().getCMailAccountByAccountName(CurrentUserResolver.getCurrentUid(), accountName);
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isValidEmail(String address) {
        return !TextUtils.isEmpty(address) && Patterns.EMAIL_ADDRESS.matcher(address.trim()).matches();
    }

    /** The address trimmed and in lower case (null stays null). */
    public static String normalize(String address) {
        return address == null ? null : address.trim().toLowerCase(Locale.ROOT);
    }

    /** A third party's account (signed in with its own server), not one of this app's mail service. */
    public static boolean isThirdAccount(String accountName) {
        CMailAccountModel model = account(accountName);
        return model != null && model.loginType == CMailLoginTypeEnum.THIRD_PARTY_MAIL_LOGIN;
    }

    /** An Exchange account. */
    public static boolean isExchangeDomain(String accountName) {
        UserAccountModel account = AccountApi.get().getUserAccount(accountName);
        return account != null && account.isExchangeAccount();
    }

    /** A third party's account cannot send as an alias. */
    public static boolean isAliasUnsupported(String accountName) {
        return isThirdAccount(accountName);
    }

    /** An address that is not one of the user's accounts but an alias of one. */
    public static boolean isAliasAddress(String address) {
        if (TextUtils.isEmpty(address) || account(address) != null) {
            return false;
        }
        return AccountManager.getInstance().getTargetAccountNameByAlias(address) != null;
    }

    /** Remembers that the user is not a member of the mail service's own company. */
    public static void markNonAlibabaUser(Context context, boolean nonMember) {
        prefs(context).edit().putBoolean("non_member", nonMember).apply();
    }

    /** Organization login is offered when the user works in an organization. */
    public static boolean isOrgLoginSupported() {
        return CurrentUserResolver.getCurrentOrgId() > 0;
    }

    /** Remembers whether the organization's signature was turned on. */
    public static void setOrgSignatureOpened(long orgId, boolean opened) {
        Context context = AppContextHolder2.getInstance().getContext();
        prefs(context).edit().putBoolean("org_signature_" + orgId, opened).apply();
    }

    /** Whether the current organization's signature is on, as last set here. */
    public static boolean isOrgSignatureEnabled() {
        return isOrgSignatureOpened(CurrentUserResolver.getCurrentOrgId());
    }

    /** Whether the organization's signature is on, as last set here. */
    public static boolean isOrgSignatureOpened(long orgId) {
        Context context = AppContextHolder2.getInstance().getContext();
        return prefs(context).getBoolean("org_signature_" + orgId, false);
    }

    /** The user's mail address in their organizations (the first one set), or null. */
    public static String getEmail(UserProfileExtensionObject profile) {
        if (profile == null || profile.orgEmployees == null) {
            return null;
        }
        for (OrgEmployeeExtensionObject employee : profile.orgEmployees) {
            if (!TextUtils.isEmpty(employee.orgEmail)) {
                return employee.orgEmail;
            }
        }
        return null;
    }

    /** What a mail page is told of the user's mail: their organization mail address. */
    public static String toMailRelated(UserProfileObject profile) {
        return profile instanceof UserProfileExtensionObject ? getEmail((UserProfileExtensionObject) profile) : null;
    }

    /** The user's mail address in the organization, or null. */
    public static String getOrgAccountName(long orgId) {
        UserProfileExtensionObject profile = CurrentUserResolver.getUserProfile();
        if (profile == null || profile.orgEmployees == null) {
            return null;
        }
        for (OrgEmployeeExtensionObject employee : profile.orgEmployees) {
            if (employee.orgId == orgId && !TextUtils.isEmpty(employee.orgEmail)) {
                return employee.orgEmail;
            }
        }
        return null;
    }
}
