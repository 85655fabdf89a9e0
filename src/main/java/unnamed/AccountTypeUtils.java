package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.i18n.base.utils.AccountType;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

/**
 * The kind of account the signed-in user has: a mail account when the profile holds no mobile
 * number, a mobile outside mainland China when the number carries another country code, else a
 * mainland mobile.
 */
public final class AccountTypeUtils {
    private AccountTypeUtils() {
    }

    public static AccountType a() {
        UserProfileObject profile = ContactInterface.getInstance().getCurrentUserProfile();
        if (profile == null) {
            return AccountType.Mobile86;
        }
        if (TextUtils.isEmpty(profile.mobile)) {
            return AccountType.Mail;
        }
        String mobile = profile.mobile.replace(" ", "");
        if (mobile.startsWith("+") && !mobile.startsWith("+86")) {
            return AccountType.MobileNon86;
        }
        return AccountType.Mobile86;
    }
}
