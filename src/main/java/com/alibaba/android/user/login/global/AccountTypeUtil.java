package com.alibaba.android.user.login.global;

import android.text.TextUtils;
import android.util.Patterns;

/** The kinds of account a user signs in with, and the checks of a typed account. */
public final class AccountTypeUtil {
    public enum AccountType {
        TYPE_MOBILE, TYPE_EMAIL
    }

    private AccountTypeUtil() {
    }

    public static boolean isEmail(AccountType type) {
        return type == AccountType.TYPE_EMAIL;
    }

    public static boolean isMobile(AccountType type) {
        return type == AccountType.TYPE_MOBILE;
    }

    public static boolean isEmailType(AccountType type) {
        return isEmail(type);
    }

    public static boolean isMobileType(AccountType type) {
        return isMobile(type);
    }

    /** Whether an account id is an email address (it holds an "@"). */
    public static boolean isEmail(String accountId) {
        return accountId != null && accountId.contains("@");
    }

    public static boolean isValidEmail(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
