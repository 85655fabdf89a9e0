package com.alibaba.lightapp.runtime.plugin.biz;

/** The navigation bar's menu items a page sets. */
public class Navigation {
    /** One menu item: its id (sent back when tapped) and its icon's id. */
    public static class ItemModel {
        private final String id;
        private final String iconId;

        public ItemModel(String id, String iconId) {
            this.id = id;
            this.iconId = iconId;
        }

        public String getId() {
            return id;
        }

        public String getIconId() {
            return iconId;
        }
    }
}
