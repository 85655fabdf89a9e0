package unnamed;

import com.taobao.android.dinamicx.widget.DXWidgetNode;

import java.util.Locale;

/**
 * The locale a widget's text is shown in: the app's current locale.
 */
public final class LocaleInfo {
    private final Locale locale;

    private LocaleInfo(Locale locale) {
        this.locale = locale;
    }

    public static LocaleInfo resolve(DXWidgetNode node) {
        return node == null ? null : new LocaleInfo(Locale.getDefault());
    }

    public Locale getLocale() {
        return locale;
    }
}
