/*
 * Builds a mail page translator that detects language locally from the scripts of the letters and
 * asks the mail server for translations, passing results back through the page's callback.
 * createTranslate always returns a ScriptTranslate bound to one account. That translator keeps no
 * state beyond the account and callback, so its create and destroy hooks do nothing and it never
 * reports itself as busy. Detection runs on the calling thread and reports only when it finds a
 * language; translations report only when the server returns one.
 */
package unnamed;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;

import com.alibaba.alimei.mail.translate.ITranslate;
import com.alibaba.alimei.mail.translate.ITranslateCallback;
import com.alibaba.alimei.server.MailServer;

/**
 * Makes the translator of a mail page. The language of a mail is found here from its letters; a
 * translation, into the language the account translates into, is the mail server's translation
 * of the body and of the subject. A text the server has no translation of stays as it is.
 */
public final class TranslateFactory {

    private TranslateFactory() {
    }

    public static ITranslate createTranslate(String accountName, ITranslateCallback callback) {
        return new ScriptTranslate(accountName, callback);
    }

    /** Finds the language of a text from the scripts of its letters; null for no letters. */
    public static String detectScript(String text) {
        // Letters are counted per script; digits, spaces and punctuation are skipped, and letters
        // of other scripts are counted nowhere.
        int han = 0, kana = 0, hangul = 0, cyrillic = 0, latin = 0;
        // The loop walks by code point, so a letter outside the basic plane, stored as a surrogate
        // pair, is read once rather than as two halves.
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            i += Character.charCount(c);
            if (!Character.isLetter(c)) {
                continue;
            }
            Character.UnicodeScript script = Character.UnicodeScript.of(c);
            if (script == Character.UnicodeScript.HAN) {
                han++;
            } else if (script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA) {
                kana++;
            } else if (script == Character.UnicodeScript.HANGUL) {
                hangul++;
            } else if (script == Character.UnicodeScript.CYRILLIC) {
                cyrillic++;
            } else if (script == Character.UnicodeScript.LATIN) {
                latin++;
            }
        }
        // Any kana at all means Japanese. This is checked before the maximum because Japanese text
        // also uses Han letters: 10 Han and 1 kana give "ja".
        if (kana > 0) {
            return "ja";
        }
        // On a tie, the first match in the order Han, Hangul, Cyrillic, Latin wins, so 3 Han and 3
        // Latin give "zh"; text of only Greek letters counts nothing and gives null.
        int max = Math.max(Math.max(han, hangul), Math.max(cyrillic, latin));
        if (max == 0) {
            return null;
        }
        return max == han ? "zh" : max == hangul ? "ko" : max == cyrillic ? "ru" : "en";
    }

    static final class ScriptTranslate implements ITranslate {
        private final String accountName;
        private final ITranslateCallback callback;

        ScriptTranslate(String accountName, ITranslateCallback callback) {
            this.accountName = accountName;
            this.callback = callback;
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public boolean canTranslate() {
            return true;
        }

        @Override
        public boolean isTranslating() {
            return false;
        }

        @Override
        public void doDetect(String content, boolean isHtml) {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // HTML is reduced to its text first, so tag and attribute names are not counted as
            // Latin letters.
            String text = isHtml ? Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY).toString() : content;
            String language = detectScript(text);
            // Nothing is reported for empty content or for text with no counted letters, so the
            // callback may never hear back.
            if (language != null && callback != null) {
                callback.onDetectLanguage(new LanguageDetectResult(language), null);
            }
        }

        @Override
        public void detectLanguage(String message) {
            doDetect(message, false);
        }

        @Override
        public void doTranslate(String content, String destLanguage) {
            // The server's answer decides the outcome: null leaves the body as it is shown and
            // only writes a log line.
            String translation = MailServer.get().translation(content, destLanguage);
            if (translation == null) {
                MailLog.info("TranslateFactory", "no translation into ", destLanguage, " for ", accountName);
            } else if (callback != null) {
                callback.showTranslateResult(translation);
            }
        }

        @Override
        public void translateSubject(String subject, String destLanguage) {
            // A subject without a translation is left as it is, with no log line, unlike the body.
            String translation = MailServer.get().translation(subject, destLanguage);
            if (translation != null && callback != null) {
                callback.showSubjectTranslateResult(translation);
            }
        }

        @Override
        public void translate(String message) {
            // Only logs; no callback runs and nothing is translated.
            MailLog.info("TranslateFactory", "no translation service for ", accountName);
        }

        @Override
        public void handleTranslateResult(String message) {
        }

        @Override
        public void revokeTranslate() {
            if (callback != null) {
                callback.onRevokeTranslate();
            }
        }

        @Override
        public void showTranslateDialog(Activity activity) {
            if (callback != null) {
                // Offers the account's target language as the selection; the first argument is
                // passed as null.
                callback.onTranslateLanSelect(null, PermissionChecker2.getTargetLanguage(accountName));
            }
        }
    }
}
