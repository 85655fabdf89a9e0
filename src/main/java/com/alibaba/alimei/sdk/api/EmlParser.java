/*
 * Turns the raw text of a saved mail into a MailDetailModel. parse reads every byte, wraps the
 * text in a Part (headers unfolded into a map, body kept raw), then fills the model from single
 * headers, decoding encoded words and splitting address lists. Part.body walks nested multipart
 * bodies depth-first and hands the first leaf of the asked type to decode, which undoes the
 * transfer encoding and then the charset. Nothing is shared between calls but the two compiled
 * patterns.
 */
package com.alibaba.alimei.sdk.api;

import android.util.Base64;

import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a mail saved as a file (RFC 822 / MIME, ".eml"): its addresses, subject, date and body
 * (the HTML part where there is one, else the text part).
 */
public final class EmlParser {

    /**
     * Group 1 is the charset, group 2 the encoding letter (B for base64, Q for quoted-printable)
     * and group 3 the encoded text.
     */
    private static final Pattern ENCODED_WORD = Pattern.compile("=\\?([^?]+)\\?([BbQq])\\?([^?]*)\\?=");
    /**
     * Either an optional, possibly quoted, name followed by an address in angle brackets (groups 1
     * and 2), or a bare token containing '@' (group 3); surrounding spaces are allowed so
     * matches() can test a whole comma-split item.
     */
    private static final Pattern ADDRESS = Pattern.compile("\\s*(?:\"?([^\"<]*?)\"?\\s*<([^>]+)>|([^\\s<>,]+@[^\\s<>,]+))\\s*");

    private EmlParser() {
    }

