package com.alibaba.android.user.login.factor;

import com.alibaba.android.rimet.R;

import unnamed.IconDrawables;

/**
 * The ways of signing in. Each factor is known to the server by its code, which is its name, and
 * shown by its name and icon (a letter of the icon font) on the sign-in pages.
 */
public enum LoginFactor {
    pwd(R.string.login_factor_pwd, R.string.login_factor_icon_pwd, true),
    sms(R.string.login_factor_sms, R.string.login_factor_icon_sms, true),
    smsUp(R.string.login_factor_sms_up, R.string.login_factor_icon_sms, true),
    mail(R.string.login_factor_mail, R.string.login_factor_icon_mail, true),
    loginEmail(R.string.login_factor_mail, R.string.login_factor_icon_mail, true),
    alipay(R.string.login_factor_alipay, R.string.login_factor_icon_alipay, true),
    aliyunSim(R.string.login_factor_sim, R.string.login_factor_icon_sim, false),
    certify(R.string.login_factor_certify, R.string.login_factor_icon_certify, true),
    nativeBiometric(R.string.login_factor_biometric, R.string.login_factor_icon_biometric, true),
    onlineDevice(R.string.login_factor_device, R.string.login_factor_icon_device, true),
    facebook(R.string.login_factor_facebook, R.string.login_factor_icon_third_party, false),
    google(R.string.login_factor_google, R.string.login_factor_icon_third_party, false),
    line(R.string.login_factor_line, R.string.login_factor_icon_third_party, false),
    tiktok(R.string.login_factor_tiktok, R.string.login_factor_icon_third_party, false);

    private final int descId;
    private final int iconId;
    private final boolean showInList;

    LoginFactor(int descId, int iconId, boolean showInList) {
        this.descId = descId;
        this.iconId = iconId;
        this.showInList = showInList;
    }

    public String code() {
        return name();
    }

    /** The factor's name on the sign-in pages. */
    public int getDescId() {
        return descId;
    }

    /** The factor's icon as a string of the icon font. */
    public int getIconFontV2StrId() {
        return iconId;
    }

    public int getIconfontStrId() {
        return iconId;
    }

    /** The background of the factor's icon in the list of factors. */
    public IconDrawables.GradientStyle getIconBg() {
        return IconDrawables.GradientStyle.fromHexGradient("#FF3370FF", "#FF3370FF",
                android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM);
    }

    /** Whether the list of factors offers it (third-party and one-tap SIM sign-in have their own entries). */
    public boolean isShowInList() {
        return showInList;
    }

    /** The factor of a code, or null for an empty or unknown code. */
    public static LoginFactor getFactor(String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        for (LoginFactor factor : values()) {
            if (factor.code().equals(code)) {
                return factor;
            }
        }
        return null;
    }
}
