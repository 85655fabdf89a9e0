package unnamed;

/** A message's text to show and, where it was translated, its translation (else null). */
public class AutoTranslateResult {
    public final String text;
    public final String translatedText;

    public AutoTranslateResult(String text, String translatedText) {
        this.text = text;
        this.translatedText = translatedText;
    }

    public String getText() {
        return text;
    }

    public String getTranslatedText() {
        return translatedText;
    }
}
