package unnamed;

/** The language a mail is written in, as a language code ("zh", "en", ...). */
public class LanguageDetectResult {

    private final String language;

    public LanguageDetectResult(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
