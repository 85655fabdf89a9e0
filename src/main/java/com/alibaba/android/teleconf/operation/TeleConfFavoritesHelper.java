/*
 * Holds the favourite call contacts as uid strings in memory, filled by init from the string set
 * stored under "uids" in the "tele_conf_favorites" preferences.
 */
package com.alibaba.android.teleconf.operation;

import android.content.Context;
import java.util.LinkedHashSet;
import java.util.Set;
import unnamed.AppContextHolder2;

/** The people the user marked as favourite call contacts, read from the app's preferences. */
public class TeleConfFavoritesHelper {
    private static final TeleConfFavoritesHelper INSTANCE = new TeleConfFavoritesHelper();

    private final Set<String> favorites = new LinkedHashSet<>();

    public static TeleConfFavoritesHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces rather than merges: each call clears the set first, and with nothing stored the set
     * stays empty.
     */
    public void init() {
        Set<String> saved = AppContextHolder2.getInstance().getContext()
                .getSharedPreferences("tele_conf_favorites", Context.MODE_PRIVATE)
                .getStringSet("uids", null);
        // Locks the set itself, so the clear and refill form one step for any code that locks it
        // too.
        synchronized (favorites) {
            favorites.clear();
            if (saved != null) {
                favorites.addAll(saved);
            }
        }
    }
}
