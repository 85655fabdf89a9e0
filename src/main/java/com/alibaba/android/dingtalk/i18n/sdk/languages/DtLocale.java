package com.alibaba.android.dingtalk.i18n.sdk.languages;

import java.util.Locale;

/**
 * Locales that the plain {@link Locale} constants don't name.
 */
public enum DtLocale {
    /** Latin American Spanish. */
    es_419(new Locale("es", "419"));

    private final Locale locale;

    DtLocale(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }
}
