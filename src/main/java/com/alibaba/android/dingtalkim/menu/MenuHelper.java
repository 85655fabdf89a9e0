package com.alibaba.android.dingtalkim.menu;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import unnamed.FeatureFlags;

/**
 * The message menus' shared state: the entries built for each menu, kept until the menu is reset.
 */
public class MenuHelper {
    private static final Map<ChatMenusGenerator.Menus, List<?>> BUILT = new EnumMap<>(ChatMenusGenerator.Menus.class);

    /** The text emotion row follows the switch under which the menu listens for text emotion changes. */
    public static boolean isTextEmotionEnabled() {
        return FeatureFlags.isDelegatedSwitchFob();
    }

    /** The entries built for a menu, or null when it was not built since its last reset. */
    public static synchronized List<?> getMenu(ChatMenusGenerator.Menus menu) {
        return BUILT.get(menu);
    }

    public static synchronized void putMenu(ChatMenusGenerator.Menus menu, List<?> entries) {
        BUILT.put(menu, entries);
    }

    /** Drops a menu's entries, so that they are built anew the next time it shows. */
    public static synchronized void resetMenu(ChatMenusGenerator.Menus menu) {
        BUILT.remove(menu);
    }
}
