package com.alibaba.alimei.sdk.utils;

import android.text.Html;
import android.text.TextUtils;

/**
 * Mail bodies between the forms the pages use: a plain draft text as HTML, a confidential body as
 * it is shown, and whether a body still needs its watermark.
 */
public final class EmailDataFormat {

    private EmailDataFormat() {
    }

    /** Plain text as an HTML body: escaped, line breaks kept. */
    public static String formatDraftText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Html.escapeHtml(text).replace("\n", "<br>");
    }

    /** The body of a confidential mail as it is shown (the mail server keeps it readable). */
    public static String decodeConfidential(String body, String mailId) {
        return body;
    }

    /** Whether a confidential body is shown under a watermark: any body with content. */
    public static boolean needsWatermark(String html) {
        return !TextUtils.isEmpty(html);
    }
}
