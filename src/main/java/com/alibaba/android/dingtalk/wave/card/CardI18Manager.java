/*
 * Keeps one shared table of card text translations, keyed first by the locale's language code and
 * then by source text. put fills it and translate reads it; both are synchronized on the instance.
 */
package com.alibaba.android.dingtalk.wave.card;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Translates the texts of cards: per language, a text and its translation. Texts with no
 * translation are shown as they are.
 */
public class CardI18Manager {
    private static CardI18Manager instance;

    private final Map<String, Map<String, String>> translations = new HashMap<>();

    /**
     * Returns null until some caller passes create as true; after that every call returns the same
     * instance.
     */
    public static synchronized CardI18Manager getInstance(Context context, boolean create) {
        if (instance == null && create) {
            instance = new CardI18Manager();
        }
        return instance;
    }

    public synchronized void put(Locale locale, String text, String translation) {
        // Only the language counts, so en_US and en_GB share one map; a repeated text replaces its
        // earlier translation.
        Map<String, String> map = translations.get(locale.getLanguage());
        if (map == null) {
            map = new HashMap<>();
            translations.put(locale.getLanguage(), map);
        }
        map.put(text, translation);
    }

    public synchronized String translate(Locale locale, String text) {
        Map<String, String> map = locale == null ? null : translations.get(locale.getLanguage());
        String translated = map == null ? null : map.get(text);
        return translated == null ? text : translated;
    }
}
