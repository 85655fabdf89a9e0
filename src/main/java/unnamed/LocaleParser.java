/*
 * Turns a locale code into a Locale. A null or empty code gives the device's default locale.
 */
package unnamed;

import java.util.Locale;

/**
 * Reads a locale code of the form {@code language[_COUNTRY[_variant]]} (e.g. "zh_CN").
 */
public final class LocaleParser {
    private LocaleParser() {
    }

    public static Locale parse(String code) {
        if (code == null || code.isEmpty()) {
            return Locale.getDefault();
        }
        // Splits on either '_' or '-' into at most three parts, so "en_US_POSIX" gives en, US,
        // POSIX and "a_b_c_d" keeps "c_d" as the variant.
        String[] parts = code.split("[_-]", 3);
        if (parts.length == 1) {
            return new Locale(parts[0]);
        }
        if (parts.length == 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0], parts[1], parts[2]);
    }
}
