package unnamed;

import kotlin.text.StringsKt;

/**
 * Stands in for the Kotlin standard library's indent helpers (the part
 * {@code kotlin.text.StringsKt__IndentKt} of {@code kotlin.text.StringsKt}, which the library keeps
 * package-private, so no class can extend it). Each method hands on to {@link StringsKt}.
 */
public class StringsKt__IndentKt {

    public static String trimMargin(String text, String marginPrefix) {
        return StringsKt.trimMargin(text, marginPrefix);
    }

    public static String trimIndent(String text) {
        return StringsKt.trimIndent(text);
    }

    public static String replaceIndent(String text, String newIndent) {
        return StringsKt.replaceIndent(text, newIndent);
    }

    public static String replaceIndentByMargin(String text, String newIndent, String marginPrefix) {
        return StringsKt.replaceIndentByMargin(text, newIndent, marginPrefix);
    }

    public static String prependIndent(String text, String indent) {
        return StringsKt.prependIndent(text, indent);
    }
}
