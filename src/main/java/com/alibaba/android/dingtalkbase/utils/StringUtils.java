package com.alibaba.android.dingtalkbase.utils;

import android.text.TextUtils;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

import unnamed.LinkRange;

/**
 * String helpers: joining parts (for log lines and texts), emptiness checks, cutting, the first
 * letter of a pinyin, mention placeholders and language maps.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The parts joined, each as String.valueOf gives it. */
    public static String concat(Object... parts) {
        if (parts == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String getAppendString(Object... parts) {
        return concat(parts);
    }

    public static String i(Object... parts) {
        return concat(parts);
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String concatObjects(Object... parts) {
        return concat(parts);
    }

    public static String joinObjects(Object... parts) {
        return concat(parts);
    }

    public static String concatValue(Object... parts) {
        return concat(parts);
    }

    public static String concatStrings(Object... parts) {
        return concat(parts);
    }

    public static String format(Object... parts) {
        return concat(parts);
    }

    public static String formatMinutesAndSeconds(String minutes, String minuteUnit, String seconds, String secondUnit) {
        return concat(minutes, minuteUnit, seconds, secondUnit);
    }

    public static String formatSeconds(Object seconds, String secondUnit) {
        return concat(seconds, secondUnit);
    }

    public static String getStackTraceString(Throwable throwable) {
        return android.util.Log.getStackTraceString(throwable);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isEmptyText(CharSequence text) {
        return isEmpty(text);
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static String safeString(String text) {
        return text == null ? "" : text;
    }

    /** The text itself; an empty string for null. */
    public static String normalize(String text) {
        return safeString(text);
    }

    public static String firstNotEmpty(String first, String second) {
        return !isEmpty(first) ? first : second;
    }

    /** The comment text; without extra data it is shown as given. */
    public static String formatText(String text, Object textExtra) {
        return safeString(text);
    }

    /** At most {@code maxLength} characters of the text, "..." marking a cut. */
    public static String truncate(String text, int maxLength) {
        if (text == null || maxLength < 0 || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }

    public static String V(String text, int maxLength) {
        return truncate(text, maxLength);
    }

    /** The label followed by the text the view shows, for accessibility. */
    public static String buildContentDescription(String label, TextView view) {
        CharSequence text = view == null ? null : view.getText();
        return concat(label, " ", text == null ? "" : text);
    }

    /** The upper-case first letter of a pinyin, or {@code fallback} when it is no letter A-Z. */
    public static char getFirstLetter(String pinyin, char fallback) {
        if (TextUtils.isEmpty(pinyin)) {
            return fallback;
        }
        char first = Character.toUpperCase(pinyin.charAt(0));
        return first >= 'A' && first <= 'Z' ? first : fallback;
    }

    /** Replaces each "@id" of the text by "@name", from the id to name map of the message. */
    public static String replaceAtOpenIds(String text, Map<Long, String> atIds) {
        if (text == null || atIds == null || atIds.isEmpty()) {
            return text;
        }
        String result = text;
        for (Map.Entry<Long, String> entry : atIds.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                result = result.replaceAll("@" + entry.getKey() + "(?!\\d)", Matcher.quoteReplacement("@" + entry.getValue()));
            }
        }
        return result;
    }

    public static String transUidAtContent(String text, Map<Long, String> atUids) {
        return replaceAtOpenIds(text, atUids);
    }

    public static String restoreAtText(String text, Map<Long, String> atUids) {
        return replaceAtOpenIds(text, atUids);
    }

    /** A language map (locale key to its name) from its JSON object text, in the given order. */
    public static LinkedHashMap<String, String> parseLanguageMap(String json) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            android.util.Log.w("StringUtils", "not a language map: " + json);
        }
        return map;
    }

    public static LinkedHashMap<String, String> K(String json) {
        return parseLanguageMap(json);
    }

    public static LinkedHashMap<String, String> parseLinkedHashMap(String json) {
        return parseLanguageMap(json);
    }

    public static Map<String, String> toMap(String json) {
        return parseLanguageMap(json);
    }

    /**
     * The text of a comment with links, and the links' places in it. {@code linkData} is a JSON
     * array of {"text": ..., "url": ...}: each link's text is looked up in the text after the
     * previous link, and found ones are added to {@code ranges}.
     */
    public static String extractLinks(String text, String linkData, List<LinkRange> ranges) {
        String plain = safeString(text);
        if (TextUtils.isEmpty(linkData) || ranges == null) {
            return plain;
        }
        try {
            JSONArray links = new JSONArray(linkData);
            int from = 0;
            for (int i = 0; i < links.length(); i++) {
                JSONObject link = links.optJSONObject(i);
                String linkText = link == null ? null : link.optString("text", null);
                int start = TextUtils.isEmpty(linkText) ? -1 : plain.indexOf(linkText, from);
                if (start >= 0) {
                    ranges.add(new LinkRange(start, start + linkText.length(), link.optString("url", null)));
                    from = start + linkText.length();
                }
            }
        } catch (JSONException e) {
            // not a link list: the text shows without links
        }
        return plain;
    }
}
