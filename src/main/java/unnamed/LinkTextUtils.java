/*
 * Fills a text view with the tappable text that AgreementLinks builds, optionally placed after a
 * string resource and a space. It then installs LinkMovementMethod so that taps reach the link
 * spans.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/** Puts agreement links into a text view, tappable. */
public final class LinkTextUtils {
    private LinkTextUtils() {
    }

    public static void bindLinks(TextView textView, AgreementLinks.LinkItem[] links) {
        // A null view is ignored and nothing is set.
        if (textView == null) {
            return;
        }
        textView.setText(AgreementLinks.toText(textView.getContext(), links));
        // Without this movement method the clickable spans are drawn, but taps on them do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The text of a resource followed by the links. */
    public static void bindLinksWithText(TextView textView, int textRes, AgreementLinks.LinkItem[] links) {
        if (textView == null) {
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(textView.getContext().getString(textRes));
        // The single space separates the resource text from the first link.
        text.append(' ').append(AgreementLinks.toText(textView.getContext(), links));
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