    public static MailDetailModel parse(InputStream in) throws IOException {
        // ISO-8859-1 maps each byte to exactly one char from 0 to 255, so decode can get the
        // original bytes back with getBytes(ISO_8859_1) before applying the part's real charset.
        String raw = new String(readAll(in), StandardCharsets.ISO_8859_1);
        Part part = Part.of(raw);
        MailDetailModel model = new MailDetailModel();
        model.subject = decodeWords(part.header("subject"));
        model.messageId = part.header("message-id");
        List<AddressModel> from = addresses(part.header("from"));
        // Only the first From address is kept; a missing or unparseable header leaves from and
        // fromAddress null.
        model.from = from.isEmpty() ? null : from.get(0);
        model.fromAddress = model.from == null ? null : model.from.address;
        model.to = addresses(part.header("to"));
        model.cc = addresses(part.header("cc"));
        model.bcc = new ArrayList<>();
        model.timeStamp = date(part.header("date"));
        model.isRead = true;
        model.attachments = new ArrayList<>();
        model.bigAttacments = new ArrayList<>();
        String html = part.body("text/html");
        String text = part.body("text/plain");
        // Plain text is escaped so it displays literally when shown as HTML; with neither part the
        // content is the empty string while textContent stays null.
        model.htmlContent = html != null ? html : (text == null ? "" : android.text.Html.escapeHtml(text));
        model.textContent = text;
        model.hasMailHtmlBodyLoaded = true;
        return model;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A MIME part: unfolded headers (lower-case names) and the raw body. */
    private static final class Part {
        final Map<String, String> headers = new LinkedHashMap<>();
        final String body;

        /**
         * A line starting with a space or tab continues the previous header and is joined with one
         * space, so a Subject followed by an indented line becomes one value; a repeated header
         * name keeps only its last value.
         */
        private Part(String headerText, String body) {
            this.body = body;
            String name = null;
            StringBuilder value = new StringBuilder();
            for (String line : headerText.split("\r?\n")) {
                if (!line.isEmpty() && (line.charAt(0) == ' ' || line.charAt(0) == '\t') && name != null) {
                    value.append(' ').append(line.trim());
                    continue;
                }
                // The previous header is stored only when the next non-continuation line starts,
                // because its value may still grow.
                if (name != null) {
                    headers.put(name, value.toString());
                }
                int colon = line.indexOf(':');
                // A line with no colon, or one at position 0, clears the name, so continuation
                // lines after it are dropped.
                name = colon > 0 ? line.substring(0, colon).trim().toLowerCase(Locale.ROOT) : null;
                value.setLength(0);
                if (name != null) {
                    value.append(line.substring(colon + 1).trim());
                }
            }
            if (name != null) {
                headers.put(name, value.toString());
            }
        }

        static Part of(String raw) {
            // The first blank line (CRLF or LF, twice) ends the headers; without one the whole
            // text is headers and the body is empty.
            Matcher m = Pattern.compile("\r?\n\r?\n").matcher(raw);
            if (!m.find()) {
                return new Part(raw, "");
            }
            return new Part(raw.substring(0, m.start()), raw.substring(m.end()));
        }

        String header(String name) {
            return headers.get(name);
        }

        String param(String header, String param) {
            String value = header(header);
            if (value == null) {
                return null;
            }
            // The value stops at a quote or semicolon, so a content type with charset="utf-8"
            // yields utf-8; the first case-insensitive match anywhere in the header wins.
            Matcher m = Pattern.compile(param + "\\s*=\\s*\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE).matcher(value);
            return m.find() ? m.group(1).trim() : null;
        }

        String contentType() {
            String type = header("content-type");
            // A part with no Content-Type counts as text/plain; parameters after ';' are cut off.
            return type == null ? "text/plain" : type.split(";")[0].trim().toLowerCase(Locale.ROOT);
        }

        /** The decoded text of the first part of the type, looking into multiparts. */
        String body(String type) {
            String own = contentType();
            if (own.startsWith("multipart/")) {
                String boundary = param("content-type", "boundary");
                if (boundary == null) {
                    return null;
                }
                // Piece 0 is the preamble before the first delimiter and is skipped by starting at
                // 1; the piece after the closing delimiter starts with "--" and is skipped too.
                String[] pieces = body.split(Pattern.quote("--" + boundary));
                for (int i = 1; i < pieces.length; i++) {
                    String piece = pieces[i];
                    if (piece.startsWith("--") || piece.trim().isEmpty()) {
                        continue;
                    }
                    // The line break that ends the delimiter line is removed so the piece begins
                    // at its own first header line; nested multiparts recurse with their own
                    // boundary.
                    String found = Part.of(piece.replaceFirst("^\r?\n", "")).body(type);
                    if (found != null) {
                        return found;
                    }
                }
                return null;
            }
            // A leaf of another type returns null so the caller keeps searching the following
            // pieces.
            return own.equals(type) ? decode() : null;
        }

        private String decode() {
            String encoding = header("content-transfer-encoding");
            encoding = encoding == null ? "" : encoding.trim().toLowerCase(Locale.ROOT);
            byte[] bytes;
            if (encoding.equals("base64")) {
                // Whitespace is stripped first because base64 bodies are wrapped across lines.
                bytes = Base64.decode(body.replaceAll("\\s", ""), Base64.DEFAULT);
            } else if (encoding.equals("quoted-printable")) {
                bytes = quotedPrintable(body);
            } else {
                // Any other encoding (7bit, 8bit, binary or none) gets its bytes back unchanged
                // through the ISO-8859-1 round trip.
                bytes = body.getBytes(StandardCharsets.ISO_8859_1);
            }
            return new String(bytes, charset(param("content-type", "charset")));
        }
    }

    private static Charset charset(String name) {
        try {
            return name == null ? StandardCharsets.UTF_8 : Charset.forName(name);
        } catch (IllegalArgumentException e) {
            return StandardCharsets.UTF_8;
        }
    }

    private static byte[] quotedPrintable(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Soft line breaks ('=' at a line end) are removed first so wrapped lines join before
        // escapes are read.
        String s = text.replaceAll("=\r?\n", "");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // An escape needs two characters after '='; "=41" becomes byte 65, while a non-hex
            // pair or a trailing '=' is written as a plain '='.
            if (c == '=' && i + 2 < s.length()) {
                try {
                    out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                } catch (NumberFormatException ignored) {
                    // a plain '='
                }
            }
            // The cast keeps the low 8 bits, which loses nothing since the text came from
            // ISO-8859-1.
            out.write((byte) c);
        }
        return out.toByteArray();
    }

    /** Decodes the "=?charset?B|Q?...?=" words of a header. */
    private static String decodeWords(String value) {
        if (value == null) {
            return null;
        }
        Matcher m = ENCODED_WORD.matcher(value);
        StringBuffer sb = new StringBuffer();
        // Bytes of consecutive words in the same charset are gathered here and decoded together,
        // so a multi-byte character split across two words comes out whole.
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        String pendingCharset = null;
        boolean previous = false;
        int last = 0;
        while (m.find()) {
            String gap = value.substring(last, m.start());
            // Whitespace between two encoded words is dropped, while text before the first word or
            // between words separated by other text is kept.
            boolean adjacent = previous && gap.trim().isEmpty();
            if (!adjacent || !m.group(1).equalsIgnoreCase(pendingCharset)) {
                sb.append(new String(pending.toByteArray(), charset(pendingCharset)));
                pending.reset();
            }
            if (!adjacent) {
                sb.append(gap);
            }
            byte[] bytes = m.group(2).equalsIgnoreCase("B")
                    ? Base64.decode(m.group(3), Base64.DEFAULT)
                    : quotedPrintable(m.group(3).replace('_', ' '));
            pending.write(bytes, 0, bytes.length);
            pendingCharset = m.group(1);
            previous = true;
            last = m.end();
        }
        // The last flush; with no encoded word at all the pending buffer is empty and the header
        // comes back unchanged.
        sb.append(new String(pending.toByteArray(), charset(pendingCharset)));
        sb.append(value.substring(last));
        return sb.toString();
    }

    private static List<AddressModel> addresses(String value) {
        List<AddressModel> list = new ArrayList<>();
        if (value == null) {
            return list;
        }
        // The lookahead splits only on commas followed by an even number of quotes, so a quoted
        // name containing a comma stays in one item.
        for (String item : decodeWords(value).split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)")) {
            Matcher m = ADDRESS.matcher(item);
            // Items matching neither form are dropped without error.
            if (m.matches()) {
                if (m.group(2) != null) {
                    String name = m.group(1) == null ? "" : m.group(1).trim();
                    list.add(new AddressModel(name.isEmpty() ? null : name, m.group(2).trim()));
                } else {
                    list.add(new AddressModel(null, m.group(3).trim()));
                }
            }
        }
        return list;
    }

    private static long date(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // The US locale matches the English day and month names; a trailing comment after the
            // zone is ignored by parse, but a date without the weekday fails and gives 0.
            return new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US).parse(value.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
